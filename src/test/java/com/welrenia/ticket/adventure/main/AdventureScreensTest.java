/*
 * Tests the ticket side of the app (AdventureActivity, AdventureWebActivity, the settings screen,
 * and the clipboard and download helpers) against a MockWebServer that the static URL.HOST is
 * pointed at. Every request is recorded in seen and answered from replies by exact path, with "{}"
 * for any path not listed. A test therefore states the server's answers up front and later reads
 * what was posted. The server answers on its own threads, so until() alternates short sleeps with
 * advancing the main looper until a condition holds, and body() uses it to wait for a request.
 * setUp and tearDown save and restore the static host and clear the static activity references the
 * app keeps.
 */
package com.welrenia.ticket.adventure.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonParser;
import com.welrenia.android.lottemagicpass.MainActivity;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.ticket.adventure.setting.AdvSettingActivity;
import com.welrenia.ticket.fw.common.vo.UserVO;
import com.welrenia.ticket.fw.main.activity.GuideActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ticket side: AdventureActivity, its web screens, menu and settings. */
@RunWith(RobolectricTestRunner.class)
public class AdventureScreensTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and starts with
     * empty replies and seen.
     */
    MockWebServer server = new MockWebServer();
    Map<String, String> replies = new HashMap<>();
    /**
     * The dispatcher adds from the server's threads while the test thread streams over the list,
     * hence a copy-on-write list.
     */
    List<RecordedRequest> seen = new CopyOnWriteArrayList<>();
    /**
     * The real host is captured when the instance is made, so tearDown can put it back.
     */
    String host = URL.HOST;

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                seen.add(request);
                // getPath includes any query string, so a reply key must match the whole path; an
                // unknown path gets "{}".
                String body = replies.get(request.getPath());
                return new MockResponse().setBody(body != null ? body : "{}");
            }
        });
        URL.HOST = server.url("").toString().replaceAll("/$", "");
        // Clears the static main activity reference, so the screen under test starts without one
        // left by a previous test.
        MainApplication.mainActivity = null;
    }

    @After
    public void tearDown() throws Exception {
        URL.HOST = host;
        // The static AdventureActivity reference is cleared as well, so a finished test's activity
        // does not reach the next one.
        MainApplication.adventureActivity = null;
        server.shutdown();
    }

    /**
     * Polls up to 300 times, each round a 10 ms real sleep plus 50 ms of main-looper time, so
     * about 3 s of wall time and 15 s of looper time; the closing assert fails the test if the
     * condition never held.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    String body(String path) throws InterruptedException {
        // Waits for the first request to that path and returns its body. readUtf8 consumes the
        // buffer, so a second call for the same request returns an empty string.
        until(() -> seen.stream().anyMatch(r -> r.getPath().equals(path)));
        return seen.stream().filter(r -> r.getPath().equals(path)).findFirst().get().getBody().readUtf8();
    }

    static String loaded(Activity a) {
        // The last URL the shadow recorded for the main web view, the one every tab loads into.
        return shadowOf((WebView) a.findViewById(com.welrenia.ticket.fw.R.id.web_wv)).getLastLoadedUrl();
    }

    /** the drawer slides as its window is drawn */
    static void settle(Activity a) {
        // Each round advances 50 ms of looper time and draws the whole window, which moves the
        // drawer's slide along; 20 rounds give it about a second to finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    AdventureActivity adventure(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the screen is fully
        // shown before the test touches it.
        return Robolectric.buildActivity(AdventureActivity.class, intent).setup().get();
    }

    @Test
    public void opensOnProductListAndEachTabLoadsItsPage() throws Exception {
        AdventureActivity a = adventure(null);
        assertEquals(URL.PRODUCT_LIST.url(), loaded(a));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) a.findViewById(com.welrenia.ticket.fw.R.id.web_wv)).getSettings().getMixedContentMode());
        // Waits for the notice request sent at start-up; its body is not compared.
        body("/app/main/getTktNoti.do");
        // the screen receiver's broadcast (action hidden: "") comes with no target package
        a.sendBroadcast(new Intent(""));
        // Idling delivers the broadcast, so its receiver has run before the tabs are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.layoutImgBottomMyTkt).performClick();
        assertEquals(URL.MY_TICKET.url(), loaded(a));
        assertTrue(a.findViewById(R.id.imgMyTkt).isSelected());
        // The tab ids do not match the pages they load: layoutBillingHistory loads the attraction
        // list, and layoutCoupon loads today's park page.
        a.findViewById(R.id.layoutBillingHistory).performClick();
        assertEquals(URL.ATTRACTION_LIST.url(), loaded(a));
        a.findViewById(R.id.layoutCoupon).performClick();
        assertEquals(URL.TODAY_PARK.url(), loaded(a));
        a.findViewById(R.id.layoutTicketBooking).performClick();
        assertEquals(URL.PRODUCT_LIST.url(), loaded(a));

        // quick menu: my coupons
        a.findViewById(R.id.adv_btn_quick).performClick();
        // The quick menu opens as a dialog, so its button is found through the latest dialog, not
        // through the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.quick_btn_my_cpn).performClick();
        assertEquals(URL.COUPON.url(), loaded(a));

        a.findViewById(R.id.layoutMagicpass).performClick();
        // This tab leaves the screen for MainActivity instead of loading a page.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenAsksASecondPress() {
        AdventureActivity a = adventure(null);
        DrawerLayout drawer = a.findViewById(com.welrenia.ticket.fw.R.id.dl_menu);
        View menu = a.findViewById(com.welrenia.ticket.fw.R.id.fl_menu);
        // onRefresh is expected to open the menu drawer; settle lets the slide finish before the
        // drawer is checked.
        a.onRefresh();
        settle(a);
        assertTrue(drawer.isDrawerOpen(menu));
        // With the drawer open, back closes the drawer instead of navigating.
        a.onBackPressed();
        settle(a);
        assertFalse(drawer.isDrawerOpen(menu));

        a.findViewById(R.id.layoutCoupon).performClick();
        WebView web = a.findViewById(com.welrenia.ticket.fw.R.id.web_wv);
        // With web history, back is expected to call goBack once on the web view.
        shadowOf(web).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        shadowOf(web).setCanGoBack(false);
        // With no history, the first press only shows toast_main_back; the second press adds no
        // toast, so the count stays 1.
        a.onBackPressed();
        assertEquals(a.getString(R.string.toast_main_back), ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void loginReplySetsTheUserAndCountThenLogoutReplyClearsIt() throws Exception {
        // The login reply reports success with msgCode 0000 and the login name Kim; the count
        // reply holds a two-element list, so the shown count becomes 2.
        replies.put("/app/usr/ssoLogin.do", "{Status:{success:true,msgCode:'0000'},Login:{loginNm:'Kim',custId:'7',loginId:'kim',rnwTkn:'r',acesTkn:'a',rspC:'00',rspDtc:'00'}}");
        replies.put("/app/tkt/myTicketAjax.do", "{'':[{},{}]}");
        // a deep link carrying a token (its query key is hidden: "") starts the token login
        AdventureActivity a = adventure(new Intent(Intent.ACTION_VIEW, Uri.parse("magicpass://login?=tok")));
        TextView name = a.findViewById(R.id.menu_tv_user_nm);
        TextView count = a.findViewById(R.id.txtMyTicketCount);
        // The count reaching "2" is taken as the sign that both the login and count replies were
        // handled before the user is read.
        until(() -> "2".equals(count.getText().toString()));
        assertEquals("Kim", E4Application.getCurrentApplication().getUserVO().getLoginNm());
        // a count reply with no list (a failed status) leaves the count and the app as they are
        List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Until the old handler is restored, an uncaught exception on any thread is recorded
        // instead of ending the run, so a crash while handling the bad reply shows up as a
        // non-empty list.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> died.add(e));
        // Feeds the count reply straight into the activity's handler as a network success, with
        // Status success false and no list.
        a.getE4Handler().sendMessage(E4Handler.WHAT.NETWORK, E4Handler.ARG1.TICKET_MY_COUNT, E4Handler.ARG2.SUCCESS,
                JsonParser.parseString("{Status:{success:false}}").getAsJsonObject());
        shadowOf(Looper.getMainLooper()).idle();
        // A real 300 ms pause gives other threads time to fail before the default handler is put
        // back.
        Thread.sleep(300);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals("[]", died.toString());
        assertEquals("2", count.getText().toString());
        // The menu greeting is the menu_welcome format filled with the login name.
        assertEquals(a.getString(com.welrenia.ticket.fw.R.string.menu_welcome, "Kim"), name.getText().toString());

        // Logout is checked through effects that land at different times (the request, the hidden
        // name and the cleared user), so each one is awaited or checked after the one before.
        a.logoutAndRedirect(null);
        body("/app/main/logout.do");
        until(() -> name.getVisibility() == View.GONE);
        assertEquals(null, E4Application.getCurrentApplication().getUserVO());
        assertEquals(a.getString(com.welrenia.ticket.fw.R.string.menu_login), ((TextView) a.findViewById(R.id.menu_tv_login_btn)).getText().toString());
    }

    @Test
    public void webClientRefreshesTheCountOnThePaymentFinishPage() throws Exception {
        AdventureActivity a = adventure(null);
        UserVO user = new UserVO();
        user.setLogin(true);
        // The user is marked as logged in before the finish page loads; the count request is then
        // expected.
        E4Application.getCurrentApplication().setUser(user);
        WebView web = a.findViewById(com.welrenia.ticket.fw.R.id.web_wv);
        web.loadUrl(URL.PAY_FINISH_PAGE.url());
        // every link is taken as an app command (its prefix is hidden: ""), so a payment app's intent:// link starts nothing
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://pay#Intent;scheme=ispmobile;end"));
        body("/app/tkt/myTicketAjax.do");
        // The fragment's current URL is expected in the url(true) form of the finish page, not the
        // url() form passed to loadUrl.
        assertEquals(URL.PAY_FINISH_PAGE.url(true), AdventureActivity.webFragment.getCurrentUrl());
    }

    @Test
    public void webActivityLoadsItsUrlAndClosesWithItsResult() {
        String url = URL.NOTICE.url();
        // url, title and charset share one hidden extra key (""), so the title is the url
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdventureWebActivity.class).putExtra("", url);
        AdventureWebActivity w = Robolectric.buildActivity(AdventureWebActivity.class, intent).setup().get();
        // The web screen loads the given URL, shows the same string as its title and refuses mixed
        // content.
        assertEquals(url, shadowOf((WebView) w.findViewById(com.welrenia.ticket.fw.R.id.web_webview)).getLastLoadedUrl());
        assertEquals(url, ((TextView) w.findViewById(com.welrenia.ticket.fw.R.id.top_sub_tv_title)).getText().toString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) w.findViewById(com.welrenia.ticket.fw.R.id.web_webview)).getSettings().getMixedContentMode());
        // Close ends the screen with RESULT_OK, which is what the caller receives.
        w.findViewById(com.welrenia.ticket.fw.R.id.top_sub_btn_close).performClick();
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
    }

    @Test
    public void webActivityHandsThePickedFileToThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdventureWebActivity.class).putExtra("", URL.NOTICE.url());
        AdventureWebActivity w = Robolectric.buildActivity(AdventureWebActivity.class, intent).setup().get();
        WebView web = w.findViewById(com.welrenia.ticket.fw.R.id.web_webview);
        // A minimal FileChooserParams in single-file open mode with no accept types; createIntent
        // gives an ACTION_GET_CONTENT intent.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
        List<Uri[]> given = new ArrayList<>();
        Uri file = Uri.parse("content://files/a.png");
        // given::add acts as the page's ValueCallback<Uri[]>, so each value the chrome client
        // delivers is appended to the list.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::add, params);
        // The chooser start that the client made is answered with RESULT_OK and the picked uri as
        // data; the page should get an array whose first element is that uri.
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, given.get(0)[0]);
        // a cancelled chooser frees the page's input with null
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::add, params);
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(null, given.get(1));
    }

    @Test
    public void menuOpensSettingsAndTheGuide() {
        AdventureActivity a = adventure(null);
        // Each getNextStartedActivity takes one recorded start in order: settings first, then the
        // guide from the first bottom menu item.
        a.findViewById(R.id.menu_ib_setting).performClick();
        assertEquals(AdvSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.menu_btm_1).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingSwitchesSendTheirRequests() throws Exception {
        replies.put("/app/usr/regMrktPush.do", "{Status:{success:true},'':''}");
        AdvSettingActivity s = Robolectric.buildActivity(AdvSettingActivity.class).setup().get();
        CheckBox push = s.findViewById(R.id.set_cb_push);
        // The push switch starts checked, so the click below unchecks it and sends the change.
        assertTrue(push.isChecked());
        push.performClick();
        // the push setting goes to HOST + endpointConfig (hidden: ""); a reply without its code puts the switch back
        assertEquals("=", body("/"));
        until(push::isChecked);
        // a reply that is taken but carries another code puts it back too
        replies.put("/", "{Status:{success:true},'':{'':true}}");
        push.performClick();
        // body("/") would return at the first request, so the count of requests to "/" is awaited
        // until the second click's request arrives.
        until(() -> seen.stream().filter(r -> r.getPath().equals("/")).count() == 2);
        until(push::isChecked);

        // the marketing choice is sent and the reply's choice stored
        s.findViewById(R.id.set_cb_push_mkt).performClick();
        assertEquals("=", body("/app/usr/regMrktPush.do"));
        until(() -> PreferenceManager.getDefaultSharedPreferences(s).getBoolean("", false));
    }

    @Test
    public void settingSwitchesGoBackWhenTheServerFails() throws Exception {
        // Both endpoints answer with HTML instead of JSON; each switch is then expected to return
        // to where it was before its click.
        replies.put("/", "<html>busy</html>");
        replies.put("/app/usr/regMrktPush.do", "<html>busy</html>");
        AdvSettingActivity s = Robolectric.buildActivity(AdvSettingActivity.class).setup().get();
        CheckBox push = s.findViewById(R.id.set_cb_push);
        push.performClick();
        body("/");
        until(push::isChecked);
        CheckBox marketing = s.findViewById(R.id.set_cb_push_mkt);
        marketing.performClick();
        body("/app/usr/regMrktPush.do");
        // The marketing switch starts unchecked, so going back means unchecked again.
        until(() -> !marketing.isChecked());
    }

    @Test
    public void clipboardAndDownloadTakeTheirExtras() {
        CopyToClipboardActivity c = Robolectric.buildActivity(CopyToClipboardActivity.class).setup().get();
        // The clipboard activity finishes during setup, even with no extras given.
        assertTrue(c.isFinishing());
        // url and file path go under one hidden key (""): the path is what the service gets
        Intent d = DownloadImageService.createIntent(c, "http://x/a.png", "Pictures");
        // createIntent names DownloadImageService explicitly as its component.
        assertEquals(DownloadImageService.class.getName(), d.getComponent().getClassName());
        assertEquals("Pictures", d.getStringExtra(""));
    }
}
