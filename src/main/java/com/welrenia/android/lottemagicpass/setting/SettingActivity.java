/*
 * Settings screen where the user turns the alarm setting, a marketing-push setting and the display
 * language on or off, and each change is sent to a server before it takes effect locally. Clicks
 * in onClick send requests in two ways. The inherited post helper returns its replies to
 * handle_Network, keyed by E4Handler.ARG1. DataManager calls back into volleyListener. The pending
 * fields hold the requested value until a good reply copies it into the confirmed fields, saves it
 * with PreferenceManager and refreshes the button backgrounds. A confirmed language change also
 * switches the locale and offers an app restart.
 */
package com.welrenia.android.lottemagicpass.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import com.selviza.framework.manager.GPVolleyManager;
import com.google.gson.JsonObject;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.base.BaseSubActivity;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.manager.DataManager;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.ticket.fw.common.vo.StatusVO;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.LayoutUtil;

import org.json.JSONObject;

/**
 * 설정화면. 알림 설정, 언어 설정, 앱 정보 화면
 */
public class SettingActivity extends BaseSubActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate before any use, so the anonymous listener and the dialog callback
     * can reach preferences, alarms and requests.
     */
    private Context context;
    private TextView versionText;
    private ImageButton alarmButton;
    private ImageButton koreaButton;
    private ImageButton chinaButton;
    private ImageButton englishButton;
    private ImageButton japanButton;


    /**
     * Confirmed alarm state. It is loaded from PreferenceManager in onCreate and changed only
     * after a successful server reply.
     */
    private boolean alarmEnabled;

    /**
     * Applied language code. onCreate replaces it with the stored value and applyLanguage with
     * pendingLanguage. It decides which language button is highlighted and blocks requests for the
     * language already in use.
     */
    private String currentLanguage = ResponseCodeModel.decode("");

    /**
     * Language code requested but not yet confirmed; applyLanguage reads it once the server
     * accepts the change.
     */
    private String pendingLanguage = StampTicketModel.decode("");

    private ImageButton pushMarketingButton;
    /**
     * Requested alarm state, always the inverse of alarmEnabled at click time. It reaches
     * alarmEnabled only on success, so a failed request leaves the saved state as it was.
     */
    private boolean pendingAlarmEnabled;

    /**
     * Tag used by volleyListener when logging results and errors.
     */
    private String logTag = getClass().getSimpleName();

    @Override
    public void onClick(View view) {
        // Views whose id matches no case fall through and nothing happens.
        switch (view.getId()) {
            case R.id.setting_btn_alarm:
                // Example: when alarmEnabled is true, false is requested. The field value is
                // chosen from pendingAlarmEnabled, and alarmEnabled itself waits for the PUSH
                // reply.
                pendingAlarmEnabled = !alarmEnabled;

                String url = URL.host() + DataManager.endpointConfig;
                okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
                params.add(StampTicketModel.decode(""), pendingAlarmEnabled ? ResponseCodeModel.decode("") : StampTicketModel.decode(""));
                // The reply comes back to handle_Network under the PUSH key.
                post(url, params, E4Handler.ARG1.PUSH);
                break;

            case R.id.setting_btn_korea:
                // Each language branch sends a request only when the code differs from
                // currentLanguage, so tapping the language already in use sends nothing. The reply
                // goes to volleyListener.
                if (!currentLanguage.equals(ResponseCodeModel.decode(""))) {
                    // 해당 언어값을 임시 baking
                    pendingLanguage = StampTicketModel.decode("");
                    DataManager.getInstance().requestSubmit(context, ResponseCodeModel.decode(""), volleyListener);
                }
                break;
            case R.id.setting_btn_english:
                if (!currentLanguage.equals(ResponseCodeModel.decode(""))) {
                    pendingLanguage = StampTicketModel.decode("");
                    DataManager.getInstance().requestSubmit(context, ResponseCodeModel.decode(""), volleyListener);
                }
                break;
            case R.id.setting_btn_japan:
                if (!currentLanguage.equals(StampTicketModel.decode(""))) {
                    pendingLanguage = ResponseCodeModel.decode("");
                    DataManager.getInstance().requestSubmit(context, StampTicketModel.decode(""), volleyListener);
                }
                break;
            case R.id.setting_btn_china:
                if (!currentLanguage.equals(StampTicketModel.decode(""))) {
                    pendingLanguage = ResponseCodeModel.decode("");
                    DataManager.getInstance().requestSubmit(context, StampTicketModel.decode(""), volleyListener);
                }
                break;
            case R.id.setting_btn_push_mkt:
                // Reads the last stored marketing-push flag, false if it was never stored, and
                // asks for its opposite. The stored flag changes only when the PUSH_REG reply
                // succeeds.
                boolean pushMarketing = getAppPreferences().getBoolean(ResponseCodeModel.decode(""), false);

                Map<String, String> param = new HashMap<String, String>();
                param.put(StampTicketModel.decode("")
                        , !pushMarketing
                        ? ResponseCodeModel.decode("") : StampTicketModel.decode(""));

                // This post overload takes a Map of parameters, while the alarm toggle builds an
                // okhttp FormBody.
                post(URL.SETTING_MKT_PUSH_REG.url(), param, E4Handler.ARG1.PUSH_REG);
                break;
        }
    }

    /**
     * The checks run in order and the first match wins. Exactly one of the four buttons gets the
     * "on" background; if currentLanguage matches no code, the backgrounds stay untouched.
     */
    private void updateLanguageButtons() {
        if (currentLanguage.equals(StampTicketModel.decode(""))) {
            koreaButton.setBackgroundResource(R.drawable.setting_alarm_on);
            chinaButton.setBackgroundResource(R.drawable.setting_alarm_off);
            englishButton.setBackgroundResource(R.drawable.setting_alarm_off);
            japanButton.setBackgroundResource(R.drawable.setting_alarm_off);
        } else if (currentLanguage.equals(ResponseCodeModel.decode(""))) {
            koreaButton.setBackgroundResource(R.drawable.setting_alarm_off);
            chinaButton.setBackgroundResource(R.drawable.setting_alarm_on);
            englishButton.setBackgroundResource(R.drawable.setting_alarm_off);
            japanButton.setBackgroundResource(R.drawable.setting_alarm_off);
        } else if (currentLanguage.equals(StampTicketModel.decode(""))) {
            koreaButton.setBackgroundResource(R.drawable.setting_alarm_off);
            chinaButton.setBackgroundResource(R.drawable.setting_alarm_off);
            englishButton.setBackgroundResource(R.drawable.setting_alarm_on);
            japanButton.setBackgroundResource(R.drawable.setting_alarm_off);
        } else if (currentLanguage.equals(ResponseCodeModel.decode(""))) {
            koreaButton.setBackgroundResource(R.drawable.setting_alarm_off);
            chinaButton.setBackgroundResource(R.drawable.setting_alarm_off);
            englishButton.setBackgroundResource(R.drawable.setting_alarm_off);
            japanButton.setBackgroundResource(R.drawable.setting_alarm_on);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        // Scales the title area through LayoutUtil before the rest of the screen is wired.
        LayoutUtil.autoResize(findViewById(R.id.titleWrap));

        context = this;

        versionText = (TextView) findViewById(R.id.setting_tv_version);

        // The version label is a fixed prefix followed by the app's version name from DeviceUtil.
        versionText.setText(ResponseCodeModel.decode("") + DeviceUtil.getAppVersionName(context));

        alarmButton = (ImageButton) findViewById(R.id.setting_btn_alarm);
        alarmButton.setOnClickListener(this);

        koreaButton = (ImageButton) findViewById(R.id.setting_btn_korea);
        koreaButton.setOnClickListener(this);

        chinaButton = (ImageButton) findViewById(R.id.setting_btn_china);
        chinaButton.setOnClickListener(this);

        englishButton = (ImageButton) findViewById(R.id.setting_btn_english);
        englishButton.setOnClickListener(this);

        japanButton = (ImageButton) findViewById(R.id.setting_btn_japan);
        japanButton.setOnClickListener(this);

        // Uses the base class's findView helper instead of findViewById, so no cast on the result
        // is needed beyond the one shown.
        pushMarketingButton = (ImageButton) findView(R.id.setting_btn_push_mkt);
        pushMarketingButton.setOnClickListener(this);

        // The buttons must already be looked up here, because both update methods set their
        // backgrounds.
        alarmEnabled = PreferenceManager.getInstance(context).getAlarmEnabled();
        // Besides drawing the alarm button, this sends the PUSH_MKT request. The marketing
        // button's first state therefore comes from the server reply, not from local storage.
        updateAlarmButtons();

        currentLanguage = PreferenceManager.getInstance(context).getLanguage();
        updateLanguageButtons();
    }

    /**
     * Called from onCreate and after each confirmed alarm change. Each call also asks the server
     * again for the marketing-push status under PUSH_MKT.
     */
    private void updateAlarmButtons() {
        if (alarmEnabled) {
            alarmButton.setBackgroundResource(R.drawable.setting_alarm_on);
        } else {
            alarmButton.setBackgroundResource(R.drawable.setting_alarm_off);
        }

        String url = URL.SETTING_MKT_PUSH.url();
        post(url, E4Handler.ARG1.PUSH_MKT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // titleText comes from BaseSubActivity and is set again on every resume.
        titleText.setText(getString(R.string.menu_list_setting));
    }

    /** 요청 결과 처리 */
    @Override
    public void handle_Network(E4Handler.ARG1 key, E4Handler.ARG2 flag, Object data) {
        // A FAIL flag shows the connection error for any key and changes no state.
        if(flag == E4Handler.ARG2.FAIL) {
            showMessage(getString(R.string.alert_server_connect_error));
        }
        else if(key == E4Handler.ARG1.PUSH_MKT) {
            // The reply is cast to JsonObject. When StatusVO is null or reports failure, its
            // message is shown, or an empty string when it is null.
            JsonObject result = (JsonObject) data;
            StatusVO statusVO = StatusVO.newInstance(result);
            if (statusVO != null && !statusVO.isFail()) {
                // The button background and the stored flag follow the value the server reports,
                // so local state mirrors the server.
                boolean status = result.get(ResponseCodeModel.decode("")).getAsString().equals(StampTicketModel.decode(""))? true : false;
                if (status) {
                    pushMarketingButton.setBackgroundResource(R.drawable.setting_alarm_on);
                } else {
                    pushMarketingButton.setBackgroundResource(R.drawable.setting_alarm_off);
                }
                // commit writes the preference synchronously, before the handler returns.
                getAppPreferences().edit().putBoolean(ResponseCodeModel.decode(""), status).commit();
            }
            else {
                showMessage(statusVO != null ? statusVO.getMessage() : "");
            }
        }
        else if(key == E4Handler.ARG1.PUSH_REG) {

            JsonObject result = (JsonObject) data;
            StatusVO statusVO = StatusVO.newInstance(result);
            if (statusVO != null && !statusVO.isFail()) {
                // As with PUSH_MKT, the result is the server's reported value rather than the one
                // that was requested.
                boolean status = result.get(StampTicketModel.decode("")).getAsString().equals(ResponseCodeModel.decode(""));
                if (status) {
                    pushMarketingButton.setBackgroundResource(R.drawable.setting_alarm_on);
                } else {
                    pushMarketingButton.setBackgroundResource(R.drawable.setting_alarm_off);
                }
                if (status) {
                    StampTicketModel.decode("");
                } else {
                    ResponseCodeModel.decode("");
                }
                getAppPreferences().edit().putBoolean(ResponseCodeModel.decode(""), status).commit();
            }
            else {
                showMessage(statusVO != null ? statusVO.getMessage() : "");
            }
        }
        else if(key == E4Handler.ARG1.PUSH) {
            // The alarm reply passes two checks: StatusVO must not fail, then ResponseCodeModel
            // must report state and the expected rep code. Only then is pendingAlarmEnabled
            // applied.
            StatusVO statusVO = StatusVO.newInstance((JsonObject) data);
            if (statusVO != null && !statusVO.isFail()) {
                ResponseCodeModel responseCodeModel = new ResponseCodeModel(data.toString());
                logDebug(StampTicketModel.decode("") + responseCodeModel);
                if (responseCodeModel.isState() && responseCodeModel.getRepCode().equals(ResponseCodeModel.decode(""))) {
                    alarmEnabled = pendingAlarmEnabled;
                    PreferenceManager.getInstance(context).setAlarmEnabled(alarmEnabled);

                    if(alarmEnabled) {
                        // Rescheduling or cancelling every alarm keeps the scheduled alarms in
                        // step with the flag that was just saved.
                        MagicPassAlarmManager.getInstance().rescheduleAllAlarms(context);
                    }
                    else {
                        MagicPassAlarmManager.getInstance().cancelAllAlarms(context);
                    }

                    updateAlarmButtons();

                    showSettingAlert();
                } else {
                    // alarmEnabled is left unchanged, so the next tap requests the same toggle
                    // again.
                    AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
                }
            } else {
                showMessage(statusVO != null ? statusVO.getMessage() : "");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Callback for DataManager requests. onSuccessJson does nothing, and string replies are parsed
     * into ResponseCodeModel and routed by requestCode.
     */
    public GPVolleyManager.GPVolleyListener volleyListener = new GPVolleyManager.GPVolleyListener() {
        @Override
        public void onSuccessJson(Context context, int requestCode, JSONObject response) {

        }

        @Override
        public void onSuccess(Context context, int requestCode, String response) {
            Logger.logInfo(logTag, requestCode + response);
            ResponseCodeModel resultModel = new ResponseCodeModel(response);
            switch (requestCode) {
                // 알람 설정 변경 결과
                case DataManager.REQUEST_CONFIG:
                    // Same confirmation steps as the PUSH branch in handle_Network. Any case that
                    // fails the nested checks drops through to the error alert.
                    if (resultModel.isState()) {
                        if (resultModel.getRepCode().equals(MenuListModel.decode(""))) {
                            alarmEnabled = pendingAlarmEnabled;

                            PreferenceManager.getInstance(context).setAlarmEnabled(alarmEnabled);
                            if (alarmEnabled) {
                                MagicPassAlarmManager.getInstance().rescheduleAllAlarms(context);
                            } else {
                                MagicPassAlarmManager.getInstance().cancelAllAlarms(context);
                            }

                            updateAlarmButtons();

                            showSettingAlert();

                            // The flag is also written to the app's default SharedPreferences, a
                            // store separate from PreferenceManager.
                            android.preference.PreferenceManager.getDefaultSharedPreferences(SettingActivity.this.getApplicationContext())
                                    .edit()
                                    .putBoolean(StampTicketManager.decode(""), alarmEnabled).commit();
                            if (alarmEnabled) {
                                MenuListModel.decode("");
                            } else {
                                StampTicketManager.decode("");
                            }
                            // Returning here skips the error alert below.
                            return;
                        }
                    }
                    AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
                    break;

                // 언어 설정 변경 결과
                case DataManager.REQUEST_SUBMIT:
                    if (resultModel.isState()) {
                        if (resultModel.getRepCode().equals(StampTicketManager.decode(""))) {
                            // On success the locale is applied and the restart dialog shown. On
                            // failure currentLanguage stays the same and only the alert appears.
                            restartAfterLanguageChange();
                            return;
                        }
                    }
                    AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
                    break;
            }
        }

        @Override
        public void onError(Context context, int requestCode, VolleyError error) {
            // Logs the request code and the error message, which concatenates as "null" when
            // absent. Shows the error alert and changes no state.
            Logger.logVerbose(logTag, requestCode + error.getMessage());
            AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_server_connect_error), null);
        }
    };

    /**
     * Copies pendingLanguage into currentLanguage, sets it as the JVM default locale and pushes it
     * into the base context's resources, so later getString calls use the new language.
     */
    public void applyLanguage() {
        currentLanguage = pendingLanguage;
        Locale locale = new Locale(currentLanguage);
        Locale.setDefault(locale);

        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        // Saved so that onCreate reads this language the next time the screen opens.
        PreferenceManager.getInstance(context).setLanguage(pendingLanguage);
        logDebug(StampTicketModel.decode("") + pendingLanguage);
    }

    public void restartAfterLanguageChange() {
        // Applying first means the dialog's message is looked up after the configuration has
        // changed.
        applyLanguage();

        showRestartDialog();
    }

    private void showRestartDialog() {
        // Pressing the dialog button restarts the app through MainApplication.restartApp and then
        // finishes this activity.
        AlertManager.getInstance().showOneButtonAlert(getString(R.string.setting_alert_message), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainApplication.restartApp(context);
                finish();
            }
        });
    }

    private void showSettingAlert() {
        // Same message as the restart dialog, but with no click action, so it only confirms that
        // the setting was saved.
        AlertManager.getInstance().showOneButtonAlert(getString(R.string.setting_alert_message), null);
    }

}
