/*
 * Tracks the app's web views by an Integer identifier and applies one shared set of WebView
 * settings. loadWebView attaches the main chrome and page clients, starts loading, and records the
 * view, its pull-to-refresh wrapper and its progress image under one identifier, where the getters
 * find them later. configureWebView is separate and registers nothing. It sets JavaScript,
 * storage, zoom, caching, cookie and user-agent options, with branches by SDK level.
 */
package com.welrenia.android.lottemagicpass.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.base.BaseWebView;
import com.welrenia.android.lottemagicpass.main.MainWebChromeClient;
import com.welrenia.android.lottemagicpass.main.MainWebViewClient;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.android.lottemagicpass.webkit.PullToRefreshBaseWebView;

import java.util.HashMap;

public class WebViewManager {

    private static volatile WebViewManager instance;

    /**
     * Created on the first call and shared afterwards; the three maps live as long as this
     * instance.
     */
    public static WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }

    private HashMap<Integer, PullToRefreshBaseWebView> pullToRefreshWebViews = new HashMap<Integer, PullToRefreshBaseWebView>();
    /**
     * Returns the map field itself, so changes made by callers affect later lookups here.
     */
    public HashMap<Integer, PullToRefreshBaseWebView> getPullToRefreshWebViews() { return pullToRefreshWebViews; }

    private HashMap<Integer, BaseWebView> webViews = new HashMap<Integer, BaseWebView>();
    public HashMap<Integer, BaseWebView> getWebViews() { return webViews; }

    /**
     * Returns null for an identifier that was never loaded.
     */
    public BaseWebView getWebView (Integer tabId) { return webViews.get(tabId); }

    private HashMap<Integer, ImageView> progressImages = new HashMap<Integer, ImageView>();
    public HashMap<Integer, ImageView> getProgressImages() { return progressImages; }

    public PullToRefreshBaseWebView getPullToRefreshWebView (Integer identifier) { return pullToRefreshWebViews.get(identifier); }

    public ImageView getProgressImage (Integer identifier) { return progressImages.get(identifier); }

    /**
     * The clients are set before loadUrl so that the first page's callbacks already reach them. A
     * second load under the same identifier replaces all three entries.
     */
    public void loadWebView (BaseWebView webView, PullToRefreshBaseWebView pullToRefreshWebView, Integer identifier, String url, ImageView progressImage) {
        webView.setWebChromeClient(new MainWebChromeClient(pullToRefreshWebView));
        webView.setWebViewClient(new MainWebViewClient(progressImage, pullToRefreshWebView, webView));
        webView.loadUrl(url);

        pullToRefreshWebViews.put(identifier, pullToRefreshWebView);
        webViews.put(identifier, webView);
        progressImages.put(identifier, progressImage);
    }

    public void configureWebView (Context context, WebView webView) {

        Logger.logInfo(MenuListModel.decodeString(""), RGBtoYUVConverter.xorDecode("") + webView);
        WebSettings webSettings = webView.getSettings();

        // File access stays on, while from Jelly Bean on, pages loaded from file URLs may not read
        // other files or cross-origin content.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setBuiltInZoomControls(true);
        // With LOAD_NO_CACHE, every load comes from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            String parentPath = context.getFilesDir().getPath();
            // Below KitKat, the path is the files directory cut at the last occurrence of a
            // decoded marker, plus a suffix. If the marker is absent, lastIndexOf returns -1 and
            // substring throws.
            String databasePath = parentPath.substring(0, parentPath.lastIndexOf(MenuListModel.decodeString("")));

            webSettings.setDatabasePath(databasePath + RGBtoYUVConverter.xorDecode(""));
        }
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Compatibility mode lets a secure page load some insecure subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // This setting is deprecated from Jelly Bean MR2, so it is applied only below that
            // level.
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);

        // The app's user info is appended to the default agent string rather than replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + Config.buildUserInfo(context));

        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Remote debugging of web content is turned on only for debuggable builds, because the
            // call exists only from KitKat.
            if (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * All four names forward to decodeString.
     */
    public static String xorDecode(Object s) { return decodeString(s); }
    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }
    public static String d(Object s) { return decodeString(s); }

    // 문자열 XOR 복호화
    public static String decodeString(Object encoded) {
        // Uses the same reverse, alternating XOR: 0x73 for the last character and every second one
        // before it, and 0x34 for the others; an empty input gives an empty result.
        String source = (String) encoded;
        int length = source.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = source.charAt(index);
            int next = index - 1;
            decoded[index] = (char) (current ^ 0x73);
            if (next < 0) {
                break;
            }
            index = next - 1;
            decoded[next] = (char) (source.charAt(next) ^ 0x34);
        }
        return new String(decoded);
    }
}
