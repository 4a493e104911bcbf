/*
 * Builds the app's network requests and sends them through the shared GPVolleyManager, tagging
 * each with a REQUEST_* key that comes back in the listener callbacks. Endpoint paths and
 * parameter names are produced at class load or at call time by the static xorDecode helpers of
 * WebViewManager and StampTicketManager. Every request except the notice request carries the
 * static headers map, and initUserAgent must run first for that map to hold the user-agent entry.
 * Login, submit and init attach the same set of device fields. When their listener argument is
 * null, DataManager itself receives the callbacks: it logs results and alerts on connection
 * errors.
 */
package com.welrenia.android.lottemagicpass.manager;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.selviza.framework.manager.GPVolleyManager;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.util.DeviceUtil;

import org.json.JSONObject;

public class DataManager implements GPVolleyManager.GPVolleyListener {

    /**
     * Passed as the request key to StringRequest and handed back as `key` in onError/onSuccess, so
     * one listener can tell responses apart.
     */
    public final static int REQUEST_LOGIN = 1001;
    public final static int REQUEST_SUBMIT = 1002;
    public final static int REQUEST_INIT = 1003;
    public final static int REQUEST_SYNC = 1004;
    public final static int REQUEST_HISTORY = 1005;
    public final static int REQUEST_STATUS = 1006;
    public final static int REQUEST_STAMP_TICKETS = 1007;
    public final static int REQUEST_UPDATE = 1008;
    public final static int REQUEST_CONFIG = 1009;

    /**
     * Read once from Config.getHost() at class load, so later host changes in Config are not
     * reflected in this field.
     */
    public static String baseUrl = Config.getHost();

    /**
     * Computed once during static initialisation. These fields are public and non-final, and URLs
     * are concatenated at call time, so reassigning one changes every later request to that
     * endpoint.
     */
    public static String endpointLogin = WebViewManager.xorDecode("");
    public static String endpointSubmit = StampTicketManager.xorDecode("");
    public static String endpointInit = WebViewManager.xorDecode("");
    public static String endpointSync = StampTicketManager.xorDecode("");
    public static String endpointHistory = WebViewManager.xorDecode("");
    public static String endpointStatus = StampTicketManager.xorDecode("");
    public static String endpointStampTickets = StampTicketManager.xorDecode("");
    public static String endpointUpdate = WebViewManager.xorDecode("");
    public static String endpointConfig = WebViewManager.xorDecode("");
    public static String endpointNotice = StampTicketManager.xorDecode("");

    private String tag = this.getClass().getSimpleName();
    /**
     * Shared by all requests. It stays empty until initUserAgent has run.
     */
    private static Map<String, String> headers = new HashMap<String, String>();
    private static volatile DataManager instance;

    /**
     * Lazily creates the instance on the first call and returns the stored one after that.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Creates a throwaway WebView only to read its default user-agent string, then appends
     * Config.buildUserInfo(context). A repeat call overwrites the same header key.
     */
    public static void initUserAgent(Context context) {
        WebView webView = new WebView(context);
        headers.put(StampTicketManager.xorDecode(""), webView.getSettings().getUserAgentString() + Config.buildUserInfo(context));
    }

    /**
     * Returns silently on a null context, so no callback fires at all.
     */
    public void requestLogin(Context context, String paramBody, GPVolleyManager.GPVolleyListener listener) {
        if (context == null) return;

        Map<String, String> params = new HashMap<String, String>();
        String url = URL.HOST + endpointLogin;

        // Besides the device fields below, login sends a fixed value, Config.encodedValueX and the
        // caller's paramBody.
        params.put(WebViewManager.xorDecode(""), StampTicketManager.xorDecode(""));
        params.put(WebViewManager.xorDecode(""), Config.encodedValueX);
        params.put(StampTicketManager.xorDecode(""), paramBody);

        // Relies on E4Application.getCurrentApplication() being available at call time.
        String uuid = E4Application.getCurrentApplication().getUuid();
        String version = DeviceUtil.getAppVersionName(context);
        // Uses the language code of the current resource configuration locale, not any per-request
        // setting.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String model = Build.MODEL;
        String osVersion = DeviceUtil.getOSVersion();
        String appDiv = context.getString(R.string.cd_app_div);

        params.put(WebViewManager.xorDecode(""), uuid);
        params.put(StampTicketManager.xorDecode(""), context.getString(R.string.cd_os_div));
        params.put(WebViewManager.xorDecode(""), appDiv);
        params.put(StampTicketManager.xorDecode(""), version);
        params.put(WebViewManager.xorDecode(""), language);
        params.put(StampTicketManager.xorDecode(""), model);
        params.put(WebViewManager.xorDecode(""), osVersion);

        try {
            // If the caller passes no listener, DataManager handles the response itself via
            // onError/onSuccess. An UnsupportedEncodingException is only logged, and the caller
            // gets no callback.
            GPVolleyManager.sharedManager(context).StringRequest(Method.POST, url, REQUEST_LOGIN, params, listener == null ? this : listener, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + e.toString());
        }
    }

    /**
     * The URL is logged before the null-context check, so a null context still produces this log
     * line before returning.
     */
    public void requestSubmit(Context context, String paramBody, GPVolleyManager.GPVolleyListener listener) {
        String url = URL.HOST + endpointSubmit;
        Logger.logInfo(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + url);

        if (context == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put(StampTicketManager.xorDecode(""), paramBody);

        String uuid = E4Application.getCurrentApplication().getUuid();
        String version = DeviceUtil.getAppVersionName(context);
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String model = Build.MODEL;
        String osVersion = DeviceUtil.getOSVersion();
        String appDiv = context.getString(R.string.cd_app_div);

        params.put(WebViewManager.xorDecode(""), uuid);
        params.put(StampTicketManager.xorDecode(""), context.getString(R.string.cd_os_div));
        params.put(WebViewManager.xorDecode(""), appDiv);
        params.put(StampTicketManager.xorDecode(""), version);
        params.put(WebViewManager.xorDecode(""), language);
        params.put(StampTicketManager.xorDecode(""), model);
        params.put(WebViewManager.xorDecode(""), osVersion);

        try {
            // Rebuilds the same URL as `url` above and sends paramBody plus the device fields
            // under REQUEST_SUBMIT.
            GPVolleyManager.sharedManager(context).StringRequest(Method.POST, URL.HOST + endpointSubmit, REQUEST_SUBMIT, params, listener == null ? this : listener, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + e.toString());
        }
    }

    /**
     * Sends only the device fields, with no request body. It also logs the detected language
     * separately, after the parameters are built.
     */
    public void requestInit(Context context, GPVolleyManager.GPVolleyListener listener) {
        if (context == null) {
            return;
        }

        Logger.logInfo(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + URL.HOST + endpointInit);

        Map<String, String> params = new HashMap<String, String>();

        String uuid = E4Application.getCurrentApplication().getUuid();
        String version = DeviceUtil.getAppVersionName(context);
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String model = Build.MODEL;
        String osVersion = DeviceUtil.getOSVersion();
        String appDiv = context.getString(R.string.cd_app_div);

        params.put(StampTicketManager.xorDecode(""), uuid);
        params.put(WebViewManager.xorDecode(""), context.getString(R.string.cd_os_div));
        params.put(StampTicketManager.xorDecode(""), appDiv);
        params.put(WebViewManager.xorDecode(""), version);
        params.put(StampTicketManager.xorDecode(""), language);
        params.put(WebViewManager.xorDecode(""), model);
        params.put(StampTicketManager.xorDecode(""), osVersion);

        Logger.logInfo(WebViewManager.xorDecode(""), StampTicketManager.xorDecode("") + language);

        try {
            GPVolleyManager.sharedManager(context).StringRequest(Method.POST, URL.HOST + endpointInit, REQUEST_INIT, params, listener == null ? this : listener, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e(WebViewManager.xorDecode(""), StampTicketManager.xorDecode("") + e.toString());
        }
    }

    /**
     * There is no null-context guard, and no parameters are sent. The host comes from
     * Config.getHost() rather than URL.HOST, and the listener is passed through as given rather
     * than falling back to this.
     */
    public void requestStatus(Context context, final GPVolleyManager.GPVolleyListener listener) {
        try {
            GPVolleyManager.sharedManager(context).StringRequest(Method.POST, Config.getHost() + endpointStatus, REQUEST_STATUS, null, listener, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e(WebViewManager.xorDecode(""), StampTicketManager.xorDecode("") + e.toString());
        }
    }

    /**
     * Sends storeId as the single parameter under REQUEST_STAMP_TICKETS. The listener is passed
     * through unchanged.
     */
    public void requestStampTickets(Context context, String storeId, final GPVolleyManager.GPVolleyListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(WebViewManager.xorDecode(""), storeId);
        try {
            GPVolleyManager.sharedManager(context).StringRequest(Method.POST, URL.HOST + endpointStampTickets, REQUEST_STAMP_TICKETS, params, listener, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + e.toString());
        }
    }

    /**
     * Posts the password and member values as two parameters; no device fields are added.
     */
    public void requestUpdate(Context context, String password, String member, final GPVolleyManager.GPVolleyListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StampTicketManager.xorDecode(""), password);
        params.put(WebViewManager.xorDecode(""), member);
        try {
            GPVolleyManager.sharedManager(context).StringRequest(Method.POST, URL.HOST + endpointUpdate, REQUEST_UPDATE, params, listener, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + e.toString());
        }
    }

    /**
     * isStageUrl picks one of two flag values for the single parameter. The URL is built from
     * URL.host() rather than the URL.HOST field used elsewhere.
     */
    public void requestConfig(Context context, boolean isStageUrl, final GPVolleyManager.GPVolleyListener listener) {
        Map<String, String> params = new HashMap<String, String>();

        String flag = isStageUrl ? WebViewManager.xorDecode("") : StampTicketManager.xorDecode("");

        params.put(StampTicketManager.xorDecode(""), flag);

        try {
            GPVolleyManager.sharedManager(context).StringRequest(Method.POST, URL.host() + endpointConfig, REQUEST_CONFIG, params, listener, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e(WebViewManager.xorDecode(""), StampTicketManager.xorDecode("") + e.toString());
        }
    }

    /**
     * Unlike the other requests, this is a GET to endpointNotice used as the full URL with no host
     * prefix. It passes key 1110, which is not one of the REQUEST_* constants, and sends no
     * headers.
     */
    public void requestNotice(Context context, final GPVolleyManager.GPVolleyListener listener) {

        try {
            GPVolleyManager.sharedManager(context).StringRequest(Method.GET, endpointNotice, 1110, null, listener, null);
        } catch (UnsupportedEncodingException e) {
            Log.e(WebViewManager.xorDecode(""), StampTicketManager.xorDecode("") + e.toString());
        }
    }

    /**
     * Reached only for requests where DataManager was the listener. It logs the key and error
     * message, then shows the server-connection alert, which AlertManager drops if there is no
     * context or the app is in the background.
     */
    @Override
    public void onError(Context context, int key, VolleyError error) {

        Logger.logInfo(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + key + StampTicketManager.xorDecode("") + error.getMessage());

        AlertManager.getInstance().showOneButtonAlert(context.getString(R.string.alert_server_connect_error), null);
    }

    @Override
    public void onSuccessJson(Context context, int key, JSONObject resData) {
        if (resData.toString() != null) {
            Logger.logInfo(WebViewManager.xorDecode(""), StampTicketManager.xorDecode("") + key + WebViewManager.xorDecode("") + resData.toString());
        }
    }

    @Override
    public void onSuccess(Context context, int key, String resData) {
        Logger.logInfo(WebViewManager.xorDecode(""), StampTicketManager.xorDecode("") + key + WebViewManager.xorDecode("") + resData);
        ResponseCodeModel responseMessage = new ResponseCodeModel(resData);

        Logger.logInfo(StampTicketManager.xorDecode(""), WebViewManager.xorDecode("") + key + StampTicketManager.xorDecode("") + responseMessage.toString());
    }
}
