/*
 * Runs the base notification receiver's handling first, then writes one decoded message to the app
 * log for each push it receives.
 */
package com.welrenia.android.lottemagicpass.push;

import android.content.Context;
import android.content.Intent;

import com.valtarel.sdk.push.NotificationReceiver;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;

import net.lanlalix.mobile.fw.util.ELog;

/**
 * 푸시 알림 수신 후 로그를 남기는 리시버
 */
public class PrivatePushpiaReceiver extends NotificationReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        ELog.info(WebSwipeModel.decode(""));
    }
}
