/*
 * Sends a WebView's JavaScript alert and confirm dialogs to native AlertManager dialogs. It also
 * tells the pull-to-refresh wrapper that refreshing is done once page progress reaches 100. Both
 * dialog handlers return true, which tells the WebView the dialog is handled here. The page's
 * script then waits until the JsResult is confirmed or cancelled from a button.
 */
package com.welrenia.android.lottemagicpass.main;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.android.lottemagicpass.webkit.PullToRefreshBaseWebView;

public class MainWebChromeClient extends WebChromeClient {
    public PullToRefreshBaseWebView pullToRefreshWebView;
    public MainWebChromeClient(PullToRefreshBaseWebView pullToRefreshWebView) {
        super();
        this.pullToRefreshWebView = pullToRefreshWebView;
    }


    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        // String concatenation turns a null message into the text "null", so logging does not
        // fail.
        Logger.logInfo(MenuListModel.xorKey(""), "" + message);
        AlertManager.getInstance().showOneButtonAlertSafe(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The alert's only button confirms the result, which lets the script carry on
                // after alert().
                result.confirm();
            }
        });

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
        Logger.logInfo(ScrollData.xorKey(""), "" + message);
        // The first listener confirms the result, so the script's confirm() returns true. The
        // second listener cancels it, so confirm() returns false.
        AlertManager.getInstance().showTwoButtonAlertSafe(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);

        // Only a fully loaded page, at progress 100, ends the refresh state of the pull-to-refresh
        // view.
        if (progress == 100) {
            pullToRefreshWebView.onRefreshComplete();
        }
    }
}
