/*
 * Exercises reminder scheduling, lookup by reservation id, cancellation and boot handling through
 * the MagicPassAlarmManager singleton and the app context. Preferences are rebuilt before each
 * test. Each test checks the state reached before the exception it expects from the manager or
 * receiver.
 */
package com.welrenia.android.lottemagicpass.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.model.AlarmModel;

import net.lanlalix.mobile.fw.util.ParcelableUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Reminders. The hidden time pattern, service name and boot action are "" at run time, so each job stops
 * where it first needs one (README); these tests check what runs before that.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MagicPassAlarmManager manager = MagicPassAlarmManager.getInstance();

    @Before
    public void freshPrefs() {
        // Forces PreferenceManager.getInstance to rebuild, so alarm JSON stored by one test never
        // reaches another.
        PreferenceManager.instance = null;
    }

    private static AlarmModel reminder(String time) {
        AlarmModel alarm = new AlarmModel();
        // The alarm code doubles as the PendingIntent request code, which the schedule test looks
        // up as 7.
        alarm.alarmCode = 7;
        alarm.reservationId = "R7";
        alarm.alarmTm = time;
        alarm.alarmMsg = "Parade at 9:30";
        return alarm;
    }

    // The intent to AlarmReceiver carries the reminder; the manager stops at the AlarmManager asked for by "",
    // the receiver at the time formatted with "".
    @Test
    public void scheduleBuildsTheReceiverIntentThenStops() {
        assertThrows(NullPointerException.class, () -> manager.scheduleAlarm(ctx, reminder("0930")));
        // FLAG_NO_CREATE returns the PendingIntent that scheduleAlarm built before it threw, or
        // null if there is none; request code 7 matches alarmCode.
        PendingIntent pi = PendingIntent.getBroadcast(ctx, 7, new Intent(ctx, AlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        Intent built = shadowOf(pi).getSavedIntent();
        // The reminder travels as a marshalled Parcel byte array and is rebuilt with
        // AlarmModel.CREATOR.
        AlarmModel carried = AlarmModel.CREATOR.createFromParcel(ParcelableUtil.unmarshall(built.getByteArrayExtra("")));
        assertEquals("Parade at 9:30", carried.alarmMsg);
        assertThrows(NumberFormatException.class, () -> new AlarmReceiver().onReceive(ctx, built));
    }

    @Test
    public void cancelByReservationIdFindsTheStoredReminder() {
        // Stores the reminder list as Gson JSON, the form the manager reads back.
        PreferenceManager.getInstance(ctx).setAlarmJson(new Gson().toJson(Collections.singletonList(reminder("0930"))));
        // An unknown id cancels nothing, as the following lookup of R7 shows.
        manager.cancelAlarmByReservationId("R8", ctx);
        assertEquals("Parade at 9:30", manager.findAlarmByReservationId("R7", ctx).alarmMsg);
        assertThrows(NullPointerException.class, () -> manager.cancelAlarmByReservationId("R7", ctx));
    }

    @Test
    public void bootCompletedReachesBootReceiver() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The manifest lists BootReceiver as the first receiver for BOOT_COMPLETED.
        assertEquals(BootReceiver.class.getName(),
                ctx.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        // This step passes as long as onReceive returns without throwing.
        new BootReceiver().onReceive(ctx, boot);
    }
}
