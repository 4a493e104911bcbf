/*
 * Singleton, created on first use, whose one method shows a one-button alert with the
 * alert_time_operation string and no click listener.
 */
package com.welrenia.android.lottemagicpass.manager;

import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;

/**
 * 폐장 알람: 앱이 화면에 있을 때 알림 창 표시
 */
public class ExitAlarmManager {

    private static volatile ExitAlarmManager instance;

    public static ExitAlarmManager getInstance() {
        if (instance == null) {
            instance = new ExitAlarmManager();
        }
        return instance;
    }

    public void handleForegroundAlarm() {
        AlertManager.getInstance().showOneButtonAlert(MainApplication.getInstance().getString(R.string.alert_time_operation), null);
    }
}
