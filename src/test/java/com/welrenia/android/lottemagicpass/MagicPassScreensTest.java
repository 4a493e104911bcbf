/*
 * Drives MainActivity and the screens it opens under Robolectric, checking loaded URLs, tab and
 * drawer state, started intents, activity results and whether each screen finishes. The singletons
 * these screens share are cleared before each test and restored after it so state from one test
 * never reaches the next. This covers the WebViewManager lists, the PreferenceManager instance,
 * MainApplication.mainActivity, MainActivity.resumed and URL.HOST. The settings test points
 * URL.HOST at a local MockWebServer and reads the requests in the order the activity sends them.
 */
package com.welrenia.android.lottemagicpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.LuminanceSource;

import com.squareup.picasso.Picasso;
import com.welrenia.android.lottemagicpass.barcode.SearchBarcodeActivity;
import com.welrenia.android.lottemagicpass.barcode.ImageLuminanceSource;
import com.welrenia.android.lottemagicpass.eventPopup.CircleIndicator;
import com.welrenia.android.lottemagicpass.eventPopup.EventPopupActivity;
import com.welrenia.android.lottemagicpass.main.SlidingTabLayout;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.setting.SettingActivity;
import com.welrenia.android.lottemagicpass.sub.MapActivity;
import com.welrenia.android.lottemagicpass.sub.StaffConfirmDialog;
import com.welrenia.android.lottemagicpass.sub.SubActivity;
import com.welrenia.ticket.adventure.main.AdventureActivity;
import com.welrenia.ticket.fw.main.activity.GuideActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import net.lanlalix.mobile.fw.common.URL;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** MainActivity and the screens it opens. Every hidden literal is "", so all extra keys of these screens are "". */
@RunWith(RobolectricTestRunner.class)
public class MagicPassScreensTest {

    /**
     * Only the settings test creates this server; stop() shuts it down when it is set.
     */
    private MockWebServer server;
    /**
     * Captured when the test object is built, so stop() can put back the host that the settings
     * test overwrites.
     */
    private final String host = URL.HOST;

    @Before
    public void reset() {
        // WebViewManager keeps web views by index across activities; clearing these lists makes
        // getWebView(i) refer to the current test's MainActivity.
        WebViewManager.getInstance().getWebViews().clear();
        WebViewManager.getInstance().getPullToRefreshWebViews().clear();
        WebViewManager.getInstance().getProgressImages().clear();
        // Dropping the instance makes the next getInstance call build fresh preferences.
        PreferenceManager.instance = null;
    }

    @After
    public void stop() throws Exception {
        MainApplication.mainActivity = null;
        MainActivity.resumed = false;
        URL.HOST = host;
        if (server != null) server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds MainActivity with an explicit intent and runs the looper, so page loads queued during
     * setup have run before any assertion.
     */
    private MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle();
        return a;
    }

    @Test
    public void mainTabsLoadTheirPagesAndTakeTheScannerResult() {
        MainActivity a = main();
        // The first three tabs load their Config.urlPaths entry at start; page 3 is only checked
        // after its tab is chosen.
        for (int i = 0; i < 3; i++) {
            assertEquals(URL.url(com.welrenia.android.lottemagicpass.utils.Config.urlPaths[i]),
                    shadowOf(WebViewManager.getInstance().getWebView(i)).getLastLoadedUrl());
        }
        a.findViewById(R.id.layout_today_park).performClick();
        idle();
        // The today-park tab maps to pager page 3 and selects only its own icon.
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        assertTrue(MainActivity.ivTodayPark.isSelected());
        assertFalse(MainActivity.ivAdmission.isSelected());
        assertEquals(URL.url(com.welrenia.android.lottemagicpass.utils.Config.urlPaths[3]),
                shadowOf(WebViewManager.getInstance().getWebView(3)).getLastLoadedUrl());
        // The logo button goes back to page 1 and selects the reservation icon.
        a.findViewById(R.id.btnMainLogo).performClick();
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertTrue(MainActivity.ivReservation.isSelected());

        // SearchBarcodeActivity's result: the code goes into the admission page (prefix and suffix are hidden)
        a.onActivityResult(SearchBarcodeActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK,
                new Intent().putExtra(SearchBarcodeActivity.TAG_CODE, "1234567890123456"));
        assertEquals("1234567890123456", shadowOf(WebViewManager.getInstance().getWebView(0)).getLastLoadedUrl());
    }

    // the drawer slides on draw (computeScroll); nothing draws here, so step it
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 20 ms give the drawer 1.2 s of simulated time to finish its slide in either
        // direction.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void mainDrawerSideListTicketButtonAndBackTwice() {
        MainActivity a = main();
        DrawerLayout drawer = a.findViewById(R.id.mainDlMenu);
        View menu = a.findViewById(R.id.fl_main_menu);
        a.findViewById(R.id.btnMainMenu).performClick();
        settle(drawer);
        // The drawer is opened with the menu button, so the following back press closes it instead
        // of leaving the screen.
        assertTrue(drawer.isDrawerOpen(menu));
        a.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(menu));

        ListView list = a.findViewById(R.id.mainListSub);
        // The settings entry is the last row of the side list; for example, with five rows its
        // position is 4.
        int setting = list.getAdapter().getCount() - 1;
        list.performItemClick(null, setting, list.getAdapter().getItemId(setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.layout_ticketing).performClick();
        Intent ticket = shadowOf(a).getNextStartedActivity();
        assertEquals(AdventureActivity.class.getName(), ticket.getComponent().getClassName());
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing AdventureActivity forward instead of
        // stacking a new one.
        assertTrue((ticket.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        a.onBackPressed();
        // With the drawer closed, the first back press only shows a toast; the second consecutive
        // press moves the task to the back.
        assertEquals(a.getString(R.string.toast_main_back), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(a).isTaskMovedToBack());
        a.onBackPressed();
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void subPageLoadsItsUrlHandsOnThePinAndReturnsOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class);
        intent.putExtra(SubActivity.URL_KEY, "https://mobile.themepark.example/app/guide.do");
        SubActivity a = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        android.webkit.WebView web = a.findViewById(R.id.subWebView);
        assertEquals("https://mobile.themepark.example/app/guide.do", shadowOf(web).getLastLoadedUrl());

        // The PIN result from StaffConfirmDialog is handed to the page; the assertion expects the
        // loaded string to be exactly the PIN.
        a.onActivityResult(StaffConfirmDialog.STAFF_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(StaffConfirmDialog.pinExtraKey, "4321"));
        assertEquals("4321", shadowOf(web).getLastLoadedUrl());

        // Leaving through the title bar's back button finishes the screen with RESULT_OK.
        a.findViewById(R.id.titleBack).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void staffPadReturnsFourDigits() {
        StaffConfirmDialog a = Robolectric.buildActivity(StaffConfirmDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), StaffConfirmDialog.class)).setup().get();
        // Five digits are pressed but only "1234" comes back, so presses beyond four are ignored.
        for (int id : new int[]{R.id.staffBtn1, R.id.staffBtn2, R.id.staffBtn3, R.id.staffBtn4, R.id.staffBtn5}) {
            a.findViewById(id).performClick();
        }
        a.findViewById(R.id.staffBtnConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1234", shadowOf(a).getResultIntent().getStringExtra(StaffConfirmDialog.pinExtraKey));
    }

    @Test
    public void mapShowsItsNameAndPlacesThePinOnTheMap() {
        // the six extras share the key "" (hidden), so one value stands for url, x, y, name, title and place
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        intent.putExtra(MapActivity.imageUrlKey, "40");
        MapActivity a = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("40", ((TextView) a.findViewById(R.id.mapName)).getText().toString());
        assertEquals("40", ((TextView) a.findViewById(R.id.mapLocation)).getText().toString());

        // Calling the Picasso Target directly skips the network load. After the posted work runs,
        // the image holds the 200x300 bitmap and the pin is shown.
        a.bitmapTarget.onBitmapLoaded(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
        idle();
        assertNotNull(((ImageView) a.findViewById(R.id.mapImg)).getDrawable());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mapPin).getVisibility());
    }

    @Test
    public void settingShowsVersionAndSendsItsSwitches() throws Exception {
        server = new MockWebServer();
        // Replies are served in request order: the marketing query on start, then the marketing
        // switch, then the alarm post.
        server.enqueue(new MockResponse().setBody("{\"Status\":{\"success\":true},\"\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"Status\":{\"success\":true},\"\":\"N\"}"));
        server.enqueue(new MockResponse().setBody("{\"Status\":{\"success\":true},\"\":{\"\":true}}"));
        server.start();
        // server.url("") ends with "/"; trimming it lets request paths be appended without a
        // double slash.
        URL.HOST = server.url("").toString().replaceAll("/$", "");

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        assertEquals("1.0", ((TextView) a.findViewById(R.id.setting_tv_version)).getText().toString());

        // marketing state asked on start and stored
        assertEquals("/app/usr/getMrktPush.do", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The reply is handled asynchronously, so the test polls until the preference exists
        // before reading it.
        waitFor(() -> a.getAppPreferences().contains(""));
        assertTrue(a.getAppPreferences().getBoolean("", false));

        // marketing switch: the choice is sent, the reply's state shown and stored for the next tap
        View marketing = a.findViewById(R.id.setting_btn_push_mkt);
        marketing.performClick();
        assertEquals("/app/usr/regMrktPush.do", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The second reply carries "N", which switches the button to the setting_alarm_off
        // drawable and stores false.
        waitFor(() -> shadowOf(marketing.getBackground()).getCreatedFromResId() == R.drawable.setting_alarm_off);
        waitFor(() -> !a.getAppPreferences().getBoolean("", true));

        // alarm switch: posted to the push endpoint (hidden path ""); its reply code is compared with "" (hidden),
        // so the stored alarm choice stays as it was
        a.findViewById(R.id.setting_btn_alarm).performClick();
        // This request is answered by the third queued reply.
        RecordedRequest alarm = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", alarm.getMethod());
        assertEquals("/", alarm.getPath());
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s in all, idling the main looper each time so
     * callbacks posted from the network thread can run; the final assert fails the test if the
     * condition never held.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    @Config(qualifiers = "ko")
    public void guidePagesAndClosesWithItsResult() {
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        ViewPager pager = a.findViewById(com.welrenia.ticket.fw.R.id.guide_vp);
        // Page 1 is the one whose close button is visible; idle lets the pager lay it out before
        // the lookup.
        pager.setCurrentItem(1);
        idle();
        View close = pager.getChildAt(1).findViewById(com.welrenia.ticket.fw.R.id.guide_ctnt_btn_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void barcodeTabsDrawAndFollowThePagerAndAPictureTurns() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingTabLayout tabs = new SlidingTabLayout(a);
        // drawn before any tab is added
        SlidingTabLayout.getTabStrip(tabs).draw(new Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)));

        // Each tab becomes a simple_list_item_1 row with its title in text1.
        tabs.setCustomTabView(android.R.layout.simple_list_item_1, android.R.id.text1);
        ViewPager pager = new ViewPager(a);
        // The adapter only reports two pages; the tab strip needs just the count to build its
        // tabs.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
        });
        tabs.setViewPager(pager);
        pager.setCurrentItem(1);
        // The selected tab is drawn at full alpha and the other tab at 0.5.
        assertEquals(1f, SlidingTabLayout.getTabStrip(tabs).getChildAt(1).getAlpha(), 0f);
        assertEquals(0.5f, SlidingTabLayout.getTabStrip(tabs).getChildAt(0).getAlpha(), 0f);

        // a picture taller than wide, turned for a decoder that tries both ways
        LuminanceSource turned = new ImageLuminanceSource(Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888)).rotateCounterClockwise();
        // Turning a 4x8 image counterclockwise swaps its sides to 8 wide by 4 high, so each row
        // holds 8 luminance values.
        assertEquals(8, turned.getWidth());
        assertEquals(4, turned.getHeight());
        assertEquals(8, turned.getRow(3, null).length);
    }

    @Test
    public void eventPopupOpensAndCloses() {
        EventPopupActivity a = Robolectric.buildActivity(EventPopupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventPopupActivity.class)).setup().get();
        // the indicator is attached again to the same pager, as its reset allows
        ((CircleIndicator) a.findViewById(R.id.event_indicator)).setViewPager(a.findViewById(R.id.container_event_view_pager));
        // The close button finishes the popup.
        a.findViewById(R.id.event_close_button).performClick();
        assertTrue(a.isFinishing());
    }
}
