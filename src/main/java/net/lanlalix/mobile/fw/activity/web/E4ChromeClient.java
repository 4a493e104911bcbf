package net.lanlalix.mobile.fw.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.lanlalix.mobile.fw.common.Consts;

/**
 * 웹 파일 업로드(input type=file): 파일 선택 화면을 REQUEST_INPUT_FILE 로 열고,
 * 액티비티가 받은 결과를 uploadResult 로 웹에 돌려준다.
 */
public class E4ChromeClient extends WebChromeClient {
    private Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public E4ChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // 이전 선택이 끝나지 않았으면 취소로 돌려준다
        uploadResult(null);
        this.filePathCallback = filePathCallback;
        activity.startActivityForResult(Intent.createChooser(fileChooserParams.createIntent(), null), Consts.REQUEST_INPUT_FILE);
        return true;
    }

    /**
     * 선택한 파일(없으면 취소)을 웹에 전달
     */
    public void uploadResult(Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        filePathCallback = null;
    }
}
