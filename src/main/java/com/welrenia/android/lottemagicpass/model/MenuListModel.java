/*
 * Pairs a menu label with an int resource id through plain setters and getters. It also carries
 * its own two-key character decoder, which other model classes call for their text constants.
 * decode, F, K and xorKey all forward their argument unchanged to decodeString.
 */
package com.welrenia.android.lottemagicpass.model;

import com.welrenia.android.lottemagicpass.event.ScrollData;

public class MenuListModel {

    private String menuName;
    private int resourceId;

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        return ResponseModel.decodeString("") +
                menuName + '\'' +
                ScrollData.decodeString("") + resourceId +
                '}';
    }

    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }
    public static String K(Object s) { return decodeString(s); }
    public static String xorKey(Object s) { return decodeString(s); }

    // Decodes an obfuscated string by XOR-ing its characters with two alternating keys, from the end.
    public static String decodeString(Object value) {
        // The cast throws ClassCastException for any argument that is not a String, and a null
        // argument fails at length().
        String text = (String) value;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        // Walks from the last char toward the first, two chars per pass. The char at index is
        // XOR-ed with 0x52 and the one before it with 0x3e. For length 4, indices 3 and 1 take
        // 0x52, and indices 2 and 0 take 0x3e.
        while (index >= 0) {
            char current = text.charAt(index);
            int previous = index - 1;
            chars[index] = (char) (current ^ 0x52);
            // Stops once index 0 has been handled, which happens for odd lengths, so charAt is
            // never called with -1.
            if (previous < 0) {
                break;
            }
            index = previous - 1;
            chars[previous] = (char) (text.charAt(previous) ^ 0x3e);
        }
        return new String(chars);
    }
}
