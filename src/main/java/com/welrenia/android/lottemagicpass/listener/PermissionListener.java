package com.welrenia.android.lottemagicpass.listener;

/**
 * 앱 권한 결과를 처리하기 위한 interface
 */
public interface PermissionListener {
    void onPermissionResult(boolean success);
}
