/*
 * Application subclass that holds process-wide state for the rest of the app: the logged-in user,
 * ticket and booking lists, an offline flag, a return URL, parameters passed in through a scheme,
 * a handler and a list of activities. onCreate stores a weak static reference to this object,
 * which other code reaches through getCurrentApplication, and then clears the WebView's session
 * cookies. The HTTP client, font manager and activity list are each built on their first getter
 * call and then reused. The other fields are plain holders: each stays null or false until its
 * setter runs.
 */
package net.lanlalix.mobile.fw.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.welrenia.ticket.fw.common.vo.TicketVO;
import com.welrenia.ticket.fw.common.vo.UserVO;

import java.lang.ref.WeakReference;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.DeviceUtil;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public class E4Application extends Application {

    /**
     * Seconds, applied separately to the connect, write and read timeouts of the shared client.
     */
    private static final int TIMEOUT = 15;

    private UserVO user;
    private OkHttpClient okClient;
    private boolean update;
    private FontManager fontManager;

    /**
     * Set from onCreate through setCurrentApplication. Until then, getCurrentApplication returns
     * null.
     */
    private static WeakReference<E4Application> instance;

    private List<TicketVO> ticketList;  // 이용권 목록
    private List<TicketVO> bookingList;  // 이용권 목록

    private boolean offline = false;
    private String returlUrl;

    private Map<String, String> schemeData;  // Scheme으로 전달되어온 파라메터

    private E4Handler handler;

    private List<Activity> activityList;

    public static E4Application getCurrentApplication() {
        return instance != null ? instance.get() : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before anything else, so code that runs later in this process can reach the
        // instance through getCurrentApplication.
        setCurrentApplication(this);

        // CookieSyncManager must be created before its getInstance is called. removeSessionCookie
        // drops WebView cookies that have no expiry, and sync flushes that change. As a result,
        // each process start begins with no session cookies carried over from the previous run.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static void setCurrentApplication(Context context) {
        // The application context is cast, so a context whose application is not an E4Application
        // throws ClassCastException here.
        instance = new WeakReference<>((E4Application) context.getApplicationContext());
    }

    /**
     * Login state is only whether a user object is set, so setUser(null) makes this return false.
     */
    public boolean isLogin() {
        return getUserVO() != null;
    }

    public UserVO getUserVO() { return user; }

    public void setUser(UserVO user) {
        this.user = user;
    }

    /**
     * Built once and then returned to every caller, which therefore share one connection pool and
     * one cookie jar. Cookies go to an in-memory java.net.CookieManager that accepts all of them.
     * That store is separate from the WebView CookieManager that onCreate clears.
     */
    public OkHttpClient getOkHttpClient() {
        if (okClient == null) {
            java.net.CookieManager cookieManager = new java.net.CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .build();
        }
        return okClient;
    }

    public String getUuid() {
        // Reads the UUID through the static instance rather than this object, so it depends on
        // setCurrentApplication having already run.
        String uuid = DeviceUtil.getDeviceUUID(E4Application.getCurrentApplication());
        // Never returns null: a missing UUID becomes an empty string.
        if(uuid == null) uuid = "";
        return uuid;
    }

    public void setUpdate(boolean isUpdate) {
        this.update = isUpdate;
    }

    public boolean isUpdate() {
        return this.update;
    }

    public FontManager getFontManager() {
        // Fonts are loaded from assets only at this first call, so the first caller pays the
        // loading cost.
        if(this.fontManager == null) {
            this.fontManager = new FontManager(this);
        }
        return this.fontManager;
    }

    public List<TicketVO> getTicketList() {
        return this.ticketList;
    }


    public void setTicketList(List<TicketVO> ticketList) {
        this.ticketList = ticketList;
    }

    public List<TicketVO> getBookingList() {
        return this.bookingList;
    }


    public void setBookingList(List<TicketVO> bookingList) {
        this.bookingList = bookingList;
    }


    public boolean isOffline() {
        return this.offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getReturlUrl() {
        return returlUrl;
    }

    public void setReturlUrl(String url) {
        this.returlUrl = url;
    }

    public void setSchemeData(Map<String, String> params) {
        this.schemeData = params;
    }

    public Map<String, String> getSchemeData(){
        return this.schemeData;
    }

    public void setE4Handler(E4Handler handler) {
        this.handler = handler;
    }

    public E4Handler getE4Handler() {
        return this.handler;
    }

    public List<Activity> getActivityList() {
        // The same mutable list is returned on every call, so callers add and remove activities on
        // it directly.
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        return activityList;
    }

    public void registerAlarm() {
    }
}
