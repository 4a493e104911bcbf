/*
 * Loads five typefaces from the app's asset fonts folder in the constructor and hands them out
 * through getters. Nothing is loaded after construction, and E4Application creates one instance
 * the first time its font manager is requested.
 */
package net.lanlalix.mobile.fw.common;

import android.content.Context;
import android.graphics.Typeface;

import net.lanlalix.mobile.fw.util.ELog;

public class FontManager {

    /**
     * fontNormal holds the Medium weight. The Regular weight is kept in font and returned by
     * getTypeFace.
     */
    private Typeface fontNormal;
    private Typeface fontBold;
    private Typeface fontLato;
    private Typeface fontBoldLato;
    private Typeface font;

    public FontManager(Context context) {
        // Typeface.createFromAsset throws a RuntimeException when an asset is missing, so one
        // absent file makes the whole constructor fail.
        this.font = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansKR-Regular-Hestia.otf");
        this.fontNormal = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansKR-Medium-Hestia.otf");
        this.fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansKR-Bold-Hestia.otf");
        this.fontLato = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        this.fontBoldLato = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");

        // Logs each loaded Typeface object, as a quick way to check which ones were created.
        ELog.info("__ FONT MANAGER FONT : " + this.font);
        ELog.info("__ FONT MANAGER FONT NORMAL : " + this.fontNormal);
        ELog.info("__ FONT MANAGER FONT BOLD : " + this.fontBold);
        ELog.info("__ FONT MANAGER FONT LATO : " + this.fontLato);
        ELog.info("__ FONT MANAGER FONT BOLD LATO : " + this.fontBoldLato);
    }

    public Typeface getTypeFace() {
        return font;
    }

    public Typeface getNormalTypeFace() {
        return fontNormal;
    }

    public Typeface getBoldTypeFace() {
        return fontBold;
    }

    public Typeface getLatoTypeFace() { return fontLato; }

    public Typeface getBoldLatoTypeFace() { return fontBoldLato; }
}
