/*
 * Holds one shared pair of Integer-keyed maps, one from identifier to stamp-ticket model and one
 * to its fragment, so that code reaching the manager through getInstance sees the same entries. It
 * also carries the same style of string decoder as the other managers.
 */
package com.welrenia.android.lottemagicpass.manager;

import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.stamp.StampTicketFragment;

import java.util.HashMap;

public class StampTicketManager {

    private static volatile StampTicketManager instance;
    /**
     * Both maps are public and mutable. Nothing here adds entries or keeps the two maps in step.
     */
    public HashMap<Integer, StampTicketModel> ticketModels = new HashMap<Integer, StampTicketModel>();
    public HashMap<Integer, StampTicketFragment> ticketFragments = new HashMap<Integer, StampTicketFragment>();

    public static StampTicketManager getInstance() {
        if (instance == null) {
            instance = new StampTicketManager();
        }
        return instance;
    }

    public static String xorDecode(Object s) { return decodeString(s); }
    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }

    // 문자열 XOR 복호화
    public static String decodeString(Object encoded) {
        // Uses the same reverse, alternating XOR as the other managers: 0x71 for the last
        // character and every second one before it, and 0x55 for the rest.
        String source = (String) encoded;
        int length = source.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = source.charAt(index);
            int next = index - 1;
            decoded[index] = (char) (current ^ 0x71);
            if (next < 0) {
                break;
            }
            index = next - 1;
            decoded[next] = (char) (source.charAt(next) ^ 0x55);
        }
        return new String(decoded);
    }
}
