/*
 * Holds a scroll position and content size as four public ints. It also provides static helpers
 * that all turn one string into another by flipping low bits of each character.
 */
package com.welrenia.android.lottemagicpass.event;

public class ScrollData {
    public int scrollX;
    public int scrollY;
    public int scrollWidth;
    public int scrollHeight;

    public ScrollData(int scrollX, int scrollY, int scrollWidth, int scrollHeight) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.scrollWidth = scrollWidth;
        this.scrollHeight = scrollHeight;
    }

    public static String decodeString(Object s) { return xorDecodeString(s); }
    public static String decode(Object s) { return xorDecodeString(s); }
    public static String F(Object s) { return xorDecodeString(s); }
    public static String H(Object s) { return xorDecodeString(s); }
    public static String d(Object s) { return xorDecodeString(s); }
    public static String xorKey(Object s) { return xorDecodeString(s); }

    /**
     * Walks from the last character back in pairs: the last character gets XOR 0x11 and the one
     * before it XOR 0x10, so positions sharing the parity of length-1 use 0x11. For a
     * three-character input, indices 2 and 0 use 0x11 and index 1 uses 0x10. The argument must be
     * a String.
     */
    public static String xorDecodeString(Object o) {
        String str = (String) o;
        int len = str.length();
        char[] arr = new char[len];
        for(int i = len - 1; i >= 0; i -= 2) {
            arr[i] = (char) (str.charAt(i) ^ 0x11);
            if(i - 1 >= 0) {
                arr[i - 1] = (char) (str.charAt(i - 1) ^ 0x10);
            } else {
                break;
            }
        }
        return new String(arr);
    }
}
