/*
 * A URL that starts with the app's scheme string is consumed, with true, and only hides the popup
 * area. Every other URL returns false, so the WebView loads it as usual.
 */
package com.welrenia.android.lottemagicpass.gate;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrenia.android.lottemagicpass.R;

/**
 * 공지 팝업(gate_wv_popup) 웹뷰 클라이언트: 팝업 페이지의 앱 scheme 링크를 누르면 팝업 영역(gate_rl_popup)을 닫는다.
 */
public class PopupWebViewClient2 extends WebViewClient {

    private final Activity activity;

    public PopupWebViewClient2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(activity.getString(R.string.scheme))) {
            activity.findViewById(R.id.gate_rl_popup).setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
