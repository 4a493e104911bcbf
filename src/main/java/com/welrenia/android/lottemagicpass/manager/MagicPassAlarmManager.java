/*
 * Keeps the day's alarms as a JSON array in PreferenceManager and mirrors them into the system
 * AlarmManager as broadcasts to AlarmReceiver. loadAlarms parses the stored JSON for reads, and
 * saveAlarms serialises a list back for writes and then empties that list. getAlarms first runs
 * clearExpiredAlarms, so addAlarm and rescheduleAllAlarms only see alarms dated today that are not
 * yet past, and a change of date cancels and wipes everything. Each alarm's alarmCode is the
 * PendingIntent request code, which is how cancelAlarm reaches the broadcast that scheduleAlarm
 * registered.
 */
package com.welrenia.android.lottemagicpass.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import net.lanlalix.mobile.fw.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.welrenia.android.lottemagicpass.alarm.AlarmReceiver;
import com.welrenia.android.lottemagicpass.model.AlarmModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.lanlalix.mobile.fw.util.ParcelableUtil;

public class MagicPassAlarmManager {

    public static volatile MagicPassAlarmManager instance;

    private MagicPassAlarmManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MagicPassAlarmManager getInstance() {
        if (instance == null) {
            instance = new MagicPassAlarmManager();
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, when the stored JSON is the empty string, so every caller
     * checks for null before use.
     */
    public ArrayList<AlarmModel> loadAlarms(Context context) {

        ArrayList<AlarmModel> alarms = new ArrayList<AlarmModel>();

        if(
                PreferenceManager.getInstance(context).getAlarmJson().equals("")
        ) {
            return null;
        }

        String alarmJsonString = PreferenceManager.getInstance(context).getAlarmJson();
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds AlarmModel
        // objects rather than generic maps.
        Type type = new TypeToken<List<AlarmModel>>(){}.getType();
        alarms = gson.fromJson(alarmJsonString, type);


        return alarms;
    }

    /**
     * Does nothing when no JSON is stored, so the next alarm code is reset to 0 only if a stored
     * list existed.
     */
    private void clearAllAlarms (Context context) {

        ArrayList<AlarmModel> alarms = loadAlarms(context);
        if (alarms == null) {
            return;
        }

        // This must run before the JSON is wiped, because cancelAllAlarms reloads the list from
        // preferences to learn which request codes to cancel.
        cancelAllAlarms(context);
        alarms.clear();

        // SharedPreferences에서는 알람과 관련한 정보를 모두 삭제
        PreferenceManager.getInstance(context).setAlarmJson("");
        PreferenceManager.getInstance(context).setNextAlarmCode(0);
    }

    /**
     * Drops alarms that are already due or belong to another day, then writes the rest back. The
     * list is loaded before the date check, so after a day change the saved result is that earlier
     * list run through the same filter.
     */
    public void clearExpiredAlarms (Context context) {

        ArrayList<AlarmModel> alarms = loadAlarms(context);

        String todayDate = DateUtil.formatDate(new Date(System.currentTimeMillis()), AlertManager.decodeString(""), TimeZone.getTimeZone(BasePreference.decodeString("")));

        // 접속할때마다 날짜 변경을 조사
        String lastAlarmDate = PreferenceManager.getInstance(context).getLastAlarmDate();
        // On the first call after the stored date changes, every alarm is cancelled and the stored
        // date moves forward, so this wipe runs once per new day.
        if (!todayDate.equals(lastAlarmDate)) {
            clearAllAlarms(context);
            PreferenceManager.getInstance(context).setLastAlarmDate(todayDate);
        }

        // The formatted current time is parsed as an integer so it can be compared numerically
        // with each alarmTm; a non-numeric result makes parseInt throw NumberFormatException.
        int currentTime = Integer.parseInt(DateUtil.formatDate(new Date(System.currentTimeMillis()), AlertManager.decodeString(""), TimeZone.getTimeZone(BasePreference.decodeString(""))));

        if (alarms == null) {
            return;
        } else {
            ArrayList<AlarmModel> expiredAlarms = new ArrayList<AlarmModel>();

            for (AlarmModel alarm : alarms) {

                // An alarm expires when its time is below now (alarmTm 1330 against a current
                // value of 1405), when it has no date, or when its date is not today. alarmTm is
                // parsed before the date checks, so a non-numeric time throws here.
                if (Integer.parseInt(alarm.alarmTm) < currentTime
                        || alarm.alarmDate == null
                        || !alarm.alarmDate.equals(todayDate)
                        ) {
                    Logger.logError(AlertManager.decodeString(""), BasePreference.decodeString("") + alarm.alarmCode);
                    expiredAlarms.add(alarm);
                }
            }

            // Removal is done in a second loop because removing from alarms inside the for-each
            // above would throw ConcurrentModificationException.
            for (AlarmModel alarm : expiredAlarms) {
                alarms.remove(alarm);
            }
        }

        // Only a non-null list reaches this point. An empty result is stored as an empty JSON
        // array, which loadAlarms then returns as an empty list rather than null.
        saveAlarms(context, alarms);
    }

    /**
     * Stores the list as the alarm JSON and then clears the caller's list, so that list is empty
     * after this call. A null list only logs an error and leaves storage unchanged.
     */
    private void saveAlarms(Context context, ArrayList<AlarmModel> alarms) {

        if (alarms == null) {
            Log.e(BasePreference.decodeString(""), AlertManager.decodeString(""));
            return;
        }

        Gson gson = new GsonBuilder().create();
        JsonArray jsonArr = gson.toJsonTree(alarms).getAsJsonArray();

        Logger.logInfo(BasePreference.decodeString(""), alarms.toString());
        Logger.logInfo(AlertManager.decodeString(""), jsonArr.toString());
        PreferenceManager.getInstance(context).setAlarmJson(jsonArr.toString());

        alarms.clear();
    }
    /**
     * Purges expired alarms and then reloads them, so the result is a fresh list, or null, holding
     * only today's pending alarms.
     */
    public ArrayList<AlarmModel> getAlarms(Context context) {
        clearExpiredAlarms(context);
        return loadAlarms(context);
    }

    // 알람을 추가함
    public void addAlarm(Context context, AlarmModel alarm) {
        // The list is loaded through getAlarms so that expired entries are purged before the new
        // alarm joins the list.
        ArrayList<AlarmModel> alarms = getAlarms(context);

        // 과거 시간이면 아무 것도 하지 않는다.
        int currentTime = Integer.parseInt(DateUtil.formatDate(new Date(System.currentTimeMillis()), BasePreference.decodeString(""), TimeZone.getTimeZone(AlertManager.decodeString(""))));
        if (Integer.parseInt(alarm.alarmTm) < currentTime) return;

        // getAlarms returns null when nothing is stored, so a new list is started in that case.
        if (alarms == null) {
            alarms = new ArrayList<AlarmModel>();
        }

        // 알람 추가
        alarms.add(alarm);

        // 알람 코드를 증가시켜 SharedPreferences에 저장
        PreferenceManager.getInstance(context).setNextAlarmCode(++alarm.alarmCode);

        // The pre-increment just above changes the same alarm object that is already in the list.
        // The stored JSON, the saved next code and the request code used by scheduleAlarm all
        // carry the new value: with alarmCode 4, the alarm is saved and scheduled as 5, and the
        // next code becomes 5.
        saveAlarms(context, alarms);

        // 알림 상태를 확인
        Logger.logInfo("", BasePreference.decodeString("") + PreferenceManager.getInstance(context).getAlarmEnabled());

        // 알림이 켜져 있는 경우 스케쥴 등록
        if (PreferenceManager.getInstance(context).getAlarmEnabled()) {
            // When alarms are disabled the alarm is still stored, and rescheduleAllAlarms can
            // register it later because that method ignores this setting.
            scheduleAlarm(context, alarm);
        }
    }


    /**
     * Cancels and removes every stored alarm whose alarmCode equals the given one, then saves the
     * rest. Matching is by code only, so all entries that share a code are removed. If the
     * argument or the stored list is null, the method logs and returns.
     */
    public void removeAlarm(Context context, AlarmModel alarm) {


        // SharedPreference로 부터 현재 영역에 알람 전체 목록 추출
        ArrayList<AlarmModel> alarms = loadAlarms(context);

        if (alarm == null || alarms == null) {
            Log.e(AlertManager.decodeString(""), BasePreference.decodeString(""));
            return;
        }

        Logger.logInfo(AlertManager.decodeString(""), BasePreference.decodeString("") + alarms.toString());
        Logger.logInfo(AlertManager.decodeString(""), BasePreference.decodeString("") + alarm);

        // 스케쥴링된 알람들 중에서 대기열 목록중에 동일한게 있는지 확인
        ArrayList<AlarmModel> matchedAlarms = new ArrayList<AlarmModel>();
        for (AlarmModel currentAlarm : alarms) {

            Logger.logInfo(AlertManager.decodeString(""), BasePreference.decodeString("") + currentAlarm);

            // 삭제
            if (currentAlarm.alarmCode == alarm.alarmCode) {
                cancelAlarm(context, currentAlarm);
                matchedAlarms.add(currentAlarm);
            }
        }

        for (AlarmModel tempAlarm : matchedAlarms) {
            alarms.remove(tempAlarm);
        }

        matchedAlarms.clear();
        saveAlarms(context, alarms);
    }

    // 예약번호를 전달받으면 해당 예약번호를 가진 알람을 찾아 반환
    public AlarmModel findAlarmByReservationId (String reservationId, Context context) {
        // 예약번호가 전달되지 않은 경우 처리
        if (reservationId == null || reservationId.equals("")) {
            return null;
        }

        // 알람 목록 추출
        ArrayList<AlarmModel> alarms = loadAlarms(context);
        // Returns the first alarm with an equal reservationId. The argument is the receiver of
        // equals, so alarms with a null reservationId are skipped without error.
        if (alarms != null) {
            // 알람 목록중에 예약번호가 동일한게 있는지 찾아 반환
            for (AlarmModel currentAlarm : alarms) {
                if (reservationId.equals(currentAlarm.reservationId)) {
                    return currentAlarm;
                }
            }
        }

        return null;
    }

    /**
     * Passes the first alarm with this reservation id to removeAlarm, which reloads storage and
     * removes by alarmCode. The loop stops after that match because storage has then been
     * rewritten.
     */
    public void cancelAlarmByReservationId (String reservationId, Context context) {
        // 예약번호가 전달되지 않은 경우 처리
        if (reservationId == null || reservationId.equals("")) {
            return;
        }

        // 알람 목록 추출
        ArrayList<AlarmModel> alarms = loadAlarms(context);
        if (alarms != null) {
            // 알람 목록중에 예약번호가 동일한게 있는지 찾아 취소
            for (AlarmModel currentAlarm : alarms) {
                if (reservationId.equals(currentAlarm.reservationId)) {
                    Logger.logInfo(AlertManager.decodeString(""), reservationId + BasePreference.decodeString(""));
                    removeAlarm(context, currentAlarm);
                    break;
                }
            }
        }
    }

    /**
     * Registers every alarm left after the getAlarms purge with AlarmManager again, whatever the
     * alarm-enabled setting is.
     */
    public void rescheduleAllAlarms(Context context) {

        ArrayList<AlarmModel> alarms = getAlarms(context);
        if (alarms == null) {
            return;
        }
        for (AlarmModel alarm : alarms) {
            scheduleAlarm(context, alarm);
        }
    }

    /**
     * Cancels each stored alarm's system broadcast but leaves the stored JSON unchanged; the clear
     * at the end only empties this local copy.
     */
    public void cancelAllAlarms(Context context) {

        ArrayList<AlarmModel> alarms = loadAlarms(context);
        if (alarms == null ) {
            return;
        }

        for (AlarmModel alarm : alarms) {
            cancelAlarm(context, alarm);
        }

        alarms.clear();
    }

    /**
     * Rebuilds the PendingIntent that scheduleAlarm registered, with the same receiver class, the
     * alarmCode as request code and the same flag for each SDK level. PendingIntent matching
     * ignores extras, so the match rests on the component and the request code.
     */
    public void cancelAlarm(Context context, AlarmModel alarm) {

        Logger.logInfo(BasePreference.decodeString(""), alarm.toString() + AlertManager.decodeString("") + alarm.alarmCode);

        // 알람등록은 AlarmManager를 이용
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(BasePreference.decodeString("") );

        // 앱에서 전달하는 파라미터
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        intent.putExtra(AlertManager.decodeString(""), alarm);

        PendingIntent alarmIntent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            alarmIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alarm.alarmCode, intent, PendingIntent.FLAG_IMMUTABLE );
        } else {
            alarmIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alarm.alarmCode, intent, 0 );
        }

        // 등록된 알람 취소
        alarmMgr.cancel(alarmIntent);
        // AlarmManager.cancel removes the pending broadcast. Cancelling the PendingIntent token as
        // well means a later getBroadcast creates a new one.
        alarmIntent.cancel();
    }

    /**
     * Sets a broadcast to AlarmReceiver, carrying the alarm, to fire today at the alarmTm hour and
     * minute in a fixed time zone. Above Android M the alarm is also added as marshalled bytes.
     * Because alarmCode is the request code, scheduling again with the same code replaces the
     * earlier registration.
     */
    public void scheduleAlarm(Context context, AlarmModel alarm) {

        Logger.logInfo(AlertManager.decodeString(""), BasePreference.decodeString("") + alarm);
        // 알람등록은 AlarmManager를 이용
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(AlertManager.decodeString(""));
        // 앱에서 전달하는 파라미터
        Intent alarmIntent = new Intent(context.getApplicationContext(), AlarmReceiver.class);

        // 알람을 위한 인텐트를 얻음
        alarmIntent.putExtra(BasePreference.decodeString(""), alarm);
        Logger.logInfo(AlertManager.decodeString(""), BasePreference.decodeString("") + alarm.alarmTm + AlertManager.decodeString("") + alarmIntent.getParcelableExtra(BasePreference.decodeString("")));

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            byte[] alarmBytes = ParcelableUtil.marshall(alarm);
            alarmIntent.putExtra(AlertManager.decodeString(""), alarmBytes);
        }
        PendingIntent scheduleIntent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            scheduleIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alarm.alarmCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            scheduleIntent = PendingIntent.getBroadcast(context.getApplicationContext(), alarm.alarmCode, alarmIntent, 0);
        }

        // 알람을 위한 시간설정
        while (alarm.alarmTm.length() < 4) {
            // alarmTm is padded on the left to four characters, so the first two are the hour and
            // the rest the minutes; 0930 gives hour 9 and minutes 30. The padding modifies the
            // alarm object itself.
            alarm.alarmTm = BasePreference.decodeString("") + alarm.alarmTm;
        }
        int alarmHour = Integer.parseInt(alarm.alarmTm.substring(0, 2));
        int alarmMinutes = Integer.parseInt(alarm.alarmTm.substring(2));

        // 현재 시간 및 시간대를 얻는다.
        Calendar calendar = Calendar.getInstance();
        if (calendar == null) {
            Log.e(AlertManager.decodeString(""), BasePreference.decodeString(""));
            return;
        }
        // The zone is set before year, month and day are read back, so the date is today's in that
        // zone and the alarm time is taken in that zone, not the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone(AlertManager.decodeString("")));
        Logger.logInfo(BasePreference.decodeString(""), alarmHour + AlertManager.decodeString("") + alarmMinutes);
        calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                alarmHour,
                alarmMinutes,
                0
        );
        Logger.logInfo(BasePreference.decodeString(""), AlertManager.decodeString("") + calendar);

        // 안드로이드 구 버전과 신 버전간의 정확한 알람 등록 방식이 다르기 때문에 버전 분리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.logInfo(BasePreference.decodeString(""), AlertManager.decodeString(""));
            alarmMgr.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    scheduleIntent
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Logger.logInfo(BasePreference.decodeString(""), AlertManager.decodeString(""));
            alarmMgr.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    scheduleIntent
            );
        } else {
            Logger.logInfo(BasePreference.decodeString(""), AlertManager.decodeString(""));
            alarmMgr.set(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    scheduleIntent
            );
        }
    }

    /**
     * All four names forward to decodeString.
     */
    public static String xorDecode(Object s) { return decodeString(s); }
    public static String decode(Object s) { return decodeString(s); }
    public static String K(Object s) { return decodeString(s); }
    public static String xorKey(Object s) { return decodeString(s); }

    // 문자열 XOR 복호화
    public static String decodeString(Object encoded) {
        // Walks from the last character toward the first and XORs characters alternately with 0x51
        // and 0x2f, so the key depends on the distance from the end. For length 3, indexes 2 and 0
        // use 0x51 and index 1 uses 0x2f. An empty string gives an empty string, a non-String
        // argument throws ClassCastException, and null throws NullPointerException.
        String source = (String) encoded;
        int length = source.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = source.charAt(index);
            int next = index - 1;
            decoded[index] = (char) (current ^ 0x51);
            if (next < 0) {
                break;
            }
            index = next - 1;
            decoded[next] = (char) (source.charAt(next) ^ 0x2f);
        }
        return new String(decoded);
    }
}
