/*
 * Runs the ticketing screen. It has a three-page ViewPager: pages 0 and 2 show one shared web
 * fragment, and page 1 hosts TicketMainFragment. Around it sit a bottom tab bar, a side drawer
 * menu and a popup web view. Navigation, login and logout requests arrive as EventBus
 * AdventureEvents. Server replies arrive through onResult, keyed by E4Handler.ARG1. A successful
 * login stores encrypted account tokens in preferences and reloads the pending return URL.
 * Facebook, Naver and Kakao sign-ins all end in startSocialLogin. Lifecycle order matters:
 * onCreate must build fragments and tab views before selecting a tab, onStart registers with
 * EventBus before onResume posts pending events, and onResume and onPause pair the broadcast
 * receiver registration.
 */
package com.welrenia.ticket.adventure.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.AuthService;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;
import com.kakao.util.exception.KakaoException;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.base.BaseActivity;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.gate.PopupWebViewClient2;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.android.lottemagicpass.utils.NetfunnelDialog;
import com.welrenia.ticket.adventure.ticket.TicketMainFragment;
import com.welrenia.ticket.fw.common.dialog.AppSecInfoDialog;
import com.welrenia.ticket.fw.common.dialog.LWDialog;
import com.welrenia.ticket.fw.common.vo.LoginFailMessageVO;
import com.welrenia.ticket.fw.common.vo.StatusVO;
import com.welrenia.ticket.fw.common.vo.UserVO;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import net.lanlalix.mobile.fw.common.Consts;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.AES256Cipher;
import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

/**
 * Implementing MenuFragment.MenuInterface lets the drawer menu call back into this activity:
 * onFinished closes the drawer and onRefresh opens it.
 */
public class AdventureActivity extends BaseActivity implements MenuFragment.MenuInterface
{
    /**
     * The TAB_* constants index the bottom tab icons in selectBottomTab. TAB_PARK_INFO (2) is also
     * used as a ViewPager page index in loadWebUrl. TAB_COUPON (3) has no matching pager page,
     * because the adapter returns three pages.
     */
    private static final int TAB_PARK_INFO = 2;
    private static final int TAB_COUPON = 3;
    /**
     * Registered with the current Kakao Session at the end of onCreate and removed again in
     * onDestroy, so the session stops calling back into a destroyed activity.
     */
    private SessionCallback sessionCallback;
    private final String TAG = AdventureActivity.class.getSimpleName();
    /**
     * Start page of the web fragment. It is reloaded whenever page 0 is selected, after a login
     * that has no return URL, and after a logout with no pending URL.
     */
    private String defaultUrl = URL.PRODUCT_LIST.url();
    /**
     * Public static, so it always points at the fragment created by the most recent
     * initWebFragment call. Other activity instances overwrite it when they are created.
     */
    public static AdventureWebFragment webFragment;
    private static final int TAB_TICKET_BOOKING = 0;
    private static final int TAB_MY_TICKET = 1;
    /**
     * Public static like webFragment. It is reassigned in every onCreate, and loadWebUrl,
     * showMyTicketPage and onResume all read it.
     */
    public static ViewPager viewPager;
    private DrawerLayout drawerLayout;
    private MenuFragment menuFragment;
    /**
     * Created lazily on the first Facebook login in startLogin. onActivityResult only forwards
     * results to it when it is non-null.
     */
    private CallbackManager callbackManager;
    private OAuthLogin naverLogin;

    /**
     * Looked up in initDrawer. The page listener hides it on every page change, and onClick opens
     * the quick dialog when it is tapped.
     */
    private Button quickButton;
    /**
     * Set in startLogin's provider callbacks just before startSocialLogin. The LOGIN result
     * formats it, together with accessToken, into one of its browser redirect URLs.
     */
    private String loginType;
    private String accessToken;
    /**
     * Set by logoutAndRedirect and read when the LOGOUT result arrives. A non-blank value is
     * formatted into the page to load and then cleared, so the next logout falls back to
     * defaultUrl.
     */
    private String pendingUrl;
    /**
     * Kakao access token filled in by fetchKakaoTokenInfoRequest. It starts empty and is copied
     * into accessToken when a Kakao login starts.
     */
    private String accountToken = "";

    private E4Handler.ARG1[] argValues = E4Handler.ARG1.values();

    // 상단 보유 티켓 / 보유 쿠폰 카운트
    private FrameLayout myTicketCountLayout;
    /**
     * The count badge views are filled in onCreate. The LOGIN and TICKET_MY_COUNT branches of
     * onResult make them visible.
     */
    private TextView myTicketCountText;
    private FrameLayout couponLayout;
    private TextView couponCountText;

    /**
     * Number of entries in the ticket list response. A worker thread writes it while holding
     * countLock, and the UI thread then reads it to fill myTicketCountText.
     */
    public static int ticketCount;
    /**
     * True between onResume and onPause. It is static, so it reflects whichever instance changed
     * it last.
     */
    public static boolean resumed;
    /**
     * Compared with the freshly counted ticketCount. When the two are equal, the count thread
     * polls the server again (at most three times in total, tracked by retryCount).
     */
    public static int lastTicketCount;

    public static boolean pendingLaunch;
    /**
     * Number of extra TICKET_MY_COUNT requests already made by the count thread. It is static, so
     * the count survives activity recreation within the same process.
     */
    public static int retryCount;
    /**
     * Serialises count threads. While one thread is counting or sleeping, the next response's
     * thread waits before touching ticketCount or retryCount.
     */
    public Object countLock = new Object();

    /**
     * Time in milliseconds of the first back press in a pending double-press. Zero means no first
     * press is waiting.
     */
    private long lastBackPressTime = 0L;

    /**
     * Shows a long toast when a broadcast whose action and target package both match the decoded
     * constants arrives while the activity is resumed. It is registered in onResume and removed in
     * onPause.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive ( Context context , Intent intent )
        {
            // getIntent data can be absent, so a null intent is ignored instead of dereferenced.
            if ( intent != null )
            {
                String action = intent.getAction();
                String packageName = intent.getPackage();

                // Both the action and the package must match. A broadcast that matches on action
                // alone is ignored.
                if ( BasePreference.decodeString ( "" ).equals ( action ) && MagicPassAlarmManager.xorDecode ( "" ).equals ( packageName ) )
                {
                    Toast.makeText ( AdventureActivity.this , BasePreference.decodeString ( "" ) , Toast.LENGTH_LONG ).show();
                }
            } // end if
        }
    }; // end BroadcastReceiver

    /**
     * Called from onResume. From API 26 the flags overload is used with RECEIVER_EXPORTED, so
     * broadcasts from other apps can reach the receiver; older versions use the two-argument form,
     * which registers it without flags.
     */
    private void registerScreenReceiver()
    {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            registerReceiver ( screenReceiver , new IntentFilter ( ScrollData.decodeString ( "" ) ) , Context.RECEIVER_EXPORTED );
        }
        else
        {
            registerReceiver ( screenReceiver , new IntentFilter ( MagicPassAlarmManager.xorDecode ( "" ) ) );
        } // end if
    }

    /**
     * Called only from onPause, matching the registration in onResume. Unregistering a receiver
     * that is not registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    private void unregisterScreenReceiver()
    {
        unregisterReceiver ( screenReceiver );
    }

    /**
     * 각 탭 클릭 리스너
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick ( View v )
        {
            switch ( v.getId() )
            {
                case R.id.layoutTicketBooking:
                    MainApplication.getInstance().openAdventureActivity ( AdventureActivity.this ,
                            new AdventureEvent ( ResponseCodeModel.decodeString ( "" ) , URL.PRODUCT_LIST.url() ) );
                    selectBottomTab ( TAB_TICKET_BOOKING );
                    break;
                case R.id.layoutImgBottomMyTkt:
                    // Clears the web history first, so back navigation cannot return to pages from
                    // before the my-ticket page. clearWebHistory also asks for a fresh ticket
                    // count when the user is logged in.
                    clearWebHistory();
                    MainApplication.getInstance().openAdventureActivity ( AdventureActivity.this ,
                            new AdventureEvent ( ResponseCodeModel.decodeString ( "" ) , URL.MY_TICKET.url() ) );
                    selectBottomTab ( TAB_MY_TICKET );
                    break;
                case R.id.layoutBillingHistory:
                    MainApplication.getInstance().openAdventureActivity ( AdventureActivity.this ,
                            new AdventureEvent ( ResponseCodeModel.decodeString ( "" ) , URL.ATTRACTION_LIST.url() ) );
                    selectBottomTab ( TAB_PARK_INFO );
                    break;
                case R.id.layoutCoupon:
                    openUrl ( URL.TODAY_PARK.url() );
                    selectBottomTab ( TAB_COUPON );
                    break;
                case R.id.layoutMagicpass:
                    MainApplication.getInstance().openMainActivity ( AdventureActivity.this ,
                            new CommonEvent ( ResponseCodeModel.decodeString ( "" ) , 0 ) );
                    break;
            }
        }
    };

    /**
     * 페이지 변경 리스너
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageSelected ( int position )
        {
            logInfo ( MenuListModel.decodeString ( "" ) + position );

            // Page 1 forces full brightness (255). Every other page restores the app-wide value
            // kept in MainApplication.brightness. For example, swiping from page 1 back to page 0
            // drops the brightness from 255 to that stored value.
            int brightness = position == 1 ? 255 : MainApplication.getInstance().brightness;

            if ( position == 0 )
            {
                // Page 0 reloads defaultUrl every time it is selected. loadWebUrl then sets the
                // current item to 0 again, and ViewPager ignores a request for the page it is
                // already on, so this does not re-enter the listener.
                openUrl ( defaultUrl );
                quickButton.setVisibility ( View.GONE );
            }
            else if ( position == 1 )
            {
                // The web container sits outside the pager, so it is hidden explicitly to reveal
                // the ticket fragment on page 1.
                findView ( R.id.advWrapWeb ).setVisibility ( View.GONE );
                ticketMainFragment.setActive ( false );
                quickButton.setVisibility ( View.GONE );
            }
            else if ( position == 2 )
            {
                String parkInfoUrl = URL.PARK_INFO.url();
                // loadWebUrl recognises the park-info address and keeps the pager on page 2
                // (TAB_PARK_INFO), which is the page already selected.
                openUrl ( parkInfoUrl );
                quickButton.setVisibility ( View.GONE );
            } // end if

            // Applied after the branches for every position, so brightness changes even for a page
            // with no branch above.
            DeviceUtil.setDeviceBrightness ( AdventureActivity.this , brightness );
        }

        @Override
        public void onPageScrollStateChanged ( int state )
        {
        }

        @Override
        public void onPageScrolled ( int position , float positionOffset , int positionOffsetPixels )
        {
        }
    };


    /**
     * 하단 탭 아이콘
     */
    private ImageView ticketBookingIcon, myTicketIcon, billingHistoryIcon, bottomCouponIcon;

    /**
     * Created in initTicketMainFragment and attached by the adapter when it instantiates page 1 of
     * the pager.
     */
    private TicketMainFragment ticketMainFragment;
    /**
     * Separate web view for the notice popup. It is configured in setupPopupWebView and loaded by
     * the POPUP branch of onResult.
     */
    private WebView popupWebView;

    /**
     * Builds the screen in a fixed order: layout, pager, fragments, drawer, tabs, handlers and
     * popup view. It then starts the consent request, the daily notice request and the ticket
     * count request. It sends any stored account token to the login-fail endpoint, and finally
     * registers the Kakao session callback.
     */
    @Override
    public void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        logInfo ( ScrollData.decodeString ( "" ) + this );
        logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + getDialogManager() );

        // Publishes this instance on the application singleton, so code outside the activity can
        // reach the live screen.
        MainApplication.adventureActivity = this;

        LayoutUtil.statusBarTransparent ( this , true );
        DeviceUtil.keepScreenOn ( this );
        DeviceUtil.secureCapture ( this );

        setContentView ( R.layout.activity_adventure );
        // The status bar was made transparent just above, so the root view is padded by the status
        // bar height to keep content from drawing underneath it.
        findView ( R.id.advMainRoot ).setPadding ( 0 , LayoutUtil.getStatusBarHeight ( this ) , 0 , 0 );

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            findView ( R.id.advMainRoot ).setBackgroundColor ( getColor ( android.R.color.white ) );
        }

        LayoutUtil.autoResize ( this );

        // Listener and adapter are attached before setCurrentItem(0), so page 0 is the starting
        // page.
        viewPager = ( ViewPager ) findViewById ( R.id.advViewPager );
        AdventureAdapter adventureAdapter = new AdventureAdapter();
        viewPager.setAdapter ( adventureAdapter );
        viewPager.addOnPageChangeListener ( pageChangeListener );

        viewPager.setCurrentItem ( 0 );

        // 상단 보유 티켓 / 보유 쿠폰 카운트
        myTicketCountLayout = ( FrameLayout ) findViewById ( R.id.fl_myTktCount );
        myTicketCountText = ( TextView ) findViewById ( R.id.txtMyTicketCount );
        couponLayout            = ( FrameLayout ) findViewById ( R.id.fl_myCoupon );
        couponCountText         = ( TextView ) findViewById ( R.id.txtMyCouponCount );

        // Order matters here. initDrawer looks up quickButton, which the page listener touches.
        // bindTabClicks fills the icon fields, which selectBottomTab dereferences, so
        // selectBottomTab has to come last.
        hideProgress();
        initWebFragment();
        initTicketMainFragment();
        initDrawer();
        setFrontMenuTexts();
        bindTabClicks();
        selectBottomTab ( TAB_TICKET_BOOKING );

        /**
         * E4Handler 와 Interface 등록
         */
        MainApplication.getInstance().setE4Handler ( getE4Handler() );

        /** 팝업 webview set */
        setupPopupWebView();

        /**
         * 마케팅 푸시 수신동의
         * 최초 1회 앱 보안 안내 팝업 확인 후 수신동의 요청
         */
        boolean readSecInfo = getPrefs().getBoolean ( ScrollData.decodeString ( "" ) , false );
        // On first use, the security info dialog comes first and the marketing consent request
        // waits until the user confirms it. Once the preference flag is set, the request goes out
        // immediately.
        if ( readSecInfo == false )
        {
            AppSecInfoDialog.show ( this , new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick ( DialogInterface dialog , int which )
                {
                    requestMarketingPush();
                }
            } );
        }
        else
        {
            requestMarketingPush();
        } // end if

        // 당일자 팝업을 미노출 하는 경우에만 처리
        // 일자가 달라지면 다시 보여줌
        String currDate = getPrefs().getString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
        // The notice is requested only when the date stored in preferences differs from today's
        // formatted date. A missing stored date (null) always differs, so a first run always asks.
        String newDate = DateUtil.currdate ( ScrollData.decodeString ( "" ) );
        if ( newDate.equals ( currDate ) == false )
        {
            /** 웹뷰 Popup */
            FormBody.Builder builder = new FormBody.Builder();
            // An empty form is enough for the notice request. The reply arrives in onResult as
            // ARG1.POPUP, which decides whether to show the popup.
            requestWithForm ( URL.POPUP_NOTICE.url() , builder , E4Handler.ARG1.POPUP );
        }
        // 로그인 시 티켓 예약/구매 목록을 요청하여 그 수만큼 카운트 함
        if ( E4Application.getCurrentApplication().isLogin() )
        {
            // Only a logged-in user has a ticket list to count. The reply is handled by the
            // TICKET_MY_COUNT branch of onResult.
            requestApi ( URL.TICKET_MY_COUNT.url() , E4Handler.ARG1.TICKET_MY_COUNT );
        }

        getUserSession().setE4Handler ( getE4Handler() );

        /**
         * LPOINT 토큰 처리
         */
        boolean lpointk = getPrefs().getBoolean ( MagicPassAlarmManager.xorDecode ( "" ) , false );
        if ( lpointk == true )
        {
            SharedPreferences prefs = getPrefs();
            String rnwTkn = prefs.getString ( ScrollData.decodeString ( "" ) , null );
            String acesTkn = prefs.getString ( MagicPassAlarmManager.xorDecode ( "" ) , null );

            if ( TextUtils.isEmpty ( rnwTkn ) == false )
            {
                // Seeded with the raw stored value. It keeps that value only if decryption fails
                // and the Base64 fallback below replaces it.
                String rnwTknStr = prefs.getString ( ScrollData.decodeString ( "" ) , null );
                String acesTknStr = null;
                // Records whether both tokens decrypted. If either aesDecode throws, the catch
                // flips it to false and both tokens are rebuilt from Base64.
                boolean decryptionOk = true;
                try
                {
                    AES256Cipher aes = new AES256Cipher ( getString ( R.string.lpointk ) );
                    rnwTknStr = aes.aesDecode ( rnwTkn );
                    acesTknStr = aes.aesDecode ( acesTkn );
                }
                catch ( Exception ex )
                {
                    Logger.logVerbose ( TAG , ex.getMessage() );
                    decryptionOk = false;
                }

                // 복호화 실패 시 Base64 값으로 보고 암호화하여 다시 저장
                if ( decryptionOk == false )
                {
                    logInfo ( MagicPassAlarmManager.xorDecode ( "" ) );
                    // The stored strings are treated as plain Base64 and decoded to the tokens
                    // themselves. They are then encrypted and written back, so the next read takes
                    // the normal decryption path.
                    rnwTknStr = new String ( Base64.decode ( rnwTkn , Base64.DEFAULT ) );
                    acesTknStr = new String ( Base64.decode ( acesTkn , Base64.DEFAULT ) );

                    try
                    {
                        AES256Cipher aes = new AES256Cipher ( getString ( R.string.lpointk ) );
                        prefs.edit().putString ( ScrollData.decodeString ( "" ) , aes.aesEncode ( rnwTknStr ) ).putString ( MagicPassAlarmManager.xorDecode ( "" ) , aes.aesEncode ( acesTknStr ) ).commit();
                    }
                    catch ( Exception ex )
                    {
                        Logger.logVerbose ( TAG , ex.getMessage() );
                    }
                } // end if

                // Posts both plaintext tokens. The reply comes back to onResult as LOGIN_FAIL,
                // which shows the server message and offers retryLogin.
                FormBody.Builder builder = new FormBody.Builder();
                builder.add ( ScrollData.decodeString ( "" ) , rnwTknStr );
                builder.add ( MagicPassAlarmManager.xorDecode ( "" ) , acesTknStr );
                requestWithForm ( URL.LOGINFAIL.url() , builder , E4Handler.ARG1.LOGIN_FAIL );

                // LPoint 토큰 해지
                SharedPreferences.Editor edt = prefs.edit();
                edt.putBoolean ( ScrollData.decodeString ( "" ) , false );
                edt.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                edt.putString ( ScrollData.decodeString ( "" ) , null );
                edt.commit();
            } // end if
        } // end if

        // Registered last. onDestroy removes the same instance, and Session.open in startLogin
        // leads into it.
        sessionCallback = new SessionCallback();
        Session.getCurrentSession().addCallback ( sessionCallback );
    }

    /**
     * 하단 메뉴 텍스트 세팅
     */
    private void setFrontMenuTexts()
    {
        TextView frontMenuText1 = ( TextView ) findViewById ( R.id.FrontMenuText_1 );
        TextView frontMenuText2 = ( TextView ) findViewById ( R.id.FrontMenuText_2 );
        TextView frontMenuText3 = ( TextView ) findViewById ( R.id.FrontMenuText_3 );
        TextView frontMenuText4 = ( TextView ) findViewById ( R.id.FrontMenuText_4 );

        frontMenuText1.setText ( R.string.adventure_front_menu_text_1 );
        frontMenuText2.setText ( R.string.adventure_front_menu_text_2 );
        frontMenuText3.setText ( R.string.reservation );
        frontMenuText4.setText ( R.string.todaypark );
    }

    /**
     * 넷퍼넬 서버와 연결하여 시작한다
     */
    private void startNetfunnel()
    {
        Netfunnel.BEGIN ( MagicPassAlarmManager.xorDecode ( "" ) , ScrollData.decodeString ( "" ) , NetfunnelDialog.openDialog ( this ) , new Netfunnel.Listener()
        {
            @Override
            public void netfunnelMessage ( Netfunnel netfunnel , Netfunnel.EvnetCode evnetCode )
            {
                try
                {

                    Log.d ( WebViewManager.xorDecode ( "" ) , ResponseCodeModel.decodeString ( "" ) + evnetCode +
                            WebViewManager.xorDecode ( "" ) + netfunnel.getResponse().getCode() + ResponseCodeModel.decodeString ( "" ) +
                            netfunnel.getResponse().getTTL() );

                    // Continue events mean the client is still waiting in the queue, so the dialog
                    // stays up and the method returns early.
                    if ( evnetCode.isContinue() )
                    {
                        // 현재 대기 정보를 로그로 남긴다
                        ContinueData continueData = netfunnel.getContinueData();

                        // ContinueInterval is a repeated poll, so it returns before the detailed
                        // wait data is logged.
                        if ( evnetCode == Netfunnel.EvnetCode.ContinueInterval )
                        {
                            // repoll 된 결과임
                            return;
                        }

                        String continueDataStr = WebViewManager.xorDecode ( "" ) + continueData.getCurrentWaitTimeSecond() +
                                ResponseCodeModel.decodeString ( "" ) + continueData.getCurrentWaitPercent() + WebViewManager.xorDecode ( "" ) +
                                continueData.getCurrentWaitCount() + ResponseCodeModel.decodeString ( "" ) +
                                continueData.getCurrentNextCount() + WebViewManager.xorDecode ( "" ) + netfunnel.getResponse().getTPS() + ResponseCodeModel.decodeString ( "" ) +
                                netfunnel.getResponse().getTTL() + WebViewManager.xorDecode ( "" ) +
                                continueData.getAcountNotice() + ResponseCodeModel.decodeString ( "" ) +
                                continueData.getUpdateAcount() + WebViewManager.xorDecode ( "" ) + netfunnel.getProperty().getUiWaitTimeLimit() +
                                ResponseCodeModel.decodeString ( "" ) + netfunnel.getProperty().getUiWaitCountLimit() + WebViewManager.xorDecode ( "" ) + netfunnel.getProperty().getUiNextCountLimit() +
                                ResponseCodeModel.decodeString ( "" );

                        Log.d ( WebViewManager.xorDecode ( "" ) ,
                                ResponseCodeModel.decodeString ( "" ) + continueDataStr );

                        return;
                    }
                    else
                    {
                        // 다이얼로그를 종료한다
                        NetfunnelDialog.reset();
                    }

                    // Every success-family code (Success, NotUsed, Bypass, ErrorBypass,
                    // ExpressNumber) opens the product list through the same event path as the
                    // booking tab. The chain of returns below adds nothing per code.
                    if ( evnetCode.isSuccess() )
                    {
                        // 서버가 요청을 받아줌. 예약 페이지로 이동한다
                        MainApplication.getInstance().openAdventureActivity ( AdventureActivity.this , new AdventureEvent ( WebViewManager.xorDecode ( "" ) , URL.PRODUCT_LIST.url() ) );
                        selectBottomTab ( TAB_TICKET_BOOKING );

                        if ( evnetCode == Netfunnel.EvnetCode.Success )
                            return;
                        else if ( evnetCode == Netfunnel.EvnetCode.NotUsed )
                            return;
                        else if ( evnetCode == Netfunnel.EvnetCode.Bypass )
                            return;
                        else if ( evnetCode == Netfunnel.EvnetCode.ErrorBypass )
                            return;
                        else if ( evnetCode == Netfunnel.EvnetCode.ExpressNumber )
                            return;
                    }
                    else if ( evnetCode.isBlocking() )
                    {
                        // 대기열 처리가 안된 경우
                        if ( evnetCode == Netfunnel.EvnetCode.Block )
                            return;
                        else if ( evnetCode == Netfunnel.EvnetCode.IpBlock )
                            return;
                    }
                    else if ( evnetCode.isStop() )
                    {
                        NetfunnelDialog.reset();
                        return;
                    }
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }

            }

        } );
    }

    /**
     * 예약페이지 URL 로딩
     *
     * @param urlPath
     */
    public void openUrl ( final String urlPath )
    {
        Log.d ( ScrollData.decodeString ( "" ) , MagicPassAlarmManager.xorDecode ( "" ) );

        loadWebUrl ( urlPath , true );
    }

    /**
     * Puts MenuFragment into the drawer's fl_menu container and picks up quickButton. The drawer
     * listener hides the status bar while the drawer is open and restores it once the drawer
     * closes.
     */
    public void initDrawer()
    {
        drawerLayout = ( DrawerLayout ) findView ( com.welrenia.ticket.fw.R.id.dl_menu );

        menuFragment = MenuFragment.newInstance ( this );
        quickButton = ( Button ) findView ( R.id.adv_btn_quick );
        getSupportFragmentManager().beginTransaction().replace ( com.welrenia.ticket.fw.R.id.fl_menu , menuFragment ).commit();

        drawerLayout.addDrawerListener ( new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide ( View drawerView , float slideOffset )
            {
            }

            @Override
            public void onDrawerOpened ( View drawerView )
            {
                LayoutUtil.removeStatusBar ( AdventureActivity.this , true );
            }

            @Override
            public void onDrawerClosed ( View drawerView )
            {
                LayoutUtil.removeStatusBar ( AdventureActivity.this , false );
            }

            @Override
            public void onDrawerStateChanged ( int newState )
            {
            }
        } );
    }

    /**
     * Reads the installed package's versionCode. It returns -1 when the package manager cannot
     * find this package.
     */
    private int getAppVersionCode()
    {
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = getPackageManager().getPackageInfo ( getPackageName() , 0 );
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            e.printStackTrace();

            return -1;
        }

        return packageInfo.versionCode;
    }

    //
    // PRIVATE METHODS
    //

    /**
     * 하단 탭 클릭 리스너 등록
     */
    private void bindTabClicks()
    {
        LinearLayout layoutTicketBooking = ( LinearLayout ) findView ( R.id.layoutTicketBooking );
        LinearLayout layoutImgBottomMyTkt = ( LinearLayout ) findView ( R.id.layoutImgBottomMyTkt );
        LinearLayout layoutBillingHistory = ( LinearLayout ) findView ( R.id.layoutBillingHistory );
        LinearLayout layoutCoupon = ( LinearLayout ) findView ( R.id.layoutCoupon );
        RelativeLayout layoutMagicpass = ( RelativeLayout ) findView ( R.id.layoutMagicpass );

        ticketBookingIcon = ( ImageView ) findView ( R.id.imgTicketBooking );
        myTicketIcon = ( ImageView ) findView ( R.id.imgMyTkt );
        billingHistoryIcon = ( ImageView ) findView ( R.id.imgBillingHistory );
        bottomCouponIcon = ( ImageView ) findView ( R.id.imgBottomCoupon );

        layoutTicketBooking.setOnClickListener ( tabClickListener );
        layoutImgBottomMyTkt.setOnClickListener ( tabClickListener );
        layoutBillingHistory.setOnClickListener ( tabClickListener );
        layoutCoupon.setOnClickListener ( tabClickListener );
        layoutMagicpass.setOnClickListener ( tabClickListener );
    }

    /**
     * 웹뷰를 로딩한다
     *
     * @param url
     * @param clearHistory
     */
    public void loadWebUrl ( String url , boolean clearHistory )
    {
        findView ( R.id.advWrapWeb ).setVisibility ( View.VISIBLE );

        if ( url.contains ( URL.PARK_INFO.url ( false ) ) == true )
            viewPager.setCurrentItem ( TAB_PARK_INFO );
        else
            viewPager.setCurrentItem ( 0 );

        if ( clearHistory == true )
        {
            // Skipped when clearHistory is false. The LOGIN result uses that form when it reloads
            // a saved return URL.
            webFragment.markNeedsRefresh();
        }

        webFragment.getWebView().loadUrl ( url );
        // Closing the dialog here dismisses whatever dialog the dialog manager has open before the
        // new page appears.
        getDialogManager().closeDialog();
    }

    /**
     * Asks the server for the marketing consent state only while the local agreed flag is false.
     * The reply is handled in onResult as PUSH_MKT.
     */
    private void requestMarketingPush()
    {
        boolean agreePush = getPrefs().getBoolean ( MagicPassAlarmManager.xorDecode ( "" ) , false );
        if ( agreePush == false )
        {
            requestApi ( URL.SETTING_MKT_PUSH.url() , E4Handler.ARG1.PUSH_MKT );
        }
    }

    /**
     * Starts a new instance of this activity and then finishes the current one, so the user ends
     * up on a freshly created screen.
     */
    private void restartActivity()
    {
        Intent intent = new Intent ( this , AdventureActivity.class );

        startActivity ( intent );
        finish();
    }

    /**
     * Replaces the content of advWrapWeb with a new fragment starting at defaultUrl. The static
     * webFragment field now refers to this instance.
     */
    private void initWebFragment()
    {
        webFragment = AdventureWebFragment.newInstance ( defaultUrl );

        getSupportFragmentManager().beginTransaction().replace ( R.id.advWrapWeb , webFragment ).commit();
    }

    /**
     * Switching to page 1 fires the page listener, which hides the web container and raises
     * brightness to 255.
     */
    public void showMyTicketPage()
    {
        logInfo ( ScrollData.decodeString ( "" ) );

        viewPager.setCurrentItem ( 1 );
    }

    /**
     * Only the quick button is handled. Clicks from any other view routed here are ignored.
     */
    public void onClick ( View view )
    {
        // Quick Menu 버튼 클릭 처리
        if ( view.getId() == R.id.adv_btn_quick )
        {
            MagicpassQuickDialog.show ( this );
        } // end if
    }

    /**
     * Runs after the Kakao session opens, via SessionCallback. On success it takes the access
     * token from the current session, keeps it in both accountToken and accessToken, and starts
     * the server-side social login. The session-closed, not-signed-up and failure callbacks do
     * nothing.
     */
    private void fetchKakaoTokenInfoRequest()
    {
        // Kakao 토큰 get
        AuthService.getInstance().requestAccessTokenInfo ( new ApiResponseCallback<AccessTokenInfoResponse>()
        {
            @Override
            public void onSessionClosed ( ErrorResult errorResult )
            {

            }

            @Override
            public void onNotSignedUp ()
            {

            }

            @Override
            public void onSuccess ( AccessTokenInfoResponse result )
            {
                accountToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
                accessToken = accountToken;
                startSocialLogin ( RGBtoYUVConverter.xorDecode ( "" ) , accountToken );
            }

            @Override
            public void onFailureForUiThread ( ErrorResult result )
            {

            }
        } );
    }

    /**
     * Called by the menu fragment and by logoutAndRedirect. It closes the drawer that holds
     * fl_menu.
     */
    @Override
    public void onFinished()
    {
        drawerLayout.closeDrawer ( findView ( com.welrenia.ticket.fw.R.id.fl_menu ) );
    }

    /**
     * 하단 탭중 선택한 탭을 선택 처리한다
     *
     * @param tab
     */
    private void selectBottomTab ( final int tab )
    {
        ticketBookingIcon.setSelected ( false );
        myTicketIcon.setSelected ( false );
        billingHistoryIcon.setSelected ( false );
        bottomCouponIcon.setSelected ( false );

        switch ( tab )
        {
            case TAB_TICKET_BOOKING:
                ticketBookingIcon.setSelected ( true );
                break;
            case TAB_MY_TICKET:
                myTicketIcon.setSelected ( true );
                break;
            case TAB_PARK_INFO:
                billingHistoryIcon.setSelected ( true );
                break;
            case TAB_COUPON:
                bottomCouponIcon.setSelected ( true );
                break;
        } // end switch
    }

    /**
     * Only creates the fragment. It is attached later, when the adapter instantiates pager page 1.
     */
    private void initTicketMainFragment()
    {
        ticketMainFragment = TicketMainFragment.newInstance();
    }

    /**
     * Opens the drawer menu. The matching AdventureEvent in onEvent also calls it.
     */
    @Override
    public void onRefresh()
    {
        drawerLayout.openDrawer ( findView ( com.welrenia.ticket.fw.R.id.fl_menu ) );
    }

    /**
     * Central dispatcher for request results. Any FAIL shows a network error, except TICKET and
     * VERSION failures, which are dropped silently. After that, one branch per ARG1 handles the
     * parsed JsonObject.
     */
    @Override
    public void onResult ( E4Handler.ARG1 arg , E4Handler.ARG2 arg2 , Object obj )
    {
        if ( arg2 == E4Handler.ARG2.FAIL )
        {
            if ( arg == E4Handler.ARG1.TICKET || arg == E4Handler.ARG1.VERSION )
            {
                // skip display error dialog
                return;
            }

            showError ( getString ( R.string.msg_network_error ) );
            return;
        }

        // Login reply. Failure clears stored credentials. Certain message codes send the user to a
        // browser page instead of logging in. Otherwise the user is stored, ids and tokens are
        // encrypted into preferences, the return URL is loaded and a ticket count is requested.
        if ( arg == E4Handler.ARG1.LOGIN )
        {
            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) );

            hideProgress();

            JsonObject object = ( JsonObject ) obj;
            StatusVO statusVO = StatusVO.newInstance ( object );

            logInfo ( ScrollData.decodeString ( "" ) );


            // A missing or failed status clears the stored login flag and credential strings
            // before showing the server message, or an empty message when there is no status
            // object.
            if ( statusVO == null || statusVO.isFail() )
            {
                SharedPreferences.Editor editor = getPrefs().edit();
                editor.putBoolean ( MagicPassAlarmManager.xorDecode ( "" ) , false );
                editor.putString ( ScrollData.decodeString ( "" ) , null );
                editor.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                editor.putString ( ScrollData.decodeString ( "" ) , null );
                editor.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                editor.commit();

                showError ( statusVO != null ? statusVO.getMessage() : "" );

                return;
            }

            // Maps the device language through three contains checks to the value sent to the
            // server, and otherwise keeps the raw language code. The result is appended as a
            // footer to every browser redirect URL built below.
            Configuration config = getResources().getConfiguration();
            String currentLang = config.locale.getLanguage();
            if ( currentLang.contains ( ScrollData.decodeString ( "" ) ) )
                currentLang = MagicPassAlarmManager.xorDecode ( "" );
            else if ( currentLang.contains ( ScrollData.decodeString ( "" ) ) )
                currentLang = MagicPassAlarmManager.xorDecode ( "" );
            else if ( currentLang.contains ( ScrollData.decodeString ( "" ) ) )
                currentLang = MagicPassAlarmManager.xorDecode ( "" );
            String footer = ScrollData.decodeString ( "" ) + currentLang;

            // Each redirect message code reads its own fields from the response, formats them with
            // the app scheme and the footer into a URL, and opens it in the browser. The method
            // then returns without storing a user.
            if ( MagicPassAlarmManager.xorDecode ( "" ).equals ( statusVO.getMsgCode() ) )
            {
                String serviceDc = object.get ( ScrollData.decodeString ( "" ) ).getAsString();
                String lopntac = object.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString();
                String pageName = object.get ( ScrollData.decodeString ( "" ) ).getAsString();
                DeviceUtil.openBrowser ( this , String.format ( MagicPassAlarmManager.xorDecode ( "" ) , pageName , serviceDc , lopntac ,
                        getString ( R.string.scheme ) , footer ) );
                return;
            }
            else if ( ScrollData.decodeString ( "" ).equals ( statusVO.getMsgCode() ) )
            {
                String pageName = object.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString();
                String serviceDc = object.get ( ScrollData.decodeString ( "" ) ).getAsString();
                String cus_m = object.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString();
                DeviceUtil.openBrowser ( AdventureActivity.this , String.format ( ScrollData.decodeString ( "" ) ,
                        cus_m , pageName , serviceDc , getString ( R.string.scheme ) , footer ) );
                return;
            }
            else if ( MagicPassAlarmManager.xorDecode ( "" ).equals ( statusVO.getMsgCode() ) )
            {
                String userId = object.get ( ScrollData.decodeString ( "" ) ).getAsString();
                String modeCode = object.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString();

                // 소셜 로그인 토큰이 포함된 URL 이므로 로그로 남기지 않는다
                String url = String.format ( ScrollData.decodeString ( "" ) , modeCode ,
                        accessToken , loginType , userId , getString ( R.string.scheme ) , footer );
                DeviceUtil.openBrowser ( this , url );

                return;
            }
            else if ( ScrollData.decodeString ( "" ).equals ( statusVO.getMsgCode() ) )
            {
                String pageName = object.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString();
                String lopntac = object.get ( ScrollData.decodeString ( "" ) ).getAsString();
                String serviceDc = object.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString();

                String url = String.format ( ScrollData.decodeString ( "" ) ,
                        serviceDc , lopntac , pageName , getString ( R.string.scheme ) , footer );

                DeviceUtil.openBrowser ( this , url );

                logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + url );

                return;
            }
            else if ( ScrollData.decodeString ( "" ).equals ( statusVO.getMsgCode() ) )
            {
                // 확인 시 응답값으로 만든 주소를 브라우저로 연다
                showAlert ( getString ( R.string.dialog_title ) ,
                        statusVO.getMessage() , new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick ( DialogInterface dialog , int which )
                            {
                                String modeCode = object.get ( ScrollData.decodeString ( "" ) ).getAsString();
                                String url = String.format ( StampTicketManager.xorDecode ( "" ) ,
                                        modeCode , getString ( R.string.scheme ) , footer );
                                DeviceUtil.openBrowser ( AdventureActivity.this , url );
                            }
                        } );
                return;
            }

            // Reached only when none of the redirect message codes matched. This is the normal
            // successful login path.
            UserVO user = UserVO.newInstance ( object );

            // If the response cannot be turned into a user, the error is logged and nothing is
            // stored. The return URL is not consumed in this case.
            if ( user == null )
            {
                Log.e ( MagicPassAlarmManager.xorDecode ( "" ) , ScrollData.decodeString ( "" ) );

                return;
            }

            // The user is marked logged in before being stored in the session, so later isLogin
            // checks see the new state.
            user.setLogin ( true );
            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + user.getLoginNm() );
            logInfo ( ScrollData.decodeString ( "" ) + user.getLoginId() );
            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + user.getCustId() );

            getUserSession().setUser ( user );

            SharedPreferences.Editor editor = getPrefs().edit();

            // Encrypts the customer id, login id and both tokens and commits them with today's
            // date. Any exception is logged and skips the rest of this block, including the
            // login-fail report, but the login itself continues.
            try
            {
                // LPoint 암호화 처리
                AES256Cipher aes = new AES256Cipher ( getString ( R.string.lpointk ) );

                String r_custId = aes.aesEncode ( user.getCustId() );
                String r_loginId = aes.aesEncode ( user.getLoginId() );
                String rnwTkn = aes.aesEncode ( user.getRnwTkn() );
                String acesTkn = aes.aesEncode ( user.getAcesTkn() );

                editor.putString ( ScrollData.decodeString ( "" ) , r_custId );
                editor.putString ( MagicPassAlarmManager.xorDecode ( "" ) , r_loginId );
                editor.putString ( ScrollData.decodeString ( "" ) , DateUtil.currdate ( MagicPassAlarmManager.xorDecode ( "" ) ) );
                editor.putString ( ScrollData.decodeString ( "" ) , rnwTkn );
                editor.putString ( MagicPassAlarmManager.xorDecode ( "" ) , acesTkn );
                editor.putString ( ScrollData.decodeString ( "" ) , null );
                editor.commit();

                logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + user.getCustId() );
                logInfo ( ScrollData.decodeString ( "" ) + user.getLoginId() );

                // 에러코드, 메시지 발생한 경우 로그인 실패로 포함
                if ( user.getRspC().equals ( MagicPassAlarmManager.xorDecode ( "" ) ) && user.getRspDtc().equals ( ScrollData.decodeString ( "" ) ) )
                {
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add ( MagicPassAlarmManager.xorDecode ( "" ) , user.getRspC() );
                    builder.add ( ScrollData.decodeString ( "" ) , user.getRspDtc() );
                    requestWithForm ( URL.LOGINFAIL.url() , builder , E4Handler.ARG1.LOGIN_FAIL );
                } // end if
            }
            catch ( Exception e )
            {
                Log.e ( MagicPassAlarmManager.xorDecode ( "" ) , ScrollData.decodeString ( "" ) + e.toString() );
            }

            // Return URL rules: the two special values clear history and open the my-ticket page
            // through an event, any other non-blank value loads as is without clearing history,
            // and a blank value loads defaultUrl.
            String returUrl = getUserSession().getReturlUrl();

            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + returUrl );

            // returUrl 처리
            if ( StringUtil.isNullOrBlank ( returUrl ) == false )
            {
                if ( returUrl.equals ( ScrollData.decodeString ( "" ) ) || returUrl.equals ( MagicPassAlarmManager.xorDecode ( "" ) ) )
                {
                    clearWebHistory();
                    MainApplication.getInstance().openAdventureActivity ( this , new AdventureEvent ( ScrollData.decodeString ( "" ) , URL.MY_TICKET.url() ) );
                }
                else
                {
                    loadWebUrl ( returUrl , false );
                }
            }
            else
            {
                openUrl ( defaultUrl );
            }

            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + returUrl );

            // Cleared after use, so a later login without a return URL does not reopen this page.
            getUserSession().setReturlUrl ( null );

            // 로그인 후 티켓 카운트 요청 trigger
            requestApi ( URL.TICKET_MY_COUNT.url() , E4Handler.ARG1.TICKET_MY_COUNT );

            // Posted to the UI thread, because views may only be changed from the main thread.
            runOnUiThread ( new Runnable()
            {
                @Override
                public void run()
                {
                    myTicketCountLayout.setVisibility ( View.VISIBLE );
                }
            } );

            // Refreshes the drawer's user area and broadcasts a CommonEvent, so other EventBus
            // subscribers can react to the login.
            menuFragment.refreshUserView();

            EventBus.getDefault().post ( new CommonEvent ( ScrollData.decodeString ( "" ) ) );

            return;
        }
        else if ( arg == E4Handler.ARG1.LOGIN_FAIL )
        {
            try
            {
                JsonObject object = ( JsonObject ) obj;
                LoginFailMessageVO msgVO = LoginFailMessageVO.newInstance ( object );

                showAlert ( getString ( R.string.dialog_title ) , msgVO.getErrorMsg() , new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick ( DialogInterface dialog , int which )
                    {
                        dialog.dismiss();
                        retryLogin ( msgVO.getRspC() , msgVO.getRspDtc() , msgVO.getCopAccDc() , msgVO.getCopTkn() );
                    }
                } );
            }
            catch ( Exception ex )
            {
                hideProgress();

                showAlert ( getString ( R.string.dialog_title ) , getString ( R.string.msg_network_error ) , new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick ( DialogInterface dialog , int which )
                    {
                        dialog.dismiss();
                    }
                } );
            }
        }
        else if ( arg == E4Handler.ARG1.LOGOUT )
        {
            hideProgress();

            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) );

            getUserSession().setUser ( null );

            menuFragment.refreshUserView();

            EventBus.getDefault().post ( new CommonEvent ( ScrollData.decodeString ( "" ) ) );

            SharedPreferences.Editor editor = getPrefs().edit();

            editor.putBoolean ( MagicPassAlarmManager.xorDecode ( "" ) , false );
            editor.putString ( ScrollData.decodeString ( "" ) , null );
            editor.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
            editor.putString ( ScrollData.decodeString ( "" ) , null );
            editor.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );

            editor.putString ( ScrollData.decodeString ( "" ) , null );
            editor.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
            editor.commit();

            // returUrl 처리
            if ( StringUtil.isNullOrBlank ( pendingUrl ) )
            {
                openUrl ( defaultUrl );
            }
            else
            {
                // The pending URL is inserted into a decoded format string and then cleared, so
                // only this one logout uses it.
                final String targetUrl = String.format ( ScrollData.decodeString ( "" ) , pendingUrl );
                openUrl ( targetUrl );

                pendingUrl = null;
            }
        }
        else if ( arg == E4Handler.ARG1.TICKET_MY_COUNT )
        {
            if ( E4Application.getCurrentApplication().isLogin() )
            {
                final JsonObject jsonObj = ( JsonObject ) obj;
                if ( jsonObj != null && jsonObj.getAsJsonArray ( ResponseCodeModel.decodeString ( "" ) ) != null )
                {
                    Thread countThread = new Thread()
                    {
                        @Override
                        public void run()
                        {
                            synchronized ( countLock )
                            {
                                JsonArray array = jsonObj.getAsJsonArray ( ResponseCodeModel.decodeString ( "" ) );
                                ticketCount = array.size();
                                // Worked example: with retryCount 0, lastTicketCount 0 and an
                                // empty array, the thread sleeps 100 × 30 ms = 3 s, requests again
                                // and sets retryCount to 1. After the third such round retryCount
                                // is 3 and the condition stops further polling.
                                if ( retryCount < 3 && ( lastTicketCount == ticketCount ) )
                                {
                                    // The whole 3-second wait happens while countLock is held. A
                                    // thread started for the next response blocks until this one
                                    // finishes.
                                    for ( int i = 0 ; i < 100 ; i++ )
                                    {
                                        try
                                        {
                                            Thread.sleep ( 30 );
                                        }
                                        catch ( InterruptedException ex )
                                        {
                                            // An interrupt only logs and moves on to the next 30
                                            // ms slice, so the total wait is at most shortened by
                                            // that one sleep.
                                            Logger.logVerbose ( TAG , ex.getMessage() );
                                        }
                                    } // end for

                                    requestApi ( URL.TICKET_MY_COUNT.url() , E4Handler.ARG1.TICKET_MY_COUNT );
                                    retryCount++;
                                } // end if
                            } // end synchronized

                            // The count is read after the lock is released. The UI update is
                            // posted to the main thread because views cannot be changed from this
                            // worker thread.
                            runOnUiThread ( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    myTicketCountLayout.setVisibility ( View.VISIBLE );
                                    myTicketCountText.setText ( String.valueOf ( ticketCount ) );
                                }
                            } );
                        }
                    };
                    countThread.start();
                }
            } // end if
        }
        else if ( arg == E4Handler.ARG1.PUSH_MKT &&
                arg2 == E4Handler.ARG2.SUCCESS )
        {
            JsonObject object = ( JsonObject ) obj;
            StatusVO statusVO = StatusVO.newInstance ( object );

            if ( statusVO == null || statusVO.isFail() )
            {
                showError ( statusVO != null ? statusVO.getMessage() : "" );
                return;
            }

            String key = MagicPassAlarmManager.xorDecode ( "" );
            // getAsString on the value for this key assumes the field is present in a successful
            // reply.
            String readYn = object.get ( key ).getAsString();

            boolean agree = ScrollData.decodeString ( "" ).equals ( readYn );

            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + agree );

            if ( agree == false )
            {
                showMarketingPushConfirm();

                return;
            }

            String keyPushAgreed = ScrollData.decodeString ( "" );
            String keyPushReqed = MagicPassAlarmManager.xorDecode ( "" );

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences ( getApplicationContext() ).edit();
            editor.putBoolean ( keyPushAgreed , agree ).putBoolean ( keyPushReqed , true ).commit();
        }
        else if ( arg == E4Handler.ARG1.PUSH &&
                arg2 == E4Handler.ARG2.ETC )
        {
            clearWebHistory();
            webFragment.getWebView().loadUrl ( ScrollData.decodeString ( "" ) );
        }
        else if ( arg == E4Handler.ARG1.POPUP &&
                arg2 == E4Handler.ARG2.SUCCESS )
        {
            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) );

            final JsonObject object = ( JsonObject ) obj;
            final StatusVO statusVO = StatusVO.newInstance ( object );

            logInfo ( ScrollData.decodeString ( "" ) + object );
            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + statusVO );

            if ( statusVO == null || statusVO.isFail() )
            {
                return;
            }

            String postNoticeHtml = object.get ( ScrollData.decodeString ( "" ) ).getAsString();
            if ( StringUtil.isNullOrBlank ( postNoticeHtml ) )
            {
                return;
            }

            String notiUrl = URL.POPUP_NOTICE_HTML.url();
            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + notiUrl );

            // 팝업 영역 visible
            findView ( R.id.gate_rl_popup ).setVisibility ( View.VISIBLE );

            popupWebView.loadUrl ( notiUrl );
        }
        else if ( arg == E4Handler.ARG1.PUSH_REG )
        {
            JsonObject object = ( JsonObject ) obj;
            StatusVO statusVO = StatusVO.newInstance ( object );

            if ( statusVO == null || statusVO.isFail() )
            {
                showError ( statusVO != null ? statusVO.getMessage() : "" );
                return;
            }

            String key = ScrollData.decodeString ( "" );
            String value = object.get ( key ).getAsString();

            boolean agree = value.equals ( MagicPassAlarmManager.xorDecode ( "" ) );

            String keyPushAgreed = ScrollData.decodeString ( "" );

            if ( agree == true )
            {
                value = ScrollData.decodeString ( "" );
            }
            else
            {
                value = MagicPassAlarmManager.xorDecode ( "" );
            }

            PreferenceManager.getDefaultSharedPreferences ( getApplicationContext() ).edit().putBoolean ( keyPushAgreed , agree ).commit();

            String today = DateUtil.currdate ( MagicPassAlarmManager.xorDecode ( "" ) );
            String appTitle = getString ( com.netfunnel.api.R.string.app_name ) + ScrollData.decodeString ( "" );

            String title;
            String message;

            if ( agree == true )
            {
                title = getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_agree );
                message = String.format ( MagicPassAlarmManager.xorDecode ( "" ) , today , getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_desc_agree ) );
            }
            else
            {
                title = getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_dagree );
                message = String.format ( ScrollData.decodeString ( "" ) , today , getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_desc_dagree ) );
            } // end if

            showAlertDialog ( title , message );
        } // end if
    }

    /**
     * Picks the tab whose base URL the given address contains, testing in the order booking, my
     * ticket, park info, today-park. The first match wins, and no match deselects every tab. A
     * null URL leaves the selection untouched.
     */
    private void updateTabByUrl ( String url )
    {
        if ( url == null ) return;
        Logger.logError ( MagicPassAlarmManager.xorDecode ( "" ) , ScrollData.decodeString ( "" ) + url );

        if ( url.contains ( URL.PRODUCT_LIST.url() ) )
            selectBottomTab ( TAB_TICKET_BOOKING );
        else if ( url.contains ( URL.MY_TICKET.url() ) )
            selectBottomTab ( TAB_MY_TICKET );
        else if ( url.contains ( URL.ATTRACTION_LIST.url() ) )
            selectBottomTab ( TAB_PARK_INFO );
        else if ( url.contains ( URL.TODAY_PARK.url() ) )
            selectBottomTab ( TAB_COUPON );
        else
            selectBottomTab ( -1 );
    }

    /**
     * Back handling in order: close an open drawer; exit on a double press if the web container is
     * missing; clear history on the two special pages; send the top-level pages listed below back
     * to the booking list; step back in the web view when possible; otherwise fall through to the
     * double-press exit.
     */
    @Override
    public void onBackPressed()
    {
        if ( drawerLayout.isDrawerOpen ( findView ( com.welrenia.ticket.fw.R.id.fl_menu ) ) )
        {
            drawerLayout.closeDrawers();

            return;
        }

        if ( findViewById ( R.id.advWrapWeb ) == null )
        {
            exitOnDoubleBack();

            return;
        }

        String currUrl = webFragment.getCurrentUrl();

        // Clearing history on these pages also triggers a ticket count refresh for logged-in
        // users. The check below can still navigate away afterwards.
        if ( currUrl.equalsIgnoreCase ( MagicPassAlarmManager.xorDecode ( "" ) ) ||
                currUrl.equalsIgnoreCase ( URL.MY_TICKET.url ( true ) ) )
        {
            clearWebHistory();
        }

        // Each listed page counts as a top level. Back from any of them returns to the product
        // list instead of walking the web history.
        if ( currUrl.equalsIgnoreCase ( URL.COMMON_BIZ_INFO.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.PARK_INFO.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.NOTICE.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.REG_MANAGE_VIEW.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.MY_PAGE.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.LOGIN_VIEW.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.MY_TICKET.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.MEMBER_AUTH_REGIST.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.MEMBER_AUTH_UNREGIST.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.PAY_FINISH_PAGE.url ( true ) ) ||
                currUrl.equalsIgnoreCase ( URL.COUPON.url ( true ) ) )
        {
            MainApplication.getInstance().openAdventureActivity ( this , new AdventureEvent ( ScrollData.decodeString ( "" ) , URL.PRODUCT_LIST.url() ) );
            selectBottomTab ( TAB_TICKET_BOOKING );

            return;
        }

        if ( findViewById ( R.id.advWrapWeb ).getVisibility() == View.VISIBLE )
        {
            final WebView webView = webFragment.getWebView();

            if ( webView.canGoBack() )
            {
                webView.goBack();

                // WebView.goBack is asynchronous, so the URL is read 300 ms later, after the web
                // view has moved to the previous page, before the tabs are updated.
                new Handler ( Looper.getMainLooper() ).postDelayed ( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateTabByUrl ( webView.getUrl() );
                    }
                } , 300 );
                return;
            }
        }

        exitOnDoubleBack();
        return;
    }

    /**
     * Configures the notice popup web view: its client, a cleared cache, an optional title header
     * taken from an intent extra, JavaScript with multi-window support, DOM storage, cookies on
     * newer API levels and the cache mode.
     */
    private void setupPopupWebView()
    {
        popupWebView = ( WebView ) findView ( R.id.gate_wv_popup );

        popupWebView.setWebViewClient ( new PopupWebViewClient2 ( this ) );
        popupWebView.clearCache ( true );

        String title = getIntent().getStringExtra ( MagicPassAlarmManager.xorDecode ( "" ) );
        if ( StringUtil.isNullOrBlank ( title ) == false )
        {
            View webHeader = findView ( com.welrenia.ticket.fw.R.id.web_l_title );
            webHeader.setVisibility ( View.VISIBLE );

            TextView textTitle = findTextView ( com.welrenia.ticket.fw.R.id.top_sub_tv_title );
            textTitle.setText ( title );

            View closeButton = findView ( com.welrenia.ticket.fw.R.id.top_sub_btn_close );
            closeButton.setOnClickListener ( new View.OnClickListener()
            {
                @Override
                public void onClick ( View view )
                {
                    // Closing returns RESULT_OK with an added extra set to an empty string, then
                    // finishes this activity.
                    Intent intent = getIntent();
                    intent.putExtra ( ResponseModel.decodeString ( "" ) , "" );
                    setResult ( RESULT_OK , intent );
                    finish();
                }
            } );

            // 뒤로가기 버튼과 우측 텍스트는 사용하지 않는다
            findView ( com.welrenia.ticket.fw.R.id.top_sub_btn_back ).setVisibility ( View.GONE );
            findView ( com.welrenia.ticket.fw.R.id.top_sub_tv_right ).setVisibility ( View.GONE );
        }

        WebSettings settings = popupWebView.getSettings();

        popupWebView.setVerticalScrollBarEnabled ( false );

        // Popup notice pages may run scripts and open windows themselves, so JavaScript, automatic
        // window opening and multiple windows are all switched on.
        settings.setJavaScriptEnabled ( true );
        settings.setJavaScriptCanOpenWindowsAutomatically ( true );
        settings.setSupportMultipleWindows ( true );
        settings.setDomStorageEnabled ( true );
        settings.setUseWideViewPort ( true );

        // Mixed-content mode and third-party cookie control exist only from API 21, so both are
        // guarded by this version check.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            logInfo ( ScrollData.decodeString ( "" ) );
            settings.setMixedContentMode ( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie ( true );
            cookieManager.setAcceptThirdPartyCookies ( popupWebView , true );
        }

        // API 19 and newer use the default cache policy, while older versions bypass the cache.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
        {
            settings.setCacheMode ( WebSettings.LOAD_DEFAULT );
        }
        else
        {
            settings.setCacheMode ( WebSettings.LOAD_NO_CACHE );
        }

        // Remote debugging of web contents is switched off on API levels above KitKat.
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT )
        {
            WebView.setWebContentsDebuggingEnabled ( false );
        }
    }

    /**
     * Shows a dialog that the user cannot dismiss by cancelling or tapping outside. The positive
     * button sends one consent value and any other button sends the other, both to the
     * registration endpoint. The local requested flag is then set to true whatever the user chose.
     */
    private void showMarketingPushConfirm()
    {
        String today = DateUtil.currdate ( MagicPassAlarmManager.xorDecode ( "" ) );

        String titlePush = getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_confirm );
        String messagePush = String.format ( ScrollData.decodeString ( "" ) , today , getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_desc_confirm ) );
        String leftButtonTxt = getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_btn_agree );
        String rightButtonTxt = getString ( com.welrenia.ticket.fw.R.string.setting_push_alert_btn_dagree );

        LWDialog dialog = new LWDialog ( this , titlePush , messagePush );
        dialog.setCancelable ( false );
        dialog.setCanceledOnTouchOutside ( false );
        dialog.setConfirmButton ( leftButtonTxt , rightButtonTxt , new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick ( DialogInterface dialog , int which )
            {
                String agreeYn = ( which == DialogInterface.BUTTON_POSITIVE ? ContextConfig.decodeString ( "" ) : Logger.decodeString ( "" ) );

                FormBody.Builder builder = new FormBody.Builder();
                builder.add ( Logger.decodeString ( "" ) , agreeYn );

                requestWithForm ( URL.SETTING_MKT_PUSH_REG.url() , builder , E4Handler.ARG1.PUSH_REG );

                // 1차 처리 완료되면 true 값 넣어줌
                getPrefs().edit().putBoolean ( ContextConfig.decodeString ( "" ) , true ).commit();
            }
        } );
        dialog.show();
    }

    /**
     * Wipes the shared web view's cache and back stack. A logged-in user also gets a fresh ticket
     * count request. The null check guards against the application object not being available.
     */
    private void clearWebHistory()
    {
        webFragment.getWebView().clearCache ( true );
        webFragment.getWebView().clearHistory();

        // 로그인 상태면 티켓 카운트를 다시 요청한다
        if ( ( E4Application.getCurrentApplication() != null ) && E4Application.getCurrentApplication().isLogin() )
        {
            requestApi ( URL.TICKET_MY_COUNT.url() , E4Handler.ARG1.TICKET_MY_COUNT );
        }
    }

    /**
     * Marks the screen resumed and delivers any pending AdventureEvent. It sets brightness for the
     * current page, re-attaches the user session handler and registers the receiver. It then
     * either consumes a stored account token or, when no renew token is stored, handles a deep
     * link from the intent.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        resumed = true;

        logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + MainApplication.getInstance().pendingAdventureEvent );

        // 대기 중인 이벤트가 있으면 post 한다
        if ( MainApplication.getInstance().pendingAdventureEvent != null )
        {
            // EventBus is registered in onStart, which runs before onResume, so this activity
            // receives the event itself. Clearing the field afterwards delivers each pending event
            // only once.
            EventBus.getDefault().post ( MainApplication.getInstance().pendingAdventureEvent );
            // 이벤트를 post 하였으면 null로 비워줌
            MainApplication.getInstance().pendingAdventureEvent = null;
        } // end if

        int index = viewPager.getCurrentItem();
        int brightness = MainApplication.getInstance().brightness;

        // Mirrors the page listener: page 1 keeps brightness at 255 and every other page uses the
        // app-wide value.
        if ( index == 1 )
            brightness = 255;

        DeviceUtil.setDeviceBrightness ( this , brightness );

        logInfo ( ScrollData.decodeString ( "" ) + getDialogManager() );

        if ( getDialogManager().getProgressDialog() != null )
        {
            logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + getDialogManager().getProgressDialog().isShowing() );
        }

        getUserSession().setE4Handler ( getE4Handler() );

        registerScreenReceiver();

        /**
         * LPOINT 토큰 처리
         */
        SharedPreferences prefs = getPrefs();
        String rnwTkn = prefs.getString ( ScrollData.decodeString ( "" ) , null );

        // The stored-token path needs both a renew token and an access token. The deep link is
        // handled only when the renew token is empty. If a renew token exists but the access token
        // is empty, neither path runs.
        if ( TextUtils.isEmpty ( rnwTkn ) == false )
        {
            String acesTkn = prefs.getString ( MagicPassAlarmManager.xorDecode ( "" ) , null );

            if ( TextUtils.isEmpty ( acesTkn ) == false )
            {
                String acesTknStr = null;
                boolean decryptionOk = true;
                try
                {
                    // 복호화 생성자
                    AES256Cipher aes = new AES256Cipher ( getString ( R.string.lpointk ) );
                    acesTknStr = aes.aesDecode ( acesTkn );
                }
                catch ( Exception ex )
                {
                    Log.e ( ScrollData.decodeString ( "" ) , MagicPassAlarmManager.xorDecode ( "" ) + ex.toString() );
                    decryptionOk = false;
                } // end try

                // 복호화 실패 시 암호화하여 다시 저장
                if ( !decryptionOk )
                {
                    logInfo ( ScrollData.decodeString ( "" ) );
                    // The stored value is treated as plain Base64 and decoded to the token. It is
                    // then re-encrypted and saved before the fields are cleared below.
                    acesTknStr = new String ( Base64.decode ( acesTkn , Base64.DEFAULT ) );

                    try
                    {
                        AES256Cipher aes = new AES256Cipher ( getString ( R.string.lpointk ) );
                        prefs.edit().putString ( MagicPassAlarmManager.xorDecode ( "" ) , aes.aesEncode ( acesTknStr ) ).commit();
                    }
                    catch ( Exception ex )
                    {
                        Log.e ( ScrollData.decodeString ( "" ) , MagicPassAlarmManager.xorDecode ( "" ) + ex.toString() );
                    }
                }

                // LPoint 토큰 해지 : 사용 끝난 토큰 삭제 처리
                SharedPreferences.Editor edt = prefs.edit();
                edt.putBoolean ( ScrollData.decodeString ( "" ) , false );
                edt.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                edt.putString ( ScrollData.decodeString ( "" ) , null );
                edt.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                edt.putString ( ScrollData.decodeString ( "" ) , null );
                edt.commit();

                // 로그인 요청
                handleToken ( acesTknStr );
                return;
            } // end if
        }
        else
        {
            handleDeepLink();
        }
    }

    /**
     * Restores the app-wide brightness when leaving the screen. It also unregisters the receiver
     * that onResume registered.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        resumed = false;

        DeviceUtil.setDeviceBrightness ( this , MainApplication.getInstance().brightness );

        unregisterScreenReceiver();
    }

    /**
     * onStart runs each time the activity becomes visible, and greenrobot EventBus throws when a
     * subscriber registers twice, so registration is skipped when already done.
     */
    @Override
    public void onStart()
    {
        logInfo ( MagicPassAlarmManager.xorDecode ( "" ) );

        super.onStart();

        if ( EventBus.getDefault().isRegistered ( this ) == false )
        {
            EventBus.getDefault().register ( this );
        }
    }

    /**
     * setIntent replaces the intent that getIntent returns. The deep-link check in the following
     * onResume therefore reads the new intent's data, not the one that launched the activity.
     */
    @Override
    public void onNewIntent ( Intent intent )
    {
        super.onNewIntent ( intent );

        overridePendingTransition ( R.anim.animate_swipe_right_enter , R.anim.animate_swipe_right_exit );

        setIntent ( intent );

        if ( intent != null )
        {
            intent.getData();
        } // end if
    }


    /**
     * EventBus entry point, dispatched on event.name. It opens the terms or privacy page in
     * another activity, loads any other non-blank URL and updates the tab, opens my tickets, logs
     * out, opens the drawer, starts a social login, or steps the web view back.
     */
    public void onEvent ( AdventureEvent event )
    {
        logInfo ( MagicPassAlarmManager.xorDecode ( "" ) + event.name );

        String eventName = event.name;
        if ( eventName.equals ( ScrollData.decodeString ( "" ) ) == true )
        {
            String url = ( String ) event.payload;
            String tos_url = URL.TERMS_OF_SERVICE.url();
            String privacy_policy = URL.PRIVACY_POLICY.url();
            if ( url.equalsIgnoreCase ( tos_url ) ||
                    url.equalsIgnoreCase ( privacy_policy ) )
            {
                // The terms of service and privacy policy URLs are handed to an intent with a
                // decoded action. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance
                // forward instead of stacking a new one.
                Intent intent = new Intent ( MagicPassAlarmManager.xorDecode ( "" ) );
                intent.setData ( Uri.parse ( url ) );
                intent.addFlags ( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );

                startActivity ( intent );
            }
            else
            {
                // A blank URL is ignored. Otherwise the tab is highlighted first and the page is
                // then loaded with cleared history.
                if ( StringUtil.isNullOrBlank ( url ) == false )
                {
                    updateTabByUrl ( url );

                    openUrl ( url );
                }
            }
        }
        else if ( eventName.equals ( ScrollData.decodeString ( "" ) ) )
        {
            clearWebHistory();
            MainApplication.getInstance().openAdventureActivity ( this , new AdventureEvent ( MagicPassAlarmManager.xorDecode ( "" ) , URL.MY_TICKET.url() ) );
            selectBottomTab ( TAB_MY_TICKET );
        }
        else if ( eventName.equals ( ScrollData.decodeString ( "" ) ) )
        {
            logoutAndRedirect ( null );
        }
        else if ( eventName.equals ( MagicPassAlarmManager.xorDecode ( "" ) ) )
        {
            onRefresh();
        }
        else if ( eventName.equals ( ScrollData.decodeString ( "" ) ) )
        {
            JsonObject payload = ( JsonObject ) event.payload;

            startLogin ( payload );
        }
        else if ( eventName.equals ( MagicPassAlarmManager.xorDecode ( "" ) ) )
        {
            if ( webFragment.getWebView().canGoBack() )
            {
                webFragment.getWebView().goBack();

                // Same 300 ms delay as in onBackPressed, so the tab is chosen from the URL the web
                // view has moved to.
                new Handler ( Looper.getMainLooper() )
                    .postDelayed (
                            new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    updateTabByUrl ( webFragment.getWebView().getUrl() );
                                }
                            } , 300
                    );
            } // end if
        }
    }

    /**
     * 뒤로가기 버튼 두번 누르면 종료
     */
    public void exitOnDoubleBack()
    {
        if ( System.currentTimeMillis() > this.lastBackPressTime + 2000 )
        {
            this.lastBackPressTime = System.currentTimeMillis();
            Toast.makeText ( getApplicationContext() , R.string.toast_main_back , Toast.LENGTH_SHORT ).show();
            return;
        }

        this.lastBackPressTime = 0;

        MainApplication.getInstance().onAppExit();
        // moveTaskToBack keeps the activity and its task alive in the background instead of
        // finishing them.
        moveTaskToBack ( true );
    }

    @Override
    public void onStop()
    {
        logInfo ( ScrollData.decodeString ( "" ) );

        super.onStop();
    }

    /**
     * 로그인 타입에 따라 소셜 로그인을 시작한다
     *
     * @param payload
     */
    private void startLogin ( JsonObject payload )
    {
        String url = null;
        if ( payload.has ( ScrollData.decodeString ( "" ) ) )
        {
            url = payload.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString();
        }
        // Stored before any provider flow starts, so the LOGIN result can read it. The Facebook
        // and Naver error paths set it back to null.
        getUserSession().setReturlUrl ( url );

        String type = ( payload.has ( ScrollData.decodeString ( "" ) ) ) ? payload.get ( MagicPassAlarmManager.xorDecode ( "" ) ).getAsString() :
                ScrollData.decodeString ( "" );

        if ( MagicPassAlarmManager.xorDecode ( "" ).equals ( type ) )
        {
            if ( callbackManager == null )
            {
                callbackManager = CallbackManager.Factory.create();
            }

            // Logging out first clears any cached Facebook access token, so the login flow always
            // starts from a fresh sign-in.
            LoginManager.getInstance().logOut();

            LoginManager
                    .getInstance()
                    .logInWithReadPermissions ( this , Arrays.asList ( ScrollData.decodeString ( "" ) , MagicPassAlarmManager.xorDecode ( "" ) ) );

            // The callback can be registered after logInWithReadPermissions, because the result
            // only arrives later, through onActivityResult forwarding to callbackManager.
            LoginManager.getInstance().registerCallback ( callbackManager , new FacebookCallback<LoginResult>()
            {
                @Override
                public void onSuccess ( LoginResult loginResult )
                {
                    AccessToken accessToken = loginResult.getAccessToken();

                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add ( ResponseCodeModel.decodeString ( "" ) , accessToken.getToken() );
                    builder.add ( ResponseModel.decodeString ( "" ) , type );
                    builder.add ( ResponseCodeModel.decodeString ( "" ) , "" );

                    AdventureActivity.this.accessToken = accessToken.getToken();
                    AdventureActivity.this.loginType = type;

                    startSocialLogin ( type , AdventureActivity.this.accessToken );
                }

                @Override
                public void onCancel()
                {
                    // A cancelled Facebook login only shows a warning and leaves the stored return
                    // URL in place.
                    warning ( ResponseModel.decodeString ( "" ) );
                }

                @Override
                public void onError ( FacebookException e )
                {
                    Log.e ( ResponseModel.decodeString ( "" ) , ResponseCodeModel.decodeString ( "" ) + e.toString() );
                    getUserSession().setReturlUrl ( null );
                }
            } );
            return;
        }
        else if ( ScrollData.decodeString ( "" ).equals ( type ) )
        {

            naverLogin = OAuthLogin.getInstance();
            // init must run before startOauthLoginActivity. It takes the client id and secret from
            // resources and uses the app name as the client name.
            naverLogin.init ( this , getString ( com.welrenia.ticket.fw.R.string.key_naver_cid ) , getString ( com.welrenia.ticket.fw.R.string.key_naver_sid ) , getString ( com.netfunnel.api.R.string.app_name ) );
            OAuthLoginHandler handler = new OAuthLoginHandler()
            {
                @Override
                public void run ( boolean success )
                {
                    Context context = getApplicationContext();
                    // On success the access token is kept in the activity fields and passed to
                    // startSocialLogin. On failure the error code and description are logged and
                    // the return URL is cleared.
                    if ( success )
                    {
                        // do login here
                        String accessToken = naverLogin.getAccessToken ( context );
                        long expireTime = naverLogin.getExpiresAt ( context );
                        String tokenType = naverLogin.getTokenType ( context );

                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add ( WebViewManager.xorDecode ( "" ) , accessToken );
                        builder.add ( ResponseCodeModel.decodeString ( "" ) , type );
                        builder.add ( WebViewManager.xorDecode ( "" ) , "" );

                        AdventureActivity.this.accessToken = accessToken;
                        AdventureActivity.this.loginType = type;

                        startSocialLogin ( type , accessToken );

                    }
                    else
                    {
                        // fail case
                        String errorCode = naverLogin.getLastErrorCode ( context ).getCode();
                        String errorDesc = naverLogin.getLastErrorDesc ( context );

                        logInfo ( ResponseCodeModel.decodeString ( "" ) + errorCode + WebViewManager.xorDecode ( "" ) + errorDesc );
                        getUserSession().setReturlUrl ( null );
                    }
                }
            };

            naverLogin.startOauthLoginActivity ( this , handler );
            return;
        }
        else if ( MagicPassAlarmManager.xorDecode ( "" ).equals ( type ) )
        {
            // 카카오톡 세션 오픈, 결과는 SessionCallback 으로 전달됨
            Session.getCurrentSession().open ( AuthType.KAKAO_TALK , this );

            // At this point accountToken still holds the value from any earlier Kakao fetch, empty
            // on first use. fetchKakaoTokenInfoRequest overwrites it once the session opens.
            this.accessToken = accountToken;
            this.loginType = type;
        }
    }

    /**
     * 인텐트의 딥링크(url) 에 토큰이 있으면 로그인 요청한다
     */
    private void handleDeepLink()
    {
        Intent intent = getIntent();
        if ( intent != null )
        {
            Uri uri = intent.getData();
            if ( uri != null )
            {
                uri.getAuthority();
                uri.getHost();
                uri.getPath();
                uri.getQuery();
                uri.getScheme();

                String urlToken;
                // A missing query parameter becomes an empty string, and the check below then
                // skips login entirely.
                if ( uri.getQueryParameter ( ScrollData.decodeString ( "" ) ) == null )
                {
                    urlToken = "";
                }
                else
                {
                    urlToken = uri.getQueryParameter ( MagicPassAlarmManager.xorDecode ( "" ) );
                }

                if ( urlToken.equals ( "" ) == false )
                {
                    SharedPreferences.Editor edt = getPrefs().edit();
                    edt.putBoolean ( ScrollData.decodeString ( "" ) , false );
                    edt.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                    edt.putString ( ScrollData.decodeString ( "" ) , null );
                    edt.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                    edt.putString ( ScrollData.decodeString ( "" ) , null );

                    edt.putString ( MagicPassAlarmManager.xorDecode ( "" ) , null );
                    edt.putString ( ScrollData.decodeString ( "" ) , urlToken );
                    edt.commit();

                    // 로그인 요청
                    handleToken ( urlToken );
                } // end if
            } // end if
        } // end if
    }

    /**
     * Removes the Kakao callback and the EventBus registration before the base class tears down,
     * so neither can call into a destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        hideProgress();

        Session.getCurrentSession().removeCallback ( sessionCallback );
        EventBus.getDefault().unregister ( this );

        super.onDestroy();
    }

    /**
     * Refreshes the drawer's user area and the bottom tab labels after a login.
     */
    public void refreshAfterLogin()
    {
        menuFragment.refreshUserView();
        refreshFrontMenuTexts();
    }

    /**
     * Result routing: request 9090 with RESULT_OK and data returns immediately. File-input results
     * always go to the web fragment, and popup results go there only with RESULT_OK. Everything
     * else is offered to the Kakao session first, then to the Facebook callback manager if one was
     * created.
     */
    @Override
    public void onActivityResult ( int requestCode , int resultCode , Intent data )
    {
        if ( resultCode == RESULT_OK && requestCode == 9090 && data != null )
        {
            return;
        }

        if ( requestCode == Consts.REQUEST_INPUT_FILE )
        {
            if ( webFragment != null )
                webFragment.onActivityResult ( requestCode , resultCode , data );
        }
        else if ( requestCode == Consts.REQUEST_POPUP )
        {
            if ( resultCode == RESULT_OK && webFragment != null )
                webFragment.onActivityResult ( requestCode , resultCode , data );
        }
        else
        {
            // 카카오톡 Callback
            if ( Session.getCurrentSession().handleActivityResult ( requestCode , resultCode , data ) )
            {
                return;
            }

            // 페이스북 로그인을 시작한 적이 없으면 callbackManager 가 없다
            if ( callbackManager != null )
            {
                callbackManager.onActivityResult ( requestCode , resultCode , data );
            }
        }
    }

    /**
     * Stores the URL for the LOGOUT reply, resets the session and closes the drawer. If a customer
     * id is stored, the access token is decrypted (re-encrypting Base64 values on failure) and
     * used for autoLogin instead of a logout request. Otherwise a LOGOUT request is sent.
     */
    public void logoutAndRedirect ( String url )
    {
        pendingUrl = url;

        resetSession();

        onFinished();

        // lpoint login check
        SharedPreferences prefs = getPrefs();

        String custId = prefs.getString ( ScrollData.decodeString ( "" ) , null );

        if ( TextUtils.isEmpty ( custId ) == false )
        {
            String acesTkn = prefs.getString ( MagicPassAlarmManager.xorDecode ( "" ) , null );

            // 인증 토큰값 복호화 처리
            if ( TextUtils.isEmpty ( acesTkn ) == false )
            {
                String acesTknStr = null;
                boolean decryptionOk = true;
                try
                {
                    // 복호화 생성자
                    AES256Cipher aes = new AES256Cipher ( getString ( R.string.lpointk ) );
                    acesTknStr = aes.aesDecode ( acesTkn );
                }
                catch ( Exception ex )
                {
                    Log.e ( ScrollData.decodeString ( "" ) , MagicPassAlarmManager.xorDecode ( "" ) + ex.toString() );
                    decryptionOk = false;
                } // end try

                // 복호화 실패 시 Base64 값으로 보고 암호화하여 다시 저장
                if ( decryptionOk == false )
                {
                    logInfo ( ScrollData.decodeString ( "" ) );
                    // Same Base64 fallback as in onCreate and onResume: the stored value is
                    // decoded, then re-encrypted so later reads decrypt normally.
                    acesTknStr = new String ( Base64.decode ( acesTkn , Base64.DEFAULT ) );

                    try
                    {
                        AES256Cipher aes = new AES256Cipher ( getString ( R.string.lpointk ) );
                        prefs.edit().putString ( MagicPassAlarmManager.xorDecode ( "" ) , aes.aesEncode ( acesTknStr ) ).commit();
                    }
                    catch ( Exception ex )
                    {
                        Log.e ( ScrollData.decodeString ( "" ) , MagicPassAlarmManager.xorDecode ( "" ) + ex.toString() );
                    }
                }

                // In this branch no LOGOUT request is sent, so onResult's logout handling, and
                // with it pendingUrl, is not reached from here.
                autoLogin ( acesTknStr );
            }
        }
        else
        {
            requestApi ( URL.LOGOUT.url() , E4Handler.ARG1.LOGOUT );
        } // end if
    }

    public void refreshFrontMenuTexts()
    {
        setFrontMenuTexts();
    }

    /**
     * Three pages, sized by the title array. Page 1 is a FrameLayout that hosts
     * ticketMainFragment. Pages 0 and 2 are empty Views, because their web content is shown
     * through the separate advWrapWeb container that loadWebUrl makes visible.
     */
    private class AdventureAdapter extends PagerAdapter
    {
        private String[] pageTitles;
        public AdventureAdapter()
        {
            Context context = getApplicationContext();
            pageTitles = new String[]{ context.getString(R.string.adv_tab_tkt_resv), context.getString(R.string.adv_tab_my_tkt), context.getString(R.string.adv_tab_park_info) };
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position)
        {
            View layout = position == 1 ? new FrameLayout(AdventureActivity.this) : new View(getApplicationContext());
            layout.setLayoutParams(new ViewPager.LayoutParams());

            collection.addView(layout);
            if (position == 1)
            {
                // 보유 티켓 페이지
                layout.setId(View.generateViewId());
                getSupportFragmentManager().beginTransaction().replace(layout.getId(), ticketMainFragment).commit();
            }
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view)
        {
            // The view itself is the key returned by instantiateItem, so removing it is enough. No
            // fragment is detached here.
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view as the key, so identity comparison matches each
            // page with its view.
            return view == object;
        }

        @Override
        public int getCount()
        {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return pageTitles[position];
        }
    }

    /**
     * Kakao session listener. An opened session leads to fetchKakaoTokenInfoRequest, which starts
     * the server-side social login. A failed open is ignored, so the user stays on the current
     * page.
     */
    private class SessionCallback implements ISessionCallback
    {
        @Override
        public void onSessionOpened()
        {
            fetchKakaoTokenInfoRequest();
        }

        @Override
        public void onSessionOpenFailed ( KakaoException e )
        {

        }
    }
}
