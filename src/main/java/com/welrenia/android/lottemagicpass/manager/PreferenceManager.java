/*
 * Gives typed getters and setters for stored settings, each pair reading or writing one key held
 * in a field through the string, boolean and int helpers of BasePreference. One instance is shared
 * by all callers. MagicPassAlarmManager relies on the alarm JSON, next alarm code, last alarm date
 * and alarm-enabled entries to keep its alarm list between runs.
 */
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

    /**
     * Key names sit in instance fields, so each is decoded once while the instance is built, and
     * the accessors read it at call time.
     */
    private String notificationEnabled = ContextConfig.decodeString("");

    private PreferenceManager(Context context) {
        super(ContextConfig.decodeString(""), context);
    }
    public static volatile PreferenceManager instance = null;
    /**
     * The first Context passed creates the instance and goes to BasePreference; later calls ignore
     * their argument and return that object.
     */
    public static PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public String getLanguage() {
        return getString(language, ContextConfig.decodeString(""));
    }

    public void setLanguage(String language) {
        setString(this.language, language);
    }

    private String language = ContextConfig.decodeString("");

    public void setAlarmEnabled(boolean alarmEnabled) { setBoolean(this.alarmEnabled, alarmEnabled); }

    /**
     * Alarms count as enabled until set otherwise, so addAlarm schedules by default.
     */
    public boolean getAlarmEnabled() { return getBoolean(this.alarmEnabled, true); }

    private String alarmEnabled = ContextConfig.decodeString("");
    public void setStampDbCopied(boolean stampDbCopied) { setBoolean(this.stampDbCopied, stampDbCopied); }

    public boolean isStampDbCopied() { return getBoolean(this.stampDbCopied, false); }

    private String stampDbCopied = ContextConfig.decodeString("");
    public void setAlarmJson(String json) { setString(this.alarmJson, json); }

    /**
     * Defaults to the empty string when nothing is stored, which loadAlarms treats as no alarms
     * and turns into null.
     */
    public String getAlarmJson() { return getString(this.alarmJson, ""); }

    private String alarmJson = ContextConfig.decodeString("");

    public void setNextAlarmCode(int nextAlarmCode) { setInt(this.nextAlarmCode, nextAlarmCode); }

    /**
     * Starts at 0 and goes back to 0 when MagicPassAlarmManager clears all alarms.
     */
    public int getNextAlarmCode() { return getInt(this.nextAlarmCode, 0); }

    private String nextAlarmCode = ContextConfig.decodeString("");

    public void setLastAlarmDate(String lastAlarmDate) { setString(this.lastAlarmDate, lastAlarmDate); }
    public String getLastAlarmDate() { return getString(this.lastAlarmDate, ""); }
    private String lastAlarmDate = ContextConfig.decodeString("");
    public void setAlarmCount(int count) { setInt(this.alarmCount, count); }
    /**
     * Unlike the other getters, this one takes its default from Config.selectedIndex, read at the
     * time of the call.
     */
    public int getAlarmCount() { return getInt(this.alarmCount, Config.selectedIndex); }
    private String alarmCount = ContextConfig.decodeString("");

    private String eventPopupHiddenDate = ContextConfig.decodeString("");
    public void setEventPopupHiddenDate(String eventPopupHiddenDate) { setString(this.eventPopupHiddenDate, eventPopupHiddenDate); }
    public String getEventPopupHiddenDate() { return getString(this.eventPopupHiddenDate, ""); }
}
