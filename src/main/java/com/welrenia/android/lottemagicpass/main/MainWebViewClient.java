/*
 * Routes WebView navigation and reports page-load progress over the EventBus.
 * shouldOverrideUrlLoading tests the URL in a fixed order: two decoded prefixes are posted as
 * CommonEvents and consumed; URLs that start with neither Config.getHost() nor URL.host() go to an
 * external app through an Intent; host URLs holding none of several decoded markers open in
 * SubActivity for a result; a URL with a further marker restarts the app; the rest load in place.
 * Page start, finish and error each post CommonEvents, and finish and error stop the
 * pull-to-refresh animation of the view given to the constructor.
 */
package com.welrenia.android.lottemagicpass.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.base.BaseWebView;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.sub.SubActivity;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.android.lottemagicpass.webkit.PullToRefreshBaseWebView;

import de.greenrobot.event.EventBus;

import net.lanlalix.mobile.fw.common.URL;

public class MainWebViewClient extends WebViewClient {

	/**
	 * Static, so one tag is shared by every instance; it is empty unless set elsewhere and tags
	 * the URL logs below.
	 */
	public static String logTag = "";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.logInfo(logTag, Logger.decodeString("") + url);

        // Both prefix checks run before the host test, so a matching URL is consumed even when it
        // points off the app's hosts.
        if(url.startsWith(WebSwipeModel.decodeString(""))) {
            EventBus.getDefault().post(new CommonEvent(Logger.decodeString(""), url));
            return true;
        } else if(url.startsWith(WebSwipeModel.decodeString(""))) {
            EventBus.getDefault().post(new CommonEvent(Logger.decodeString(""), url));
            return true;
        } else {
            Logger.logInfo(WebSwipeModel.decodeString(""), Logger.decodeString("") + url);
            Logger.logInfo(WebSwipeModel.decodeString(""), Logger.decodeString("") + Config.getHost());
            Logger.logInfo(WebSwipeModel.decodeString(""), Logger.decodeString("") + URL.host());

            // Links outside the app's hosts open in an external app
            if ((!url.startsWith(Config.getHost())) && (!url.startsWith(URL.host()))) {
                // The action comes from a decoded string, and the cast below needs the WebView's
                // context to be an Activity or it throws ClassCastException.
                Intent intent = new Intent(WebSwipeModel.decodeString(""), Uri.parse(url));
                try {
                    ((Activity) view.getContext()).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app opens the link: the page stays as it is
                }

                // Returns true even when no app could take the link, so an off-host URL is never
                // loaded inside this WebView.
                return true;
            }

            // Taken only when the URL contains none of the markers and lacks the decoded suffix; a
            // host URL matching any of them falls through to the restart check.
            if ((!url.contains(Logger.decodeString("")))
                    && (!url.contains(WebSwipeModel.decodeString(""))) && (!url.contains(Logger.decodeString(""))) && (!url.contains(WebSwipeModel.decodeString(""))) && (!url.contains(Logger.decodeString(""))) && (!url.contains(WebSwipeModel.decodeString(""))) && (!url.contains(Logger.decodeString(""))) && (!url.endsWith(WebSwipeModel.decodeString(""))) ) {
                Intent intent = new Intent(view.getContext(), SubActivity.class);
                // The URL goes to SubActivity as an extra; the hosting Activity gets the outcome
                // in onActivityResult under SubActivity.DEFAULT_REQUEST_CODE.
                intent.putExtra(Logger.decodeString(""), url);
                ((Activity) view.getContext()).startActivityForResult(intent, SubActivity.DEFAULT_REQUEST_CODE);

                return true;
            }

	        // Reached only by host URLs that matched a marker or the suffix in the test above.
	        if (url.contains(WebSwipeModel.decodeString(""))) {
		        MainApplication.restartApp(view.getContext());
		        return true;
	        }

        }
        // URLs that reach here load in the same WebView.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);

        EventBus.getDefault().post(new CommonEvent(Logger.decodeString(""), false));

        // 에러 시 새로고침 애니메이션 정지
        refreshWebView.onRefreshComplete();
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        Logger.logInfo(logTag, WebSwipeModel.decodeString("") + url);

        EventBus.getDefault().post(new CommonEvent(Logger.decodeString(""), true));
        EventBus.getDefault().post(new CommonEvent(WebSwipeModel.decodeString(""), false));

        // Loading 끝난 후 새로고침 애니메이션 정지
        refreshWebView.onRefreshComplete();

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
        Logger.logInfo(logTag, WebSwipeModel.decodeString("") + url);

        EventBus.getDefault().post(new CommonEvent(Logger.decodeString(""), true));

        EventBus.getDefault().post(new CommonEvent(WebSwipeModel.decodeString(""), Logger.decodeString("")));
    }

    /**
     * refreshWebView must not be null, since onPageFinished and onReceivedError both call
     * onRefreshComplete on it.
     */
    public MainWebViewClient(ImageView logoImage, PullToRefreshBaseWebView refreshWebView, BaseWebView webView) {
        this.logoImage = logoImage;
        this.refreshWebView = refreshWebView;
        this.webView = webView;
    }

    private ImageView logoImage;
    private PullToRefreshBaseWebView refreshWebView;
    private BaseWebView webView;
    private AnimationDrawable loadingAnimation;
}
