/*
 * Checks the app's start path. MainApplication is the singleton and installs activity lifecycle
 * callbacks. IntroActivity runs a permission request followed by a chain of alert dialogs.
 * GateActivity offers two choices, each opening one side. The opener methods either start the
 * target activity and park the event, or post the event on the EventBus to an open, resumed
 * activity. MainApplication's static activity references are cleared after each test because the
 * openers read them.
 */
package com.welrenia.android.lottemagicpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.gate.GateActivity;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.ticket.adventure.main.AdventureActivity;
import com.welrenia.ticket.fw.common.dialog.LWDialog;

import de.greenrobot.event.EventBus;

import net.lanlalix.mobile.fw.common.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: the application, IntroActivity's chain, the gate's choices and the two sides' openers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * An EventBus subscriber found through its onEvent methods; it keeps the last event of either
     * type so a test can check which object was posted.
     */
    public static class Catcher {
        public Object got;
        public void onEvent(CommonEvent e) { got = e; }
        public void onEvent(AdventureEvent e) { got = e; }
    }

    @After
    public void clear() {
        MainApplication.mainActivity = null;
        MainApplication.adventureActivity = null;
        MainApplication.gateActivity = null;
    }

    @Test
    public void applicationStartsWithLifecycleCallbacks() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getInstance());
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        // The lifecycle callbacks store the newly set-up activity as appContext and set
        // appForeground; pausing clears that flag.
        assertSame(c.get(), ContextConfig.appContext);
        assertTrue(Config.appForeground);
        c.pause();
        assertTrue(!Config.appForeground);
    }

    @Test
    public void introAsksPermissionThenNetworkAlertThenRealHostThenRootCheck() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // 1100 is the request code IntroActivity uses for its startup permission request.
        assertEquals(1100, shadowOf(intro).getLastRequestedPermission().requestCode);
        LWDialog alert = (LWDialog) ShadowDialog.getLatestDialog();
        assertEquals(intro.getString(R.string.alrt_network_connect), alert.getMessage());

        // Confirming the network alert lets the chain go on; idle runs the next posted step, which
        // sets the host and shows the root alert.
        alert.findViewById(com.welrenia.ticket.fw.R.id.dialog_alert_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(intro.getString(R.string.host_real), URL.HOST);
        // the root check looks for build tags containing "" (hidden), which every build has
        alert = (LWDialog) ShadowDialog.getLatestDialog();
        assertEquals(intro.getString(R.string.msg_root_device), alert.getMessage());
        // Confirming the root alert finishes IntroActivity.
        alert.findViewById(com.welrenia.ticket.fw.R.id.dialog_alert_btn_ok).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void gateChoicesOpenEachSideAndFinishTheGate() {
        GateActivity gate = Robolectric.buildActivity(GateActivity.class).setup().get();
        gate.findViewById(R.id.gate_v_goto_magic).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // A fresh gate is needed because the first one is already finishing.
        gate = Robolectric.buildActivity(GateActivity.class).setup().get();
        gate.findViewById(R.id.gate_v_ticket).performClick();
        assertEquals(AdventureActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void openersStartTheSideWithThePendingEventOrPostToTheOpenOne() {
        MainApplication app = MainApplication.getInstance();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonEvent common = new CommonEvent("tab", 2);
        // With no main activity registered, the opener starts MainActivity with exactly
        // FLAG_ACTIVITY_CLEAR_TOP and keeps the event as pendingCommonEvent.
        app.openMainActivity(from, common);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertSame(common, app.pendingCommonEvent);

        AdventureEvent adventure = new AdventureEvent("url", "x");
        app.openAdventureActivity(from, adventure);
        assertEquals(AdventureActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertSame(adventure, app.pendingAdventureEvent);

        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        // get() without setup only constructs the activity; the opener just checks this reference
        // and the resumed flag.
        MainApplication.mainActivity = Robolectric.buildActivity(MainActivity.class).get();
        MainActivity.resumed = true;
        // With a resumed main activity, the same event is posted on the bus instead of being
        // parked.
        app.openMainActivity(from, common);
        assertSame(common, catcher.got);
        assertTrue(!MainApplication.mainActivity.isFinishing());
        MainApplication.adventureActivity = Robolectric.buildActivity(AdventureActivity.class).get();
        AdventureActivity.resumed = true;
        app.openAdventureActivity(from, adventure);
        assertSame(adventure, catcher.got);
        // Neither posted delivery started an activity, so nothing is queued.
        assertNull(shadowOf(from).getNextStartedActivity());
        // Unregistering and resetting the flags keeps the default bus and the static state from
        // affecting other tests.
        EventBus.getDefault().unregister(catcher);
        MainActivity.resumed = AdventureActivity.resumed = false;
    }
}
