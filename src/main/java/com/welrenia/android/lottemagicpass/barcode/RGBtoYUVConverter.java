package com.welrenia.android.lottemagicpass.barcode;

/**
 * Holder of hidden string literals: every call hands in "" and gets its argument back as it is.
 */
public class RGBtoYUVConverter {

    public static String decodeString(Object s) { return (String) s; }
    public static String xorDecode(Object s) { return (String) s; }
    public static String decode(Object s) { return (String) s; }
    public static String F(Object s) { return (String) s; }
    public static String H(Object s) { return (String) s; }
    public static String d(Object s) { return (String) s; }
    public static String xorKey(Object s) { return (String) s; }
}
