/*
 * Restores alarms after the device boots, since alarms registered with the system do not survive a
 * restart. onReceive acts only when the broadcast action matches the expected constant. It then
 * reads the alarm-enabled preference from PreferenceManager and, only if that is on, asks
 * MagicPassAlarmManager to reschedule every stored alarm.
 */
package com.welrenia.android.lottemagicpass.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.util.Objects;

/**
 * @brief : 부팅후 자동실행 받아와야할때.
 * @details :
 * <pre>
 *     1. 자동 시작 설정이 되어 있을때만 알람 재설정
 * </pre>
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug(ResponseModel.decodeString(""), Logger.decodeString(""));
        if (Objects.equals(intent.getAction(), ResponseModel.decodeString(""))) {
            Logger.logDebug(Logger.decodeString(""), ResponseModel.decodeString(""));
            // When the user has turned alarms off, nothing is rescheduled, so the boot leaves no
            // alarms pending.
            boolean useAutoAlarm = PreferenceManager.getInstance(context).getAlarmEnabled();
            Logger.logDebug(Logger.decodeString(""), ResponseModel.decodeString("") + useAutoAlarm);
            if (useAutoAlarm) {
                Logger.logDebug(Logger.decodeString(""), ResponseModel.decodeString(""));
                MagicPassAlarmManager.getInstance().rescheduleAllAlarms(context);
            }
        }
    }
}
