package com.welrenia.android.lottemagicpass.manager;

import android.content.Context;

import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;

public class PreferenceManager extends BasePreference {

    public static final String prefName = ContextConfig.decodeString("");

    public void setNotificationEnabled(boolean notificationEnabled) {
        setBoolean(this.notificationEnabled, notificationEnabled);
    }

    public boolean getNotificationEnabled() {
        return getBoolean(this.notificationEnabled, true);
    }

    private String notificationEnabled = ContextConfig.decodeString("");

    private PreferenceManager(Context context) {
        super(ContextConfig.decodeString(""), context);
    }
    public static volatile PreferenceManager instance = null;
    public static PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public String getUserId() {
        return getString(userId, ContextConfig.decodeString(""));
    }

    public void setUserId(String userId) {
        setString(this.userId, userId);
    }

    private String userId = ContextConfig.decodeString("");

    public void setAlarmEnabled(boolean alarmEnabled) { setBoolean(this.alarmEnabled, alarmEnabled); }

    public boolean getAlarmEnabled() { return getBoolean(this.alarmEnabled, true); }

    private String alarmEnabled = ContextConfig.decodeString("");
    public void setLockEnabled(boolean lockEnabled) { setBoolean(this.lockEnabled, lockEnabled); }

    public boolean isLockEnabled() { return getBoolean(this.lockEnabled, false); }

    private String lockEnabled = ContextConfig.decodeString("");
    public void setAlarmJson(String json) { setString(this.alarmJson, json); }

    public String getAlarmJson() { return getString(this.alarmJson, ""); }

    private String alarmJson = ContextConfig.decodeString("");

    public void setStampCount(int stampCount) { setInt(this.stampCount, stampCount); }

    public int getStampCount() { return getInt(this.stampCount, 0); }

    private String stampCount = ContextConfig.decodeString("");

    public void setLastAlarmDate(String lastAlarmDate) { setString(this.lastAlarmDate, lastAlarmDate); }
    public String getLastAlarmDate() { return getString(this.lastAlarmDate, ""); }
    private String lastAlarmDate = ContextConfig.decodeString("");
    public void setAlarmCount(int count) { setInt(this.alarmCount, count); }
    public int getAlarmCount() { return getInt(this.alarmCount, Config.selectedIndex); }
    private String alarmCount = ContextConfig.decodeString("");

    private String pushToken = ContextConfig.decodeString("");
    public void setPushToken(String pushToken) { setString(this.pushToken, pushToken); }
    public String getPushToken() { return getString(this.pushToken, ""); }
}
