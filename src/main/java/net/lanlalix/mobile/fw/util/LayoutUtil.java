/*
 * Scales layouts designed for a 720 px wide screen to the device width, and sets status bar and
 * navigation bar flags. getScale gives the width ratio, and getDevicePx, getPxToSp and the
 * recursive resize all multiply by it. resize walks a view tree once and changes layout sizes,
 * margins, padding and text sizes in place. The bar helpers each change flags on the activity's
 * window.
 */
package net.lanlalix.mobile.fw.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 레이아웃 크기 조절과 상태바/소프트키 처리.
 * 레이아웃의 px 값은 가로 BASE_WIDTH px 화면 기준(디자인 px)이며, autoResize 가 기기 화면 폭에 맞춰 늘이거나 줄인다.
 */
public class LayoutUtil {
    public static final int BASE_WIDTH = 720;

    private static float getScale(Context context) {
        // Scale is device width over design width; a 1080 px wide screen gives 1080 / 720 = 1.5.
        return context.getResources().getDisplayMetrics().widthPixels / (float) BASE_WIDTH;
    }

    /**
     * 디자인 px -> 기기 px
     */
    public static int getDevicePx(Context context, int px) {
        // For example, 200 design px at scale 1.5 round to 300 device px.
        return Math.round(px * getScale(context));
    }

    /**
     * 디자인 px -> sp (TextView.setTextSize 값)
     */
    public static int getPxToSp(Context context, int px) {
        // The scaled px are divided by scaledDensity because setTextSize takes sp by default: 24
        // design px → 36 px, which at scaledDensity 3.0 gives 12 sp.
        return Math.round(getDevicePx(context, px) / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Activity 의 화면 전체 크기 조절
     */
    public static void autoResize(Activity activity) {
        // Starts from the content view, so the status bar and window decor are not scaled.
        autoResize(activity.findViewById(android.R.id.content));
    }

    /**
     * view 와 그 하위 뷰의 크기, 여백, 글자 크기를 디자인 px 에서 기기 px 로 바꾼다
     */
    public static <T extends View> T autoResize(T view) {
        if (view != null) {
            // Values are multiplied in place, so each call scales again; a tree must be resized
            // only once or its sizes grow by scale squared.
            resize(view, getScale(view.getContext()));
        }
        return view;
    }

    private static void resize(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as
            // they are.
            if (params.width > 0) params.width = Math.round(params.width * scale);
            if (params.height > 0) params.height = Math.round(params.height * scale);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                margin.setMargins(Math.round(margin.leftMargin * scale), Math.round(margin.topMargin * scale),
                        Math.round(margin.rightMargin * scale), Math.round(margin.bottomMargin * scale));
            }
            // Setting the params again makes the view request a new layout with the scaled values.
            view.setLayoutParams(params);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns px, so the size is set in px units to avoid a second density
            // conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first over all children with the same scale taken from the root's context.
            for (int i = 0; i < group.getChildCount(); i++) {
                resize(group.getChildAt(i), scale);
            }
        }
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimen by name and returns 0 when the resource is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void statusBarTransparent(Activity activity) {
        statusBarTransparent(activity, false);
    }

    /**
     * 상태바를 투명하게 하고 화면을 그 아래까지 그린다
     *
     * @param darkIcon 밝은 화면 위의 어두운 상태바 아이콘
     */
    public static void statusBarTransparent(Activity activity, boolean darkIcon) {
        // Transparent status bars need the Lollipop window APIs used below, so older versions are
        // left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light status bar flag exists only from Marshmallow on, so darkIcon is ignored on
        // Lollipop.
        if (darkIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces the decor view's current system UI flags rather than adding to them, so
        // flags set earlier, such as hidden navigation, are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor has effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which the
        // line above adds.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 상태바 숨김(hide) / 다시 보임
     */
    public static void removeStatusBar(Activity activity, boolean hide) {
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 소프트키(내비게이션 바) 숨김
     */
    public static void hideSoftkey(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // These flags are added to the current ones; with IMMERSIVE_STICKY a swipe shows the bars
        // briefly and they hide again on their own.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
