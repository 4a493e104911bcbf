/*
 * Holds app-wide constants and shared static state: decoded strings, web base URLs built from the
 * framework host, and the entries for the side menu and quick menu. The menu getters build their
 * arrays on the first call and cache them in public static fields, so later calls skip the Context
 * and language lookups. The two resolve methods map a command string to a URL or a path through a
 * fixed chain of comparisons. Foreground's lifecycle callbacks keep appForeground current.
 */
package com.welrenia.android.lottemagicpass.utils;

import android.content.Context;
import android.os.Build;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;

import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.util.DeviceUtil;

public class Config {

    public static final boolean debugEnabled = false;

    public static final int typeZero = 0;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeFive = 5;

    public static final String encodedValueY = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueW = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueD = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueF = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueCap = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueM = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueH = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueK = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueA = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueKCap = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueC = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueG = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueACap = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueJ = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueHCap = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueB = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueI = RGBtoYUVConverter.xorDecode("");
    public static final String encodedValueJLower = RGBtoYUVConverter.xorDecode("");

    /**
     * Starts true. Foreground sets it to false on each activity pause and back to true on each
     * resume.
     */
    public static boolean appForeground = true;

    /**
     * These three fields are not final, unlike the fields above, so they can be reassigned after
     * the class loads.
     */
    public static String encodedValueX = RGBtoYUVConverter.xorDecode("");
    public static String encodedValueV = RGBtoYUVConverter.xorDecode("");
    public static String encodedValueU = RGBtoYUVConverter.xorDecode("");

    /**
     * These final URLs call getHost() once, when the class is initialised, so a host that changes
     * later does not show up in them.
     */
    public static final String baseUrlWeb = getHost() + RGBtoYUVConverter.xorDecode("");
    public static final String baseUrlOrder = getHost() + RGBtoYUVConverter.xorDecode("");
    public static final String baseUrlService = getHost() + RGBtoYUVConverter.xorDecode("");
    public static final String baseUrlMember = getHost() + RGBtoYUVConverter.xorDecode("");
    public static final String baseUrlEvent = getHost() + RGBtoYUVConverter.xorDecode("");
    /**
     * baseUrlGuide and baseUrlDetail are methods rather than fields, so they read the current host
     * on every call.
     */
    public static String baseUrlGuide() { return getHost() + RGBtoYUVConverter.xorDecode(""); }
    public static String baseUrlDetail() { return getHost() + RGBtoYUVConverter.xorDecode(""); }
    public static final String baseUrlLogin = getHost() + RGBtoYUVConverter.xorDecode("");

    public static final String[] urlPaths = {RGBtoYUVConverter.xorDecode(""),
            RGBtoYUVConverter.xorDecode(""),
            RGBtoYUVConverter.xorDecode(""),
            RGBtoYUVConverter.xorDecode("")};

    public static String getHost() {
        return URL.host();
    }

    /**
     * Returns a decoded prefix followed by the Android ID that DeviceUtil reports.
     */
    public static String getDeviceKey(Context context) {
        return RGBtoYUVConverter.xorDecode("") + DeviceUtil.getAndroidId(context);
    }

    /**
     * The menu getters below fill these caches, and null means the array has not been built yet.
     */
    public static String[] menuTitles = null;
    public static int[] menuIcons = null;

    public static int[] quickMenuIcons = null;
    public static String[] quickMenuTitles = null;

    public static int[] getQuickMenuIcons(Context context) {
        // Built once and then reused. The three icons are in the same order as the three titles
        // from getQuickMenuTitles.
        if (quickMenuIcons == null) {
            quickMenuIcons = new int[]{
                    R.drawable.menu_admission,
                    R.drawable.menu_reservation,
                    R.drawable.menu_parade
            };
        }

        return quickMenuIcons;
    }

    public static String[] getQuickMenuTitles(Context context) {
        // Titles are resolved through the given Context on the first call only. A later locale
        // change does not update the cached array unless the field is set back to null.
        if (quickMenuTitles == null) {
            quickMenuTitles = new String[]{
                    context.getString(R.string.menu_list_admission_ticket),
                    context.getString(R.string.menu_list_reservation_magicpass),
                    context.getString(R.string.menu_list_today_parade)

            };
        }

        return quickMenuTitles;
    }

    public static int[] getMenuIcons(Context context) {
        // The language is read only while the cache is empty. After that the cached array is
        // returned whatever the current language is.
        if (menuIcons == null) {
            String language = PreferenceManager.getInstance(context).getLanguage();

            // getMenuTitles uses the same test, so icons and titles line up index for index. A
            // match gives five entries, with discount and coupon where the other branch has guide.
            // Otherwise there are four entries.
            if (language.equals(RGBtoYUVConverter.xorDecode(""))) {
                menuIcons = new int[]{
                        R.drawable.menu_notice,
                        R.drawable.menu_price,
                        R.drawable.menu_discount,
                        R.drawable.menu_icon_coupon,
                        R.drawable.menu_setting
                };
            } else {
                menuIcons = new int[]{
                        R.drawable.menu_notice,
                        R.drawable.menu_price,
                        R.drawable.menu_guide,
                        R.drawable.menu_setting
                };
            }
        }

        return menuIcons;
    }

    public static String[] getMenuTitles(Context context) {
        if (menuTitles == null) {
            String language = PreferenceManager.getInstance(context).getLanguage();

            // Must stay in step with getMenuIcons: the same condition, order and count in each
            // branch.
            if (language.equals(RGBtoYUVConverter.xorDecode(""))) {
                menuTitles = new String[]{
                        context.getString(R.string.menu_list_notice),
                        context.getString(R.string.menu_list_price),
                        context.getString(R.string.menu_list_discount),
                        context.getString(R.string.menu_list_magic_coupon),
                        context.getString(R.string.menu_list_setting)
                };
            } else {
                menuTitles = new String[]{
                        context.getString(R.string.menu_list_notice),
                        context.getString(R.string.menu_list_price),
                        context.getString(R.string.menu_list_operation_guide),
                        context.getString(R.string.menu_list_setting)
                };
            }
        }

        return menuTitles;
    }

    public static String buildUserInfo(Context context) {
        // Joins the app version, device model, OS version and Android ID, each preceded by a
        // decoded string, and adds one more decoded string at the end.
        return RGBtoYUVConverter.xorDecode("") + DeviceUtil.getAppVersionName(context) +
                RGBtoYUVConverter.xorDecode("") + Build.MODEL +
                RGBtoYUVConverter.xorDecode("") + DeviceUtil.getOSVersion() +
                RGBtoYUVConverter.xorDecode("") + DeviceUtil.getAndroidId(context) +
                RGBtoYUVConverter.xorDecode("");
    }

    // Returns null when the command is not one of the known codes.
    public static String resolveMenuUrl(String cmd) {
        // cmd must not be null, because cmd.equals would throw NullPointerException. The first
        // matching comparison wins.
        String url = null;

        if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            url = RGBtoYUVConverter.xorDecode("");
        } else if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            url = RGBtoYUVConverter.xorDecode("");
        } else if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            url = RGBtoYUVConverter.xorDecode("");
        } else if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            url = RGBtoYUVConverter.xorDecode("");
        }

        return url;
    }

    public static String resolveMenuPath(String cmd) {
        // An unmatched command returns this decoded default, whereas resolveMenuUrl returns null.
        String path = RGBtoYUVConverter.xorDecode("");

        if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            path = RGBtoYUVConverter.xorDecode("");
        } else if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            path = RGBtoYUVConverter.xorDecode("");
        } else if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            path = RGBtoYUVConverter.xorDecode("");
        } else if (cmd.equals(RGBtoYUVConverter.xorDecode(""))) {
            path = RGBtoYUVConverter.xorDecode("");
        }

        return path;
    }

    public static int selectedIndex = 0;
}
