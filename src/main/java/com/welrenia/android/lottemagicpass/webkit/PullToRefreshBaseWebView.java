/*
 * Wraps a BaseWebView in the pull-to-refresh library so that pulling the page reloads it, and the
 * refresh indicator clears once loading reports full progress. Every constructor installs the same
 * shared reload listener and this instance's chrome client after the superclass has built the web
 * view through createRefreshableView. The two isReadyFor methods tell the library when the content
 * sits at its top or bottom edge. On API 9 and up, an inner web view subclass also forwards
 * over-scroll deltas so the library can react to flings past an edge. Saved state passes through
 * the web view's own saveState and restoreState.
 */
package com.welrenia.android.lottemagicpass.webkit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.base.BaseWebView;

public class PullToRefreshBaseWebView extends
        PullToRefreshBase<BaseWebView> {
    /**
     * Static and stateless, so one instance serves every view. It only starts the reload; the
     * indicator is cleared later by chromeClient, not here.
     */
    private final static OnRefreshListener<BaseWebView> reloadListener = new OnRefreshListener<BaseWebView>() {
        @Override
        public void onRefresh(PullToRefreshBase<BaseWebView> refreshView) {
            refreshView.getRefreshableView().reload();
        }
    };
    /**
     * Completes the refresh only when progress reaches exactly 100, so the indicator stays up
     * while the page loads. Setting a different chrome client on the web view afterwards replaces
     * this one, and refreshes would then no longer be completed here.
     */
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                onRefreshComplete();
            }
        }

    };

    public PullToRefreshBaseWebView(Context context) {
        super(context);
        // getRefreshableView is used only after super returns, because the superclass constructor
        // is what calls createRefreshableView.
        setOnRefreshListener(reloadListener);
        getRefreshableView().setWebChromeClient(chromeClient);
    }

    public PullToRefreshBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(reloadListener);
        getRefreshableView().setWebChromeClient(chromeClient);
    }

    public PullToRefreshBaseWebView(Context context, Mode mode) {
        super(context, mode);
        setOnRefreshListener(reloadListener);
        getRefreshableView().setWebChromeClient(chromeClient);
    }

    public PullToRefreshBaseWebView(Context context, Mode mode,
                                    AnimationStyle animStyle) {
        super(context, mode, animStyle);
        setOnRefreshListener(reloadListener);
        getRefreshableView().setWebChromeClient(chromeClient);
    }

    /**
     * Final and vertical, so pull start always means the top of the page and pull end means the
     * bottom.
     */
    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public void onPtrSaveInstanceState(Bundle bundle) {
        super.onPtrSaveInstanceState(bundle);
        // Runs after super, so the library's state and the web view's history and page state go
        // into the same bundle. Restore below follows the same order.
        getRefreshableView().saveState(bundle);
    }

    @Override
    public void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        getRefreshableView().restoreState(savedInstanceState);
    }

    @Override
    public BaseWebView createRefreshableView(Context context,
                                                               AttributeSet attrs) {
        BaseWebView webView;
        // Over-scroll callbacks exist from API 9, so only there is the subclass that hooks them
        // used. Older devices get a plain BaseWebView with no edge over-scroll handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView = new InternalWebViewSDK9(context, attrs);
        } else {
            webView = new BaseWebView(context, attrs);
        }
        // A fixed id lets the framework match this view when it restores the view hierarchy state.
        webView.setId(R.id.webview);
        return webView;
    }

    @Override
    public boolean isReadyForPullStart() {
        // Pulling from the top is allowed only when the page is scrolled exactly to its top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // getContentHeight is in CSS pixels, so it is multiplied by the scale to compare with
        // scroll offsets in screen pixels. For example, content 1000 at scale 1.5 gives 1500.
        double contentHeight = Math.floor(getRefreshableView().getContentHeight() * getRefreshableView().getScale());
        double currentHeight = getRefreshableView().getScrollY();
        double webViewHeight = getRefreshableView().getHeight();

        // True once the offset reaches the last screenful. With content 1500 and a view height of
        // 600, this holds at scrollY 900 or more.
        return currentHeight >= contentHeight - webViewHeight;
    }

    /**
     * Non-static so it can pass the enclosing pull-to-refresh view to OverscrollHelper.
     */
    final class InternalWebViewSDK9 extends BaseWebView {

        /**
         * This constant and the next are handed straight to OverscrollHelper together with the
         * scroll range.
         */
        public static final int OVERSCROLL_LIMIT = 2;

        public static final float OVERSCROLL_FACTOR = 1.5f;

        public InternalWebViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                       int scrollY, int scrollRangeX, int scrollRangeY,
                                       int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The platform result is computed first and returned unchanged, so normal web view
            // scrolling stays as it is and the helper only observes the same deltas.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY,
                    scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshBaseWebView.this, deltaX,
                    scrollX, deltaY, scrollY, getScrollRange(), OVERSCROLL_LIMIT,
                    OVERSCROLL_FACTOR, isTouchEvent);

            return returnValue;
        }

        /**
         * Padding is subtracted from the height, and the result is clamped at 0 so short pages
         * report no range. For example, content 800 in a 1000-pixel view gives 0. The content size
         * is read through the outer view's refreshable view, which is this instance when
         * createRefreshableView built it.
         */
        private int getScrollRange() {
            double contentHeight = Math.floor(((BaseWebView) getRefreshableViewOf(PullToRefreshBaseWebView.this)).getContentHeight() * ((BaseWebView) getRefreshableViewFor(PullToRefreshBaseWebView.this)).getScale());
            double webViewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
            int scrollRange = (int) Math.max(0, contentHeight - webViewHeight);
            return scrollRange;
        }
    }

    /**
     * Returns the wrapped web view typed as a plain View; getScrollRange casts it back to
     * BaseWebView.
     */
    public static View getRefreshableViewFor(PullToRefreshBaseWebView viewWebView) {
        return viewWebView.getRefreshableView();
    }

    public static View getRefreshableViewOf(PullToRefreshBaseWebView viewWebView) {
        return viewWebView.getRefreshableView();
    }

    /**
     * WebView timers are process-wide, so resuming or pausing them here affects every web view in
     * the app, not just this one.
     */
    public void setResumeTimer() {
        getRefreshableView().resumeTimers();
    }

    public void setPauseTimer() {
        getRefreshableView().pauseTimers();
    }
}
