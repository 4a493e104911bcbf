/*
 * Holds a named event with an optional payload; MainViewPager posts one on the default EventBus
 * when page 0 is selected. The class also defines eight string constants, four from
 * RGBtoYUVConverter.xorKey and four from AlertManager.xorKey, computed once at class
 * initialisation.
 */
package com.welrenia.android.lottemagicpass.event;

import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.manager.AlertManager;

public class CommonEvent {
    public String name;
    public Object payload;
    public static final String rgbKeyOne = RGBtoYUVConverter.xorKey("");
    public static final String alertKeyOne = AlertManager.xorKey("");

    public static final String rgbKeyTwo = RGBtoYUVConverter.xorKey("");
    public static final String alertKeyTwo = AlertManager.xorKey("");

    public static final String rgbKeyThree = RGBtoYUVConverter.xorKey("");
    public static final String alertKeyThree = AlertManager.xorKey("");

    public static final String rgbKeyFour = RGBtoYUVConverter.xorKey("");
    public static final String alertKeyFour = AlertManager.xorKey("");

    /**
     * Leaves payload null, which is how MainViewPager builds its page-0 event.
     */
    public CommonEvent(String name) {
        this.name = name;
    }
    public CommonEvent(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }
}
