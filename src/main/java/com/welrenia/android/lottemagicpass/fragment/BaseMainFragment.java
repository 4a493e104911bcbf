/*
 * Builds a fragment's content view by inflating a layout and adding a pull-to-refresh web view and
 * a loading image to it. Both views come from WebViewManager, keyed by index, so the same
 * instances are reused across fragments. Only when no web view is cached is a new one built and
 * handed to loadWebView with the URL and loading view. Cached views are detached from any earlier
 * parent before being added. getWebView returns the view that createView stored, and null before
 * createView has run.
 */
package com.welrenia.android.lottemagicpass.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.base.BaseWebView;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.android.lottemagicpass.webkit.PullToRefreshBaseWebView;

/**
 * 웹뷰를 담는 메인 화면 Fragment들의 기반 Fragment 입니다.
 */
public class BaseMainFragment extends Fragment {

    /**
     * Cached in WebViewManager, so over time this same instance may be attached to the layouts of
     * several fragments.
     */
    private PullToRefreshBaseWebView pullToRefreshWebView;
    private BaseWebView webView;
    private ImageView loadingView;

    /**
     * 레이아웃에 들어갈 내용들을 세팅 함.
     * @param inflater 레이아웃 인플레이터
     * @param container 부모 뷰
     * @param layoutResId 인플레이트할 레이아웃 리소스
     * @param index 웹뷰 인덱스
     * @param strUrl 웹뷰에 불러올 url
     * @return 웹뷰와 로딩 뷰가 추가된 레이아웃
     */
    public View createView(LayoutInflater inflater, ViewGroup container, int layoutResId, int index, String strUrl) {
        // 웹뷰를 담을 레이아웃
        ViewGroup view = (ViewGroup) inflater.inflate(layoutResId, container, false);
        // 인덱스별로 보관된 웹뷰를 가져옴.
        pullToRefreshWebView = WebViewManager.getInstance().getPullToRefreshWebView(Integer.valueOf(index));

        // When the manager has no image for this index, a local one is built: wrap-content size,
        // centred in a RelativeLayout parent, and hidden until loading starts.
        loadingView = WebViewManager.getInstance().getProgressImage(index);
        if (loadingView == null) {
            Logger.logInfo(BasePreference.decodeString(""), WebSwipeModel.decodeString(""));
            loadingView = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setBackgroundResource(R.drawable.loading_animation);
            loadingView.setLayoutParams(params);
            loadingView.setVisibility(View.GONE);
        }

        // Only a newly created web view is loaded with strUrl; a cached one keeps its current
        // page, and strUrl goes unused.
        if (pullToRefreshWebView == null) {
            // 웹뷰 생성 및 설정
            Logger.logInfo(BasePreference.decodeString(""), WebSwipeModel.decodeString(""));
            pullToRefreshWebView = new PullToRefreshBaseWebView(getActivity());
            pullToRefreshWebView.setPullToRefreshOverScrollEnabled(false);
            // Alpha 1 out of 255 makes the background an almost fully transparent black.
            pullToRefreshWebView.setBackgroundColor(Color.argb(1,0,0,0));
            webView = pullToRefreshWebView.getRefreshableView();
            WebViewManager.getInstance().loadWebView(webView, pullToRefreshWebView, Integer.valueOf(index), strUrl, loadingView);
        }
        // Read again here so that webView is set on both paths, cached and newly created.
        webView = pullToRefreshWebView.getRefreshableView();

        // A View can have only one parent, and addView throws if the view is still attached
        // elsewhere, so the reused views are detached first.
        if (pullToRefreshWebView.getParent() != null) {
            ((ViewGroup) pullToRefreshWebView.getParent()).removeView(pullToRefreshWebView);
        }
        if (loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }

        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        pullToRefreshWebView.setLayoutParams(webViewParams);

        // The loading view is added after the web view, so it draws on top of it.
        view.addView(pullToRefreshWebView);
        view.addView(loadingView);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public BaseWebView getWebView(){
        return webView;
    }
}
