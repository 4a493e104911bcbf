/*
 * Drives the stamp screens under Robolectric, with MimeRexStampTest simulating a stamp pressed on
 * a view. One test serves the device database update from a MockWebServer and runs AsyncTasks
 * inline. Another fills StampTicketManager's shared ticket map before starting the ticket screen.
 * The last test starts MainActivity after emptying singleton state. StampTicketManager and
 * WebViewManager are process-wide singletons, so anything a test puts in them is still there for
 * later code in the same process.
 */
package com.welrenia.android.lottemagicpass.stamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mimerex.stamp.MimeRexStampTest;
import com.mimerex.stamp.util.WaldDeviceDBUtil;
import com.welrenia.android.lottemagicpass.MainActivity;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StampScreensTest {

    @Test
    public void waldViewShowsStoreIdFromTheUpdatedDatabase() throws Exception {
        // Builds one XML record with count 7 and store id 2468, followed by ten fields bombe0 to
        // bombe9: indices 0 to 4 hold 108 and 5 to 9 hold 1, so the record runs from
        // <bombe0>108</bombe0> to <bombe9>1</bombe9>.
        StringBuilder record = new StringBuilder("<message id=\"1\"><count>7</count><storeid>2468</storeid>");
        for (int i = 0; i < 10; i++) {
            record.append("<bombe").append(i).append('>').append(i < 5 ? 108 : 1).append("</bombe").append(i).append('>');
        }
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(record.append("</message>").toString()));
        // The update URL is set before the activity is built, because the update request is sent
        // during setup.
        WaldDeviceDBUtil.setDbUpdateUrl(server.url("/update").toString());
        // Every AsyncTask now runs on the calling thread, so the download and the database update
        // finish before setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        WaldViewActivity activity = Robolectric.buildActivity(WaldViewActivity.class).setup().get();
        // The update request asks for table BombeInfoT starting from id 0.
        assertEquals("id=0&table=BombeInfoT", server.takeRequest().getBody().readUtf8());

        // The PENTAGON press on the stamp view should resolve through the updated database to the
        // served store id 2468, which the status text then shows.
        MimeRexStampTest.press(activity.stampView, MimeRexStampTest.PENTAGON);
        assertEquals("2468", activity.statusText.getText().toString());
        server.shutdown();
    }

    @Test
    public void stampTicketScreenPagesItsTicketsAndStampsTheShownOne() {
        // Two tickets go under keys 0 and 1 of the shared map; the pager is expected to show one
        // page per entry.
        for (int i = 0; i < 2; i++) {
            StampTicketModel ticket = new StampTicketModel();
            ticket.name = "ticket " + i;
            StampTicketManager.getInstance().ticketModels.put(i, ticket);
        }
        StampTicketActivity activity = Robolectric.buildActivity(StampTicketActivity.class).setup().get();
        StampTicketViewPager pager = activity.findViewById(R.id.stampViewPager);
        assertEquals(2, pager.getViewPagerCount());

        // Moving to page 1 and idling lets the ViewPager create and attach that page's fragment
        // before its view is read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = StampTicketManager.getInstance().ticketFragments.get(1).getView();
        assertEquals("ticket 1", ((TextView) page.findViewById(R.id.ticketName)).getText().toString());

        // storeRow gets the activity and store id "1234" before the press; afterwards only the
        // shown ticket, index 1, is expected to be complete, with its complete mark visible.
        MimeRexStampTest.storeRow(activity, "1234");
        // The press goes to the pager's parent, the view that takes stamps on this screen, not to
        // a single page.
        MimeRexStampTest.press((View) pager.getParent(), MimeRexStampTest.PENTAGON);
        assertTrue(StampTicketManager.getInstance().ticketModels.get(1).isComplete);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ticketStampComplete).getVisibility());
    }

    @Test
    public void mainStampAreaTurnsAwayAStampOfNoStore() {
        // a valid store id goes on to the stamp ticket request, which stops at the licence check
        PreferenceManager.instance = null;
        // With the PreferenceManager instance dropped just above, the lists held by the
        // WebViewManager singleton are emptied too, so MainActivity starts without web views from
        // earlier tests.
        WebViewManager.getInstance().getWebViews().clear();
        WebViewManager.getInstance().getPullToRefreshWebViews().clear();
        WebViewManager.getInstance().getProgressImages().clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MimeRexStampTest.press(activity.findViewById(R.id.mainWaldStamp), MimeRexStampTest.PENTAGON);
        // Idling shows any dialog that was posted after the press, before the latest AlertDialog's
        // message is compared with alert_stamp_error.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.alert_stamp_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
