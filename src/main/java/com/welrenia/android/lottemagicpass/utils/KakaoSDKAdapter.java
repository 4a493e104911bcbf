package com.welrenia.android.lottemagicpass.utils;

import com.kakao.auth.KakaoAdapter;

/**
 * The app's adapter handed to KakaoSDK.init in MainApplication.
 */
public class KakaoSDKAdapter extends KakaoAdapter {
}
