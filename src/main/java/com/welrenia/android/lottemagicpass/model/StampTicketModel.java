/*
 * Plain holder for one stamp ticket reservation, with a toString that joins the fields in declared
 * order behind decoded label pieces. Each string field is followed by a quote, and the result ends
 * with a closing brace.
 */
package com.welrenia.android.lottemagicpass.model;

import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;

public class StampTicketModel {
    public String imgUrl;
    public String name;
    public String location;
    public String startTime;
    public String endTime;
    public int peopleNumber;
    public String reservationId;
    public boolean isComplete;

    @Override
    public String toString() {
        return MagicPassAlarmManager.decode("") +
                imgUrl + '\'' +
                xorDecode("") + name + '\'' +
                MagicPassAlarmManager.decode("") + location + '\'' +
                xorDecode("") + startTime + '\'' +
                MagicPassAlarmManager.decode("") + endTime + '\'' +
                xorDecode("") + peopleNumber +
                MagicPassAlarmManager.decode("") + reservationId + '\'' +
                xorDecode("") + isComplete +
                '}';
    }

    public static String decodeString(Object s) { return xorDecode(s); }
    public static String decode(Object s) { return xorDecode(s); }
    public static String F(Object s) { return xorDecode(s); }
    public static String H(Object s) { return xorDecode(s); }

    // Decodes a string by XOR-ing its characters, alternating keys from the end
    public static String xorDecode(Object encoded) {
        // The argument must be a non-null String; any other type fails this cast with
        // ClassCastException.
        String source = (String) encoded;
        int length = source.length();
        char[] decoded = new char[length];
        // Walks from the last character toward the first, two at a time: the character at index is
        // XORed with 0x2b and the one before it with 0x3d. For a length of 3, positions 2 and 0
        // take 0x2b and position 1 takes 0x3d; the break ends the loop when no earlier character
        // is left.
        int index = length - 1;
        while (index >= 0) {
            char current = source.charAt(index);
            int next = index - 1;
            decoded[index] = (char) (current ^ 0x2b);
            if (next < 0) {
                break;
            }
            index = next - 1;
            decoded[next] = (char) (source.charAt(next) ^ 0x3d);
        }
        return new String(decoded);
    }
}
