/*
 * Routes navigation inside an embedded WebView and turns selected in-page URLs into native
 * actions. shouldOverrideUrlLoading sorts each requested URL by prefix or scheme and does one of
 * three things: passes it to handleUrlCommand, hands it to a dialer, map, intent or app store, or
 * lets the WebView load it. handleUrlCommand splits a command URL into a command name and a
 * URL-encoded JSON body, then runs a matching action such as a progress dialog, a login request, a
 * share sheet, an EventBus post or an activity launch. onPageStarted and onPageFinished show and
 * hide a progress dialog, and the progressShown flag stops a command-opened dialog from being
 * hidden by the next finish. currentPath and the static lastErrorMessage are state shared between
 * these methods: the first is written when navigation starts and read by later commands, and the
 * second is set just before createDialog builds a missing-app dialog.
 */
package com.welrenia.ticket.adventure.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.base.BaseActivity;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.listener.PermissionListener;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.sub.MapActivity;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.ticket.adventure.ticket.TicketRegGuideDialog;
import com.welrenia.ticket.fw.common.dialog.LWDialog;
import com.netfunnel.api.Netfunnel;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lanlalix.mobile.fw.common.Consts;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.Dialog;
import net.lanlalix.mobile.fw.util.ELog;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its activity, WebView and dialog helper once, from the E4WebView host passed to the
 * constructor, and keeps them for the life of the client; the anonymous listeners below reach them
 * through activityOf and webViewOf.
 */
public class AdventureWebViewClient extends WebViewClient {

    private static final String TAG = Logger.decodeString("");

    private BaseActivity activity;

    private final String defaultUrl = Logger.decodeString("");

    // member 관련 url
    private String currentPath = "";


    /**
     * Ids understood by createDialog; an id with no case in its switch makes createDialog return
     * null.
     */
    private static final int DIALOG_PROGRESS = 0;
    private static final int DIALOG_OTHER = 1;
    private static final int DIALOG_ALERT = 2;
    private static final int DIALOG_MISSING_APP = 3;
    /**
     * Static, so every instance shares it; shouldOverrideUrlLoading writes it right before
     * createDialog(DIALOG_MISSING_APP), which uses it as the lookup key in createMissingAppDialog.
     */
    private static String lastErrorMessage = "";

    private WebView webView;

    /**
     * True while a command has opened a progress dialog that onPageFinished must not hide;
     * onPageStarted and onPageFinished both reset it to false.
     */
    private boolean progressShown;
    /**
     * Holds the most recent dialog built by the DIALOG_ALERT case of createDialog.
     */
    private AlertDialog alertDialog;
    /**
     * Taken from activity.getDialog() in the constructor; onPageStarted and the progress commands
     * use it to show and close the progress dialog.
     */
    private Dialog dialogHelper;

    /**
     * fragment 에서 인터페이스를 구현하여 필요한 데이터를 레퍼런싱 하기 위한 용도로 사용된다.
     */
    public interface E4WebView {
        /**
         * Read once in the constructor, so this client keeps driving the WebView it got at that
         * moment.
         */
        WebView getWebView();

        /**
         * Source of the activity used for dialogs, intents, API requests, login and preferences;
         * the constructor reads it before asking it for the dialog helper.
         */
        BaseActivity getBaseActivity();
    }

    /**
     * Kept so onPageFinished can check whether the host is an AdventureWebFragment and clear its
     * refresh flag.
     */
    private E4WebView e4WebView;

    /**
     * Constructor
     * @param view
     */
    public AdventureWebViewClient(E4WebView view) {
        // The activity must be assigned before dialogHelper because the helper comes from
        // activity.getDialog().
        this.activity = view.getBaseActivity();
        this.webView = view.getWebView();
        this.dialogHelper = activity.getDialog();
        this.e4WebView = view;
    }



    /**
     * Returns true when the URL was handled natively and false to let the WebView go on. The
     * brightness and path checks read view.getUrl(), the page being left, while the routing below
     * reads the requested url.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ELog.info(StampTicketModel.decodeString("") + url);
        String curUrl = view.getUrl();
        Uri uri = Uri.parse(curUrl);
        String authority = uri.getAuthority();
        String host = uri.getHost();
        String path = uri.getPath();
        String query = uri.getQuery();
        String scheme = uri.getScheme();

        String index = uri.getQueryParameter(Logger.decodeString(""));
        // Records the path of the page showing when navigation began; the page-routing command in
        // handleUrlCommand compares against it later.
        currentPath = path;
        // On pages whose URL has this marker the screen backlight is set to full (1.0F); on other
        // pages it is rolled back, but only when DeviceUtil.brightnessmax_flag says it was raised.
        if (curUrl.contains(StampTicketModel.decodeString(""))) {
            DeviceUtil.backlight(activity, 1.0F);
        } else if (DeviceUtil.brightnessmax_flag){
            DeviceUtil.backlight_rollback(activity);
        }
        // On the payment-finish page the retry counter goes back to 0 and the current ticket count
        // is copied into lastTicketCount before a fresh count is requested, so the value from
        // before the request is kept. The count request is made only when an application instance
        // exists and reports a login.
        if (path.equalsIgnoreCase(URL.PAY_FINISH_PAGE.url(true))) {
            AdventureActivity.retryCount = 0;
            AdventureActivity.lastTicketCount = AdventureActivity.ticketCount; // 현재값으로 세팅
            if (E4Application.getCurrentApplication() != null && E4Application.getCurrentApplication().isLogin()) {
                activity.requestApi(URL.TICKET_MY_COUNT.url(), E4Handler.ARG1.TICKET_MY_COUNT);
            }
        } else if (path.equalsIgnoreCase(Logger.decodeString(""))) {
            // This second page refreshes the ticket count without touching the retry counter or
            // the saved count.
            if (E4Application.getCurrentApplication() != null && E4Application.getCurrentApplication().isLogin()) {
                activity.requestApi(URL.TICKET_MY_COUNT.url(), E4Handler.ARG1.TICKET_MY_COUNT);
            }
        }

        // 지도검색 팝업
        if(url.startsWith(StampTicketModel.decodeString(""))) {
            // Map popup: the JSON in one query parameter must hold all six string fields, since
            // getString throws JSONException on a missing one; the error is logged and no map
            // opens. This block does not return, so the same URL still goes through the routing
            // below.
            Uri cUri = Uri.parse(url);
            if(cUri.getHost().equals(Logger.decodeString(""))) {
                try {
                    String param = cUri.getQueryParameter(StampTicketModel.decodeString(""));

                    JSONObject json = new JSONObject(param);
                    String pType = json.getString(Logger.decodeString(""));
                    String mapCategoryType = json.getString(StampTicketModel.decodeString(""));
                    String picTimes = json.getString(Logger.decodeString(""));
                    String startX = json.getString(StampTicketModel.decodeString(""));
                    String startY = json.getString(Logger.decodeString(""));
                    String mapCategory = json.getString(StampTicketModel.decodeString(""));
                    Logger.logInfo(Logger.decodeString(""), pType);
                    startMapActivity(pType, mapCategoryType, picTimes, startX, startY, mapCategory);

                } catch (JSONException jsone) {
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString("") + jsone.toString());
                }
            }
        }


        // Command URLs always return true, even when parsing fails, so the WebView never loads
        // them; JSON and encoding errors are only logged.
        if (url.startsWith(StampTicketModel.decodeString(""))) {
            try {
                handleUrlCommand(url);
            } catch (JSONException je) {
                Log.e(Logger.decodeString(""), StampTicketModel.decodeString("") + je.toString());
            } catch (UnsupportedEncodingException uee) {
                Log.e(Logger.decodeString(""), StampTicketModel.decodeString("") + uee.toString());
            }
            return true;
        } else if (url.startsWith(Logger.decodeString(""))) {
            // The number is what remains after replaceAll removes every match of the pattern,
            // which is read as a regular expression.
            String phoneNumber = url.replaceAll(StampTicketModel.decodeString(""), "");
            DeviceUtil.call(activity, phoneNumber, false);
            return true;
        } else if (Logger.decodeString("").equals(Uri.parse(url).getScheme())) {
            // These two schemes become an Intent with a set action and the URL as data, started
            // for a result with request code 1.
            ELog.info(StampTicketModel.decodeString("") + url);
            Uri cUri = Uri.parse(url);
            Intent intent = new Intent(Logger.decodeString(""), cUri);
            activity.startActivityForResult(intent, 1);
            return true;
        } else if (StampTicketModel.decodeString("").equals(Uri.parse(url).getScheme())) {
            // Same handling as the scheme above, without the log line.
            Uri cUri = Uri.parse(url);
            Intent intent = new Intent(Logger.decodeString(""), cUri);
            activity.startActivityForResult(intent, 1);
            return true;
        } else if (Uri.parse(url).getScheme().contains(StampTicketModel.decodeString(""))) {
            // URLs whose scheme contains this text are reloaded by the WebView itself with one
            // extra request header, and true is returned so the original load does not also go
            // ahead.
            Map<String, String> noCacheHeaders = new HashMap<String, String>();
            noCacheHeaders.put(Logger.decodeString(""), StampTicketModel.decodeString(""));
            view.loadUrl(url, noCacheHeaders);
            return true;
        } else if (url.startsWith(Logger.decodeString("")) || url.startsWith(StampTicketModel.decodeString("")) || url.startsWith(Logger.decodeString(""))) {
            // For these three prefixes, a URL with the marker opens AdventureActivity on a fixed
            // URL and is not loaded here; any other URL is loaded into the view. Both paths return
            // false.
            if(url.contains(Logger.decodeString(""))) {
                MainApplication.getInstance().openAdventureActivity(activity, new AdventureEvent(StampTicketModel.decodeString(""), URL.url(Logger.decodeString(""))));
                return false;
            }

            view.loadUrl(url);
            return false;
        } else {
            // Any other URL is parsed as an intent: URI. A syntax error, or a parsed intent with
            // no data string, returns false and leaves the load to the WebView. Only the data
            // string is carried into the new Intent, so extras and the package of the parsed
            // intent are not used.
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                Log.e(StampTicketModel.decodeString(""), Logger.decodeString("") + url + StampTicketModel.decodeString("") + e.getMessage());
                return false;
            }
            if (intent.getDataString() == null) {
                return false;
            }
            Uri cUri = Uri.parse(intent.getDataString());
            Intent cIntent = new Intent(Logger.decodeString(""), cUri);
            try {
                activity.startActivity(cIntent);
                url.startsWith(StampTicketModel.decodeString(""));

            } catch (ActivityNotFoundException e) {
                // When no installed app takes the intent, the first matching prefix picks the
                // fallback: a dialog asking for the app, a missing-app dialog keyed by
                // lastErrorMessage (some branches first replace the page through loadData), or a
                // store page. If no branch matches, nothing is shown and true is still returned
                // below.
                Log.e(Logger.decodeString(""), StampTicketModel.decodeString("") + url);
                if (url.startsWith(Logger.decodeString(""))) {
                    createDialog(DIALOG_ALERT);
                    return true;
                } else if (cIntent.getDataString().startsWith(StampTicketModel.decodeString(""))) {
                    // lastErrorMessage must be set before createDialog, which reads it as the key
                    // into the missing-app message and store tables.
                    lastErrorMessage = Logger.decodeString("");
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(StampTicketModel.decodeString(""))) {
                    lastErrorMessage = Logger.decodeString("");
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(StampTicketModel.decodeString(""))) {
                    lastErrorMessage = Logger.decodeString("");
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(StampTicketModel.decodeString(""))) {
                    lastErrorMessage = Logger.decodeString("");
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(StampTicketModel.decodeString(""))) {
                    lastErrorMessage = Logger.decodeString("");
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(StampTicketModel.decodeString(""))) {
                    lastErrorMessage = Logger.decodeString("");
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    // Replaces the page content with inline data before the dialog shows, so the
                    // page that asked for the missing app is not left on screen.
                    view.loadData(StampTicketModel.decodeString(""), Logger.decodeString(""), StampTicketModel.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(Logger.decodeString(""))) {
                    lastErrorMessage = StampTicketModel.decodeString("");
                    Log.e(Logger.decodeString(""), StampTicketModel.decodeString(""));
                    view.loadData(Logger.decodeString(""), StampTicketModel.decodeString(""), Logger.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(StampTicketModel.decodeString(""))) {
                    lastErrorMessage = Logger.decodeString("");
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    view.loadData(StampTicketModel.decodeString(""), Logger.decodeString(""), StampTicketModel.decodeString(""));
                    createDialog(DIALOG_MISSING_APP);
                    return true;
                } else if (cIntent.getDataString().startsWith(Logger.decodeString(""))) {
                    // This prefix skips the dialog and opens a store intent with a set URI
                    // straight away; the call is outside any try, so it is not guarded here.
                    Log.d(StampTicketModel.decodeString(""), Logger.decodeString(""));
                    Intent marketIntent = new Intent(StampTicketModel.decodeString(""));
                    marketIntent.setData(Uri.parse(Logger.decodeString("")));
                    activity.startActivity(marketIntent);
                } else if (url.startsWith(StampTicketModel.decodeString(""))) {
                    Log.d(Logger.decodeString(""), StampTicketModel.decodeString(""));
                    String packagename = "";
                    try {
                        // Re-parses the original url as an intent: URI only to read its package
                        // name, which is then added to the end of the store URI; a syntax error is
                        // logged and nothing opens.
                        Intent localIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        packagename = localIntent.getPackage();
                        Log.d(Logger.decodeString(""), StampTicketModel.decodeString("") + packagename);
                        Intent marketIntent = new Intent(Logger.decodeString(""));
                        marketIntent.setData(Uri.parse(StampTicketModel.decodeString("") + packagename));
                        activity.startActivity(marketIntent);
                    } catch (URISyntaxException e1) {
                        Log.e(Logger.decodeString(""), StampTicketModel.decodeString("") + e1);
                    }
                }
            }
            // Reached after a successful startActivity or after any fallback branch, so every URL
            // that gets this far stays out of the WebView.
            return true;
        }
    }

    /**
     * Passes the error to the WebViewClient default, which cancels the load rather than going on.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Path of the page that was showing at the last shouldOverrideUrlLoading call, or empty until
     * the first call.
     */
    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * When the activity is finishing nothing runs, not even super. Otherwise a progress dialog
     * shows for every page start and progressShown is cleared, so onPageFinished will hide it.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ELog.info(StampTicketModel.decodeString("") + url);

        if (activity.isFinishing()) {
            return;
        }

        dialogHelper.showProgressDialog(activity);
        progressShown = false;
        
        super.onPageStarted(view, url, favicon);
    }

    /**
     * handle command
     *
     * @param url
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    private void handleUrlCommand(String url) throws JSONException, UnsupportedEncodingException {
        // The parsed uri of the whole URL is used only by the image-download command, which reads
        // its path from a query parameter instead of the JSON body.
        Uri uri = Uri.parse(url);
        // String.replace removes every occurrence of this prefix, not only the leading one.
        String _url = url.replace(Logger.decodeString(""), "");

        String webUrl = "";
        String cmdStr = null;
        String cmdContent = "";
        JsonObject request = new JsonObject();

        try {

            // With a separator, cmdStr is the text before the separator searched at 346 and
            // cmdContent is the URL-decoded text after it, parsed by Gson into request. For
            // example, a name, then the separator, then "%7B%7D" gives that name and an empty
            // object. With no separator the whole string is the command.
            int idx = _url.indexOf(StampTicketModel.decodeString(""));

            if (idx > -1) {
                cmdStr = _url.substring(0, _url.indexOf(Logger.decodeString("")));

                if (cmdStr.equals(StampTicketModel.decodeString(""))) {
                    ELog.info(Logger.decodeString(""), StampTicketModel.decodeString("") + _url);
                } else {
                    // Every command but one has this substring replaced before the content is cut,
                    // and that changes where the content starts.
                    _url = _url.replace(Logger.decodeString(""), StampTicketModel.decodeString(""));
                }

                cmdContent = _url.substring(_url.indexOf(Logger.decodeString("")) + 1, _url.length());
                cmdContent = URLDecoder.decode(cmdContent, StampTicketModel.decodeString(""));
                // Blank content leaves request as an empty JsonObject, so every has() check below
                // is false and each command falls back to its defaults. Content that is not a JSON
                // object throws from getAsJsonObject and lands in the catch.
                if (!StringUtil.isNullOrBlank(cmdContent.trim())) {
                    JsonElement jsonElement = new JsonParser().parse(cmdContent);
                    request = jsonElement.getAsJsonObject();
                }
            } else {
                // No separator means no JSON body; request stays empty.
                cmdStr = _url.substring(0);
            }

        } catch (Exception e) {
            // On a parse failure, only two command names go on to run with whatever request holds
            // at that point; every other command returns here after logging.
            if (!cmdStr.equals(Logger.decodeString("")) && !cmdStr.equals(StampTicketModel.decodeString(""))) {
                ELog.info(Logger.decodeString(""), StampTicketModel.decodeString("") + e.getMessage());
                return;
            }
        }

        ELog.info(Logger.decodeString(""), StampTicketModel.decodeString("") + cmdStr);

        // Builds a URL from the app version name, the device model and the OS version with a
        // format string, and loads it into the WebView, which reports those values to the page.
        if (cmdStr.equals(Logger.decodeString(""))) {
            // 자기 자신에 대한 버전정보를 알려주는 용도
            String versionName = DeviceUtil.getAppVersionName(activity);
            String model = Build.MODEL;
            String osVersion = DeviceUtil.getOSVersion();

            String versionUrl = String.format(StampTicketModel.decodeString(""), versionName, model, osVersion);

            // Version url 이동
            ELog.info("", Logger.decodeString("") + versionUrl);

            if (webView != null) {
                webView.loadUrl(versionUrl);
            }

        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            progressShown = true; // 현재 메소드로 인해서 보여줄 프로그래스 다이얼로그는 onPagefinished 에서 닫지 않고 바로 종료 시킨다.
            dialogHelper.showProgressDialog(activity);
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // Closes the progress dialog right away. progressShown is not cleared here; the next
            // page start or finish clears it.
            ELog.info(StampTicketModel.decodeString("") + dialogHelper.getProgressDialog().isShowing());
            dialogHelper.closeProgressDialog();
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // Returns early when the message field is missing or blank.
            String message = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : null;
            if (StringUtil.isNullOrBlank(message)) {
                return;
            }
        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // Open Native Browser
            if (request.has(Logger.decodeString(""))) {
                // Opens the URL in an outside browser; a missing or blank URL does nothing.
                webUrl = request.get(StampTicketModel.decodeString("")).getAsString();
            }
            if (StringUtil.isNullOrBlank(webUrl)) {
                return;
            }
            DeviceUtil.openBrowser(activity, webUrl);
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // The subject value goes into showShareChooser's message parameter and the URL value
            // into its subject parameter. webUrl is still empty at this point, so a missing URL
            // field gives an empty string.
            String subject = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : "";
            String url_path = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : webUrl;
            showShareChooser(subject, url_path);
        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // Opens AdventureWebActivity for a result with request code Consts.REQUEST_POPUP. Only
            // the link is required; the two animation types and the title are optional, and the
            // title falls back to webUrl, which is still empty here.
            String url_link = "";
            if (request.has(Logger.decodeString(""))) {
                url_link = request.get(StampTicketModel.decodeString("")).getAsString();
            }
            if (StringUtil.isNullOrBlank(url_link)) {
                return;
            }
            String animationType1 = (request.has(Logger.decodeString(""))) ? request.get(StampTicketModel.decodeString("")).getAsString() : "";
            String animationType = (request.has(Logger.decodeString(""))) ? request.get(StampTicketModel.decodeString("")).getAsString() : "";
            String title1 = (request.has(Logger.decodeString(""))) ? request.get(StampTicketModel.decodeString("")).getAsString() : webUrl;

            ELog.info(Logger.decodeString("") + url_link);
            ELog.info(StampTicketModel.decodeString("") + animationType);
            Intent animationIntent = new Intent();
            animationIntent.setClass(activity, AdventureWebActivity.class);
            animationIntent.putExtra(Logger.decodeString(""), url_link);
            animationIntent.putExtra(StampTicketModel.decodeString(""), animationType);
            animationIntent.putExtra(Logger.decodeString(""), animationType1);
            animationIntent.putExtra(StampTicketModel.decodeString(""), title1);
            activity.startActivityForResult(animationIntent, Consts.REQUEST_POPUP);
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // Runs only when the host is an AdventureWebActivity popup: the callback name goes
            // into the popup's own launch intent, which is returned as RESULT_OK before the popup
            // finishes.
            if (activity instanceof AdventureWebActivity) {
                String cbName = "";
                if (request.has(StampTicketModel.decodeString(""))) {
                    cbName = request.get(Logger.decodeString("")).getAsString();
                }
                ELog.info(StampTicketModel.decodeString("") + cbName);
                Intent resultIntent = activity.getIntent();
                resultIntent.putExtra(Logger.decodeString(""), cbName);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // Scrolls the field webView to the top left, not the view passed to
            // shouldOverrideUrlLoading.
            webView.scrollTo(0, 0);
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // Calls Netfunnel.END(); onPageFinished makes the same call when the product list page
            // finishes loading.
            Netfunnel.END();
        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // Base64 로 전달된 두 값을 디코딩하여 요청
            String acceptMethod = "";
            // Both login fields arrive Base64-encoded and are decoded with Base64.DEFAULT, so a
            // missing field decodes from an empty string to an empty value. Input that is not
            // valid Base64 throws IllegalArgumentException, which the caller does not catch, since
            // it catches only JSONException and UnsupportedEncodingException.
            if (request.has(Logger.decodeString(""))) {
                acceptMethod = request.get(StampTicketModel.decodeString("")).getAsString();
            }
            ELog.info(Logger.decodeString(""), acceptMethod);

            // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
            acceptMethod = new String(Base64.decode(acceptMethod, Base64.DEFAULT));
            ELog.info(StampTicketModel.decodeString(""), acceptMethod);

            String contentType = "";
            if (request.has(Logger.decodeString(""))) {
                contentType = request.get(StampTicketModel.decodeString("")).getAsString();
            }
            ELog.info(Logger.decodeString(""), contentType);
            contentType = new String(Base64.decode(contentType, Base64.DEFAULT));
            ELog.info(StampTicketModel.decodeString(""), contentType);

            String returlUrl = "";
            if (request.has(Logger.decodeString(""))) {
                returlUrl = request.get(StampTicketModel.decodeString("")).getAsString();
            }
            String saveYn = "";
            if (request.has(Logger.decodeString(""))) {
                saveYn = request.get(StampTicketModel.decodeString("")).getAsString();
            }

            // The session is reset before anything else, even when there is no application
            // instance and the login is skipped.
            activity.resetSession();
            if (E4Application.getCurrentApplication() == null) {
                Log.e(Logger.decodeString(""), StampTicketModel.decodeString(""));
            } else {
                // The return URL is stored on the application before the login request, so it is
                // already there when the login result comes back.
                E4Application.getCurrentApplication().setReturlUrl(returlUrl);
                ELog.info(Logger.decodeString("") + E4Application.getCurrentApplication().getReturlUrl());
                FormBody.Builder builder = new FormBody.Builder();
                builder.add(StampTicketModel.decodeString(""), acceptMethod);
                builder.add(Logger.decodeString(""), contentType);

                // Login goes through the activity with the two decoded values.
                activity.requestLogin(acceptMethod, contentType);

                // commit() writes the preference synchronously; the stored boolean is whether
                // saveYn equals this flag value.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(StampTicketModel.decodeString(""), saveYn.equals(Logger.decodeString("")));
                editor.commit();
            }

        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // 로그인 처리
            ELog.info(Logger.decodeString(""));

            // Login by member id: a blank or missing id only logs, and a missing application
            // instance only logs an error.
            String returlUrl = "";
            if (request.has(StampTicketModel.decodeString(""))) {
                returlUrl = request.get(Logger.decodeString("")).getAsString();
            }

            String membId = "";
            if (request.has(StampTicketModel.decodeString(""))) {
                membId = request.get(Logger.decodeString("")).getAsString();
            }

            if (!StringUtil.isNullOrBlank(membId)) {
                if (E4Application.getCurrentApplication() == null) {
                    Log.e(StampTicketModel.decodeString(""), Logger.decodeString(""));
                } else {
                    E4Application.getCurrentApplication().setReturlUrl(returlUrl);
                    ELog.info(StampTicketModel.decodeString("") + E4Application.getCurrentApplication().getReturlUrl());
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add(Logger.decodeString(""), membId);
                    // Posts the member id as the only form field to URL.LOGIN_NONE; the response
                    // is handled under E4Handler.ARG1.LOGIN.
                    activity.post(URL.LOGIN_NONE.url(), builder, E4Handler.ARG1.LOGIN);
                }
            } else {
                ELog.info(StampTicketModel.decodeString(""));
            }
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // 회원관리 팝업 토글
            String openYn = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : webUrl;
            // The whole request object rides on the event, and a preference stores whether the
            // open field equals the flag value.
            EventBus.getDefault().post(new AdventureEvent(StampTicketModel.decodeString(""), request));
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(Logger.decodeString(""), openYn.equals(StampTicketModel.decodeString("")));
            editor.commit();
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // Posts an event with no payload for subscribers to act on.
            EventBus.getDefault().post(new AdventureEvent(StampTicketModel.decodeString("")));
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            EventBus.getDefault().post(new AdventureEvent(StampTicketModel.decodeString("")));
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            String returlUrl = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : webUrl;
            // The event carries the return URL, or an empty string when the field is missing,
            // since webUrl is unchanged here.
            EventBus.getDefault().post(new AdventureEvent(StampTicketModel.decodeString(""), returlUrl));
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            EventBus.getDefault().post(new AdventureEvent(StampTicketModel.decodeString("")));
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // 알럿 콜백처리
            String callbackUrl = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : "";
            // Optional fields fall back to string resources for the title and buttons and to an
            // empty string for the content and callback.
            String title = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : activity.getString(R.string.dialog_title);
            String content = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : webUrl;
            String deButton = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : activity.getString(R.string.dialog_ok);
            String caButton = request.has(StampTicketModel.decodeString("")) ? request.get(Logger.decodeString("")).getAsString() : activity.getString(com.welrenia.ticket.fw.R.string.dialog_cancel);
            // Not cancelable by back or by outside touch, so the only way out is a button, and
            // each press reports back to the page.
            LWDialog lwDialog = new LWDialog(activity, title, content);
            lwDialog.setCancelable(false);
            lwDialog.setCanceledOnTouchOutside(false);
            lwDialog.setConfirmButton(deButton, caButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The result URL is formatted from the callback URL and the button id
                            // that LWDialog passes as which, then loaded into this client's
                            // WebView before the dialog is dismissed.
                            String resultUrl = String.format(AlertManager.decodeString(""), callbackUrl, which);

                            webViewOf(AdventureWebViewClient.this).loadUrl(resultUrl);
                            dialog.dismiss();
                        }
                    });
            lwDialog.show();
        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // 파크스토리 로그아웃 처리
            MainApplication.getInstance().setUser(null);
        } else if (cmdStr.equals(Logger.decodeString(""))) {

            // Opens AdventureActivity on the given URL. A value without this prefix is treated as
            // a path and turned into a full URL by URL.url; a blank value does nothing.
            if (request.has(StampTicketModel.decodeString(""))) {
                webUrl = request.get(Logger.decodeString("")).getAsString();
            }

            ELog.info(StampTicketModel.decodeString("") + webUrl);

            if (!StringUtil.isNullOrBlank(webUrl)) {

                if (!webUrl.startsWith(Logger.decodeString(""))) {
                    webUrl = URL.url(webUrl);
                }
                MainApplication.getInstance().openAdventureActivity(activity, new AdventureEvent(StampTicketModel.decodeString(""), webUrl));
            }

        } else if (cmdStr.equals(Logger.decodeString(""))) {

            int t_value = 0;

            if (request.has(StampTicketModel.decodeString(""))) {
                // Defaults to 0 when the field is missing; a value that is not a number makes
                // getAsInt throw out of handleUrlCommand.
                t_value = request.get(Logger.decodeString("")).getAsInt();
            }

            // Opens the main activity with a CommonEvent carrying that tab value.
            MainApplication.getInstance().openMainActivity(activity, new CommonEvent(StampTicketModel.decodeString(""), t_value));
        } else if (cmdStr.equals(Logger.decodeString(""))) {
            TicketRegGuideDialog.show(activity);
        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // Depends on currentPath from the last shouldOverrideUrlLoading call. On two paths the
            // WebView cache and history are cleared first, so the next page is not served from
            // them.
            if (currentPath.equalsIgnoreCase(Logger.decodeString("")) ||
                    currentPath.equalsIgnoreCase(URL.MY_TICKET.url(true))) {
                webView.clearCache(true);
                webView.clearHistory();
            }

            // On any of these pages AdventureActivity is opened on a fixed URL and the method
            // returns; on other pages it is opened with an empty URL.
            if (currentPath.equalsIgnoreCase(URL.COMMON_BIZ_INFO.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.PARK_INFO.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.NOTICE.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.REG_MANAGE_VIEW.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.MY_PAGE.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.LOGIN_VIEW.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.MY_TICKET.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.MEMBER_AUTH_REGIST.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.MEMBER_AUTH_UNREGIST.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.PAY_FINISH_PAGE.url(true)) ||
                    currentPath.equalsIgnoreCase(URL.COUPON.url(true))
                    ) {
                MainApplication.getInstance().openAdventureActivity(activity, new AdventureEvent(StampTicketModel.decodeString(""), URL.url(Logger.decodeString(""))));
                return;
            }

            MainApplication.getInstance().openAdventureActivity(activity, new AdventureEvent(StampTicketModel.decodeString(""), ""));


        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // 이미지 다운로드

            if (activity == null) {
                // Without an activity no service can be started or permission asked for.
                return;
            }

            // Read from the command URL's own query, not from the JSON body, so it is null when
            // that parameter is absent.
            final String imagePath = uri.getQueryParameter(StampTicketModel.decodeString(""));

            // From API 33 (TIRAMISU) the download service starts at once; on older versions a
            // permission request comes first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.startService(DownloadImageService.createIntent(activity, imagePath, ""));
            } else {
                // Permission request code 1101: the service starts only when permission is
                // granted, and the deny dialog's click calls onPermissionDenied on the activity.
                activity.requestPermission(Logger.decodeString(""), 1101, new PermissionListener() {
                    @Override
                    public void onPermissionResult(boolean isPermission) {
                        if (isPermission) {
                            activityOf(AdventureWebViewClient.this).startService(
                                    DownloadImageService.createIntent(activityOf(AdventureWebViewClient.this), imagePath, ""));
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activityOf(AdventureWebViewClient.this).onPermissionDenied();
                    }
                });
            }
        } else if (cmdStr.equals(StampTicketModel.decodeString(""))) {
            // Clears the field WebView's cache, including disk files, and its back history.
            webView.clearCache(true);
            webView.clearHistory();

        } else if (cmdStr.equals(Logger.decodeString(""))) {
            // Refreshes the ticket count only when an application instance exists and reports a
            // login; otherwise it returns quietly.
            if (E4Application.getCurrentApplication() == null || !E4Application.getCurrentApplication().isLogin()) {
                return;
            }
            activity.requestApi(URL.TICKET_MY_COUNT.url(), E4Handler.ARG1.TICKET_MY_COUNT);
        }
    }

    /**
     * BaseActivity 인스턴스 리턴
     * @param client
     * @return
     */
    public static BaseActivity activityOf(AdventureWebViewClient client) {
        // Static accessor that lets the anonymous listeners in this class reach the activity
        // field.
        return client.activity;
    }


    /**
     * WebView 인스턴스 리턴
     * @param client
     * @return
     */
    public static WebView webViewOf(AdventureWebViewClient client) {
        // Static accessor that lets dialog callbacks load URLs into this client's WebView.
        return client.webView;
    }

    /**
     * Hides progress, prunes history and cache for certain pages, then resets the progress flag.
     * Order matters: the hide check must read progressShown before the reset further down.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        ELog.info(Logger.decodeString("") + url);

        // Hides progress only when no command has claimed the dialog and the activity is still
        // usable.
        if (!progressShown && activity != null && !activity.isFinishing() && dialogHelper != null) {
            activity.hideProgress();
        }

        // After an index page, or a page with either marker, loads, the back history is cleared so
        // back navigation cannot go past it. The first pattern is built from the url_index string
        // resource.
        if ( url.contains(String.format(StampTicketModel.decodeString(""), activity.getString(com.welrenia.ticket.fw.R.string.url_index))) ||
                url.contains(Logger.decodeString("")) ||  url.contains(StampTicketModel.decodeString(""))
            ) {
            view.clearHistory();
        }

        // A fragment host flagged for refresh has its history cleared once, and the flag is then
        // lowered so later finishes leave history alone.
        if (e4WebView instanceof AdventureWebFragment) {
            AdventureWebFragment webFragment = (AdventureWebFragment) e4WebView;
            if (webFragment.isNeedsRefresh()) {
                view.clearHistory();
                webFragment.setNeedsRefresh(false);
            }
        }

        // On pages with either of these markers both the cache and the history are cleared.
        if (url.contains(Logger.decodeString("")) ||
                url.contains(StampTicketModel.decodeString(""))
           ) {
            view.clearCache(true);
            view.clearHistory();
        }

        // onPageStarted also clears this flag, so it shields only a page finish that comes without
        // a new page start after the command that set it.
        progressShown = false;

        // Matches the product list URL as a substring of the finished URL.
        if (url.contains(URL.PRODUCT_LIST.url())) {
            Log.d(Logger.decodeString(""), StampTicketModel.decodeString(""));
            Netfunnel.END();
        }
    }

    /**
     * Copies the six strings from the map popup JSON into MapActivity extras and starts it without
     * waiting for a result.
     */
    private void startMapActivity(String pType, String mapCategoryType, String picTimes, String startX, String startY, String mapCategory) {
        Intent intent = new Intent(activity, MapActivity.class);

        intent.putExtra(StampTicketModel.decodeString(""), pType);
        intent.putExtra(Logger.decodeString(""), mapCategoryType);
        intent.putExtra(StampTicketModel.decodeString(""), picTimes);
        intent.putExtra(Logger.decodeString(""), startX);
        intent.putExtra(StampTicketModel.decodeString(""), startY);
        intent.putExtra(Logger.decodeString(""), mapCategory);

        activity.startActivity(intent);
    }

    /**
     * 설치되지 않은 앱의 설치를 안내하는 AlertDialog 생성
     * @param key
     * @return
     */

    private AlertDialog createMissingAppDialog(final String key) {
        // Both tables use the same set of keys; the key is the lastErrorMessage value chosen in
        // shouldOverrideUrlLoading. The first gives the message for the dialog body.
        final Hashtable<String, String> appAlertMsg = new Hashtable<String, String>();
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertMsg.put(StampTicketModel.decodeString(""), Logger.decodeString(""));

        // Store URL for each key, read when the positive button is pressed.
        final Hashtable<String, String> appAlertUrl = new Hashtable<String, String>();
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));
        appAlertUrl.put(StampTicketModel.decodeString(""), Logger.decodeString(""));

        // The message is the table entry with a suffix added. The dialog is returned unshown;
        // createDialog shows it.
        return new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(StampTicketModel.decodeString("")).setMessage(appAlertMsg.get(key) + Logger.decodeString("")).setPositiveButton(StampTicketModel.decodeString(""), new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when a button in the dialog is clicked.
             *
             * @param dialog The dialog that received the click.
             * @param id The button that was clicked (e.g.
             *            {@link DialogInterface#BUTTON1}) or the position
             *            of the item clicked.
             */
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Opens the store URI for the same key; when no app can open it, a toast shows
                // that app's message with a suffix.
                Uri marketUri = Uri.parse(appAlertUrl.get(key));
                Intent marketIntent = new Intent(StampTicketModel.decodeString(""), marketUri);
                Log.d(ScrollData.decodeString(""), StampTicketModel.decodeString("") + marketUri.toString());
                try {
                    activityOf(AdventureWebViewClient.this).startActivity(marketIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(activityOf(AdventureWebViewClient.this), appAlertMsg.get(key) + ScrollData.decodeString(""), Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton(Logger.decodeString(""), new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when a button in the dialog is clicked.
             *
             * @param dialog The dialog that received the click.
             * @param id The button that was clicked (e.g.
             *            {@link DialogInterface#BUTTON1}) or the position
             *            of the item clicked.
             */
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The negative button only shows a short toast; the WebView is left as it was.
                Toast.makeText(activityOf(AdventureWebViewClient.this), RGBtoYUVConverter.xorDecode(""), Toast.LENGTH_SHORT).show();
            }
        }).create();
    }

    /**
     * 다른 부가 앱 연동하여 공유 기능 실행
     * @param message
     * @param subject
     */
    private void showShareChooser(String message, String subject) {

        // Up to two app-specific share intents are collected, then the clipboard intent is always
        // added, so the list is never empty at remove(0). For example, with neither app found the
        // list is just the clipboard intent, which becomes the chooser's main target with no extra
        // options.
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        Intent primaryIntent = resolveTargetIntent(activity, StampTicketModel.decodeString(""), Logger.decodeString(""), message, subject);
        if (primaryIntent != null) {
            targetShareIntents.add(primaryIntent);
        }
        Intent secondaryIntent = resolveTargetIntent(activity, StampTicketModel.decodeString(""), Logger.decodeString(""), message, subject);
        if (secondaryIntent != null) {
            targetShareIntents.add(secondaryIntent);
        }

        // Explicit intent to CopyToClipboardActivity, with the same message and subject extras as
        // the app intents.
        Intent clipboardIntent = new Intent(activity, CopyToClipboardActivity.class);
        clipboardIntent.setAction(StampTicketModel.decodeString(""));
        clipboardIntent.setType(Logger.decodeString(""));
        clipboardIntent.putExtra(StampTicketModel.decodeString(""), message);
        clipboardIntent.putExtra(Logger.decodeString(""), subject);
        targetShareIntents.add(clipboardIntent);

        // The first collected intent becomes the chooser's main target; the rest are added as an
        // extra Parcelable array of further options.
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), StampTicketModel.decodeString(""));
        chooserIntent.putExtra(Logger.decodeString(""), targetShareIntents.toArray(new Parcelable[] {}));
        activity.startActivity(chooserIntent);
    }

    /**
     * 공유 Intent 생성
     * @param context
     * @param target
     * @param category
     * @param message
     * @param subject
     * @return
     */
    private Intent resolveTargetIntent(Context context, String target, String category, String message, String subject) {
        // Builds an intent with a set action and MIME type, asks PackageManager which activities
        // accept it, and returns null when none do.
        Intent intent = new Intent(StampTicketModel.decodeString(""));
        intent.setType(Logger.decodeString(""));

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(intent, 0);
        if (appsList == null || appsList.size() == 0) {
            return null;
        }

        // For this target name, the first installed package equal to a set name replaces target,
        // and that package is then used in the match below.
        if (target.equalsIgnoreCase(StampTicketModel.decodeString(""))) {
            for (Iterator<ResolveInfo> it = appsList.iterator(); it.hasNext();) {
                String pkgName = it.next().activityInfo.packageName;
                if (pkgName.equalsIgnoreCase(Logger.decodeString(""))) {
                    target = pkgName;
                    break;
                }
            }
        }

        // Only the first ResolveInfo whose lowercased package or activity name contains target is
        // used. Only the installed names are lowercased, so an uppercase target finds no match.
        boolean appFound = false;
        for (ResolveInfo info : appsList) {
            if (info.activityInfo.packageName.toLowerCase().contains(target) ||
                    info.activityInfo.name.toLowerCase().contains(target)) {
                intent.putExtra(StampTicketModel.decodeString(""), message);
                intent.putExtra(Logger.decodeString(""), subject);
                // For one exact package and activity pair the intent names that component
                // outright; for any other match it is only limited to the package, and the system
                // picks the activity inside it.
                if ((info.activityInfo.packageName.equalsIgnoreCase(StampTicketModel.decodeString(""))) &&
                        (info.activityInfo.name.equalsIgnoreCase(Logger.decodeString("")))) {
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                } else {
                    intent.setPackage(info.activityInfo.packageName);
                }
                appFound = true;
                break;
            }
        }

        // Null when nothing matched, so showShareChooser leaves this app out.
        return appFound ? intent : null;
    }


    /**
     * DIALOG_PROGRESS is built and returned without being shown, while DIALOG_ALERT and
     * DIALOG_MISSING_APP are shown before they are returned. Any other id returns null.
     */
    public android.app.Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_PROGRESS:
                // Indeterminate and cancelable by the user.
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage(StampTicketModel.decodeString(""));
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;
            case DIALOG_ALERT:
                // The positive button loads a fixed URL into this client's WebView; the negative
                // button only shows a toast.
                alertDialog = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(Logger.decodeString("")).setMessage(StampTicketModel.decodeString("")).setPositiveButton(Logger.decodeString(""), new DialogInterface.OnClickListener() {
                    /**
                     * This method will be invoked when a button in the dialog is clicked.
                     *
                     * @param dialog The dialog that received the click.
                     * @param id     The button that was clicked (e.g.
                     *               {@link DialogInterface#BUTTON1}) or the position
                     *               of the item clicked.
                     */
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String marketUri = WebSwipeModel.decodeString("");
                        webViewOf(AdventureWebViewClient.this).loadUrl(marketUri);
                    }
                }).setNegativeButton(StampTicketModel.decodeString(""), new DialogInterface.OnClickListener() {
                    /**
                     * This method will be invoked when a button in the dialog is clicked.
                     *
                     * @param dialog The dialog that received the click.
                     * @param id The button that was clicked (e.g.
                     *            {@link DialogInterface#BUTTON1}) or the position
                     *            of the item clicked.
                     */
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(activity, StampTicketModel.decodeString(""), Toast.LENGTH_SHORT).show();
                    }
                }).create();
                alertDialog.show();
                return alertDialog;
            case DIALOG_MISSING_APP:
                // Uses the static lastErrorMessage, so the caller must set it first or the dialog
                // will use whatever key was left from an earlier call.
                AlertDialog marketDialog = createMissingAppDialog(lastErrorMessage);
                marketDialog.show();
                return marketDialog;
        }
        return null;
    }

    /**
     * Enter 키 입력 시 특정 페이지에서 지정된 url 을 로드한다.
     * @param view
     * @param event
     */
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        // Acts only on Enter key events the page did not use. When the page URL has the marker, a
        // fixed URL is loaded into the field webView, not the view passed in.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (view.getUrl().contains(Logger.decodeString(""))) {
                webView.loadUrl(StampTicketModel.decodeString(""));
            }
        }
    }
}
