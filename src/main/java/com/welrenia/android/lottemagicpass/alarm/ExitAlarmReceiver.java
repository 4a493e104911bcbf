/*
 * Routes an exit-alarm broadcast to one of two handlers, depending on whether the app is in the
 * foreground when it fires.
 */
package com.welrenia.android.lottemagicpass.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.manager.ExitAlarmManager;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Logger;

import net.lanlalix.mobile.fw.util.DeviceUtil;

/**
 * 퇴장 알람 수신
 */
public class ExitAlarmReceiver extends BroadcastReceiver {
    private static String logTag = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo(logTag, BasePreference.decodeString(""));
        // In the foreground, ExitAlarmManager handles the alarm inside the running UI; otherwise
        // MainApplication handles it, so only one of the two paths runs for each broadcast.
        if (DeviceUtil.isApplicationOnForeground(context, context.getPackageName())) {
            Logger.logInfo(logTag, WebSwipeModel.decodeString(""));
            ExitAlarmManager.getInstance().handleForegroundAlarm();
        } else {
            Logger.logInfo(logTag, BasePreference.decodeString(""));
            MainApplication.getInstance().handleExitAlarm();
        }
    }
}
