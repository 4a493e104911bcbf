/*
 * Drives the settings screen: it loads each toggle's stored state, sends a request whenever the
 * user flips push or marketing, and applies or reverts the change when handle_Network receives the
 * reply. Push uses two fields: togglePushRegistration records the requested state in
 * pendingPushState, and only a successful PUSH reply copies it into isPushEnabled, saves it and
 * reschedules or cancels alarms. A failed request flips the checkbox back through
 * setCheckBoxQuietly, so the revert does not trigger another request. onResume checks again that
 * the boxes still match the system notification permission.
 */
package com.welrenia.ticket.adventure.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrenia.android.lottemagicpass.IntroActivity;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.manager.DataManager;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.dialog.LWDialog;
import com.welrenia.ticket.fw.common.vo.StatusVO;
import com.welrenia.ticket.fw.common.vo.UserVO;

import java.io.File;

import net.lanlalix.mobile.fw.activity.base.BaseActivity;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

public class AdvSettingActivity extends BaseActivity {

    /**
     * Name of the class, held in a field.
     */
    private final String tag = AdvSettingActivity.class.getSimpleName();
    /**
     * Set at the end of onCreate. restartApp uses it as the Context for the intro Intent.
     */
    private AdvSettingActivity currentActivity;
    private CheckBox pushCheckBox;
    private CheckBox marketingCheckBox;
    /**
     * Push state sent in the latest PUSH request and not yet confirmed. handle_Network copies it
     * into isPushEnabled only when the server reports success.
     */
    private boolean pendingPushState;
    /**
     * Last push state the server confirmed. It is loaded from the app's own preference store, not
     * from the default SharedPreferences.
     */
    private boolean isPushEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before LayoutUtil resizes it and before setupViews looks up
        // views in it.
        super.onCreate(savedInstanceState);
        setContentView(com.welrenia.android.lottemagicpass.R.layout.activity_adv_setting);
        LayoutUtil.autoResize(this);
        setupViews();
        currentActivity = this;
    }

    private void setupViews() {
        String currentLang = getResources().getConfiguration().locale.getLanguage();
        info(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("") + currentLang);

        findTextView(com.welrenia.android.lottemagicpass.R.id.titleText).setText(getString(com.welrenia.ticket.fw.R.string.title_set));

        findView(com.welrenia.android.lottemagicpass.R.id.titleBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Default shared preferences. The auto-login and marketing states are read from here.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When the launching Intent carries this flag as true, the current locale language is
        // posted to the language-sync endpoint. Its reply comes back to handle_Network tagged
        // SYNCDATA.
        if (getIntent().getBooleanExtra(com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""), false)) {
            String lang = getResources().getConfiguration().locale.getLanguage();

            FormBody.Builder params = new FormBody.Builder();
            params.add(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""), lang);
            post(URL.LANG_SYNC.url(), params, E4Handler.ARG1.SYNCDATA);
        }
        UserVO user = getE4Application().getUserVO();
        // A null user or a blank login id counts as logged out. The whole personal section is then
        // hidden, so the auto-login checkbox never gets a listener.
        if (user == null || StringUtil.isNullOrBlank(user.getLoginId())) {
            findView(com.welrenia.android.lottemagicpass.R.id.set_tv_title_personal).setVisibility(View.GONE);
            findView(com.welrenia.android.lottemagicpass.R.id.set_rl_wrap_personal).setVisibility(View.GONE);
        } else {
            boolean autoLogin = pref.getBoolean(com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""), false);
            info(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("") + autoLogin);
            CheckBox autoLoginCheckBox = (CheckBox) findView(com.welrenia.android.lottemagicpass.R.id.set_cb_auto_login);
            // The checked state is set before the listener is attached, so loading the saved value
            // does not write it straight back.
            autoLoginCheckBox.setChecked(autoLogin);
            autoLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    debug(MagicPassAlarmManager.xorDecode("") + isChecked);
                    // commit() writes to disk synchronously, so the value is stored before the
                    // callback returns.
                    SharedPreferences autoLoginPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor outEditor = autoLoginPref.edit();
                    outEditor.putBoolean(ScrollData.decodeString(""), isChecked).commit();
                }
            });
        }
        // This is the app's own PreferenceManager, not android.preference.PreferenceManager. The
        // alarm flag here is the same value handle_Network saves after a successful push toggle.
        isPushEnabled = com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(getApplicationContext()).getAlarmEnabled();
        pushCheckBox = (CheckBox) findView(com.welrenia.android.lottemagicpass.R.id.set_cb_push);
        // The box is only checked when push is on and is otherwise left at its layout default. The
        // listener is attached afterwards, so this initial setChecked sends no request.
        if (isPushEnabled) {
            pushCheckBox.setChecked(true);
        }
        pushCheckBox.setOnCheckedChangeListener(pushChangeListener);
        // Push 수신
        info(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") + isPushEnabled);


        // Marketing state is read from the default shared preferences. The PUSH_REG branch of
        // handle_Network writes to default preferences after a successful marketing request.
        boolean isMarketingEnabled = pref.getBoolean(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""), false);
        marketingCheckBox = (CheckBox) findView(com.welrenia.android.lottemagicpass.R.id.set_cb_push_mkt);
        if (isMarketingEnabled) {
            marketingCheckBox.setChecked(true);
        }
        // Attached after the initial state is applied, for the same reason as the push box.
        marketingCheckBox.setOnCheckedChangeListener(marketingChangeListener);

        // 마케팅
        info(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") + isMarketingEnabled);

        // 언어
        findView(com.welrenia.android.lottemagicpass.R.id.set_rl_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextIntent = new Intent(getApplicationContext(), AdvSettingLangActivity.class);
                // Request code 0. onActivityResult ignores the codes and closes this screen
                // whenever the language screen returns.
                startActivityForResult(nextIntent, 0);
            }
        });

        // 버젼
        String versionName = DeviceUtil.getAppVersionName(getApplicationContext());
        ((TextView) findView(com.welrenia.android.lottemagicpass.R.id.set_tv_version)).setText(versionName);
        // Only when the application reports an update does the version button change to an update
        // label with a custom colour and a link to the store listing.
        if (getE4Application().isUpdate()) {
            TextView versionBtn = (TextView) findView(com.welrenia.android.lottemagicpass.R.id.set_btn_version);
            versionBtn.setText(com.welrenia.ticket.fw.R.string.set_update);
            versionBtn.setTextColor(Color.parseColor(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("")));
            versionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceUtil.goMarket(getApplicationContext(), getPackageName());
                }
            });

        }

        // Same logged-out test as above, applied to the account block.
        if (user == null || StringUtil.isNullOrBlank(user.getLoginId())) {
            findView(com.welrenia.android.lottemagicpass.R.id.set_wrap_user_info).setVisibility(View.GONE);
        } else {
            findView(com.welrenia.android.lottemagicpass.R.id.set_wrap_user_info).setVisibility(View.VISIBLE);
        }

        // A single listener serves both account buttons and branches on the clicked view's id. Any
        // other view that used it would only be logged.
        View.OnClickListener userInfoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info(com.welrenia.android.lottemagicpass.model.StampTicketModel.decodeString("") + view);
                if (view.getId() == com.welrenia.android.lottemagicpass.R.id.set_btn_user_info) {
                    ssoCallscreen(URL.CHANGEINFO.ssoUrl());
                } else if (view.getId() == com.welrenia.android.lottemagicpass.R.id.set_btn_user_pwd) {
                    ssoCallscreen(URL.CHANGEPWD.ssoUrl());
                }
            }
        };

        findView(com.welrenia.android.lottemagicpass.R.id.set_btn_user_info).setOnClickListener(userInfoClickListener);
        findView(com.welrenia.android.lottemagicpass.R.id.set_btn_user_pwd).setOnClickListener(userInfoClickListener);
    }

    /**
     * Rule: turning push off is always allowed. Turning it on needs system notification
     * permission. Without permission the tick is undone quietly and the user is offered the system
     * settings instead.
     */
    public CompoundButton.OnCheckedChangeListener pushChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isNotificationEnabled() || !isChecked) {
                togglePushRegistration();
            } else {
                // togglePush=true flips the box back to unchecked with the listener detached, so
                // the undo does not loop back into this method.
                setCheckBoxQuietly(true, pushCheckBox, pushChangeListener);
                showPushOffDialog();
            }
        }
    };

    /**
     * Same permission rule as push, but it sends the marketing opt-in or opt-out directly, passing
     * the new checked state.
     */
    public CompoundButton.OnCheckedChangeListener marketingChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isNotificationEnabled() || !isChecked) {
                sendMarketingPushReg(isChecked);
            } else {
                setCheckBoxQuietly(true, marketingCheckBox, marketingChangeListener);
                showPushOffDialog();
            }
        }
    };

    @Override
    public void handle_Network(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object data) {
        info(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") + arg1.name());
        info(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("") + data);
        // Account screens: the reply must be a JSON object with a successful status. It then
        // supplies the user id, return time and SSO key used to build the browser URL.
        if (arg1 == E4Handler.ARG1.USER_INFO || arg1 == E4Handler.ARG1.USER_PWD) {
            if (data instanceof JsonObject) {
                JsonObject json = (JsonObject) data;

                StatusVO status = StatusVO.newInstance(json);
                // A null status means the JSON could not be turned into a StatusVO. The generic
                // network error is shown instead of a server message.
                if (status == null || status.isFail()) {
                    if (status != null) {
                        showErrorMessage(status.getMessage());
                    } else {
                        showErrorMessage(getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error));
                    }
                } else {
                    String userId = json.get(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("")).getAsString();
                    String returnTime = json.get(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("")).getAsString();
                    String ssoKey = json.get(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("")).getAsString();
                    // The type argument in the URL depends on which button started the request:
                    // info or password.
                    String type = arg1 == E4Handler.ARG1.USER_INFO ? com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("") : com.welrenia.android.lottemagicpass.utils.Logger.decodeString("");
                    // The format template takes its arguments in this order: ssoKey, returnTime,
                    // type, userId, then the app's scheme string.
                    String url = String.format(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""),
                            ssoKey, returnTime, type, userId, getString(com.welrenia.android.lottemagicpass.R.string.scheme));

                    DeviceUtil.openBrowser(this, url);
                }
            } else {
                // An empty message makes showErrorMessage fall back to the network error text.
                showErrorMessage("");
            }
        } else if (arg1 == E4Handler.ARG1.PUSH_REG) {
            JsonObject jsonObject = data instanceof JsonObject ? (JsonObject) data : null;

            StatusVO status = jsonObject != null ? StatusVO.newInstance(jsonObject) : null;
            // Any failure undoes the user's marketing tick by flipping the box back quietly. For
            // example, checking marketing and getting a failure leaves it unchecked, with no
            // second request sent.
            if (status == null || status.isFail()) {
                setCheckBoxQuietly(true, marketingCheckBox, marketingChangeListener);
                // 진행 단계 실패
                if (status != null) {
                    showAlertDialog(status.getMessage());
                } else {
                    showErrorMessage(getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error));
                }
                return;
            }

            String value = jsonObject.get(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("")).getAsString();
            if (value.equals(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""))) {
                com.welrenia.android.lottemagicpass.utils.Logger.decodeString("");
            } else {
                com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("");
            }
            // The stored marketing flag is true only when the server's value equals the expected
            // constant. Any other value stores false.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""), value.equals(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""))).commit();
        } else if (arg1 == E4Handler.ARG1.PUSH) {
            StatusVO status = data instanceof JsonObject ? StatusVO.newInstance((JsonObject) data) : null;
            if (status != null && !status.isFail()) {
                ResponseCodeModel response = new ResponseCodeModel(data.toString());
                info(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") + response);
                if (response.isState()) {
                    // 정상 처리
                    if (response.getRepCode().equals(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""))) {
                        // 현재 클릭 이전 Push 가 true인 경우 false 이므로 전환...
                        isPushEnabled = pendingPushState;
                        com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(getApplicationContext()).setAlarmEnabled(isPushEnabled);
                        info(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") + com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(getApplicationContext()).getAlarmEnabled());
                        if (isPushEnabled) {
                            MagicPassAlarmManager.getInstance().rescheduleAllAlarms(getApplicationContext());
                        } else {
                            MagicPassAlarmManager.getInstance().cancelAllAlarms(getApplicationContext());
                        }
                        // Unchecking marketing here fires marketingChangeListener with isChecked
                        // false. That passes its guard and posts a marketing opt-out, so marketing
                        // follows push when push is turned off.
                        if (!isPushEnabled && marketingCheckBox.isChecked()) {
                            marketingCheckBox.setChecked(false);
                        }
                        // Returning here skips the revert and alert below.
                        return;
                    } else {
                        setCheckBoxQuietly(false, pushCheckBox, pushChangeListener);
                    }
                }
            } else {
                // A failed status or a non-JSON reply undoes the user's flip before showing the
                // message.
                setCheckBoxQuietly(true, pushCheckBox, pushChangeListener);
                if (status != null) {
                    showAlertDialog(status.getMessage());
                } else {
                    showErrorMessage(getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error));
                }
                return;
            }
            // Reached when the status succeeds but the response state is false or the rep code
            // does not match. The box is flipped back and a server-connection alert is shown.
            setCheckBoxQuietly(true, pushCheckBox, pushChangeListener);
            AlertManager.getInstance().showOneButtonAlert(getString(com.welrenia.android.lottemagicpass.R.string.alert_server_connect_error), null);
        } else if (arg1 == E4Handler.ARG1.CHECK_EMPLOYEE_REGIST) {
            // The reply is cast to JsonObject without a type check. The flag picks between the
            // unregister and register member-auth pages.
            JsonObject json = (JsonObject) data;
            String flag = json.get(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("")).getAsString();
            if (flag.equalsIgnoreCase(com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""))) {
                MainApplication.getInstance().openAdventureActivity(this, new AdventureEvent(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""), URL.MEMBER_AUTH_UNREGIST.url()));
            } else {
                MainApplication.getInstance().openAdventureActivity(this, new AdventureEvent(com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""), URL.MEMBER_AUTH_REGIST.url()));
            }
        }
    }

    /**
     * A null or blank message is replaced by the generic network error text, so the alert is never
     * empty.
     */
    public void showErrorMessage(String msg) {
        if (StringUtil.isNullOrBlank(msg)) {
            msg = getString(com.welrenia.android.lottemagicpass.R.string.msg_network_error);
        }
        showAlertDialog(msg);
    }

    /**
     * Sends one form field holding the opt-in or opt-out value. The reply arrives in
     * handle_Network as PUSH_REG.
     */
    private void sendMarketingPushReg(boolean marketingYn) {
        FormBody.Builder params = new FormBody.Builder();
        String isMarketing = marketingYn ? com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString("") : com.welrenia.android.lottemagicpass.utils.Logger.decodeString("");
        params.add(com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""), isMarketing);
        post(URL.SETTING_MKT_PUSH_REG.url(), params, E4Handler.ARG1.PUSH_REG);
    }

    /**
     * Starts the intro screen, then ends this app's process.
     */
    private void restartApp() {
        Intent intent = new Intent(currentActivity, IntroActivity.class);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        overridePendingTransition(0, 0);
    }

    /**
     * The listener is removed while the state changes, so setChecked cannot start a new request,
     * and is put back afterwards. With togglePush true the box is inverted. With false the current
     * state is set again. A null box is ignored.
     */
    private void setCheckBoxQuietly(boolean togglePush, CheckBox checkBox, CompoundButton.OnCheckedChangeListener listener) {
        if (checkBox == null) return;
        checkBox.setOnCheckedChangeListener(null);
        if (togglePush) {
            checkBox.setChecked(!checkBox.isChecked());
        } else {
            checkBox.setChecked(checkBox.isChecked());
        }
        checkBox.setOnCheckedChangeListener(listener);
    }


    private void togglePushRegistration() {
        // The target is computed from the last confirmed state, not from the checkbox. So a
        // repeated tap before the reply arrives requests the same state again.
        pendingPushState = !isPushEnabled;

        // The endpoint is the configured host joined with the path held in DataManager. The reply
        // is handled by the PUSH branch of handle_Network.
        String uri = URL.host() + DataManager.endpointConfig;
        FormBody.Builder params = new FormBody.Builder();
        params.add(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""), pendingPushState ? com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") : com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""));
        post(uri, params, E4Handler.ARG1.PUSH);
    }

    private boolean isNotificationEnabled() {
        // Checks the system-level notification permission for this app, not the in-app toggle.
        return DeviceUtil.areNotificationsEnabled(this);
    }

    private void showDefaultAlert() {
        showAlertDialog(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""));
    }

    /**
     * The dialog closes with the back key but not by touching outside it. The positive button
     * opens the system notification settings, and the other button only dismisses.
     */
    private void showPushOffDialog() {
        final String title = getString(com.welrenia.android.lottemagicpass.R.string.dialog_title);
        String ok = getString(com.welrenia.android.lottemagicpass.R.string.dialog_ok);
        String cancel = getString(com.welrenia.ticket.fw.R.string.dialog_cancel);
        final String message = com.welrenia.android.lottemagicpass.utils.Logger.decodeString("");
        LWDialog dialog = new LWDialog(this, title, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmButton(ok, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    openNotificationSettings();
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void openNotificationSettings() {
        Intent settingsIntent;
        // Android O and later use an action keyed by package name alone. Lollipop to Nougat pass
        // both the package name and the app uid. Older versions fall back to an Intent with a
        // category and a data URI built from a prefix plus the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingsIntent = new Intent(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""));
            settingsIntent.putExtra(
                    com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""),
                    getPackageName()
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settingsIntent = new Intent(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""));
            settingsIntent.putExtra(
                    com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""),
                    getPackageName()
            );
            settingsIntent.putExtra(
                    com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""),
                    getApplicationInfo().uid
            );
        } else {
            settingsIntent = new Intent(com.welrenia.android.lottemagicpass.utils.Logger.decodeString(""));
            settingsIntent.addCategory(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""));
            settingsIntent.setData(Uri.parse(com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") + getPackageName()));
        }

        // This runs on any API level because the three branches above always set the Intent.
        startActivity(settingsIntent);
    }

    @Override
    public void onResume() {
        // Runs on return from the system settings opened by showPushOffDialog, so permission
        // changes made there are picked up.
        super.onResume();
        // 혹시 모를 핸드폰 단의 권한 수정에 대한 검사
        if (pushCheckBox == null || marketingCheckBox == null) {
            return;
        } else if (!isNotificationEnabled() && (pushCheckBox.isChecked() || marketingCheckBox.isChecked())) {
            // Unchecking push fires pushChangeListener with isChecked false, which sends the
            // push-off request. On success the PUSH handler also unchecks marketing.
            pushCheckBox.setChecked(false);
        } else if (!pushCheckBox.isChecked() && marketingCheckBox.isChecked()) {
            // Marketing is not left on while push is off. Unchecking it fires
            // marketingChangeListener, which posts the opt-out.
            marketingCheckBox.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The only result this screen starts is the language screen, so any return from it closes
        // settings, whatever the request and result codes.
        finish();
    }


    /**
     * Deletes files recursively under the given directory, starting at the app cache directory
     * when given null. Subdirectories are emptied but not removed, and any exception is logged
     * instead of thrown.
     */
    private void clearCacheFiles(File cacheFile) {
        try {
            if (cacheFile == null) {
                cacheFile = getCacheDir();
            }
            if (cacheFile == null) {
                return;
            }
            File[] files = cacheFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Recurses into a subdirectory with a non-null argument, so the
                    // cache-directory default applies only to the first call.
                    clearCacheFiles(files[i]);
                } else {
                    files[i].delete();
                }
            }
        } catch (Exception e) {
            Log.e(com.welrenia.android.lottemagicpass.model.ResponseCodeModel.decodeString(""), com.welrenia.android.lottemagicpass.utils.Logger.decodeString("") + e.toString());
        }
    }

}
