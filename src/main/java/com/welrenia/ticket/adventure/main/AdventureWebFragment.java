/*
 * Shows a web page inside a host BaseActivity and is created through newInstance, which packs the
 * address into the arguments. onCreateView turns off web content debugging, inflates the layout,
 * sets up the web view through initWebView and loads the argument address when it is not blank.
 * onActivityResult forwards file-chooser results to the chrome client. After a successful popup,
 * it builds a new address from two returned extras and loads it. The needsRefresh flag is only
 * stored and read here, for callers to act on.
 */
package com.welrenia.ticket.adventure.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrenia.android.lottemagicpass.base.BaseActivity;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.activity.web.E4ChromeClient;
import net.lanlalix.mobile.fw.common.Consts;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.util.StringUtil;

public class AdventureWebFragment extends BaseFragment
        implements AdventureWebViewClient.E4WebView {

    // fields

    private boolean needsRefresh = false;
    // property

    private WebView webView;

    private View rootView;

    private AdventureWebViewClient webViewClient;
    private E4ChromeClient chromeClient;

    /**
     * Must run after webView is found in the inflated layout, as onCreateView does. The chrome
     * client is built from the host activity, which must be attached by then.
     */
    private void initWebView() {
        // client
        chromeClient = new E4ChromeClient(getBaseActivity());
        webView.setWebChromeClient(chromeClient);
        webViewClient = new AdventureWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        // settings
        WebSettings settings = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Pinned to 100 percent, so the system font-size setting does not rescale page text.
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            info(StampTicketManager.xorDecode(""));
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached copies are used even when expired, and the network is tried only when nothing
            // is cached; the activity uses LOAD_DEFAULT instead.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

    }
    // methods


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // debug
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // A static setting that applies to every web view in the process.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // view
        rootView = inflater.inflate(R.layout.fragment_web, container, false);

        // arguments
        String url = getArguments().getString(ContextConfig.decodeString(""));

        // web
        webView = (WebView) rootView.findViewById(R.id.web_wv);
        initWebView();

        // load
        if(!StringUtil.isNullOrBlank(url)) {
            webView.loadUrl(url);
        }

        return rootView;
    }

    public void setNeedsRefresh(boolean needsRefresh) { this.needsRefresh = needsRefresh; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Consts.REQUEST_INPUT_FILE) {
            chromeClient.uploadResult(data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == Consts.REQUEST_POPUP) {

            // A blank or missing item id ends handling with nothing loaded. The id and the second
            // extra become the first and second format arguments.
            String itemId = data.getStringExtra(ContextConfig.decodeString(""));
            String onlyText = data.getStringExtra(StampTicketManager.xorDecode(""));
            if (StringUtil.isNullOrBlank(itemId)) {
                return;
            }
            String url = String.format(ContextConfig.decodeString(""), itemId, onlyText);
            getWebView().loadUrl(url);

        }
    }

    // override

    @Override
    public WebView getWebView() { return this.webView; }

    // static

    public static AdventureWebFragment newInstance(String url) {
        // The address goes into the argument Bundle because the fragment manager keeps arguments
        // when it re-creates a fragment through the no-argument constructor.
        Bundle args = new Bundle();
        args.putString(StampTicketManager.xorDecode(""), url);

        AdventureWebFragment f = new AdventureWebFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Assumes the host is a BaseActivity; any other host causes a ClassCastException, and
        // before attach getActivity is null.
        return (BaseActivity)getActivity();
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public static AdventureWebFragment newInstanceFromUrl(URL url) {
        return newInstance(url.url());
    }

    /**
     * webViewClient is assigned only in onCreateView, so this must be called after the view
     * exists.
     */
    public String getCurrentUrl() {
        return webViewClient.getCurrentPath();
    }

    public void markNeedsRefresh() {
        this.needsRefresh = true;
    }
}
