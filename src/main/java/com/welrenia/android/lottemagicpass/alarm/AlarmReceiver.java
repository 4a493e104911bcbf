/*
 * Turns a scheduled alarm broadcast into a system notification, but only when the alarm is still
 * due today. onReceive recovers an AlarmModel from the intent and compares its alarmTm and
 * alarmDate with the current time and date, formatted by DateUtil in a fixed time zone. Stale
 * alarms are dropped with a log line. For live ones it builds an activity intent carrying
 * reservationId, wraps it in a PendingIntent, and posts the notification under model.alarmCode,
 * which also serves as the PendingIntent request code.
 */
package com.welrenia.android.lottemagicpass.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcel;

import androidx.core.app.NotificationCompat;

import net.lanlalix.mobile.fw.util.DateUtil;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.model.AlarmModel;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.util.Date;
import java.util.TimeZone;

import net.lanlalix.mobile.fw.util.ParcelableUtil;

/**
 * 알람 수신 시 알림 표시
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmModel model = intent.getParcelableExtra(ContextConfig.decodeString(""));
        // On newer platforms the model may arrive as marshalled Parcel bytes instead of a
        // Parcelable extra, so it is rebuilt through AlarmModel.CREATOR from the byte-array extra.
        if (model == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Parcel parcel = ParcelableUtil.unmarshall(intent.getByteArrayExtra(ScrollData.xorDecodeString("")));
            model = AlarmModel.CREATOR.createFromParcel(parcel);
        }

        int currentTime = Integer.parseInt(DateUtil.formatDate(new Date(System.currentTimeMillis()), ContextConfig.decodeString(""), TimeZone.getTimeZone(ScrollData.xorDecodeString(""))));
        String currentDate = DateUtil.formatDate(new Date(System.currentTimeMillis()), ContextConfig.decodeString(""), TimeZone.getTimeZone(ScrollData.xorDecodeString("")));

        // Both times compare as integers, so an alarmTm parsing to 930 against a currentTime of
        // 1000 counts as past and is skipped; an alarm with no date, or with another day's date,
        // is skipped too.
        if (Integer.parseInt(model.alarmTm) < currentTime || model.alarmDate == null || !model.alarmDate.equals(currentDate)) {
            Logger.logInfo(ContextConfig.decodeString(""), ScrollData.xorDecodeString("") + model.alarmCode);
            return;
        }

        Intent openIntent = new Intent();
        openIntent.setComponent(new ComponentName(context, ""));
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.setAction(ContextConfig.decodeString(""));
        openIntent.putExtra(ScrollData.xorDecodeString(""), model.reservationId);

        // Request code alarmCode keeps each alarm's PendingIntent distinct, and
        // FLAG_UPDATE_CURRENT replaces the reservationId extra when the same code is reused.
        PendingIntent pi = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                PendingIntent.getActivity(context, model.alarmCode, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(context, model.alarmCode, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ContextConfig.decodeString(""));
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setTicker(model.alarmMsg);
        builder.setContentText(model.alarmMsg);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pi);
        builder.setLights(Color.GREEN, 300, 1000);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.build();

        NotificationManager mgr = (NotificationManager) context.getSystemService(ScrollData.xorDecodeString(""));
        // Channels exist only from Android O, and the builder's channel id comes from the same
        // call as the id of the channel created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mgr.createNotificationChannel(new NotificationChannel(ContextConfig.decodeString(""), ScrollData.xorDecodeString(""), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting under alarmCode means a later alarm with the same code replaces the earlier
        // notification instead of adding a second one.
        mgr.notify(model.alarmCode, builder.build());
    }
}
