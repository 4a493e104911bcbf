/*
 * Holds one indexed swipe state whose top and bottom values both start at zero, plus a static
 * string decoder that other classes call. decodeString walks the input from its last character
 * toward the first, so the XOR key a character gets depends on its distance from the end.
 */
package com.welrenia.android.lottemagicpass.model;

import com.welrenia.android.lottemagicpass.event.ScrollData;

public class WebSwipeModel {

    public int index;
    public int swipeTop;
    public int swipeBottom;

    public WebSwipeModel(int index) {
        this.index = index;     //생성자
        this.swipeTop = 0;
        this.swipeBottom =0;
    }


    public int getSwipeBottom() {
        return swipeBottom;
    }

    public void setSwipeBottom(int swipeBottom) {
        this.swipeBottom = swipeBottom;
    }

    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public int getSwipeTop() {
        return swipeTop;
    }
    public void setSwipeTop(int swipeTop) {
        this.swipeTop = swipeTop;
    }

    @Override
    public String toString() {

        return decodeString("") + index + ScrollData.decodeString("") + swipeTop + decodeString("") + swipeBottom + '}';
    }

    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }

    // Decodes from the end, XOR-ing characters alternately with 2 and 0x3e
    public static String decodeString(Object string) {
        // A null argument fails at length(), and a non-String argument fails at this cast.
        String input = (String) string;
        int length = input.length();
        char[] chars = new char[length];

        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (input.charAt(i) ^ 2);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            // i steps back two places per pass. For a three-character input, index 2 gets ^2,
            // index 1 gets ^0x3e and index 0 gets ^2; with an even length, index 0 gets ^0x3e.
            i = next - 1;
            chars[next] = (char) (input.charAt(next) ^ 0x3e);
        }
        return new String(chars);
    }
}
