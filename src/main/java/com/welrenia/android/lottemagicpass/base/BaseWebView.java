/*
 * Turns raw touch and scroll callbacks of a WebView into EventBus CommonEvents: every scroll
 * change is posted with its ScrollData, a touch start posts false, and a touch end posts true
 * unless a scroll was seen after the last move. The touching, scrolled and lastScrollY fields are
 * shared by onTouchEvent, onScrollChanged and the delayed Runnables run through handler. Every
 * constructor calls init, so handler exists before any scroll callback schedules a check.
 */
package com.welrenia.android.lottemagicpass.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

import de.greenrobot.event.EventBus;

public class BaseWebView extends WebView {
    private boolean touching;
    private boolean scrolled;
    private int lastScrollY;
    public Handler handler;

    @Override
    public void reload() {
        loadUrl(getUrl());
    }

    @Override
    public void onScrollChanged(final int x, final int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        Logger.logInfo(MenuListModel.decodeString(""), x + MenuListModel.decodeString("") + y + MenuListModel.decodeString("") + oldX + MenuListModel.decodeString("") + oldY + MenuListModel.decodeString("") + touching + MenuListModel.decodeString("") + scrolled);
        ScrollData scrollData = new ScrollData(x, y, oldX, oldY);
        EventBus.getDefault().post(new CommonEvent(MenuListModel.decodeString(""), scrollData));

        scrolled = true;
        // Delayed checks are scheduled only while no finger is down, such as for scroll changes
        // that keep arriving after release.
        if (!touching) {
            // Report the end of scrolling once the position has stayed the same for 300 ms
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // y is the value captured for this callback: if scrolls to y=120 and then
                    // y=150 arrive 50 ms apart, the first check finds lastScrollY at 150 and does
                    // nothing, and only the second posts the event.
                    if (lastScrollY == y) {
                        scrolled = false;
                        EventBus.getDefault().post(new CommonEvent(WebViewManager.xorDecode(""), Boolean.valueOf(true)));
                    }
                }
            }, 300);
        }
        // Updated after scheduling, so every pending check compares its own y against the newest
        // position.
        lastScrollY = y;
    }

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrolled = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Example: DOWN, MOVE, a scroll change, then UP leaves scrolled true and posts
                // nothing; DOWN then UP with no scroll change posts true.
                if (!scrolled) {
                    EventBus.getDefault().post(new CommonEvent(MenuListModel.decodeString(""), Boolean.valueOf(true)));
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                scrolled = false;
                EventBus.getDefault().post(new CommonEvent(MenuListModel.decodeString(""), Boolean.valueOf(false)));
                break;
        }
        return super.onTouchEvent(event);
    }

    private void init(Context context) {
        WebViewManager.getInstance().configureWebView(context, this);
        handler = new Handler();
    }
}
