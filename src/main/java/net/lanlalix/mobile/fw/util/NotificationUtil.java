/*
 * Posts a tappable notification on a single channel, creating that channel first on Android O and
 * later.
 */
package net.lanlalix.mobile.fw.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 푸시 알림 생성
 */
public class NotificationUtil {
    public static final String CHANNEL_ID = "push";

    /**
     * 알림을 누르면 target 을 연다. 같은 notiId 의 알림은 새 알림으로 바뀐다.
     */
    public static void generateNoti(Context context, int smallIcon, String title, String msg, Intent target, int notiId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a notification needs a channel; creating one with an existing id does
            // not add a second, so each call can run this. The channel is named after the app
            // label.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // notiId is also the request code, so notifications with different ids keep separate
        // PendingIntents; FLAG_UPDATE_CURRENT replaces the extras of an existing one, and
        // FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notiId, target, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // notify with an id already shown replaces that notification; setAutoCancel above removes
        // it when tapped.
        manager.notify(notiId, builder.build());
    }
}
