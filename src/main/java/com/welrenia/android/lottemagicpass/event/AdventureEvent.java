/*
 * Holds a named event with an optional payload of any type. It also defines eight shared string
 * constants, four from StampTicketManager.xorDecode and four from MagicPassAlarmManager.xorKey.
 */
package com.welrenia.android.lottemagicpass.event;

import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;

public class AdventureEvent {
    public String name;
    public Object payload;
    /**
     * Static finals are computed once when the class is first initialised, so both helpers run
     * before any event is constructed.
     */
    public static final String stampTicketKeyOne = StampTicketManager.xorDecode("");
    public static final String magicPassKeyOne = MagicPassAlarmManager.xorKey("");

    public static final String stampTicketKeyTwo = StampTicketManager.xorDecode("");
    public static final String magicPassKeyTwo = MagicPassAlarmManager.xorKey("");

    public static final String stampTicketKeyThree = StampTicketManager.xorDecode("");
    public static final String magicPassKeyThree = MagicPassAlarmManager.xorKey("");

    public static final String stampTicketKeyFour = StampTicketManager.xorDecode("");
    public static final String magicPassKeyFour = MagicPassAlarmManager.xorKey("");

    /**
     * This constructor leaves payload null, so receivers must handle events that carry no payload.
     */
    public AdventureEvent(String name) {
        this.name = name;
    }
    public AdventureEvent(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }
}
