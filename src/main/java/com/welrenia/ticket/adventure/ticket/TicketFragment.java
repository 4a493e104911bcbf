/*
 * Renders one ticket page inside a RelativeLayout that the fragment builds itself. refreshView
 * picks the layout from the ticket's status: an empty view, a reservation view or a ticket
 * front/back view. Two background Timers send CUSTOM_WORK messages to the fragment's handler: one
 * drives the auto-flip slide, the other drives the one-second barcode countdown. handle_CustomWork
 * reacts to those messages by redrawing the QR code, timer text or slide. Button clicks post form
 * requests tagged with an ARG1 value, and handle_Network dispatches on the same tag to show
 * dialogs, replace the ticket in the parent TicketMainFragment and SQLite store, or reload.
 * updateTicket swaps the held ticket and re-renders, and both timers are cancelled on every
 * refresh and in onDestroy.
 */
package com.welrenia.ticket.adventure.ticket;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.dialog.EmpConfirmDialog;
import com.welrenia.ticket.fw.common.dialog.EmpTicketingDialog;
import com.welrenia.ticket.fw.common.dialog.ImpConfirmDialog;
import com.welrenia.ticket.fw.common.dialog.PaperTicketDialog;
import com.welrenia.ticket.fw.common.dialog.ParkingBarcodeDialog;
import com.welrenia.ticket.fw.common.dialog.ParkingRegisterDialog;
import com.welrenia.ticket.fw.common.view.font.FontTextView;
import com.welrenia.ticket.fw.common.vo.ReserveVO;
import com.welrenia.ticket.fw.common.vo.StatusVO;
import com.welrenia.ticket.fw.common.vo.TicketVO;
import com.welrenia.ticket.fw.common.vo.VoucherVO;
import com.welrenia.ticket.fw.ticket.anim.FlipAnimation;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.activity.base.E4MessageListener;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.handler.E4Handler.ARG1;
import net.lanlalix.mobile.fw.handler.E4Handler.ARG2;
import net.lanlalix.mobile.fw.util.BarRandom;
import net.lanlalix.mobile.fw.util.BarcodeUtil;
import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.SQLite3Helper;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

/**
 * Implements View.OnClickListener only for the flip buttons, so every registered click flips the
 * card. Implements E4MessageListener so handler messages and network results come back through
 * handle_CustomWork and handle_Network.
 */
public class TicketFragment extends BaseFragment implements View.OnClickListener, E4MessageListener {

    /**
     * Root layout created in onCreateView and returned as the fragment's view. Every later lookup
     * by id, including those inside the handler callbacks, searches this layout, so it must exist
     * before refreshView runs.
     */
    public ViewGroup container;

    /**
     * Auto-flip timer created by setupFlip. It is cancelled at the start of refreshView and in
     * onDestroy, so a re-render replaces it rather than stacking a second one.
     */
    private Timer timer;
    /**
     * Milliseconds before the first slide message. It is also added to flipDuration to give the
     * repeat period: 1000 + 3333 = 4333 ms between slides.
     */
    public int initialDelay = 1000;
    /**
     * Length of each slide animation in milliseconds. With the 4333 ms period, each 3333 ms slide
     * is followed by about 1000 ms at rest before the next one starts.
     */
    public int flipDuration = 3333;
    public FlipAnimation flipAnimation;
    /**
     * Slide distance in pixels. initLayoutValues converts 236 layout units with
     * LayoutUtil.getDevicePx, and setupFlip forces the value positive because the ANIMATION branch
     * negates it.
     */
    public int flipDistance = 0;
    private TicketMainFragment mainFragment;
    /**
     * Countdown shown next to the dynamic barcode. createFrontView sets it, the handler decrements
     * it by one second per tick, and the handler resets it to 5:00 when it reaches 0:00.
     */
    public Calendar timerCalendar;
    /**
     * Written on the barcode Timer thread just before each TICKET message and read by
     * handle_CustomWork when that message is handled.
     */
    public String timerText;
    public TimeInterpolator interpolator;
    /**
     * Status of the ticket at the most recent refreshView, recorded before the view for that
     * status is built.
     */
    public int lastStatus = 0;
    /**
     * Customer reservation number of the ticket captured at the most recent refreshView.
     */
    public String custResvNum;
    public int pendingIndex;

    /**
     * Index of this page in the parent. It sets the QR generation delay (position × 200 ms) and
     * identifies the slot for replaceTicket and updateBanner after a successful ticketing
     * response.
     */
    public int ticketPosition;
    public TicketVO ticket;
    /**
     * One-second ticker started only for tickets that have not been entered. It is cancelled
     * together with timer in refreshView and onDestroy.
     */
    public Timer barcodeTimer;
    /**
     * Last barcode string converted to a QR image. The TICKET branch compares each new barcode
     * with it, so the bitmap is rebuilt only when the barcode actually changes.
     */
    public String qrData = "";

    /**
     * Must be called before any path that uses mainFragment directly. The TICKETING success branch
     * calls mainFragment.replaceTicket and updateBanner without a null check.
     */
    public void setMainFragment(TicketMainFragment fragment) {
        mainFragment = fragment;
    }

    /**
     * Packs the position and the ticket into the argument bundle under decoded keys; onCreate
     * reads them back with the same keys. The ticket travels through putSerializable.
     */
    public static TicketFragment newInstance(int position, TicketVO ticket) {
        TicketFragment f = new TicketFragment();

        Bundle args = new Bundle();
        args.putInt(StampTicketModel.decode(""), position);
        args.putSerializable(AlertManager.decode(""), ticket);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no arguments were set, ticket stays null and ticketPosition stays 0.
        Bundle args = getArguments();
        if (args != null) {
            ticketPosition = args.getInt(StampTicketModel.decode(""));
            ticket = (TicketVO) args.getSerializable(AlertManager.decode(""));
            info(StampTicketModel.decode("") + ticket);
        }
        // Runs in onCreate because the pixel conversion needs getActivity(), which is available
        // once the fragment is attached.
        initLayoutValues();
    }

    public void initLayoutValues() {
        // Converts 236 layout units to this device's pixels. FastOutSlowInInterpolator eases the
        // start and end of each slide.
        flipDistance = LayoutUtil.getDevicePx(getActivity(), 236);
        interpolator = new FastOutSlowInInterpolator();
    }

    /**
     * Hides the waiting alert when the current layout contains it. When the layout has no such
     * view, nothing changes.
     */
    public void hideWaitAlert() {
        if (container.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_resv_rl_wait_alert) != null) {
            container.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_resv_rl_wait_alert).setVisibility(View.GONE);
        }
    }

    /**
     * Create magicpass reserve view
     */
    public View createReserveView() {
        // Casting ticket to ReserveVO requires the ticket to actually be a ReserveVO whenever
        // refreshView routes a TYPE_READY status here. The cast result is kept in reserveVO for
        // the click handlers and the ticketing flow.
        info(AlertManager.decode("") + ticket.getCustResvNum());
        reserveVO = (ReserveVO) ticket;

        View view;
        info(StampTicketModel.decode(""));
        // When the container already holds the reservation layout, its inflated root is reused and
        // rebound in place. Otherwise the container is cleared and a fresh layout is inflated for
        // refreshView to attach.
        if (container.findViewById(R.id.tkt_resv_rl_wrap) == null) {
            container.removeAllViews();
            view = View.inflate(getActivity()
                    , com.welrenia.android.lottemagicpass.R.layout.fragment_adv_ticket_resv, null);
        } else
            view = (View) container.findViewById(R.id.tkt_resv_rl_wrap).getParent();
        bindReserveView(view);
        return view;
    }

    public ReserveVO reserveVO;

    /**
     * Relatewith reserve data of view
     *
     * @param view the magicpass reserve view
     */
    public void bindReserveView(View view) {
        // Stops before binding anything when there is no current application object, because the
        // gift-device check below compares against that application's UUID.
        if (E4Application.getCurrentApplication()==null) {
            Log.e(AlertManager.decode(""), StampTicketModel.decode(""));
            return;
        }

        TextView tvResvNo = (TextView) view.findViewById(R.id.tkt_resv_tv_resv_no);
        // Splits the customer reservation number into groups at offsets 4, 8 and 12, with decoded
        // separators between them. The number must have at least 12 characters; a 16-character
        // value yields four groups of four.
        String no = ticket.getCustResvNum();
        tvResvNo.setText(no.substring(0, 4) + AlertManager.decode("")
                + no.substring(4, 8) + StampTicketModel.decode("")
                + no.substring(8, 12) + AlertManager.decode("") + no.substring(12));

        TextView tvTicketName = (TextView) view.findViewById(R.id.tkt_resv_tv_type_time);
        tvTicketName.setText(ticket.getGlobalTktNm());
        String typeAge = reserveVO.getgLgSmTypeNm();
        // sellQty is parsed with a default of 0. A value of "3" gives the formatted
        // name-plus-quantity label, while "1", blank or non-numeric text leaves the plain type
        // name.
        if (StringUtil.parseInt(reserveVO.getSellQty(), 0) > 1)
            typeAge = String.format(StampTicketModel.decode(""), reserveVO.getgLgSmTypeNm(), reserveVO.getSellQty());
        TextView tvTypeAge = (TextView) view.findViewById(R.id.tkt_resv_tv_type_age);
        tvTypeAge.setText(typeAge);
        // Picks the label colour by type code: one code gets the adult colour, a second code the
        // teen colour, and any other value the kid colour. getLgSmTypeCd must not be null for
        // equals to be called.
        if (ticket.getLgSmTypeCd().equals(AlertManager.decode(""))) {
            tvTypeAge.setTextColor(ContextCompat.getColor(activity, R.color.adv_ticket_type_adult));
        } else if (ticket.getLgSmTypeCd().equals(StampTicketModel.decode(""))) {
            tvTypeAge.setTextColor(ContextCompat.getColor(activity, R.color.adv_ticket_type_teen));
        } else
            tvTypeAge.setTextColor(ContextCompat.getColor(activity, R.color.adv_ticket_type_kid));

        // The date and weekday are bound only when a visit date is set. Otherwise those TextViews
        // keep whatever text the layout already has.
        if (!StringUtil.isNullOrBlank(ticket.getSpecifiedDate())) {
            String date = DateUtil.format(ticket.getSpecifiedDate()
                    , AlertManager.decode("")
                    , StampTicketModel.decode(""));

            TextView tvDate = (TextView) view.findViewById(R.id.tkt_resv_tv_dt);
            tvDate.setText(date);

            // Builds the weekday text with a SimpleDateFormat created without an explicit locale,
            // so the device's default locale applies.
            String week = new SimpleDateFormat(AlertManager.decode("")).format(
                    DateUtil.parseDate(ticket.getSpecifiedDate(), StampTicketModel.decode("")));

            TextView tvWeek = (TextView) view.findViewById(R.id.tkt_resv_tv_week);
            tvWeek.setText(week);
        }

        View btnTkting = view.findViewById(R.id.tkt_resv_ll_tkting_mobile);
        View btnPaperTkting = view.findViewById(R.id.tkt_resv_ll_tkting_paper);
        View btnReservCancel = view.findViewById(R.id.tkt_resv_btn_resv_cncl);

        TextView tvMerNm = (TextView) view.findViewById(R.id.tkt_resv_tv_mer_nm);
        TextView tvMerDt = (TextView) view.findViewById(R.id.tkt_resv_tv_mer_dt);

        String nm = reserveVO.getSocialNm();
        // Falls back to the app name string when the social name is null or blank.
        tvMerNm.setText(StringUtil.isNullOrBlank(nm) ? getString(com.netfunnel.api.R.string.app_name) : nm);

        // The sell date needs at least eight characters. Only the first eight are reformatted; a
        // shorter or blank value hides the date view.
        if (StringUtil.isNullOrBlank(reserveVO.getSellDt()) || reserveVO.getSellDt().length() < 8) {
            tvMerDt.setVisibility(View.GONE);
        } else
            tvMerDt.setText(DateUtil.format(reserveVO.getSellDt().substring(0, 8), AlertManager.decode(""), StampTicketModel.decode("")));


        TextView tvMsgTitle = (TextView) view.findViewById(R.id.tkt_resv_tv_alrdy_title);
        TextView tvMsgDesc = (TextView) view.findViewById(R.id.tkt_resv_tv_alrdy_desc);

        // The three status checks run in order. The printed-flag check comes after the status
        // check, so its message replaces the in-progress message when both match. Every matching
        // branch hides the ticketing buttons.
        if(AlertManager.decode("").equals(reserveVO.getTktStatus())) {
            view.findViewById(R.id.tkt_resv_ll_alrdy).setVisibility(View.VISIBLE);
            tvMsgTitle.setText(R.string.ticket_resv_msg_ing_paper);
            tvMsgDesc.setText(R.string.ticket_resv_msg_ing_paper_desc);

            view.findViewById(R.id.tkt_resv_ll_tkting_wrap).setVisibility(View.GONE);
        }
        // A reservation marked as printed shows the already-printed message. Because of the
        // else-if that follows, the gift-device check is skipped in that case.
        if (StampTicketModel.decode("").equals(reserveVO.getTktPrintYn())) {
            view.findViewById(R.id.tkt_resv_ll_alrdy).setVisibility(View.VISIBLE);
            tvMsgTitle.setText(R.string.ticket_resv_msg_alrdy_paper);
            tvMsgDesc.setText(R.string.ticket_resv_msg_alrdy_paper_impsb);

            view.findViewById(R.id.tkt_resv_ll_tkting_wrap).setVisibility(View.GONE);
        } else  if (!StringUtil.isNullOrBlank(reserveVO.getGiftRegDeviceId())
                && !E4Application.getCurrentApplication().getUuid().equals(reserveVO.getGiftRegDeviceId())) {
            // Reached when the gift was registered from a device whose id differs from this app's
            // UUID. The reservation is shown as already used elsewhere and cannot be ticketed
            // here.
            info(AlertManager.decode(""));
            view.findViewById(R.id.tkt_resv_ll_alrdy).setVisibility(View.VISIBLE);
            tvMsgTitle.setText(R.string.ticket_resv_msg_alrdy_used);
            tvMsgDesc.setText(R.string.ticket_resv_msg_alrdy_used_impsb);

            view.findViewById(R.id.tkt_resv_ll_tkting_wrap).setVisibility(View.GONE);
        }

        info(StampTicketModel.decode("") + reserveVO.getGiftRegDeviceId());

        // The pin number row stays visible and filled only when the coupon flag matches the
        // decoded marker.
        if(!AlertManager.decode("").equals(reserveVO.getCouponYN()))
            ((View) view.findViewById(R.id.tkt_resv_tv_pin_no).getParent()).setVisibility(View.GONE);
        else
            ((TextView) view.findViewById(R.id.tkt_resv_tv_pin_no)).setText(reserveVO.getCouponNo());

        // Independently of the flag above, an empty coupon number hides the whole pin block.
        if (StringUtil.isNullOrEmpty(reserveVO.getCouponNo()))
            view.findViewById(R.id.tkt_resv_ll_pin_wrap).setVisibility(View.GONE);

        // 티켓 이벤트 관련
        if (StringUtil.isNullOrBlank(reserveVO.getGlobalEventNm()))
            view.findViewById(R.id.tkt_resv_ll_event).setVisibility(View.GONE);
        else
            ((TextView) view.findViewById(R.id.tkt_resv_tv_evnt_desc)).setText(reserveVO.getGlobalEventNm());

        // Coupon-flag reservations lose the paper ticketing button, and group reservations lose
        // the mobile one, so a reservation can end up with neither button.
        if (StampTicketModel.decode("").equals(reserveVO.getCouponYN())) {
            btnPaperTkting.setVisibility(View.GONE);
        }
        if (AlertManager.decode("").equals(reserveVO.getGroupYn())) {
            btnTkting.setVisibility(View.GONE);
        }

        // One listener serves all three buttons and branches on the clicked view's id. Each branch
        // either opens a dialog, posts an event, or sends a request whose reply arrives in
        // handle_Network.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url ;
                if (v.getId() == R.id.tkt_resv_ll_tkting_mobile) {

                    // Mobile ticketing needs a visit date. Without one, a confirm dialog appears,
                    // and its positive button posts an AdventureEvent whose URL is the visit-date
                    // registration page with the customer number as a query parameter.
                    if (StringUtil.isNullOrBlank(ticket.getSpecifiedDate())) {
                        new ImpConfirmDialog(TicketFragment.this
                                , getString(R.string.ticket_msg_reg_visit_dt)
                                , getString(R.string.ticket_msg_reg_visit_dt_desc)
                                , null, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (DialogInterface.BUTTON_POSITIVE == which) {

                                    info(WebViewManager.decode("") + reserveVO.getCouponNo());
                                    info(ScrollData.decode("") + reserveVO.getCustResvNum());
                                    Uri.Builder builder = Uri.parse(URL.TICKET_REG_VISIT_DT.url()).buildUpon();
                                    builder.appendQueryParameter(WebViewManager.decode(""), reserveVO.getCustResvNum());
                                    EventBus.getDefault().post(new AdventureEvent(ScrollData.decode(""), builder.build().toString()));
                                }
                            }
                        }).show();
                        return;

                    } else if (!ticket.getSpecifiedDate().equals(DateUtil.currdate(WebSwipeModel.decode("")))) {

                        // Reached when a visit date is set but does not equal today's date string
                        // from DateUtil.currdate. Ticketing is allowed only on the visit day, so
                        // this shows an information dialog with the formatted date and stops.
                        String title = getString(R.string.ticket_resv_msg_dday);
                        String desc = getString(R.string.ticket_resv_msg_dday_desc1);
                        String formatted = DateUtil.format(ticket.getSpecifiedDate(), MenuListModel.decode(""), WebSwipeModel.decode(""));
                        String desc2 = String.format(getString(R.string.ticket_resv_msg_dday_desc2), formatted);
                        ImpConfirmDialog.show(TicketFragment.this, title, desc, desc2, null);
                        return;

                    }

                    // Only on the visit day is the ticketing dialog opened, constructed with this
                    // fragment's handler.
                    MagicpassTktingDialog magicpassTktingDialog = new MagicpassTktingDialog(getActivity(),getHandler());
                    magicpassTktingDialog.show();

                } else if (v.getId() == R.id.tkt_resv_ll_tkting_paper) {

                    // Group reservations print the paper ticket under the group reservation
                    // number; all others use the customer number.
                    String tktNum = MenuListModel.decode("").equals(reserveVO.getGroupYn()) ?
                            reserveVO.getResvNum() : reserveVO.getCustResvNum();
                    PaperTicketDialog.show(activityOf(TicketFragment.this), tktNum);

                } else if (v.getId() == R.id.tkt_resv_btn_resv_cncl) {
                    // Cancel routing: a gift-registered reservation opens its registration detail
                    // page, and any reservation whose coupon flag differs from the marker opens
                    // the regular detail page. Only the remaining reservations get the in-app
                    // cancel confirmation. getGiftRegYN and getCouponYN must not be null here.
                    if (reserveVO.getGiftRegYN().equals(WebSwipeModel.decode(""))) {
                        url = String.format(URL.MY_PAGE_REG_DETAIL.url(), reserveVO.getResvNum(), reserveVO.getTktSeq());
                        openUrl(TicketFragment.this, url);
                        return;
                    }

                    // Fills the detail URL template with the reservation number and ticket
                    // sequence, in that order.
                    if (!reserveVO.getCouponYN().equals(MenuListModel.decode(""))) {
                        url = String.format(URL.MY_PAGE_DETAIL.url(), reserveVO.getResvNum(), reserveVO.getTktSeq());
                        openUrl(TicketFragment.this, url);
                        return;
                    }

                    String title = getString(com.welrenia.android.lottemagicpass.R.string.dialog_title);
                    String msg = getString(R.string.ticket_resv_msg_social_cncl);

                    // The positive button shows a progress dialog and posts TICKET_CNCL;
                    // handle_Network closes that progress dialog when the reply arrives. The
                    // dialog is dismissed whichever button was pressed.
                    showConfirmDialog(title, msg, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                showProgressDialog();

                                FormBody.Builder form = new FormBody.Builder();
                                form.add(AlertManager.decode(""), ticket.getCustResvNum());
                                post(URL.TICKET_CNCL.url(), form, ARG1.TICKET_CNCL);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }
        };

        btnTkting.setOnClickListener(listener);
        btnPaperTkting.setOnClickListener(listener);
        btnReservCancel.setOnClickListener(listener);
    }

    public void refreshView() {
        // Both timers are cancelled first so that timers from the previous render stop posting
        // into views that are about to be replaced. createFrontView starts fresh ones when needed.
        if (timer != null) timer.cancel();
        if (barcodeTimer != null) barcodeTimer.cancel();

        info(AlertManager.decode("") + ticket.getStatus());
        lastStatus = ticket.getStatus();

        custResvNum = ticket.getCustResvNum();

        View view;
        // TYPE_NONE shows the empty page and TYPE_READY shows the reservation page. Every other
        // status, including entered and cancelled passes, shows the ticket front.
        if (ticket.getStatus() == TicketVO.TYPE_NONE) {
            info(StampTicketModel.decode(""));
            view = createEmptyView();
        } else if (ticket.getStatus() == TicketVO.TYPE_READY) {
            info(AlertManager.decode(""));
            view = createReserveView();
        } else {
            info(StampTicketModel.decode(""));
            view = createFrontView();
        }

        // Hook run on the new view before it is attached; it does nothing in this class.
        prepareView(view);

        // When updateTicket has set skipRender, the view built above is not added, because the
        // reuse paths have already rebound the existing layout in place. The flag is cleared
        // afterwards, so only the single refresh that follows updateTicket is affected.
        if (!skipRender) {
            RelativeLayout.LayoutParams params
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            view.setLayoutParams(params);

            // LayoutUtil.autoResize is applied before attaching, so the view's layout params are
            // already set when it is scaled.
            LayoutUtil.autoResize(view);
            container.addView(view);
        }
        skipRender = false;
    }

    /**
     * Set by updateTicket and consumed by the next refreshView. createFrontView also reads it to
     * skip fillUseInfo, which keeps the use-info rows from being appended a second time to a
     * reused layout.
     */
    public boolean skipRender;

    /**
     * Create the view shown when there is no ticket
     */
    public View createEmptyView() {
        // Inflates a new view on every call, with no reuse check, so a refresh with skipRender set
        // builds this view without attaching it. The two buttons post AdventureEvents for the
        // reservation-number registration page and the product list.
        View view = View.inflate(getActivity(), com.welrenia.android.lottemagicpass.R.layout.fragment_adv_ticket_none, null);

        View btnReg = view.findViewById(R.id.ticket_resv_btn_reg);
        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AdventureEvent(ScrollData.decode(""), URL.TICKET_REG_RESV_NO.url()));
            }
        });

        View btnGoto = view.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_none_btn_goto_resv);
        btnGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AdventureEvent(StampTicketModel.decode(""), URL.PRODUCT_LIST.url()));
            }
        });

        return view;
    }

    /**
     * Empty hook that refreshView calls with every newly built view before it is attached; a
     * subclass can override it.
     */
    public void prepareView(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup _container, Bundle savedInstanceState) {
        // The container offered by the framework is ignored; the fragment builds its own full-size
        // RelativeLayout and fills it through refreshView.
        container = new RelativeLayout(getActivity());
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.MATCH_PARENT));

        refreshView();

        // Fades the page in from transparent to opaque over 200 ms each time the fragment's view
        // is created.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
        animator.setDuration(200);
        animator.start();
        return container;
    }

    /**
     * Create magicpass ticket front view
     */
    public View createFrontView() {
        View view;
        // Reuses the existing front layout when the container already has one; otherwise inflates
        // a new one. Only the new-layout path adjusts the title size.
        if (container.findViewById(R.id.fragment_ticket_front) == null) {
            view = View.inflate(getActivity(), com.welrenia.android.lottemagicpass.R.layout.fragment_adv_ticket, null);


            // textsize 변경로직
            String title = ticket.getGlobalTktNm();
            // Titles longer than seven characters are shrunk to 35 px. A reused layout keeps
            // whatever size it had before.
            if(title.length() > 7) {
                TextView tvTitle = (TextView) view.findViewById(R.id.tkt_front_tv_type_time);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35.0f);
            }
        }
        else
            view = (View) container.findViewById(R.id.fragment_ticket_front).getParent();

        // Every render shows the front and hides the back, resetting any earlier manual flip.
        view.findViewById(R.id.fragment_ticket_front).setVisibility(View.VISIBLE);
        view.findViewById(R.id.fragment_ticket_back).setVisibility(View.INVISIBLE);


        TextView tvTicketType = (TextView) view.findViewById(R.id.tkt_front_tv_type_time);
        TextView tvTypeAge = (TextView) view.findViewById(R.id.tkt_front_tv_type_age);
        TextView tvDate = (TextView) view.findViewById(R.id.tkt_front_tv_dt);
        TextView tvDay = (TextView) view.findViewById(R.id.tkt_front_tv_week);
        TextView tvProductName = (TextView) view.findViewById(R.id.tkt_front_tv_product_1);
        TextView tvProductName2 = (TextView) view.findViewById(R.id.tkt_front_tv_product_2);
        TextView tvProductName3 = (TextView) view.findViewById(R.id.tkt_back_tv_product_1);
        TextView tvProductName4 = (TextView) view.findViewById(R.id.tkt_back_tv_product_2);

        String ticketType = ticket.getGlobalTktNm();
        tvTicketType.setText(ticketType);

        String typeAge = ticket.getgLgSmTypeNm();
        if (StringUtil.parseInt(ticket.getSellQty(), 0) > 1)
            typeAge = String.format(StampTicketModel.decode(""), ticket.getgLgSmTypeNm(), ticket.getSellQty());
        tvTypeAge.setText(typeAge);

        // Starts from the kid colour and overrides it for the adult and teen codes, which gives
        // the same result as the reservation view's if/else chain.
        int color = ContextCompat.getColor(activity, R.color.adv_ticket_type_kid);
        if (ticket.getLgSmTypeCd().equals(AlertManager.decode(""))) { // adult
            color = ContextCompat.getColor(activity, R.color.adv_ticket_type_adult);
        } else if (ticket.getLgSmTypeCd().equals(StampTicketModel.decode(""))) { // teen
            color = ContextCompat.getColor(activity, R.color.adv_ticket_type_teen);
        }
        tvTypeAge.setTextColor(color);

        tvDate.setText(DateUtil.format(ticket.getSpecifiedDate(), AlertManager.decode(""), StampTicketModel.decode("")));
        tvDay.setText(new SimpleDateFormat(AlertManager.decode(""))
                .format(DateUtil.parseDate(ticket.getSpecifiedDate(), StampTicketModel.decode(""))));

        TextView tvResvNo = (TextView) view.findViewById(R.id.tkt_front_tv_resv_no);

        StringBuilder builder = new StringBuilder();
        // Coupon-flag tickets show the coupon number, others the customer number, grouped at
        // offsets 4, 8 and 12 like the reservation view. The builder is reused below for the
        // employee-confirmation number, so both places show identical text.
        String no = ticket.getCouponYN().equals(AlertManager.decode(""))
                ? ticket.getCouponNo() : ticket.getCustResvNum();
        builder.append(no.substring(0, 4));
        builder.append(StampTicketModel.decode(""));
        builder.append(no.substring(4, 8));
        builder.append(AlertManager.decode(""));
        builder.append(no.substring(8, 12));
        builder.append(StampTicketModel.decode(""));
        builder.append(no.substring(12));
        tvResvNo.setText(builder.toString());

        String prod = ticket.getCustNm();
        String prod2 = ticket.getEventDesc();
        // A product line's parent row is made visible only for a non-blank value; a blank value
        // leaves that row's visibility as the layout set it.
        if (!StringUtil.isNullOrBlank(prod)) {
            ((View) tvProductName.getParent()).setVisibility(View.VISIBLE);
            tvProductName.setText(prod);
        }
        if (!StringUtil.isNullOrBlank(prod2)) {
            ((View) tvProductName2.getParent()).setVisibility(View.VISIBLE);
            tvProductName2.setText(prod2);
        }

        TextView tvManual = (TextView) view.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_back_tv_emp_confirm_resv);
        tvManual.setText(builder.toString());

        TextView tvEmpConfirm = (TextView) view.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_back_tv_emp_confirm);
        // The employee-confirmation label is the resource title wrapped in decoded pieces and
        // rendered as HTML. Tapping it opens EmpConfirmDialog with this fragment's handler and the
        // current ticket.
        String line = getString(R.string.ticket_dialog_title_emp) + AlertManager.decode("");
        tvEmpConfirm.setText(Html.fromHtml(StampTicketModel.decode("") + line + AlertManager.decode("")));
        tvEmpConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmpConfirmDialog.show(getActivity(), getHandler(), ticket);
            }
        });

        // Supports two layout variants. One has image flip buttons whose AnimationDrawable
        // backgrounds are started here; the other has plain flip buttons. Both register this
        // fragment as their click listener.
        if (view.findViewById(R.id.tkt_front_ib_flip) != null) {
            ((AnimationDrawable) view.findViewById(R.id.tkt_front_ib_flip).getBackground()).start();
            ((AnimationDrawable) view.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_back_ib_flip).getBackground()).start();
            view.findViewById(R.id.tkt_front_ib_flip).setOnClickListener(this);
            view.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_back_ib_flip).setOnClickListener(this);
        } else {
            view.findViewById(R.id.tkt_back_btn_flip).setOnClickListener(this);
            view.findViewById(R.id.tkt_front_btn_flip).setOnClickListener(this);
        }

        // Starts the auto-flip timer for this front view; refreshView cancels the previous one
        // before this runs.
        setupFlip(view);

        TextView tvForward = (TextView) view.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_front_tv_forward);
        tvForward.setVisibility(View.VISIBLE);
        // Forwarding is allowed only for entered tickets, which post TICKET_FORWARD_AUTH with the
        // customer number. Other tickets get an alert.
        tvForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info(BasePreference.decode(""));

                if (ticket.isEnter()) {
                    FormBody.Builder form = new FormBody.Builder();
                    form.add(RGBtoYUVConverter.xorDecode(""), ticket.getCustResvNum());
                    post(URL.TICKET_FORWARD_AUTH.url(), form, ARG1.TICKET_FORWARD);
                } else
                    showAlertDialog(getString(com.welrenia.android.lottemagicpass.R.string.ticket_forward_alert));
            }
        });

        // Entered tickets show a fixed 150-size QR of the MSR info. Non-entered tickets instead
        // get the rotating dynamic barcode from barcodeTimer in the else branch.
        if (ticket.isEnter()) {

            // The plain QR is used only when the out flag differs from the marker and there is no
            // cancel time. An exited or cancelled ticket gets the exit QR colour.
            Bitmap bitmap = !ticket.getOutYn().equals(StampTicketModel.decode("")) && StringUtil.isNullOrBlank(ticket.getCancelDtTm()) ?
                    BarcodeUtil.qrcode(ticket.getTktMSRInfo(), 150) :
                    BarcodeUtil.qrcode(ticket.getTktMSRInfo(), 150, getResources().getColor(R.color.tkt_color_exit_qr));

            ImageView ivBarcode = (ImageView) view.findViewById(R.id.tkt_front_iv_qr);
            ivBarcode.setImageBitmap(bitmap);
            ivBarcode.setVisibility(View.VISIBLE);

            // For an entered ticket the countdown is hidden, and the stamp plus the formatted
            // gate-entry time are shown.
            view.findViewById(R.id.tkt_front_ll_timer_wrap).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tkt_front_iv_stamp).setVisibility(View.VISIBLE);

            TextView tvGateTime = (TextView) view.findViewById(R.id.tkt_front_tv_gate_time);
            tvGateTime.setVisibility(View.VISIBLE);
            tvGateTime.setText(DateUtil.format(ticket.getEnterTime(), AlertManager.decode(""), StampTicketModel.decode("")));

            // Stamp choice: a cancelled pass gets the undo stamp and an exited one the exit stamp.
            // Otherwise an image name built from the pass image code is used, but only when the
            // app-division string matches neither decoded value. getIdentifier returns 0 for an
            // unknown name, and then the stamp background is left unchanged.
            if (ticket.getStatus() == TicketVO.TYPE_TICKET_PASS_CANCEL) {
                int res = getResources().getIdentifier(getString(R.string.ticket_stamp_undo)
                        , AlertManager.decode(""), getActivity().getPackageName());
                if (res != 0)
                    view.findViewById(R.id.tkt_front_iv_stamp).setBackgroundResource(res);
            } else if (ticket.getOutYn().equals(StampTicketModel.decode(""))) {
                int res = getResources().getIdentifier(getString(R.string.ticket_stamp_exit)
                        , AlertManager.decode(""), getActivity().getPackageName());
                if (res != 0) view.findViewById(R.id.tkt_front_iv_stamp).setBackgroundResource(res);

            } else if (!StampTicketModel.decode("").equals(getString(com.welrenia.android.lottemagicpass.R.string.cd_app_div)) &&
                    !AlertManager.decode("").equals(getString(com.welrenia.android.lottemagicpass.R.string.cd_app_div))) {
                // img stamp display
                String cd = ticket.getPassImgCdNm();
                // Fills the pass image code into a decoded name pattern, then looks it up as a
                // resource of this package.
                String img = String.format(StampTicketModel.decode(""), cd);

                int res = getResources().getIdentifier(img, AlertManager.decode(""), getActivity().getPackageName());
                if (res != 0) view.findViewById(R.id.tkt_front_iv_stamp).setBackgroundResource(res);
            }

        } else {

            // Only the minute and second fields are adjusted, giving the time left in the current
            // five-minute block. At 12:07:20 the minute becomes 4 − 7 % 5 = 2 and the second 59 −
            // 20 = 39, so the countdown starts at 2:39.
            timerCalendar = Calendar.getInstance();
            timerCalendar.set(Calendar.MINUTE, 4 - (timerCalendar.get(Calendar.MINUTE) % 5));
            timerCalendar.set(Calendar.SECOND, 59 - (timerCalendar.get(Calendar.SECOND)));

            // The first run is immediate, then repeats every 1000 ms on the Timer's thread. Each
            // run derives a barcode from the MSR info and seed with BarRandom and hands it to the
            // handler as a TICKET message; the countdown itself is decremented in the handler.
            barcodeTimer = new Timer();
            barcodeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BarRandom random = new BarRandom();
                    String barcode = random.getDynamicBarcode(ticket.getTktMSRInfo(), ticket.getTktSeed());

                    // The text is formatted here, before the handler decrements timerCalendar, so
                    // the value shown is the one from before that tick's decrement.
                    timerText = DateUtil.format(timerCalendar, WebViewManager.decode(""));
                    getHandler().sendMessage(E4Handler.WHAT.CUSTOM_WORK
                            , ARG1.TICKET
                            , ARG2.OK, barcode);

                }
            }, 0L, 1000L);

            view.findViewById(R.id.tkt_front_ll_timer_wrap).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tkt_front_iv_stamp).setVisibility(View.GONE);
            view.findViewById(R.id.tkt_front_tv_gate_time).setVisibility(View.GONE);
        }


        // Payment-history clicks open the registration detail page when either the coupon flag or
        // the gift flag matches; otherwise they open the regular detail page. Parking clicks
        // branch on the cd_parking resource string.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // amount payment history view
                if (v.getId() == R.id.tkt_back_btn_pay_list) {
                    String url ;
                    if (StampTicketModel.decode("").equals(ticket.getCouponYN()) || ResponseModel.decode("").equals(ticket.getGiftYN())) {
                        url = String.format(URL.MY_PAGE_REG_DETAIL.url(),ticket.getResvNum(), ticket.getPrtTktSeq());
                    } else {
                        url = String.format(URL.MY_PAGE_DETAIL.url(),ticket.getResvNum(), ticket.getPrtTktSeq());
                    }
                    openUrl(TicketFragment.this, url);
                }
                else if (v.getId() == R.id.tkt_back_btn_parking || v.getId() == R.id.tkt_front_tv_resv_no) {

                    // With one parking code, entered tickets open the registration dialog and
                    // other tickets get an alert. With the other code, a PARKING_C2 request is
                    // posted whose reply opens the barcode dialog.
                    String parkingCd = getString(R.string.cd_parking);
                    if (StampTicketModel.decode("").equals(parkingCd)) {
                        if (ticket.isEnter()) {
                            ParkingRegisterDialog.show(TicketFragment.this
                                    , ticket.getTktMSRInfo(), false);
                        } else showAlertDialog(getString(R.string.ticket_park_reg_enter_msg));

                    } else if (ResponseModel.decode("").equals(parkingCd)) {

                        FormBody.Builder form = new FormBody.Builder();
                        form.add(StampTicketModel.decode(""), ticket.getTktMSRInfo());
                        form.add(ResponseModel.decode(""), StampTicketModel.decode(""));
                        post(URL.TICKET_PARKING_C2.url(), form, ARG1.PARKING_C2);
                    }

                }
            }
        };

        // The sub-entry block is only ever made visible here; when isEnterSub is false, its
        // visibility is left as the layout set it.
        if (ticket.isEnterSub()) {
            view.findViewById(com.welrenia.android.lottemagicpass.R.id.tkt_front_rl_wrap).setVisibility(View.VISIBLE);
        }

        // Entered tickets hide the payment-history button; other tickets wire it to the listener
        // above.
        if (ticket.isEnter()) {
            view.findViewById(R.id.tkt_back_btn_pay_list).setVisibility(View.GONE);

        } else view.findViewById(R.id.tkt_back_btn_pay_list).setOnClickListener(listener);

        String parkingCd = getString(R.string.cd_parking);
        info(StampTicketModel.decode("") + parkingCd);
        // The parking button is shown and wired only for the matching code. Entered tickets also
        // get the long-bar background.
        if (AlertManager.decode("").equals(parkingCd)) {

            TextView tvParkingNm = (TextView) view.findViewById(R.id.tkt_back_btn_parking);
            tvParkingNm.setVisibility(View.VISIBLE);
            tvParkingNm.setOnClickListener(listener);

            if (ticket.isEnter())
                tvParkingNm.setBackgroundResource(com.welrenia.android.lottemagicpass.R.drawable.ticket_common_btn_longbar);
        }

        // Offline mode hides payment history even for tickets that were given the listener above.
        if(isOfflineMode()) {
            view.findViewById(R.id.tkt_back_btn_pay_list).setVisibility(View.GONE);
        }

        // When the existing layout is being reused, its use-info rows are already present, so they
        // are not appended again.
        if (!skipRender)
            fillUseInfo(view);

        return view;
    }

    /**
     * Entered from handle_CustomWork with ARG2.ETC, after the null check on reserveVO.
     * Reservations whose coupon flag differs from the marker first confirm: positive continues as
     * ARG2.OK, which posts the ticketing request, and negative reloads the parent. Coupon
     * reservations go to EmpTicketingDialog when self-print matches, or straight to the request
     * otherwise.
     */
    private void startTicketing() {
        if (!reserveVO.getCouponYN().equals(StampTicketModel.decode(""))) {
            String title = getString(R.string.ticket_msg_social_alert_title);
            String msg = getString(R.string.ticket_msg_social_alert_msg);

            ImpConfirmDialog dialog = new ImpConfirmDialog(TicketFragment.this
                    , title, msg, ""
                    , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls handle_CustomWork directly rather than through the handler, so the
                    // request is sent from within the dialog's click callback.
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        handle_CustomWork(ARG1.TICKETING, ARG2.OK, null);
                    } else mainFragmentOf(TicketFragment.this).reload(false);
                }
            });
            dialog.setPositiveButtonText(getString(R.string.ticket_msg_social_alert_btn_ok));
            dialog.setNegativeButtonText(getString(R.string.dialog_cancel));
            dialog.show();
        } else {
            // getSelfTktPrtYn must not be null for equals to be called.
            if(reserveVO.getSelfTktPrtYn().equals(AlertManager.decode(""))){
                EmpTicketingDialog.show(activity, TicketFragment.this, reserveVO);
            }else handle_CustomWork(ARG1.TICKETING, ARG2.OK, null);
        }

    }

    /**
     * Static accessors and log helpers that take the fragment explicitly. The anonymous listeners
     * use them to reach the parent fragment and the activity, and every log helper delegates to
     * info.
     */
    public static TicketMainFragment mainFragmentOf(TicketFragment ticketFragment) {
        return ticketFragment.mainFragment;
    }

    public static void logInfoText(TicketFragment ticketFragment, String message) {
        ticketFragment.info(message);
    }

    public static void logInfoMessage(TicketFragment ticketFragment, String message) {
        ticketFragment.info(message);
    }

    public static void logInfoValue(TicketFragment ticketFragment, String message) {
        ticketFragment.info(message);
    }

    public static void logInfoUrl(TicketFragment ticketFragment, String message) {
        ticketFragment.info(message);
    }

    public static void logInfoKey(TicketFragment ticketFragment, String message) {
        ticketFragment.info(message);
    }

    /**
     * Navigation goes through an EventBus AdventureEvent rather than starting an activity, so
     * whichever component subscribes to that event decides how to open the URL.
     */
    public static void openUrl(TicketFragment ticketFragment, String url) {
        ticketFragment.postAdventureEvent(url);
    }

    /**
     * Binds the date-registration variant of the reservation layout. It reads reserveVO, so
     * createReserveView must have set that field first.
     */
    public void bindDateView(View view) {

        TextView tvResvNo = (TextView) view.findViewById(R.id.tkt_resv_dt_tv_resv_no);
        StringBuilder builder = new StringBuilder();
        // The number is chosen by the coupon flag here as well, but separators are appended in the
        // opposite order from the front view.
        String no = ticket.getCouponYN().equals(StampTicketModel.decode(""))
                ? ticket.getCouponNo() : ticket.getCustResvNum();
        tvResvNo.setText(builder.append(no.substring(0, 4))
                .append(AlertManager.decode("")).append(no.substring(4, 8))
                .append(StampTicketModel.decode("")).append(no.substring(8, 12))
                .append(AlertManager.decode("")).append(no.substring(12)).toString());

        ((TextView) view.findViewById(R.id.tkt_resv_dt_tv_type_time)).setText(ticket.getGlobalTktNm());

        TextView tvTypeAge = (TextView) view.findViewById(R.id.tkt_resv_dt_tv_type_age);
        String typeAge = reserveVO.getgLgSmTypeNm();
        if (StringUtil.parseInt(reserveVO.getSellQty(), 0) > 1)
            typeAge = String.format(StampTicketModel.decode(""), reserveVO.getgLgSmTypeNm(), reserveVO.getSellQty());
        tvTypeAge.setText(typeAge);
        if (ticket.getLgSmTypeCd().equals(AlertManager.decode("")))
            tvTypeAge.setTextColor(ContextCompat.getColor(activity, R.color.adv_ticket_type_adult));
        else if (ticket.getLgSmTypeCd().equals(StampTicketModel.decode("")))
            tvTypeAge.setTextColor(ContextCompat.getColor(activity, R.color.adv_ticket_type_teen));
        else
            tvTypeAge.setTextColor(ContextCompat.getColor(activity, R.color.adv_ticket_type_kid));

        TextView tvValidDt = (TextView) view.findViewById(R.id.tkt_resv_dt_tv_valid_dt);

        // Formats the start and end of the reservation's validity period and fills both into one
        // decoded pattern.
        String sDate = DateUtil.format(reserveVO.getResvNumAvailStDate()
                , AlertManager.decode(""), StampTicketModel.decode(""));
        String eDate = DateUtil.format(reserveVO.getResvNumAvailEdDate()
                , AlertManager.decode(""), StampTicketModel.decode(""));

        tvValidDt.setText(String.format(AlertManager.decode(""), sDate, eDate));

        View btnGotoVisitDt = view.findViewById(R.id.tkt_resv_dt_ll_visit_dt);
        View btnResvCancel = view.findViewById(R.id.tkt_resv_dt_ll_resv_cncl);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.tkt_resv_dt_ll_visit_dt) {

                    String hash = AlertManager.decode("") + reserveVO.getCouponNo();
                    String num = ScrollData.decode("") + reserveVO.getCustResvNum();
                    logInfoValue(TicketFragment.this, hash);
                    logInfoUrl(TicketFragment.this, num);

                    // Builds the visit-date registration URL with the customer number as a query
                    // parameter and opens it through an AdventureEvent.
                    Uri.Builder builder = Uri.parse(URL.TICKET_REG_VISIT_DT.url()).buildUpon();
                    builder.appendQueryParameter(AlertManager.decode(""), reserveVO.getCustResvNum());

                    String url = builder.build().toString();
                    openUrl(TicketFragment.this, url);

                } else if (v.getId() == R.id.tkt_resv_dt_ll_resv_cncl) {
                    String title = getString(com.welrenia.android.lottemagicpass.R.string.dialog_title);
                    // The confirmation text depends on the coupon flag: social-cancel wording for
                    // one value, gift-cancel wording for any other. Confirming posts the same
                    // TICKET_CNCL request as the reservation view.
                    String desc = reserveVO.getCouponYN().equals(ScrollData.decode(""))
                            ? getString(R.string.ticket_resv_msg_social_cncl) : getString(R.string.ticket_resv_msg_gift_cncl);

                    showConfirmDialog(title, desc, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                showProgressDialog();

                                FormBody.Builder form = new FormBody.Builder();
                                form.add(ScrollData.decode(""), ticket.getCustResvNum());
                                post(URL.TICKET_CNCL.url(), form, ARG1.TICKET_CNCL);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }
        };

        btnGotoVisitDt.setOnClickListener(listener);
        btnResvCancel.setOnClickListener(listener);
    }

    /**
     * Exposes the activity field of the base class to the anonymous listeners.
     */
    public static Activity activityOf(TicketFragment fragment) {
        return fragment.activity;
    }

    /**
     * Appends use-info rows in two parts: the ticket's vouchers under a benefit title, then a
     * locale-specific JSON asset. getVoucher must return a non-null list; an empty list skips the
     * voucher section.
     */
    public void fillUseInfo(View view) {
        List<VoucherVO> items = ticket.getVoucher();

        // This local LinearLayout shadows the container field, so every row here goes into the
        // use-info list, not into the fragment's root.
        LinearLayout container = (LinearLayout) view.findViewById(R.id.tkt_ll_use_info);
        if (!items.isEmpty()) {
            String title = getString(R.string.ticket_benefit);

            TextView tvTitle = (TextView) View.inflate(activity
                    , R.layout.view_use_info_title, null);
            tvTitle.setText(title);
            tvTitle.setPadding(0, 0, 0, 0);
            container.addView(tvTitle);

            for (int i = 0; i < items.size(); i++) {
                View v = View.inflate(getContext(), R.layout.view_use_info, null);
                TextView tvCtnt = (TextView) v.findViewById(R.id.tkt_info_tv_ctnt);
                tvCtnt.setText(items.get(i).getDsplyContents());

                container.addView(v);
            }
        }

        BufferedReader reader = null;
        try {

            // A language code that does not start with the decoded prefix is appended to the base
            // name after a separator, so each locale reads its own asset.
            String lang = getActivity().getBaseContext().getResources().getConfiguration().locale.getLanguage();
            String filename = StampTicketModel.decode("");
            if (!lang.startsWith(AlertManager.decode("")))
                filename += StampTicketModel.decode("") + lang;

            // The asset path comes from a decoded pattern, and the file is read with a decoded
            // charset name. Lines are concatenated without newlines before parsing.
            InputStream in = getActivity().getAssets().open(String.format(AlertManager.decode(""), filename));
            reader = new BufferedReader(new InputStreamReader(in, StampTicketModel.decode("")));
            StringBuilder builder = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String json = builder.toString();

            info(AlertManager.decode("") + json);

            JsonParser parser = new JsonParser();
            // The top level must be a JSON array of objects, each with a title field and a list.
            // Only IOException is caught below.
            JsonArray arr = parser.parse(json).getAsJsonArray();
            for (int i = 0; i < arr.size(); i++) {
                JsonObject jo = arr.get(i).getAsJsonObject();
                String name = jo.get(StampTicketModel.decode("")).getAsString();

                TextView tvTitle = (TextView) View.inflate(activity
                        , R.layout.view_use_info_title, null);
                tvTitle.setText(name);
                container.addView(tvTitle);

                JsonArray list = jo.getAsJsonArray(AlertManager.decode(""));
                for (int j = 0; j < list.size(); j++) {
                    // A nested array renders each string as its own row with the bullet hidden. A
                    // plain string renders as one row with the bullet kept. Both are parsed as
                    // HTML.
                    if (list.get(j).isJsonArray()) {
                        JsonArray arr2 = list.get(j).getAsJsonArray();
                        for (int p = 0; p < arr2.size(); p++) {
                            View v = View.inflate(getContext(), R.layout.view_use_info, null);

                            TextView dot = (TextView) v.findViewById(R.id.tkt_info_tv_dot);
                            TextView ctnt = (TextView) v.findViewById(R.id.tkt_info_tv_ctnt);
                            dot.setVisibility(View.INVISIBLE);
                            ctnt.setText(Html.fromHtml(arr2.get(p).getAsString()));

                            container.addView(v);
                        }
                    } else if (list.get(j).isJsonPrimitive()) {
                        // Objects and nulls inside the list match neither branch and are skipped.
                        View v = View.inflate(getContext(), R.layout.view_use_info, null);
                        ((TextView) v.findViewById(R.id.tkt_info_tv_ctnt)).setText(Html.fromHtml(list.get(j).getAsString()));
                        container.addView(v);
                    }
                }
            }
        } catch (IOException e) {
            // On a read failure the voucher rows and any asset rows already added stay in place,
            // and the error is only logged.
            Log.e(StampTicketModel.decode(""), AlertManager.decode("") + e.toString());
        } finally {
            // The reader is closed in finally whether reading succeeded or failed; a failure while
            // closing is ignored.
            if (reader != null) try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Handles messages sent to the fragment's handler by the timers, dialogs and this class. The
     * data object's type depends on arg1: a String for TICKET, a Bitmap for QR, an int for
     * EMP_CONFIRM.
     */
    @Override
    public void handle_CustomWork(ARG1 arg1, ARG2 arg2, Object data) {
        if (arg1 == ARG1.TICKET) {
            String barcode = (String) data;
            // Only a changed barcode schedules QR generation, on a separate Timer, delayed by
            // ticketPosition × 200 ms. Position 3 waits 600 ms, which spreads the work across
            // pages. The task reads qrData when it runs, not when it was scheduled.
            if (!barcode.equals(qrData)) {
                qrData = barcode;
                // The bitmap is built on this Timer's thread and delivered back as a QR message,
                // and the QR branch below then sets it on the image view.
                Timer qrTimer = new Timer();
                qrTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // delay staggered by ticket position
                        Bitmap bitmap = BarcodeUtil.qrcode(qrData, 150);
                        getHandler().sendMessage(E4Handler.WHAT.CUSTOM_WORK, ARG1.QR
                                , E4Handler.ARG2.OK, bitmap);
                    }
                }, ticketPosition * 200);
            }

            ((FontTextView) container.findViewById(R.id.tkt_front_tv_timer)).setText(timerText);
            // After the text is shown, the countdown is decremented by one second.
            timerCalendar.add(Calendar.SECOND, -1);

            // When the countdown reaches 0:00 it resets to 5:00. From 0:01, this tick decrements
            // to 0:00 and immediately resets, so 5:00 is what gets formatted next.
            if (timerCalendar.get(Calendar.MINUTE) == 0 && timerCalendar.get(Calendar.SECOND) == 0) {
                timerCalendar.set(Calendar.MINUTE, 5);
                timerCalendar.set(Calendar.SECOND, 0);
            }

        } else if (arg1 == ARG1.QR) {
            // Replaces the QR image and fades it in from transparent over 300 ms.
            Bitmap bitmap = (Bitmap) data;
            ImageView ivBarcode = (ImageView) container.findViewById(R.id.tkt_front_iv_qr);
            ivBarcode.setImageBitmap(bitmap);
            ivBarcode.setVisibility(View.VISIBLE);

            ObjectAnimator animator = ObjectAnimator.ofFloat(ivBarcode, View.ALPHA, 0f, 1f);
            animator.setDuration(300);
            animator.start();

        } else if (arg1 == ARG1.ANIMATION) {

            // Alternates the slide direction: at an x of 0 or more the view moves to
            // −flipDistance, and from a negative x it moves back to 0. Successive timer ticks
            // therefore swing it back and forth.
            View front = container.findViewById(R.id.tkt_front_iv_anim);

            float startX = front.getX();
            // The direction comes from the view's current x position, so each tick reverses
            // whatever position the previous slide ended at.
            float endX = front.getX() >= 0 ? -flipDistance : 0;

            ObjectAnimator animator = ObjectAnimator.ofFloat(front, View.TRANSLATION_X, startX, endX);
            animator.setDuration(flipDuration);
            animator.setInterpolator(interpolator);
            animator.start();

        } else if (arg1 == ARG1.EMP_CONFIRM) {
            info(StampTicketModel.decode("") + data);

            // A value of 0 posts a ticket status change. Any n greater than 0 marks voucher n − 1
            // as used, stores it in SQLite and re-renders. For example, 2 updates the second
            // voucher.
            int confirm = (int) data;
            if (confirm == 0) {
                FormBody.Builder form = new FormBody.Builder();
                form.add(AlertManager.decode(""), ticket.getCustResvNum());
                form.add(StampTicketModel.decode(""), AlertManager.decode(""));

                post(URL.TICKET_CHANGE_STATUS.url(), form, ARG1.EMP_CONFIRM);
            } else {
                // updateTicket gets the same ticket object, so it re-renders only if its equality
                // or status check sees a difference.
                VoucherVO vo = ticket.getVoucher().get(confirm - 1);
                vo.setUseProcYn(StampTicketModel.decode(""));
                SQLite3Helper.getInstance(activity).replaceVoucher(vo);
                updateTicket(ticket);
            }
        } else if (arg1 == ARG1.TICKETING) {

            // Ignored when no reservation has been bound, because the request needs reserveVO's
            // numbers.
            if (reserveVO==null) {
                return;
            } else if (arg2==ARG2.ETC) {
                // ETC starts the confirmation flow in startTicketing; any other arg2 sends the
                // request directly.
                startTicketing();
            } else {
                // Shows a progress dialog that handle_Network closes when the TICKETING reply
                // arrives.
                showProgressDialog();
                FormBody.Builder form = new FormBody.Builder();
                form.add(AlertManager.decode(""), reserveVO.getResvNum());
                form.add(StampTicketModel.decode(""), reserveVO.getTktSeq());
                post(URL.TICKETING.url(), form, ARG1.TICKETING);
            }
        } else if (arg1 == ARG1.TICKET_GIFT) {

            // Sends the reservation number, ticket sequence and customer number. handle_Network
            // passes the returned message to the share sheet.
            FormBody.Builder form = new FormBody.Builder();
            form.add(AlertManager.decode(""), reserveVO.getResvNum());
            form.add(StampTicketModel.decode(""), reserveVO.getTktSeq());
            form.add(AlertManager.decode(""), reserveVO.getCustResvNum());
            post(URL.TICKET_GIFT_MSG.url(), form, ARG1.TICKET_GIFT);

        } else if (arg1 == ARG1.EMP_CONFIRM) {
            info(StampTicketModel.decode("") + data);

            int confirm = (int) data;
            if (confirm == 0) {
                FormBody.Builder form = new FormBody.Builder();
                form.add(AlertManager.decode(""), ticket.getCustResvNum());
                form.add(StampTicketModel.decode(""), AlertManager.decode(""));

                post(URL.TICKET_CHANGE_STATUS.url(), form, ARG1.EMP_CONFIRM);
            } else {
                VoucherVO vo = ticket.getVoucher().get(confirm - 1);
                vo.setUseProcYn(StampTicketModel.decode(""));
                SQLite3Helper.getInstance(activity).replaceVoucher(vo);
                updateTicket(ticket);
            }
        }
    }

    @Override
    public void handle_Network(ARG1 arg1, ARG2 arg2, Object data) {
        // A successful reply carries the new ticket in a nested object. It is rendered here and
        // then written back to the parent's list and to SQLite, so the pager and local storage
        // match the screen.
        if (arg1 == ARG1.TICKETING) {
            closeProgressDialog();

            if (data instanceof JsonObject) {

                JsonObject jo = (JsonObject) data;
                info(AlertManager.decode("") + data);

                StatusVO response = StatusVO.newInstance(jo);
                info(StampTicketModel.decode("") + response);

                if (response != null && response.isSuccess()) {

                    // The nested object is read with get(), which requires the field to be present
                    // in a successful reply.
                    JsonObject obj = jo.get(AlertManager.decode("")).getAsJsonObject();
                    TicketVO newTicket = TicketVO.newInstance(obj);

                    updateTicket(newTicket);
                    info(StampTicketModel.decode("") + newTicket);

                    // ticketPosition selects the slot the parent replaces, and the same index is
                    // used for the banner update.
                    mainFragment.replaceTicket(ticketPosition, newTicket);

                    SQLite3Helper.getInstance(getActivity()).replaceTicket(newTicket);
                    mainFragment.updateBanner(ticketPosition);
                } else {
                    showAlertDialog(response != null ? response.getMessage() : "");

                    // A failure whose message code equals the decoded value also reloads the
                    // parent after the alert. A null response shows an empty message.
                    String code = response != null ? response.getMsgCode() : "";
                    if (AlertManager.decode("").equals(code))
                        mainFragment.reload(false);
                }
            } else {
                closeProgressDialog();
                showAlertDialog(getString(R.string.ticket_dialog_msg_ticketing_error));
            }

        } else if (arg1 == ARG1.TICKET_CNCL) {
            // The cancel reply closes the progress dialog and shows the server message. The
            // success dialog's listener does nothing, so the page is not reloaded here.
            closeProgressDialog();

            info(StampTicketModel.decode("") + data);
            if (data instanceof JsonObject) {

                JsonObject obj = (JsonObject) data;
                StatusVO response = StatusVO.newInstance(obj);
                info(AlertManager.decode("") + response);

                closeProgressDialog();
                // A null response or a failed status shows the response message, or an empty one
                // when the response is null.
                if (response != null && response.isSuccess()) {

                    showAlertDialog(getString(com.welrenia.android.lottemagicpass.R.string.dialog_title)
                            , response.getMessage()
                            , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                } else showAlertDialog(response != null ? response.getMessage() : "");

            } else {
                closeProgressDialog();
                showAlertDialog(StampTicketModel.decode(""));
            }

        } else if (arg1 == ARG1.PARKING_C1) {
            // FAIL shows the network error. SUCCESS shows a field from the reply, or the server
            // message on failure. Any other arg2 leaves msg null for showAlertDialog.
            String msg = null;
            if (arg2 == ARG2.FAIL) {
                msg = getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error);
            } else if (arg2 == ARG2.SUCCESS) {
                JsonObject jo = (JsonObject) data;
                StatusVO response = StatusVO.newInstance(jo);

                // Success is tested with !isFail() here, while the ticketing branch tests
                // isSuccess().
                msg = response != null && !response.isFail() ?
                        jo.get(AlertManager.decode("")).getAsString() : response != null ? response.getMessage() : "";
            }
            showAlertDialog(msg);

        } else if (arg1 == ARG1.PARKING_C2) {
            if (data instanceof JsonObject) {
                JsonObject jo = (JsonObject) data;
                StatusVO response = StatusVO.newInstance(jo);

                if (response != null && !response.isFail()) {
                    // The parking barcode string from the reply is shown in its own dialog.
                    String barcode = jo.get(StampTicketModel.decode("")).getAsString();
                    ParkingBarcodeDialog.show(getActivity(), barcode);
                } else
                    showAlertDialog(response != null ? response.getMessage() : "");

            } else {
                closeProgressDialog();
                showAlertDialog(getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error));
            }

        } else if (arg1 == ARG1.TICKET_FORWARD) {
            if (data instanceof JsonObject) {
                JsonObject jo = (JsonObject) data;
                StatusVO response = StatusVO.newInstance(jo);

                if (response != null && !response.isFail()) {
                    // The returned query parameter is fed into forwardTicket, which builds the SMS
                    // link.
                    String queryParam = jo.get(AlertManager.decode("")).getAsString();
                    forwardTicket(queryParam);
                } else
                    showAlertDialog(response != null ? response.getMessage() : "");

            } else {
                closeProgressDialog();
                showAlertDialog(getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error));
            }

        } else if (arg1 == ARG1.TICKET_GIFT) {
            info(StampTicketModel.decode("") + data);

            if (data instanceof JsonObject) {
                JsonObject jo = (JsonObject) data;
                StatusVO response = StatusVO.newInstance(jo);

                if (response != null && !response.isFail()) {
                    // The gift message from the reply is handed to the system share flow with an
                    // empty subject.
                    String msg = jo.get(AlertManager.decode("")).getAsString();
                    DeviceUtil.share(activity, "", msg);
                } else
                    showAlertDialog(response != null ? response.getMessage() : "");

            } else {
                closeProgressDialog();
                showAlertDialog(getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error));
            }

        } else if (arg1 == ARG1.EMP_CONFIRM) {
            if (data instanceof JsonObject) {
                JsonObject jo = (JsonObject) data;
                StatusVO response = StatusVO.newInstance(jo);

                if (response != null && !response.isFail()) {
                    // After the employee confirmation succeeds, dismissing the alert reloads the
                    // parent, which refreshes all pages.
                    showAlertDialog(getString(R.string.msg_verified)
                            , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mainFragmentOf(TicketFragment.this).reload(false);
                            dialog.dismiss();
                        }
                    });

                } else
                    showAlertDialog(response != null ? response.getMessage() : "");

            } else {
                closeProgressDialog();
                showAlertDialog(getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error));
            }
        }
    }

    public TicketVO getTicket() {
        return ticket;
    }

    /**
     * Replaces the held ticket and re-renders it. Views are cleared and rebuilt only when the
     * container exists and the new ticket differs by equals or by status; otherwise the existing
     * layout is rebound in place.
     */
    public void updateTicket(TicketVO newTicket) {
        debug(StampTicketModel.decode("") + ticketPosition);
        debug(AlertManager.decode("") + newTicket.equals(ticket));

        debug(StampTicketModel.decode("") + ticket);
        debug(AlertManager.decode("") + newTicket);
        // skipRender defaults to true, which tells refreshView to rebind without attaching. The
        // check below clears it when a full rebuild is needed.
        skipRender = true;
        // A new ticket with a different status, for example READY becoming an entered pass,
        // triggers a full rebuild because the layout type changes.
        if (container != null && (!newTicket.equals(ticket)
                || newTicket.getStatus() != ticket.getStatus())) {
            container.removeAllViews();
            skipRender = false;
        }

        // The ticket is replaced before refreshView, so the render reads the new data.
        this.ticket = newTicket;
        refreshView();
    }

    /**
     * Cancels both timers before destruction so they stop sending messages to this fragment's
     * handler.
     */
    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        if (barcodeTimer != null) barcodeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Forward the barcode
     *
     * @param queryParam the forward parameter
     */
    private void forwardTicket(String queryParam) {
        // The forward link is made from the device id, the customer number and the server's query
        // parameter. These are joined by a decoded pattern and Base64-encoded with NO_WRAP so the
        // result has no line breaks.
        String host = AlertManager.decode("");
        String deviceKey = ticket.getDeviceId();
        String num = ticket.getCustResvNum();

        // Values are inserted in this order: device id, customer number, then the query parameter.
        String value = String.format(StampTicketModel.decode(""),
                deviceKey, num, queryParam);

        // The host, the forward path (built through url(true)) and the encoded value are combined
        // into the URL placed in the SMS text.
        String url = String.format(AlertManager.decode(""), host
                , URL.TICKET_FORWARD.url(true)
                , Base64.encodeToString(value.getBytes(), Base64.NO_WRAP));

        info(StampTicketModel.decode("") + url);

        // Logs the value decoded back from its own Base64 encoding, which shows the plain text
        // that went into the link.
        info(AlertManager.decode("") + new String(Base64.decode(Base64.encodeToString(value.getBytes()
                , Base64.NO_WRAP), Base64.NO_WRAP)));

        String title = getString(R.string.ticket_msg_forward_title);
        String msg = String.format(getString(R.string.ticket_msg_forward), url);

        // Opens the SMS composer with an empty recipient and the message containing the link.
        DeviceUtil.sms(getActivity(), "", msg);
    }

    /**
     * Wraps the front and back views in a FlipAnimation for the flip buttons and starts the
     * repeating slide timer. Callers rely on refreshView having cancelled the previous timer,
     * because this field is overwritten.
     */
    public void setupFlip(View view) {
        View front = view.findViewById(R.id.fragment_ticket_front);
        View back = view.findViewById(R.id.fragment_ticket_back);
        flipAnimation = new FlipAnimation(front, back);

        // Made positive because the ANIMATION branch applies the minus sign itself.
        flipDistance = Math.abs(flipDistance);

        // Auto flip animation
        timer = new Timer();
        // First message after initialDelay, then every initialDelay + flipDuration; with the
        // defaults that is 1000 ms, then every 4333 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getHandler().sendMessage(E4Handler.WHAT.CUSTOM_WORK, ARG1.ANIMATION, ARG2.OK, null);
            }
        }, initialDelay, initialDelay + flipDuration);
    }


    /**
     * A missing application object counts as offline, which hides the payment-history button.
     */
    public boolean isOfflineMode() {
        if (getE4Application()==null) {
            Log.e(StampTicketModel.decode(""), AlertManager.decode(""));
            return true;
        }
        return getE4Application().isOffline();
    }

    /**
     * Post an adventure event for the given url
     */
    private void postAdventureEvent(String url) {
        // Wraps the URL in an AdventureEvent on the default EventBus; openUrl calls this.
        EventBus.getDefault().post(new AdventureEvent(StampTicketModel.decode(""), url));
    }

    /**
     * Every flip button, front or back, registers this method, so any of them flips the card.
     */
    @Override
    public void onClick(View v) {
        flipAnimation.flip();
    }
}
