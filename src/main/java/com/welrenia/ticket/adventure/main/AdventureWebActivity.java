/*
 * Hosts a full-screen web page whose address, optional title and encoding arrive as intent extras.
 * onCreate inflates the layout, scales it with LayoutUtil and then calls initWebView. initWebView
 * wires a chrome client and an AdventureWebViewClient, adds a title bar with a close button when a
 * title is given, sets up JavaScript, storage and cookies, and loads the page. The back key walks
 * the web view's history before closing the screen, and file-chooser results go back to the chrome
 * client. Through the E4WebView interface, the activity hands its web view and itself to the web
 * view client.
 */
package com.welrenia.ticket.adventure.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrenia.android.lottemagicpass.base.BaseActivity;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.ticket.fw.R;

import java.net.URL;

import net.lanlalix.mobile.fw.activity.web.E4ChromeClient;
import net.lanlalix.mobile.fw.common.Consts;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

public class AdventureWebActivity extends BaseActivity implements AdventureWebViewClient.E4WebView {

    /**
     * Static, so it is shared by all instances and lives as long as the process. onBackPressed
     * stores here the address being left.
     */
    public static String lastUrl = "";

    /**
     * Must run after setContentView, since it looks up the web view in the inflated layout;
     * onCreate keeps that order.
     */
    public void initWebView() {
        Intent intent = getIntent();
        final String url = intent.getStringExtra(ResponseCodeModel.decodeString(""));

        webView = (WebView) findViewById(R.id.web_webview);

        // client
        chromeClient = new E4ChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        final AdventureWebViewClient adventureWebViewClient = new AdventureWebViewClient(this);
        webView.setWebViewClient(adventureWebViewClient);
        // The WebView cache is shared by the whole app, so this empties it, disk files included,
        // for every web view each time the screen opens.
        webView.clearCache(true);

        // header
        String title = getIntent().getStringExtra(BasePreference.decodeString(""));
        debug(ResponseCodeModel.decodeString("") + title);
        // With a null or blank title, the header is left as the layout defines it and no close
        // handler is attached.
        if (!StringUtil.isNullOrBlank(title)) {
            findView(R.id.web_l_title).setVisibility(View.VISIBLE);
            findTextView(R.id.top_sub_tv_title).setText(title);
            findView(R.id.top_sub_btn_close).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Close returns the launching intent itself as the result, with one
                            // extra set to an empty string, under RESULT_OK.
                            Intent i = getIntent();
                            i.putExtra(ScrollData.decodeString(""), "");
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    }
            );

            // Back and right-side header controls are hidden, so close is the only header action.
            findView(R.id.top_sub_btn_back).setVisibility(View.GONE);
            findView(R.id.top_sub_tv_right).setVisibility(View.GONE);
        }

        // settings
        WebSettings settings = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        // Together with multiple-window support, this makes script window requests go to the
        // chrome client's onCreateWindow instead of loading in place.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            debug(BasePreference.decodeString(""));
            // Secure pages will not load insecure subresources, and third-party cookies must be
            // enabled per web view from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        // LOAD_DEFAULT follows cache headers; before KitKat, the cache is bypassed entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // url
        if (url.contains(ResponseCodeModel.decodeString(""))) {
            try {
                String encoding = getIntent().getStringExtra(BasePreference.decodeString(""));
                String urlWithoutQueries = url.substring(0, url.indexOf(ResponseCodeModel.decodeString("")));
                String queries = StringUtil.urlEncode(StringUtil.getQueryMap((new URL(url)).getQuery()), encoding);

                debug(BasePreference.decodeString("") + urlWithoutQueries);
                debug(ResponseCodeModel.decodeString("") + (new URL(url)).getQuery());
                debug(BasePreference.decodeString("") + queries);
                debug(ResponseCodeModel.decodeString("") + new String(queries.getBytes(encoding)));
                debug(BasePreference.decodeString("") + String.format(ResponseCodeModel.decodeString(""), urlWithoutQueries, queries));
                // getBytes throws for an unsupported charset name, which sends control to the
                // catch below.
                byte[] postData = queries.getBytes(encoding);
                webView.postUrl(urlWithoutQueries, postData);
            } catch (Exception e) {
                Log.e(BasePreference.decodeString(""), ResponseCodeModel.decodeString("") + e.toString());
                webView.loadUrl(url);
            }
        } else {
            webView.loadUrl(url);
        }

        // debug
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // This static switch applies to every web view in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        LayoutUtil.autoResize(this);

        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Stored before deciding whether to close, so it holds the current page both when going
        // back and when finishing.
        lastUrl = webView.getUrl();
        if (!webView.canGoBack()) {
            finish();
            return;
        }
        webView.goBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Consts.REQUEST_INPUT_FILE) {
            // Only the file-chooser request code is handled; other results are ignored here.
            chromeClient.uploadResult(data);
        }
    }

    /**
     * Assigned in initWebView during onCreate, so getWebView returns null before that.
     */
    private WebView webView;
    private E4ChromeClient chromeClient;

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}
