package com.welrenia.android.lottemagicpass.manager;

import android.content.Context;

import com.selviza.framework.util.GPBasePreference;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;

public class PreferenceManager extends GPBasePreference {

    public static final String prefName = ContextConfig.decodeString("");

    public void setNotificationEnabled(boolean notificationEnabled) {
        put(this.notificationEnabled, notificationEnabled);
    }

    public boolean getNotificationEnabled() {
        return get(this.notificationEnabled, true);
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
        return get(userId, ContextConfig.decodeString(""));
    }

    public void setUserId(String userId) {
        put(this.userId, userId);
    }

    private String userId = ContextConfig.decodeString("");

    public void setAlarmEnabled(boolean alarmEnabled) { put(this.alarmEnabled, alarmEnabled); }

    public boolean getAlarmEnabled() { return get(this.alarmEnabled, true); }

    private String alarmEnabled = ContextConfig.decodeString("");
    public void setLockEnabled(boolean lockEnabled) { put(this.lockEnabled, lockEnabled); }

    public boolean isLockEnabled() { return get(this.lockEnabled, false); }

    private String lockEnabled = ContextConfig.decodeString("");
    public void setAlarmJson(String json) { put(this.alarmJson, json); }

    public String getAlarmJson() { return get(this.alarmJson, ""); }

    private String alarmJson = ContextConfig.decodeString("");

    public void setStampCount(int stampCount) { put(this.stampCount, stampCount); }

    public int getStampCount() { return get(this.stampCount, 0); }

    private String stampCount = ContextConfig.decodeString("");

    public void setLastAlarmDate(String lastAlarmDate) { put(this.lastAlarmDate, lastAlarmDate); }
    public String getLastAlarmDate() { return get(this.lastAlarmDate, ""); }
    private String lastAlarmDate = ContextConfig.decodeString("");
    public void setAlarmCount(int count) { put(this.alarmCount, count); }
    public int getAlarmCount() { return get(this.alarmCount, Config.selectedIndex); }
    private String alarmCount = ContextConfig.decodeString("");

    private String pushToken = ContextConfig.decodeString("");
    public void setPushToken(String pushToken) { put(this.pushToken, pushToken); }
    public String getPushToken() { return get(this.pushToken, ""); }
}
