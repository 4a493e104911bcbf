/*
 * Sends receive and click push broadcasts to the app's own package, each carrying a title and a
 * message extra. The results are then checked on Robolectric's shadows: a posted notification, an
 * IntroActivity started in a new task, and messages delivered to the framework handler of the
 * current screen. Broadcasts are delivered through the main looper, so every check idles it first.
 */
package com.welrenia.android.lottemagicpass.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.valtarel.sdk.IAPMSConsts;
import com.welrenia.android.lottemagicpass.IntroActivity;
import com.welrenia.ticket.fw.common.vo.PushVO;

import net.lanlalix.mobile.fw.activity.base.E4MessageListener;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.handler.E4Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push broadcasts as the push SDK's stand-in sends them, through the manifest's receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private Intent push(String action) {
        // setPackage makes the broadcast explicit to this app, so the manifest receivers get it;
        // "Sale" under notiTitle is the title the arrived push is expected to show.
        return new Intent(action).setPackage(ctx.getPackageName()).putExtra("notiTitle", "Sale").putExtra("notiMsg", "Half price");
    }

    private void assertNotifiedAndOpened(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first posted notification is read; get(0) throws when none was posted, which
        // fails the test.
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        // getNextStartedActivity consumes the recorded start. A start made from a receiver
        // context, which is not an activity, needs FLAG_ACTIVITY_NEW_TASK, and that flag is what
        // is checked below.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void arrivedPushIsNotifiedAndOpensTheApp() {
        ctx.sendBroadcast(push(IAPMSConsts.ACTION_RECEIVE));
        assertNotifiedAndOpened("Sale");
    }

    // Its extras are read under hidden (empty) names, so the notification has no title; the app opens.
    @Test
    public void clickedPushOpensTheApp() {
        ctx.sendBroadcast(push(IAPMSConsts.ACTION_CLICK));
        assertNotifiedAndOpened(null);
    }

    @Test
    public void arrivedPushReachesTheOpenScreensHandler() {
        List<Message> got = new ArrayList<>();
        // Message.obtain(msg) keeps a copy because the looper recycles the delivered message after
        // dispatch, which would clear its fields before the assertions run.
        E4MessageListener screen = msg -> got.add(Message.obtain(msg));
        // The listener is installed as the application's current handler; both receivers are
        // expected to post to it.
        E4Application.getCurrentApplication().setE4Handler(new E4Handler(screen));
        ctx.sendBroadcast(push(IAPMSConsts.ACTION_RECEIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size()); // RealTimePush and RealTimePushReceiver
        for (Message m : got) {
            // what and arg1 are plain ints on Message, so the enum values are compared by ordinal:
            // custom work of type push, with the parsed PushVO as obj.
            assertEquals(E4Handler.WHAT.CUSTOM_WORK.ordinal(), m.what);
            assertEquals(E4Handler.ARG1.PUSH.ordinal(), m.arg1);
            assertTrue(m.obj instanceof PushVO);
        }
    }
}
