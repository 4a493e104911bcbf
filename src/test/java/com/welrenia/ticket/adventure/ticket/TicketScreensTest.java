/*
 * Tests the my-ticket page of AdventureActivity: the cards built from the ticket sync reply, their
 * pager and indicators, the actions on a card (staff confirm, forward, parking, cancel and annual
 * pass registration) and the shared dialogs. A MockWebServer that URL.HOST points at answers by
 * path from replies, with "{}" for any other path, and records every request in seen; setUp
 * preloads the ticket and pass sync replies. tickets() is the usual entry: it starts the activity,
 * selects the ticket page, and waits until the cards exist and the second TicketSync request has
 * been sent, then idles so its reply settles the page. Dialogs are read from Robolectric's latest
 * dialog.
 */
package com.welrenia.ticket.adventure.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.welrenia.ticket.adventure.main.AdventureActivity;
import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.dialog.AppSecInfoDialog;
import com.welrenia.ticket.fw.common.dialog.EmpTicketingDialog;
import com.welrenia.ticket.fw.common.dialog.ImpConfirmDialog;
import com.welrenia.ticket.fw.common.dialog.LWDialog;
import com.welrenia.ticket.fw.common.dialog.LWProgressDialog;
import com.welrenia.ticket.fw.common.dialog.PaperTicketDialog;
import com.welrenia.ticket.fw.common.dialog.ParkingRegisterDialog;
import com.welrenia.ticket.fw.common.vo.AnnualVO;
import com.welrenia.ticket.fw.common.vo.ReserveVO;
import com.welrenia.ticket.fw.common.vo.TicketInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.BarRandom;
import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.SQLite3Helper;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicketScreensTest {
    // the sync reply's lists sit under hidden keys (""): tickets and reservations are read from the same array
    static final String T1 = "{custResvNum:'1111222233334444',tktMSRInfo:'M1',tktSeed:'S1',specifiedDate:'20250101',lgSmTypeCd:'AB01',couponYN:'N',globalTktNm:'Day',outYn:'N'}";
    /**
     * T2 carries an enter date and time, which makes it the entered ticket: its card shows no
     * dynamic code, and it sorts after T1 although it is listed first. Only T1 has a seed, which
     * the dynamic code uses.
     */
    static final String T2 = "{custResvNum:'5555666677778888',tktMSRInfo:'M2',specifiedDate:'20250102',lgSmTypeCd:'AB01',couponYN:'N',globalTktNm:'Day',outYn:'N',enterDate:'20250102',enterTime:'0900'}";
    /**
     * A generic success reply: the cancel alert is expected to show the Status message "done", and
     * the parking alert the value "reply".
     */
    static final String OK = "{Status:{success:true,message:'done'},'':'reply'}";

    MockWebServer server = new MockWebServer();
    Map<String, String> replies = new HashMap<>();
    List<RecordedRequest> seen = new CopyOnWriteArrayList<>();
    /**
     * Saved so tearDown can put the real host back for the next test.
     */
    String host = URL.HOST;
    AdventureActivity activity;
    /**
     * Kept by ticketPage() so a test can drive the activity's lifecycle later, for example pause
     * and stop.
     */
    ActivityController<AdventureActivity> controller;

    @Before
    public void setUp() {
        // T2 comes before T1 in the reply, yet the cards are expected in T1-first order.
        replies.put("/app/bas/TicketSync.do", "{'':[" + T2 + "," + T1 + "]}");
        // One annual pass, card C1 for Kim, comes back from the pass sync.
        replies.put("/app/bas/yearMemberSync.do", "{'':[{cardPublishNo:'C1',aplyMembNm:'Kim'}]}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                seen.add(request);
                String body = replies.get(request.getPath());
                return new MockResponse().setBody(body != null ? body : "{}");
            }
        });
        // The trailing slash of the server URL is cut, so HOST + "/app/..." has a single slash.
        URL.HOST = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void tearDown() throws Exception {
        URL.HOST = host;
        server.shutdown();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Checks once before any sleep, so a condition that already holds costs no delay;
        // otherwise up to 300 rounds of a 10 ms sleep and 50 ms of looper time.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 300 && !ok; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    String request(String path) throws InterruptedException {
        until(() -> seen.stream().anyMatch(r -> r.getPath().equals(path)));
        // Returns the body of the first request to the path; reading consumes it, so a second call
        // for the same request returns an empty string.
        return seen.stream().filter(r -> r.getPath().equals(path)).findFirst().get().getBody().readUtf8();
    }

    static String alert() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_tv_ctnt);
        // Null when the latest dialog is not an alert with that text view, so wait loops can keep
        // comparing; a dialog must already have been shown.
        return text == null ? null : text.getText().toString();
    }

    /** AdventureActivity with its ticket page selected, once the synced cards are built */
    TicketMainFragment tickets() throws InterruptedException {
        TicketMainFragment m = ticketPage();
        // Needs at least two pages and a first card whose fragment has a view; if no
        // TicketMainFragment was found, the condition never holds and the wait fails.
        until(() -> m != null && TicketMainFragment.getViewPager(m).getAdapter().getCount() > 1
                && card(m, 0) != null && card(m, 0).getView() != null);
        // selecting the page synced again: let that reply land too
        until(() -> seen.stream().filter(r -> r.getPath().equals("/app/bas/TicketSync.do")).count() == 2);
        // A real pause and then a second of looper time let the second sync reply rebuild the
        // cards before the test goes on.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return m;
    }

    TicketMainFragment ticketPage() {
        // setup() gives a resumed, visible activity; the controller is kept so later steps can
        // pause or stop it.
        controller = Robolectric.buildActivity(AdventureActivity.class).setup();
        activity = controller.get();
        activity.showMyTicketPage();
        TicketMainFragment main = null;
        // Scans the activity's fragments for the ticket page; if several match, the last one wins,
        // and null comes back if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof TicketMainFragment) main = (TicketMainFragment) f;
        return main;
    }

    static Fragment card(TicketMainFragment main, int position) {
        // Reads the adapter's fragment list directly; callers check for null before using a page
        // the pager may not have built yet.
        return ((TicketPagerAdapter) TicketMainFragment.getViewPager(main).getAdapter()).getFragments().get(position);
    }

    @Test
    public void syncReplyGivesSortedCardsAndDummyCard() throws Exception {
        TicketMainFragment main = tickets();
        // Confirms a sync request went out; its body is read but not compared.
        request("/app/bas/TicketSync.do");

        StringBuilder order = new StringBuilder();
        // Each ticket's status is appended, so the whole order is compared in one string.
        for (Object t : TicketMainFragment.getTicketList(main))
            order.append(((TicketInterface) t).getStatus()).append(' ');
        // the earlier ticket first (with its twin read from the same array), then the entered one, then the empty page
        assertEquals("1 1 0 0 3 ", order.toString());
        // Card 0 holds T1's reservation number, which confirms T1 sorts first.
        assertEquals("1111222233334444", ((TicketFragment) card(main, 0)).getTicket().getCustResvNum());
        // the annual passes are stored; the build flag that adds them is compared with a hidden string
        assertEquals("C1", ((AnnualVO) SQLite3Helper.getInstance(activity).getAnnualTicketList().get(0)).getCardPublishNo());
        until(() -> card(main, 4) != null && card(main, 4).getView() != null);
        // Page 4, the last one, is the empty page with its button that goes to reservations.
        assertNotNull(card(main, 4).getView().findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_none_btn_goto_resv));

        // rebuilt cards take the place of the old ones in the fragment manager
        long cards = cards();
        // The count taken just before is the baseline; idling lets the pager finish its fragment
        // transactions before counting again.
        TicketMainFragment.getViewPager(main).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cards, cards());
        // also when a reply lands while the screen is stopped
        controller.pause().stop();
        // Once stopped, the androidx fragment manager treats its state as saved and a plain commit
        // throws, so this rebuild runs in that state.
        TicketMainFragment.getViewPager(main).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cards, cards());
    }

    @Test
    public void aCardBuiltLaterShowsTheLatestSync() throws Exception {
        // Eight T1 entries, each read twice, give 16 tickets plus the empty page, so 17 pages.
        sync(8);
        TicketMainFragment main = tickets();
        // The same eight tickets with only the MSR info changed to M9, so a card showing M9 must
        // come from this reply.
        replies.put("/app/bas/TicketSync.do", "{'':[" + String.join(",", java.util.Collections.nCopies(8, T1.replace("M1", "M9"))) + "]}");
        main.reload(false);
        until(() -> "M9".equals(((TicketFragment) card(main, 0)).getTicket().getTktMSRInfo()));
        // Page 12 has not been shown before this move; the card built for it must take its ticket
        // from the newest reply, not the first one.
        TicketMainFragment.getViewPager(main).setCurrentItem(12);
        until(() -> card(main, 12) != null && ((TicketFragment) card(main, 12)).getTicket() != null);
        assertEquals("M9", ((TicketFragment) card(main, 12)).getTicket().getTktMSRInfo());
    }

    @Test
    public void aFailedPassSyncIsReported() throws Exception {
        // Only the pass sync fails here, answering with HTML; ticketPage() is enough because the
        // cards are not awaited.
        replies.put("/app/bas/yearMemberSync.do", "<html>busy</html>");
        ticketPage();
        until(() -> activity.getString(R.string.msg_network_error).equals(alert()));
    }

    long cards() {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TicketFragment).count();
    }

    @Test
    public void indicatorsFollowAListThatShrinks() throws Exception {
        sync(8);
        TicketMainFragment main = tickets();
        ViewPager pager = TicketMainFragment.getViewPager(main);
        // Eight entries read twice plus the empty page: 8 × 2 + 1 = 17 pages, and 17 indicators.
        assertEquals(17, pager.getAdapter().getCount());
        // rebuilt on a middle page, then cut below fifteen pages
        pager.setCurrentItem(10);
        main.reload(false);
        until(() -> main.lastPosition == 9);
        sync(6);
        main.reload(false);
        // Six entries give 6 × 2 + 1 = 13 pages, cutting the list below fifteen while page 10 was
        // current.
        until(() -> pager.getAdapter().getCount() == 13);
        pager.setCurrentItem(11);
        // Thirteen indicators, with only index 11 (the twelfth) checked.
        assertChecked(main, 13, 11);
        // cut from the last page to five pages
        sync(8);
        main.reload(false);
        until(() -> pager.getAdapter().getCount() == 17);
        pager.setCurrentItem(16);
        sync(2);
        main.reload(false);
        // Two entries give 2 × 2 + 1 = 5 pages; the previous page 16 no longer exists, and page 3
        // is then chosen.
        until(() -> pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(3);
        assertChecked(main, 5, 3);
    }

    /** the sync reply with the first ticket given n times (each is read twice) */
    void sync(int n) {
        replies.put("/app/bas/TicketSync.do", "{'':[" + String.join(",", java.util.Collections.nCopies(n, T1)) + "]}");
    }

    static void assertChecked(TicketMainFragment main, int count, int checked) {
        LinearLayout indicators = main.getView().findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_adv_ll_indicator);
        assertEquals(count, indicators.getChildCount());
        // Exactly one box is checked, the one at index checked; every other box must be unchecked.
        for (int i = 0; i < count; i++) assertEquals(i == checked, ((CheckBox) indicators.getChildAt(i)).isChecked());
    }

    @Test
    public void ticketCardShowsTimeBarcodeOrQrAndFlips() throws Exception {
        TicketMainFragment main = tickets();
        TicketFragment fresh = (TicketFragment) card(main, 0);
        // Waits until the fresh card has computed a code and set the QR image.
        until(() -> !fresh.qrData.isEmpty() && ((ImageView) fresh.getView().findViewById(R.id.tkt_front_iv_qr)).getDrawable() != null);
        // the card recomputes its code each second, so at a five-minute boundary it may take a second to follow
        until(() -> new BarRandom().getDynamicBarcode("M1", "S1").equals(fresh.qrData));

        // Card 2 is the first of T2's pair, the entered ticket: its image is a plain bitmap and it
        // has no code.
        TicketFragment entered = (TicketFragment) card(main, 2);
        until(() -> entered.getView() != null);
        assertTrue(((ImageView) entered.getView().findViewById(R.id.tkt_front_iv_qr)).getDrawable() instanceof BitmapDrawable);
        assertEquals("", entered.qrData);

        View front = fresh.getView().findViewById(R.id.fragment_ticket_front);
        fresh.getView().findViewById(R.id.tkt_front_ib_flip).performClick();
        // The flip runs in looper time, so a second is advanced before the front and back are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, fresh.getView().findViewById(R.id.fragment_ticket_back).getVisibility());
    }

    @Test
    public void staffConfirmWithTodaysCodePostsStatusChange() throws Exception {
        replies.put("/app/admin/ChngAppTktStatus.do", OK);
        TicketFragment card = (TicketFragment) card(tickets(), 0);
        card.getView().findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_back_tv_emp_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The 16-digit reservation number is shown in groups of four: 1111222233334444 becomes
        // "1111 - 2222 - 3333 - 4444".
        assertEquals("1111 - 2222 - 3333 - 4444", ((TextView) dialog.findViewById(R.id.dialog_emp_tv_resv_no)).getText().toString());
        EditText code = dialog.findViewById(R.id.dialog_emp_et_item);
        code.setText("x");
        dialog.findViewById(R.id.dialog_emp_btn_ok).performClick();
        // A wrong code only shows the msg_correct_cert_no toast.
        assertEquals(activity.getString(R.string.msg_correct_cert_no), ShadowToast.getTextOfLatestToast());

        // The accepted code is today's month and day as four digits (MMdd); the status change
        // request then carries T1's reservation number.
        code.setText(DateUtil.currdate("MMdd"));
        dialog.findViewById(R.id.dialog_emp_btn_ok).performClick();
        assertTrue(request("/app/admin/ChngAppTktStatus.do").contains("1111222233334444"));
        until(() -> activity.getString(R.string.msg_verified).equals(alert()));
    }

    @Test
    public void forwardPostsRequestAndSendsMessage() throws Exception {
        replies.put("/app/tkt/shareTktAuth.do", OK);
        TicketMainFragment main = tickets();
        TicketFragment entered = (TicketFragment) card(main, 2);
        until(() -> entered.getView() != null);
        entered.getView().findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_front_tv_forward).performClick();
        // The forward request carries the entered ticket's number, which is T2's.
        assertEquals("=5555666677778888", request("/app/tkt/shareTktAuth.do"));
        // The SMS intent starts after the reply, so it is polled; each getNextStartedActivity call
        // takes one recorded start, and the body must begin with ticket_msg_forward filled with an
        // empty argument.
        until(() -> {
            Intent sms = shadowOf(activity).getNextStartedActivity();
            return sms != null && "vnd.android-dir/mms-sms".equals(sms.getType())
                    && sms.getStringExtra("sms_body").startsWith(activity.getString(R.string.ticket_msg_forward, ""));
        });
    }

    @Test
    public void parkingDialogsPostC1AndShowBarcode() throws Exception {
        replies.put("/app/tkt/mobParkingCertC1.do", OK);
        TicketMainFragment main = tickets();
        // the cards choose C1 or C2 by comparing R.string.cd_parking with hidden strings: the dialog is opened as they do
        TicketAnnualFragment card = (TicketAnnualFragment) main.createDetailFragment(0, new AnnualVO());
        // commitNow attaches the card at once, so it has a view and a handler before the dialog
        // uses it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        ParkingRegisterDialog.show(card, "C1", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_parking_reg_et_sign)).setText("12A3456");
        dialog.findViewById(R.id.dialog_parking_reg_btn_ok).performClick();
        // The body carries ticket C1, sell type S, annual flag 1 and the typed car number.
        assertEquals("ticketNum=C1&sellType=S&annYn=1&carNum=12A3456", request("/app/tkt/mobParkingCertC1.do"));
        until(() -> "reply".equals(alert()));

        // A C2 reply is fed straight to the card's handler; its code P123 is expected both as text
        // and as a barcode image.
        card.getHandler().sendMessage(E4Handler.WHAT.NETWORK, E4Handler.ARG1.PARKING_C2, E4Handler.ARG2.SUCCESS,
                JsonParser.parseString("{Status:{success:true},'':'P123'}").getAsJsonObject());
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_park_tv_barcode) != null);
        assertEquals("P123", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_park_tv_barcode)).getText().toString());
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_park_iv_barcode)).getDrawable());
    }

    @Test
    public void cancelPostsTicketCncl() throws Exception {
        replies.put("/app/rsvCancel/mobileTktCancel.do", OK);
        TicketMainFragment main = tickets();
        // a reservation never reaches the list on its own (its twin from the same array is no ReserveVO): its card is made as the adapter does
        ReserveVO reserve = (ReserveVO) ReserveVO.parseList(JsonParser.parseString("[{custResvNum:'9999888877776666',resvNum:'R9',tktSeq:'1',lgSmTypeCd:'AB01',giftRegYN:'N'}]").getAsJsonArray()).get(0);
        TicketFragment card = (TicketFragment) main.createDetailFragment(0, reserve);
        card.setMainFragment(main);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        assertEquals("9999888877776666", ((TextView) card.getView().findViewById(R.id.tkt_resv_tv_resv_no)).getText().toString());

        card.getView().findViewById(R.id.tkt_resv_btn_resv_cncl).performClick();
        // Cancel first asks for confirmation; OK on that alert sends the cancel request with the
        // reservation number.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_confirm_ok).performClick();
        assertEquals("=9999888877776666", request("/app/rsvCancel/mobileTktCancel.do"));
        until(() -> "done".equals(alert()));
    }

    @Test
    public void annualRegisterPostsAndShowsResult() throws Exception {
        replies.put("/app/usr/yearMembTktReg.do", "{Status:{success:true},'':{cardPublishNo:'C9',aplyMembNm:'Lee'}}");
        TicketMainFragment main = tickets();
        TicketAnnualFragment card = (TicketAnnualFragment) main.createDetailFragment(0, new AnnualVO());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        card.getView().findViewById(R.id.annual_btn_register).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with both fields empty is expected to stop at the annual_msg_ins_annunal_no alert.
        dialog.findViewById(R.id.dialog_annual_reg_btn_ok).performClick();
        assertEquals(activity.getString(R.string.annual_msg_ins_annunal_no), alert());

        ((EditText) dialog.findViewById(R.id.dialog_annual_reg_et_no)).setText("C9");
        ((EditText) dialog.findViewById(R.id.dialog_annual_reg_et_cert_cd)).setText("1234");
        dialog.findViewById(R.id.dialog_annual_reg_btn_ok).performClick();
        // Both fields are sent, the number first and then the code, joined by &.
        assertEquals("=C9&=1234", request("/app/usr/yearMembTktReg.do"));
        until(() -> activity.getString(R.string.annual_msg_reg_complete).equals(alert()));
        // On success the registration dialog closes, and the returned pass for Lee is stored in
        // the local database.
        assertTrue(!dialog.isShowing());
        assertTrue(SQLite3Helper.getInstance(activity).getAnnualTicketList().stream().anyMatch(a -> "Lee".equals(((AnnualVO) a).getAplyMembNm())));
    }

    @Test
    public void commonDialogsShowTextsAndReportButtons() throws Exception {
        TicketFragment card = (TicketFragment) card(tickets(), 0);
        List<Integer> which = new ArrayList<>();
        // All the dialogs report the button pressed to one list; -1, -2 and -3 are
        // DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL, expected in that
        // order.
        new ImpConfirmDialog(card, "M", "D1", null, (d, w) -> which.add(w)).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("M", ((TextView) dialog.findViewById(R.id.dialog_imp_tv_msg)).getText().toString());
        assertEquals("D1", ((TextView) dialog.findViewById(R.id.dialog_imp_tv_desc_single)).getText().toString());
        dialog.findViewById(R.id.dialog_imp_btn_ok).performClick();

        LWDialog confirm = new LWDialog(activity, "T", "Q");
        confirm.setConfirmButton("Yes", "No", (d, w) -> which.add(w));
        confirm.show();
        assertEquals("Q", ((TextView) confirm.findViewById(R.id.dialog_alert_tv_ctnt)).getText().toString());
        confirm.findViewById(R.id.dialog_alert_btn_confirm_cancel).performClick();
        assertTrue(!confirm.isShowing());

        AppSecInfoDialog.show(activity, (d, w) -> which.add(w));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.app_sec_ll_cam).getVisibility());
        // Showing the security info dialog also stores APP_SEC_FIRST as true in the default
        // preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_SEC_FIRST", false));
        dialog.findViewById(R.id.app_sec_tv_ok).performClick();
        assertEquals("[-1, -2, -3]", which.toString());

        ReserveVO reserve = (ReserveVO) ReserveVO.parseList(JsonParser.parseString("[{custResvNum:'1234567812345678',eventDispNm:'Gala'}]").getAsJsonArray()).get(0);
        EmpTicketingDialog.show(activity, card, reserve);
        dialog = ShadowDialog.getLatestDialog();
        // The reservation number is grouped in fours here too, and the event name and a QR image
        // come from the ReserveVO.
        assertEquals("1234 - 5678 - 1234 - 5678", ((TextView) dialog.findViewById(R.id.dialog_ticketing_tv_resv_no)).getText().toString());
        assertEquals("Gala", ((TextView) dialog.findViewById(R.id.dialog_ticketing_tv_event)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_ticketing_iv_qr)).getDrawable());

        PaperTicketDialog.show(activity, "1234567812345678");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("1234 - 5678 - 1234 - 5678", ((TextView) dialog.findViewById(R.id.dialog_paper_tv_resv_no)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_paper_iv_qr)).getDrawable());

        LWProgressDialog progress = new LWProgressDialog(activity);
        progress.show();
        // Back on the progress dialog is ignored, so it stays showing.
        progress.onBackPressed();
        assertTrue(progress.isShowing());
    }

    @Test
    public void ticketDialogsReportButtons() throws Exception {
        tickets();
        MagicpassRegCompleteDialog.showDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(com.welrenia.android.lottemagicpass.R.id.mp_cmp_v_magicpass).performClick();
        // The complete dialog's button starts MainActivity; its class name is compared as a plain
        // string.
        assertEquals("com.welrenia.android.lottemagicpass.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MagicpassRegInfoDialog.showDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The info and guide dialogs each close from their own close button.
        dialog.findViewById(com.welrenia.android.lottemagicpass.R.id.mp_reg_btn_close).performClick();
        assertTrue(!dialog.isShowing());

        TicketRegGuideDialog.show(activity);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_reg_btn_close).performClick();
        assertTrue(!dialog.isShowing());
    }
}
