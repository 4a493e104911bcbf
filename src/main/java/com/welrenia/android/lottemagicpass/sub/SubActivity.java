/*
 * Shows a web page in a WebView, opened from a URL and ticket id passed in the Intent, and turns
 * special URLs that the page navigates to into native actions. onCreate reads the extras and
 * compares the URL with fixed strings to choose between stamp mode and plain mode, then loads the
 * page. In stamp mode, store ids from the stamp layout's callback go back into the WebView as new
 * URL loads. subWebViewClient.shouldOverrideUrlLoading routes URLs under fixed prefixes by host:
 * it schedules or cancels alarms, opens a map, plays a sound, asks for a staff PIN, or records a
 * result and closes the screen. Extras gathered in resultIntent are returned by finish() with
 * RESULT_OK, and a staff PIN returned through onActivityResult is loaded back into the page.
 */
package com.welrenia.android.lottemagicpass.sub;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import net.lanlalix.mobile.fw.util.DateUtil;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.base.BaseSubActivity;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.AlarmModel;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.mimerex.stamp.MimeRexStampInterface;
import com.mimerex.stamp.MimeRexStampLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.TimeZone;

import net.lanlalix.mobile.fw.util.LayoutUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseSubActivity for titleText, showProgressDialog and hideLoading, which the web
 * clients below call while pages load.
 */
public class SubActivity extends BaseSubActivity{


    /**
     * Every URL load goes through this view, including loads built from stamp ids and staff PINs;
     * onDestroy sets it to null.
     */
    private WebView webView;
    /**
     * Holds this activity; it is used for preferences, alarms and the map Intent.
     */
    private Context context;
    /**
     * Start URL taken from the Intent extra; when it is null the activity finishes at once.
     */
    private String url;
    /**
     * True only when the start URL equals a fixed string; only then is the stamp callback
     * attached.
     */
    private boolean stampMode = false;
    /**
     * Appended to the start URL in stamp mode; saved and restored together with url.
     */
    private String ticketId;
    /**
     * Created in onCreate; URL handlers put extras into it, and finish() always returns it with
     * RESULT_OK.
     */
    private Intent resultIntent;
    /**
     * Set by the branch that cancels an alarm by reservation id; when it is true, finish() adds
     * one more fixed extra.
     */
    private boolean hasResult = false;
    /**
     * Gates the stamp callback so that only one store id is handled at a time.
     */
    private boolean callbackEnabled = true;

    private MimeRexStampLinearLayout stampLayout;

    private ImageButton subBackButton;

    /**
     * Millisecond timestamps used only to log how long a page took to load.
     */
    private long pageStartTime;
    private long pageFinishTime;

    public static final int DEFAULT_REQUEST_CODE = 9002;
    public static final String URL_KEY = com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString("");
    public static final String TICKET_KEY = com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode("");
    public static final String PARAM_KEY = com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_sub);

        LayoutUtil.autoResize(findViewById(R.id.titleWrap));

        this.context = this;
        this.resultIntent = new Intent();

        webView = (WebView)findViewById(R.id.subWebView);
        // Both clients are attached before the shared configuration call and before the first
        // load, so callbacks for the first page already reach this activity.
        webView.setWebViewClient(new subWebViewClient());
        webView.setWebChromeClient(new subWebChromeClient());

        WebViewManager.getInstance().configureWebView(this,webView);
        // Either extra may be null; a null ticket id only changes which URL is built.
        this.url = getIntent().getStringExtra(com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString(""));

        ticketId = getIntent().getStringExtra(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""));

        if (url != null) {
            // An exact match selects stamp mode. The ticket id is then appended after one of two
            // fixed joiners, and the choice depends on whether the URL already contains a fixed
            // marker.
            if (url.equals(com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString(""))) {
                stampMode = true;

                if (ticketId != null) {
                    if (url.contains(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""))) {
                        webView.loadUrl(url + com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString("") + ticketId);
                    } else {
                        webView.loadUrl(url + com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode("") + ticketId);
                    }
                } else {
                    webView.loadUrl(url);
                }
            } else {
                // A URL containing a fixed marker gets a visible back button, which walks the
                // WebView history through onBackPressed; both branches load the URL unchanged.
                if (url.contains(com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString(""))) {
                    subBackButton = (ImageButton) findViewById(R.id.subBack);
                    subBackButton.setVisibility(View.VISIBLE);

                    subBackButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                    stampMode = false;
                    webView.loadUrl(url);
                } else {
                    stampMode = false;
                    webView.loadUrl(url);
                }
            }
        } else {
            // With no URL there is nothing to show; finish() still runs and still returns
            // RESULT_OK.
            finish();
        }

        // The stamp layout is looked up and wired only in stamp mode, so stampLayout stays null
        // otherwise.
        if (stampMode) {
            stampLayout = (MimeRexStampLinearLayout)findViewById(R.id.subWaldStamp);
            stampLayout.setCallback(stampCallback);
        }

    }


    /**
     * Runs after onCreate has already loaded the page from the Intent, so it only replaces the two
     * fields and triggers no reload.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        url = savedInstanceState.getString(StampTicketManager.xorDecode(""));
        ticketId = savedInstanceState.getString(AlertManager.decodeString(""));
    }

    /**
     * Back navigation at the end of history ends up here, as do the URL handlers and the
     * missing-URL case, so the extras in resultIntent are delivered on each of these paths.
     */
    @Override
    public void finish() {
        if (hasResult) {
            resultIntent.putExtra(StampTicketManager.xorDecode(""), AlertManager.decodeString(""));
        }
        // Loads a fixed URL into the WebView before the result is set and the activity closes.
        webView.loadUrl(StampTicketManager.xorDecode(""));
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Uses the same keys that onRestoreInstanceState reads.
        savedInstanceState.putString(StampTicketManager.xorDecode(""), url);
        savedInstanceState.putString(AlertManager.decodeString(""), ticketId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Steps back through page history first; the activity is left only when the WebView has no
     * history.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Receives store ids from the stamp layout, which is wired only in stamp mode.
     */
    public MimeRexStampInterface stampCallback = new MimeRexStampInterface() {
        @Override
        public void callbackStoreID(final String storeID) {

            // Ignore further stamps until the current one has been handled
            if( ! callbackEnabled ) return;
            // Cleared before the work is posted, so a second store id that arrives before the UI
            // thread runs is dropped.
            callbackEnabled = false;

            // WebView calls and dialogs are posted to the UI thread with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(MainApplication.getInstance().isInteger(storeID)){
                        // A numeric id such as 1024 becomes a load of a fixed prefix, then 1024,
                        // then a fixed suffix, and stamps are accepted again at once.
                        webView.loadUrl(new StringBuilder().insert(0, com.welrenia.android.lottemagicpass.utils.BasePreference.decodeString("")).append(storeID).append(com.welrenia.android.lottemagicpass.event.ScrollData.decodeString("")).toString());
                        callbackEnabled = true;
                    }
                    else {
                        // A non-numeric id shows an error alert, and stamps stay blocked until the
                        // user taps the alert's button.
                        AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_stamp_error), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                callbackEnabled = true;
                            }
                        });
                    }
                }
            });
        }
    };

    /**
     * Decides, for each navigation, whether the WebView loads the URL, an app feature handles it,
     * or an external app receives it.
     */
    private class subWebViewClient extends WebViewClient {



        /**
         * Returning true stops the WebView from loading the URL itself. Custom-prefix URLs and
         * external handoffs return true; URLs under the app host, and URLs with one fixed marker,
         * fall back to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // The URL is logged both raw and URL-decoded; a decoding error is only logged.
            Logger.logInfo(MagicPassAlarmManager.xorDecode(""), StampTicketManager.xorDecode("") + url);
            try {
                Logger.logInfo(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode("") + URLDecoder.decode(url, com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode("")));
            } catch (UnsupportedEncodingException e) {
                Log.e(StampTicketManager.xorDecode(""),MagicPassAlarmManager.xorDecode("") + e.toString());
            }


            final Uri uri = Uri.parse(url);
            // URLs under the first fixed prefix never load; one host only hides the loading
            // indicator.
            if (url.startsWith(StampTicketManager.xorDecode(""))) {
                if(uri.getHost().equals(MagicPassAlarmManager.xorDecode(""))){
                    hideLoading();
                }

                return true;
            }

            // Every URL under this prefix is handled here and never loaded.
            if (url.startsWith(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""))) {
                // This alarm check stands apart from the else-if chain below, so its host is also
                // tested against each branch of that chain.
                if (uri.getHost().equals(MagicPassAlarmManager.xorDecode(""))) {
                    try {
                        // The payload is JSON in one query parameter. Bad JSON or a missing key
                        // throws JSONException, which is only logged, so no alarm is added.
                        JSONObject jsonObject = new JSONObject(uri.getQueryParameter(StampTicketManager.xorDecode("")));
                        Logger.logInfo(MagicPassAlarmManager.xorDecode(""),jsonObject.toString());
                        String reservationId =  jsonObject.getString(StampTicketManager.xorDecode(""));
                        String alarmTime = jsonObject.getString(MagicPassAlarmManager.xorDecode(""));
                        String alarmMessage = jsonObject.getString(StampTicketManager.xorDecode(""));
                        // The alarm date is the current time, formatted with a fixed pattern in a
                        // fixed time zone.
                        String dateTime = DateUtil.formatDate(new Date(System.currentTimeMillis()),  MagicPassAlarmManager.xorDecode(""), TimeZone.getTimeZone(StampTicketManager.xorDecode("")));
                        scheduleAlarm(reservationId, alarmTime, alarmMessage, dateTime);
                    } catch (JSONException e) {
                        Log.e(MagicPassAlarmManager.xorDecode(""), StampTicketManager.xorDecode("") + e.toString());
                    }

                }

                // Hosts that close the screen first put a fixed extra into resultIntent, because
                // finish() returns that Intent.
                if (uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))) {
                    resultIntent.putExtra(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""));
                    finish();
                } else if (uri.getHost().equals(StampTicketManager.xorDecode(""))) {
                    // Set before parsing, so finish() adds its extra even if the JSON that follows
                    // is bad.
                    hasResult = true;
                    try {
                        JSONObject jsonObject = new JSONObject(uri.getQueryParameter(MagicPassAlarmManager.xorDecode("")));
                        String reservationId = jsonObject.getString(StampTicketManager.xorDecode(""));
                        Logger.logInfo(MagicPassAlarmManager.xorDecode(""), reservationId);
                        MagicPassAlarmManager.getInstance().cancelAlarmByReservationId(reservationId,com.welrenia.android.lottemagicpass.sub.SubActivity.this.context);
                    } catch (JSONException e) {
                        Log.e(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode("") + e.toString());
                    }
                } else if (uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""))) {
                    resultIntent.putExtra(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""));
                    finish();
                } else if (uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))) {
                    resultIntent.putExtra(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""));
                    finish();
                } else if (uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""))) {
                    try {
                        JSONObject jsonObject = new JSONObject(uri.getQueryParameter(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode("")));
                        String mallCode = jsonObject.getString(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""));
                        String mapType = jsonObject.getString(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""));
                        String gps1 = jsonObject.getString(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""));
                        String gps2 = jsonObject.getString(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""));
                        String addr1 = jsonObject.getString(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""));
                        String addr2 = jsonObject.getString(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""));

                        Logger.logInfo(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""), mallCode);

                        openMapActivity(mallCode, mapType, gps1, gps2, addr1, addr2);
                    } catch (JSONException e) {
                        Log.e(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode("") + e.toString());
                    }
                }    else if (uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))) {
                    // Turns alarms on in stored preferences, then loads a fixed URL if the WebView
                    // still exists.
                    PreferenceManager.getInstance(SubActivity.this.context).setAlarmEnabled(true);
                    if (webView != null) {
                        webView.loadUrl(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""));
                    }
                } else if (!uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))) {
                    if(uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""))){
                        try {
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            RingtoneManager.getRingtone(getApplicationContext(), notification).play();
                        } catch (Exception e) {
                            Log.e(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""),com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode("") + e.toString());
                        }
                    }else if(uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))){
                        // Opens StaffConfirmDialog for a result; the PIN it returns is handled in
                        // onActivityResult.
                        Intent intent=new Intent(getApplicationContext(),StaffConfirmDialog.class);
                        startActivityForResult(intent,StaffConfirmDialog.STAFF_REQUEST_CODE);
                    }else if(uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""))){
                        resultIntent.putExtra(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""), StampTicketManager.xorDecode(""));
                        finish();
                    } else if (uri.getHost().equals(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))) {
                        resultIntent.putExtra(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""), MagicPassAlarmManager.xorDecode(""));
                        finish();
                    }
                }
                // URLs under this prefix are consumed even when no host matches.
                return true;
            }

            if (url.contains(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""))) {
                MainApplication.getInstance();
                // A URL containing this marker restarts the whole app instead of loading.
                MainApplication.restartApp(view.getContext());
                return true;
            }
            // URLs with this marker go to an external app through an Intent with a fixed action;
            // when no app accepts it, the current page stays.
            if (url.contains(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))) {
                Intent i = new Intent(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""), Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // no installed app opens the link: the page stays as it is
                }
                return true;
            }
            // Checked after the external-app marker, so a URL containing both markers goes to the
            // external app.
            if (url.contains(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""))) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Anything outside the app's own host is handed to an external viewer
            if (!url.startsWith(Config.getHost())) {
                Intent i = new Intent(com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""), Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // no installed app opens the link: the page stays as it is
                }
                return true;
            }

            // URLs that reach this line start with Config.getHost() and load in the WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // For example, a start at 1000 ms and a finish at 1450 ms logs 450.
            pageFinishTime = System.currentTimeMillis();
            Logger.logInfo(StampTicketManager.xorDecode(""), MagicPassAlarmManager.xorDecode("")+url+
                    StampTicketManager.xorDecode("")+pageFinishTime+
                    MagicPassAlarmManager.xorDecode("")+(pageFinishTime-pageStartTime));
            super.onPageFinished(view, url);
            // Hides the indicator that onPageStarted showed.
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.logInfo(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode("")+url);
            // Sets the start time that onPageFinished subtracts from its finish time.
            pageStartTime = System.currentTimeMillis();
            Logger.logInfo(com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode(""), com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode("")+url+
                    com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager.xorDecode("")+pageStartTime);

            // Each page start shows the progress dialog; onPageFinished, or one first-prefix host,
            // hides it.
            SubActivity.this.showProgressDialog();
        }
    }

    private void scheduleAlarm(String reservationId, String alarmTime, String alarmMessage, String alarmDate) {

        // A null or empty alarm time means no alarm is added, and no alarm code is taken from
        // preferences.
        if (alarmTime == null || alarmTime.equals("")) return;
        AlarmModel alarmModel = new AlarmModel();
        // Each alarm gets the next code from preferences, then the whole model is passed to
        // MagicPassAlarmManager.addAlarm.
        alarmModel.alarmCode = PreferenceManager.getInstance(this.context).getNextAlarmCode();
        alarmModel.reservationId = reservationId;
        alarmModel.alarmTm = alarmTime;
        alarmModel.alarmMsg = alarmMessage;
        alarmModel.alarmDate = alarmDate;

        MagicPassAlarmManager.getInstance().addAlarm(this.context, alarmModel);
    }

    /**
     * Places the web payload under MapActivity's keys: mallCode under the image URL key, mapType
     * under the title key, the two GPS values under x and y, and the two addresses under pin and
     * location.
     */
    private void openMapActivity(String mallCode, String mapType, String gps1, String gps2, String addr1, String addr2) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(MapActivity.imageUrlKey, mallCode);
        intent.putExtra(MapActivity.titleKey, mapType);
        intent.putExtra(MapActivity.xCoordKey, gps1);
        intent.putExtra(MapActivity.yCoordKey, gps2);
        intent.putExtra(MapActivity.pinKey, addr1);
        intent.putExtra(MapActivity.locationKey, addr2);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {



        // Loads a fixed URL into the WebView and ends with the field set to null, so the null
        // checks in the URL handlers see it as gone.
        if(webView != null) {
            webView.loadUrl(com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString(""));
            webView = new WebView(this.getApplicationContext());
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            webView.destroyDrawingCache();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK result from the staff dialog is used. The PIN is loaded between a fixed
        // prefix and suffix; for example, PIN 4321 gives the prefix, then 4321, then the suffix.
        if(requestCode==StaffConfirmDialog.STAFF_REQUEST_CODE&&resultCode==RESULT_OK){
            String staffPin=data.getStringExtra(StaffConfirmDialog.pinExtraKey);

            webView.loadUrl(com.welrenia.android.lottemagicpass.manager.AlertManager.decodeString("")+staffPin+com.welrenia.android.lottemagicpass.manager.StampTicketManager.xorDecode(""));
        }
    }

    /**
     * Copies each page title into the base class's title view and turns JavaScript alert and
     * confirm calls into app dialogs.
     */
    private class subWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleText.setText(title);
        }

        /**
         * Returning true tells the WebView that this code shows the dialog; the page's script
         * stays blocked until result.confirm() is called from the button.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            Logger.logInfo(com.welrenia.android.lottemagicpass.model.ResponseModel.decodeString(""), "" + message);
            AlertManager.getInstance().showOneButtonAlertSafe(message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            return true;
        }

        /**
         * The positive button makes the page's confirm() return true and the negative button makes
         * it return false, and the script waits until one of them is tapped.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
            Logger.logInfo(AlertManager.decodeString(""), "" + message);
            AlertManager.getInstance().showTwoButtonAlertSafe(message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
