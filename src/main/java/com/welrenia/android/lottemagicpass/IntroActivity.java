/*
 * Runs the launch sequence: a permission check and a network prompt, then the host from
 * R.string.host_real, a root check, a Netfunnel queue, server init data and language, and then a
 * chain of version check, emergency notice, saved or SSO auto login and annual ticket sync, before
 * opening GateActivity or the main activity. The network replies arrive in callbacks (Volley
 * listeners, the Netfunnel listener, handle_Network and an AsyncTask), and each callback calls the
 * next step, so the order is kept by callbacks rather than by a loop. Two counters drive the later
 * part: runNextStartupStep pre-increments initStep and advanceStartup post-increments startupStep.
 * Shared preferences carry the saved login, the last notice seq and the host choice across
 * launches. The deep-link fields set in onCreate are read again when the final screen is chosen.
 */
package com.welrenia.android.lottemagicpass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.selviza.framework.manager.GPVolleyManager;
import com.google.gson.JsonObject;
import com.lott.ims.SsoAppLibrary;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.gate.GateActivity;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.android.lottemagicpass.manager.DataManager;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.model.ResponseObjectModel;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.android.lottemagicpass.utils.NetfunnelDialog;
import com.welrenia.android.lottemagicpass.utils.NetworkUtil;
import com.welrenia.android.lottemagicpass.utils.RootCheckUtil;
import com.welrenia.ticket.fw.common.vo.AnnualVO;
import com.welrenia.ticket.fw.common.vo.EmergencyNoticeVO;
import com.welrenia.ticket.fw.common.vo.StatusVO;
import com.welrenia.ticket.fw.common.vo.TicketInterface;
import com.welrenia.ticket.fw.common.vo.UserVO;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;
import com.netfunnel.api.Property;
import com.softforum.xas.XecureAppShield;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.lanlalix.mobile.fw.activity.base.BaseActivity;
import net.lanlalix.mobile.fw.common.Consts;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.AES256Cipher;
import net.lanlalix.mobile.fw.util.DateUtil;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.SQLite3Helper;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold state shared between the chained callbacks. readDeepLink fills the
 * deep-link fields, startSsoLogin and SsoLoginTask fill the SSO fields, and the two step methods
 * move the step counters.
 */
public class IntroActivity extends BaseActivity {
    private final String logTag = IntroActivity.class.getSimpleName();
    private Context activityContext;

    /**
     * startSsoLogin sets these just before SsoLoginTask runs, and doInBackground sends them as
     * custom parameters. A local variable of the same name in fetchServerInfo hides this userId
     * field, so that method never writes it.
     */
    private String ssoAccount;
    private String userId;

    /**
     * onPostExecute copies these from the map the SSO call returns, and uses an empty string when
     * an entry is missing.
     */
    private String ssoUserId;
    private String ssoSessionKey;
    private String ssoAuthCode;

    private SsoAppLibrary ssoLibrary;
    /**
     * Only fetchServerInfo sets this, when the init response has no response object. While it
     * stays true, every onResume shows the network error alert again.
     */
    private boolean networkError = false;

    /**
     * Filled from the version response. showEmergencyNotices only ever reads the first entry.
     */
    private ArrayList<EmergencyNoticeVO> emergencyNotices;

    /**
     * onCreate overwrites this with the device locale language after mapping it. SsoAppLibrary
     * receives the value later in startSsoLogin.
     */
    private String language = BasePreference.decodeString("");
    /**
     * When deepLinkParam is non-empty and isDeepLink is true, initSdkAndLoad sends the
     * registration request. routeToNextScreen checks the param again to choose the main activity
     * over GateActivity. deepLinkParam can be null when the query parameter is absent, which is
     * why later checks test for null first.
     */
    private String deepLinkParam = "";
    private String deepLinkValue = "";
    private boolean isDeepLink = false;

    /**
     * runNextStartupStep pre-increments this. Starting from 0, the first call therefore runs case
     * 1 and the second runs the default branch.
     */
    private int initStep;

    /**
     * Requested under Consts.REQ_PHONE_PERMISSION_CODE, which is the code
     * onRequestPermissionsResult matches.
     */
    private final String[] requiredPermissions = {
            MenuListModel.decodeString("")};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Takes the device locale language. The two branches below rewrite two specific codes to
        // the codes the app uses, and any other value passes through unchanged.
        language = getResources().getConfiguration().locale.getLanguage();
        // The instance registers itself before any early return, so MainApplication holds it even
        // when the activity finishes at once below.
        MainApplication.getInstance().introActivity = this;

        if (language.equals(BasePreference.decodeString(""))) {
            language = MenuListModel.decodeString("");
        } else if (language.equals(BasePreference.decodeString(""))) {
            language = MenuListModel.decodeString("");
        }

        // The deep link must be parsed first, because the relaunch check below treats a deep link
        // as a reason to run the full startup.
        readDeepLink();

        // This check applies when the main or gate screen already exists and the launch carries an
        // action other than one specific action and lacks one specific category. In that case the
        // extras go to the main activity and this screen closes without running startup. A deep
        // link bypasses this check and runs the full startup.
        if (MainApplication.getInstance().mainActivity != null || MainApplication.getInstance().gateActivity != null) {
            if (getIntent().getAction() != null &&
                    !getIntent().getAction().equals(BasePreference.decodeString("")) &&
                    !getIntent().hasCategory(MenuListModel.decodeString(""))) {
                if (!isDeepLink) {
                    Log.d(BasePreference.decodeString(""), MenuListModel.decodeString(""));
                    handleIntentExtras(getIntent());
                    finish();
                    return;
                }
            }
        }

        // On KitKat and later, both system bars are made translucent before the layout is set, so
        // the intro layout is laid out with those flags already applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        LayoutUtil.statusBarTransparent(this);

        setContentView(R.layout.activity_intro);

        DataManager.initUserAgent(getApplicationContext());

        activityContext = this;

        MainApplication.getInstance().setAppContext(getApplicationContext());

        // Stores the device brightness read at launch on MainApplication.
        MainApplication.getInstance().brightness = DeviceUtil.getDeviceBrightness(getApplicationContext());

        // Startup goes on from checkPermissions; nothing else in onCreate runs after this call.
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial triggers anything here. A grant, or an empty result from a cancelled
        // request, returns without action, because checkPermissions has already shown the network
        // alert that drives startup.
        switch (requestCode) {
            case Consts.REQ_PHONE_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    new AlertDialog.Builder(this).setTitle(getString(R.string.permission_dialog_title))
                            .setMessage(getString(R.string.permission_phone_msg))
                            .setNeutralButton(getString(R.string.permission_dialog_setting), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens a settings screen for this package, using an intent
                                    // action plus a URI prefix joined with getPackageName(). The
                                    // intro then closes, so the app has to be started again after
                                    // the permission is changed.
                                    Intent intent = new Intent(MagicPassAlarmManager.xorDecode(""));
                                    intent.setData(Uri.parse(MagicPassAlarmManager.xorDecode("") + getPackageName()));
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .setPositiveButton(getString(R.string.permission_dialog_exit), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MainApplication.getInstance().exitApp();
                                }
                            })
                            .setCancelable(false)
                            .create().show();
                }
                break;
        }
    }

    /**
     * There are three outcomes. If the permission is already granted, the network alert shows
     * next. If a rationale is due, a dialog offers only settings or exit. Otherwise the system
     * request is issued and the network alert is shown at the same time, so the answer does not
     * hold up startup; a denial later opens the dialog in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        int permissionResult =
                ContextCompat.checkSelfPermission(this, MenuListModel.decodeString(""));
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, BasePreference.decodeString(""))) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.permission_dialog_title))
                        .setMessage(getString(R.string.permission_phone_msg))
                        .setNeutralButton(getString(R.string.permission_dialog_setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ContextConfig.decodeString(""));
                                intent.setData(Uri.parse(MagicPassAlarmManager.xorDecode("") + getPackageName()));
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setPositiveButton(getString(R.string.permission_dialog_exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainApplication.getInstance().exitApp();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            } else {
                ActivityCompat.requestPermissions(this, requiredPermissions, Consts.REQ_PHONE_PERMISSION_CODE);
                showNetworkConnectAlert();
            }
        } else {
            showNetworkConnectAlert();
        }
    }

    /**
     * With no network, the user can only close the screen. With a network, control passes to the
     * Netfunnel queue.
     */
    private void checkNetworkConnection() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showAlertDialog(getString(R.string.dialog_title), getString(R.string.alert_network_connect_error), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }
        startNetfunnelCheck();
    }

    /**
     * This confirm dialog is the first gate the user taps. Its OK button runs applyRealHost, which
     * starts the root check and every step after it.
     */
    private void showNetworkConnectAlert() {
        showAlertDialog(getString(R.string.dialog_title), getString(R.string.alrt_network_connect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyRealHost();
            }
        });
    }

    /**
     * The single-choice list and its positive button share this field: the list writes the tapped
     * row and the button reads it. It starts at the saved index, so pressing OK without tapping
     * keeps the previous choice.
     */
    private int hostIndex = 0;

    /**
     * Offers four host options whose URLs line up by index with hostUrls. Index 0 uses host_real
     * behind a password prompt, 1 and 2 use host_stg and host_dev directly, and 3 takes free text
     * prefilled with the last custom URL. Each accepted path sets URL.HOST, saves it and continues
     * with verifyDeviceNotRooted.
     */
    private void showHostSelectionDialog() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final String customHostUrl = prefs.getString(MenuListModel.decodeString(""), "");
        final int savedHostIndex = prefs.getInt(BasePreference.decodeString(""), 0);
        hostIndex = savedHostIndex;
        final String[] hosts = {
                MenuListModel.decodeString(""),
                BasePreference.decodeString(""),
                MenuListModel.decodeString(""),
                BasePreference.decodeString("")};
        final String[] hostUrls = {
                getString(R.string.host_real),
                getString(R.string.host_stg),
                getString(R.string.host_dev),
                customHostUrl};


        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(MenuListModel.decodeString(""));
        alertBuilder.setSingleChoiceItems(hosts, savedHostIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hostIndex = which;
            }
        });

        alertBuilder.setPositiveButton(BasePreference.decodeString(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                info(ResponseCodeModel.decodeString("") + hostIndex);
                info(ContextConfig.decodeString("") + savedHostIndex);

                // Picking a different index than the saved one first deletes all SQLite data
                // through deleteAll(), then saves the new index. Picking the same index keeps the
                // local data.
                if (savedHostIndex != hostIndex) {
                    SQLite3Helper.getInstance(getApplicationContext()).deleteAll();
                    prefs.edit().putInt(ResponseCodeModel.decodeString(""), hostIndex).commit();
                }


                if (hostIndex == 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);

                    final EditText input = new EditText(IntroActivity.this);
                    input.setText(customHostUrl);
                    builder.setView(input);

                    builder.setPositiveButton(ContextConfig.decodeString(""), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            Editable value = input.getText();

                            // The typed text becomes URL.HOST exactly as entered. It is also
                            // saved, so the field is prefilled the next time this dialog opens.
                            URL.HOST = value.toString();

                            prefs.edit().putString(ResponseCodeModel.decodeString(""), URL.HOST).commit();

                            info(BasePreference.decodeString("") + URL.HOST);


                            verifyDeviceNotRooted();
                        }
                    });

                    AlertDialog inputDialog = builder.create();
                    inputDialog.setCancelable(false);
                    inputDialog.show();
                } else if (hostIndex == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
                    builder.setMessage(ResponseCodeModel.decodeString(""));


                    final EditText input = new EditText(IntroActivity.this);
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    builder.setView(input);

                    builder.setPositiveButton(ContextConfig.decodeString(""), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {

                            String value = input.getText().toString();
                            // The expected password comes from DateUtil.currdate with a pattern
                            // string, and the entry must equal it exactly. On a mismatch this
                            // dialog is dismissed and an alert closes the screen.
                            String pwd = DateUtil.currdate(MenuListModel.decodeString(""));

                            if (pwd.equals(value)) {

                                URL.HOST = hostUrls[hostIndex];
                                prefs.edit().putString(MenuListModel.decodeString(""), hostUrls[hostIndex]).commit();

                                verifyDeviceNotRooted();

                                info(MenuListModel.decodeString("") + URL.HOST);

                            } else {
                                dialog.dismiss();

                                showAlertDialog(MenuListModel.decodeString(""), MenuListModel.decodeString(""), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                            }
                        }
                    });

                    AlertDialog inputDialog = builder.create();
                    inputDialog.setCancelable(false);
                    inputDialog.show();
                } else {
                    // Indexes 1 and 2 need no prompt; the host is applied and saved straight away.
                    URL.HOST = hostUrls[hostIndex];
                    prefs.edit().putString(ResponseCodeModel.decodeString(""), hostUrls[hostIndex]).commit();

                    verifyDeviceNotRooted();

                    info(ContextConfig.decodeString("") + URL.HOST);
                }

            }
        });

        AlertDialog dialog = alertBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the store entry for this package, using a formatted URI with the package name, and
     * finishes. This dialog offers no path back into startup.
     */
    private void showUpdateDialog() {
        showAlertDialog(getString(R.string.dialog_title), getString(R.string.alert_update_message), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent storeIntent = new Intent(WebSwipeModel.decodeString(""));
                storeIntent.setData(Uri.parse(String.format(RGBtoYUVConverter.xorDecode(""), activityContext.getPackageName())));
                startActivity(storeIntent);
                finish();
            }
        });
    }

    /**
     * A link counts as a deep link only when its host matches one specific value and it carries a
     * non-empty param. A link that instead carries the other query value resets saved preference
     * entries and stores that value. No intent, no data or any other link leaves isDeepLink false.
     */
    private void readDeepLink() {

        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                data.getAuthority();
                String host = data.getHost();
                data.getPath();
                data.getQuery();
                data.getScheme();
                deepLinkParam = data.getQueryParameter(BasePreference.decodeString(""));
                deepLinkValue = data.getQueryParameter(MenuListModel.decodeString("")) == null ? "" : data.getQueryParameter(BasePreference.decodeString(""));

                if (host.equalsIgnoreCase(MenuListModel.decodeString("")) && deepLinkParam != null && !deepLinkParam.isEmpty()) {
                    isDeepLink = true;
                } else if (!deepLinkValue.equals("")) {
                    // Sets a boolean to false, clears five string entries and stores
                    // deepLinkValue. commit() writes synchronously, so the values are on disk
                    // before the login steps read preferences.
                    SharedPreferences.Editor editor = getSharedPreference().edit();

                    editor.putBoolean(BasePreference.decodeString(""), false);
                    editor.putString(MenuListModel.decodeString(""), null);
                    editor.putString(BasePreference.decodeString(""), null);
                    editor.putString(MenuListModel.decodeString(""), null);
                    editor.putString(BasePreference.decodeString(""), null);
                    editor.putString(MenuListModel.decodeString(""), null);
                    editor.putString(BasePreference.decodeString(""), deepLinkValue);
                    editor.commit();
                } else {
                    isDeepLink = false;
                }
            } else {
                deepLinkParam = "";
                isDeepLink = false;
            }
        } else {
            deepLinkParam = "";
            isDeepLink = false;
        }
    }

    @Override
    public void onStart() {
        info(MenuListModel.decodeString(""));
        super.onStart();

        // The check is needed because onStart runs on every return to the screen, and EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent lets routeToNextScreen and handleIntentExtras, which both
        // read getIntent(), see the newest extras. readDeepLink does not run again here, so the
        // deep-link fields keep their values from onCreate.
        setIntent(intent);

        if (intent != null) {
            intent.getData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until networkError is set, so a normal resume during startup has no visible
        // effect.
        showNetworkErrorDialog();
    }

    /**
     * Called from the Netfunnel listener. A response with no object sets networkError. A true
     * state reads the token into responseToken, a value that sets the language through
     * PreferenceManager and applyLocale, and a flag that drives setAlarmEnabled. If that value is
     * blank, control goes to loadLanguageConfig first; otherwise it goes straight to
     * proceedStartup. A false state or a Volley error shows the network error and exits.
     */
    void fetchServerInfo() {
        DataManager.getInstance().requestInit(activityContext,
                new GPVolleyManager.GPVolleyListener() {
                    @Override
                    public void onSuccessJson(Context context, int requestId,
                                              JSONObject response) {

                    }

                    @Override
                    public void onSuccess(Context context, int requestID, String result) {
                        Logger.logInfo(MagicPassAlarmManager.xorDecode(""), requestID + result);
                        ResponseObjectModel responseModel = new ResponseObjectModel(result);

                        // This local hides the userId field, so the SSO field is never written
                        // here.
                        String userId = null;
                        if (responseModel.getRepObj() == null) {
                            networkError = true;
                            showNetworkErrorDialog();
                            return;
                        }

                        info(ResponseModel.decodeString("") + responseModel.isState());

                        if (responseModel.isState()) {
                            // Neither alert below returns from the method. Execution goes on to
                            // read the language and alarm values after it.
                            try {
                                responseToken = responseModel.getRepObj().getString(MagicPassAlarmManager.xorDecode(""));
                            } catch (JSONException e1) {
                                showAlertDialog(getString(R.string.dialog_title), getString(R.string.alert_server_connect_error), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                            } catch (Exception e) {
                                showAlertDialog(getString(R.string.dialog_title), getString(R.string.alert_server_connect_error), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                            }

                            String tlngYn = null;
                            final String tag = ResponseModel.decodeString("");
                            try {
                                // Config.resolveMenuPath turns this value into the language code
                                // that is both stored and applied. A JSON error is only logged and
                                // leaves userId null, which later routes to loadLanguageConfig.
                                userId = responseModel.getRepObj().getString(ResponseModel.decodeString(""));
                                com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(context).setLanguage(Config.resolveMenuPath(userId));
                                applyLocale(Config.resolveMenuPath(userId));
                                info(MagicPassAlarmManager.xorDecode("") + userId);

                            } catch (JSONException e) {
                                Log.e(tag, MagicPassAlarmManager.xorDecode("") + e.toString());
                            }

                            try {
                                tlngYn = responseModel.getRepObj().getString(ResponseModel.decodeString(""));
                                // Alarms are enabled only when tlngYn exactly equals one specific
                                // flag value. If the key is missing, the JSON error is logged and
                                // the alarm setting is left unchanged.
                                com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(context).setAlarmEnabled(tlngYn.equals(MagicPassAlarmManager.xorDecode("")));
                            } catch (JSONException e) {
                                Log.e(tag, MagicPassAlarmManager.xorDecode("") + e.toString());
                            }

                            info(ResponseModel.decodeString("") + userId);

                            if (StringUtil.isNullOrBlank(userId)) {
                                loadLanguageConfig();
                            } else {
                                proceedStartup(responseToken);
                            }
                        } else {
                            showNetworkErrorAndExit();
                        }
                    }

                    @Override
                    public void onError(Context context, int requestId,
                                        VolleyError error) {
                        Log.e(MagicPassAlarmManager.xorDecode(""), error.toString());
                        showNetworkErrorAndExit();
                    }
                });
    }

    /**
     * On a rooted device, an alert's OK closes the screen and no later step runs. Otherwise the
     * network check follows.
     */
    private void verifyDeviceNotRooted() {
        boolean isRooted = RootCheckUtil.isDeviceRooted(activityContext);
        if (isRooted) {
            showAlertDialog(this.getString(R.string.dialog_title), this.getString(R.string.msg_root_device), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            checkNetworkConnection();
        }
    }

    /**
     * Reads the action extra from getIntent() and opens the main activity with a CommonEvent. The
     * event code is 3 when the action starts with a specific prefix and 2 for any other action. A
     * missing extra does nothing.
     */
    private void handleIntentExtras(Intent intent) {
        String action = getIntent().getStringExtra(MenuListModel.decodeString(""));

        if (action != null) {

            if (action.startsWith(BasePreference.decodeString(""))) {
                MainApplication.getInstance().openMainActivity(this, new CommonEvent(MenuListModel.decodeString(""), 3));
            } else {
                MainApplication.getInstance().openMainActivity(this, new CommonEvent(BasePreference.decodeString(""), 2));
            }
        }
    }

    /**
     * Once networkError is set, the alert shows again on every call, and OK calls exit().
     */
    private void showNetworkErrorDialog() {
        if (networkError) {
            showAlertDialog(null, getString(R.string.msg_network_error), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exit();
                }
            });
        }
    }

    // First step loads the SDK and version info, the next one leaves the intro screen.
    private void runNextStartupStep() {
        switch (++initStep) {
            case 0:
                break;
            case 1:
                initSdkAndLoad();
                break;
            default:
                routeToNextScreen();
                break;
        }
    }

    private void onEventIdle() {
    }

    /**
     * fetchServerInfo writes this and passes it to proceedStartup. It stays null when reading the
     * token failed.
     */
    public String responseToken = null;


    /**
     * Configures the XecureAppShield singleton and runs checkApp. A result of 0 returns the
     * instance, so the caller can read the SID and token. Any other result shows a notice with the
     * code and returns null, and callers then post nothing.
     */
    private XecureAppShield runSecurityCheck(Context context) {

        String ssoKey = BasePreference.decodeString("");

        String useProxen = MenuListModel.decodeString("");
        String useForensic = BasePreference.decodeString("");

        XecureAppShield.getInstance().setXASContext(ssoKey, useProxen, useForensic, false);
        XecureAppShield.getInstance().setSSLConfig(100, 2);
        final int checkXAS = XecureAppShield.getInstance().checkApp(context);


        // The codes differ only in the text around the number: -100 uses fixed text on both sides,
        // 40001 and 40008 append msg_network_error, and 70001 to 70003 and any unlisted code
        // append msg_root_device. Every branch finishes the screen on OK. For example, 40008 shows
        // a prefix, then 40008, then the network error text.
        if (checkXAS != 0) {
            switch (checkXAS) {

                case -100:
                    showAlertDialog(getString(R.string.alert_title_notice), (MenuListModel.decodeString("") + checkXAS + BasePreference.decodeString("")),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
                case 40001:
                    showAlertDialog(getString(R.string.alert_title_notice), (BasePreference.decodeString("") + checkXAS + getString(R.string.msg_network_error)),

                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
                case 40008:
                    showAlertDialog(getString(R.string.alert_title_notice), (MenuListModel.decodeString("") + checkXAS + getString(R.string.msg_network_error)),

                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
                case 70001:

                    showAlertDialog(getString(R.string.alert_title_notice), (MenuListModel.decodeString("") + checkXAS + getString(R.string.msg_root_device)),

                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
                case 70002:
                    showAlertDialog(getString(R.string.alert_title_notice), (BasePreference.decodeString("") + checkXAS + getString(R.string.msg_root_device)),

                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
                case 70003:
                    showAlertDialog(getString(R.string.alert_title_notice), (MenuListModel.decodeString("") + checkXAS + getString(R.string.msg_root_device)),

                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
                default:
                    showAlertDialog(getString(R.string.alert_title_notice), (BasePreference.decodeString("") + checkXAS + getString(R.string.msg_root_device)),

                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
            }
            return null;
        }
        return XecureAppShield.getInstance();
    }

    private void startNetfunnelCheck() {

        runNetfunnel();

    }

    /**
     * Sets up the default Netfunnel property, then calls BEGIN to enter the queue behind a wait
     * dialog from NetfunnelDialog. The listener is called repeatedly: continue codes only log wait
     * data, and the first other code resets the dialog and decides the outcome.
     */
    private void runNetfunnel() {

        Property property = Property.getDefaultInstance();
        property.setProtocol(MenuListModel.decodeString(""));
        property.setHost(BasePreference.decodeString(""));
        property.setPort(443);
        property.setTimeout(3);
        property.setRetry(1);

        String NETFUNNEL_SERVICE_ID = MenuListModel.decodeString("");
        String NETFUNNEL_ACTION_ID = BasePreference.decodeString("");

        Netfunnel.BEGIN(NETFUNNEL_SERVICE_ID, NETFUNNEL_ACTION_ID, NetfunnelDialog.openDialog(this), new Netfunnel.Listener() {

            @Override
            public void netfunnelMessage(Netfunnel netfunnel, Netfunnel.EvnetCode code) {

                try {
                    Log.d(ContextConfig.decodeString(""), WebSwipeModel.decodeString("") + code + ContextConfig.decodeString("") + netfunnel.getResponse().getCode() + WebSwipeModel.decodeString("") + netfunnel.getResponse().getTTL());

                    // A continue code means the client is still queued. ContinueInterval repeats
                    // are skipped, so wait details are logged only for the other continue codes.
                    if (code.isContinue()) {
                        ContinueData continueData = netfunnel.getContinueData();
                        if (code != Netfunnel.EvnetCode.ContinueInterval) {

                            String message = ContextConfig.decodeString("") +
                                    continueData.getCurrentWaitTimeSecond() + WebSwipeModel.decodeString("") +
                                    continueData.getCurrentWaitPercent() + ContextConfig.decodeString("") +
                                    continueData.getCurrentWaitCount() + WebSwipeModel.decodeString("") +
                                    continueData.getCurrentNextCount() + ContextConfig.decodeString("") +
                                    netfunnel.getResponse().getTPS() + WebSwipeModel.decodeString("") +
                                    netfunnel.getResponse().getTTL() + ContextConfig.decodeString("") +
                                    continueData.getAcountNotice() + WebSwipeModel.decodeString("") +
                                    continueData.getUpdateAcount() + ContextConfig.decodeString("") +
                                    netfunnel.getProperty().getUiWaitTimeLimit() + WebSwipeModel.decodeString("") +
                                    netfunnel.getProperty().getUiWaitCountLimit() + ContextConfig.decodeString("") +
                                    netfunnel.getProperty().getUiNextCountLimit() + WebSwipeModel.decodeString("");


                            Log.d(ContextConfig.decodeString(""), WebSwipeModel.decodeString("") + message);

                        }
                    } else {

                        // The wait dialog is reset before any outcome is handled, whichever branch
                        // follows.
                        NetfunnelDialog.reset();

                        // Success and error both lead to fetchServerInfo, so a queue error does
                        // not stop startup. A stop code exits the app, and a blocking code leaves
                        // the screen as it is.
                        if (code.isSuccess()) {
                            fetchServerInfo();
                        } else if (code.isBlocking()) {
                            // blocked: nothing more to do
                        } else if (code.isStop()) {

                            exit();

                        } else if (code.isError()) {

                            fetchServerInfo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs when the init response gave no language. The device language is kept only if it matches
     * one of three supported codes; otherwise a default code replaces it, and the menu URL for
     * that code is requested. Success needs a true state and a response code other than one
     * specific code. On success the language is saved and proceedStartup runs; otherwise a server
     * error alert closes the screen.
     */
    private void loadLanguageConfig() {

        info(MenuListModel.decodeString(""));

        String langCd = Locale.getDefault().getLanguage();

        if (!langCd.equals(BasePreference.decodeString("")) &&
                !langCd.equals(MenuListModel.decodeString("")) &&
                !langCd.equals(BasePreference.decodeString(""))) {
            langCd = MenuListModel.decodeString("");
        }

        final String languageCode = langCd;

        DataManager.getInstance().requestLogin(activityContext, Config.resolveMenuUrl(languageCode), new GPVolleyManager.GPVolleyListener() {
            @Override
            public void onSuccessJson(Context context, int requestCode, JSONObject jsonObject) {
            }

            @Override
            public void onSuccess(Context context, int requestCode, String response) {
                Logger.logInfo(AlertManager.decodeString(""), "" + requestCode + response);
                boolean isSuccess = false;
                ResponseCodeModel model = new ResponseCodeModel(response);
                if (model.isState()) {
                    if (!model.getRepCode().equals(WebViewManager.xorDecode(""))) {
                        isSuccess = true;
                        com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(context).setLanguage(languageCode);
                    }
                }

                if (!isSuccess) {
                    showAlertDialog(getString(R.string.dialog_title), getString(R.string.alert_server_connect_error), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    return;
                }

                proceedStartup(responseToken);
            }

            @Override
            public void onError(Context context, int requestCode, VolleyError volleyError) {
                Logger.logInfo(AlertManager.decodeString(""), "" + requestCode + volleyError.getMessage());
                showNetworkErrorAndExit();
            }
        });
    }

    /**
     * Unlike showNetworkErrorDialog, this shows with no condition and calls exit() on OK. It
     * handles Volley errors and false response states.
     */
    private void showNetworkErrorAndExit() {
        showAlertDialog(null, getString(R.string.msg_network_error), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exit();
            }
        });
    }

    /**
     * Both the init path and the language path meet here before the first runNextStartupStep.
     */
    private void proceedStartup(String token) {

        runNextStartupStep();
    }

    /**
     * advanceStartup post-increments this, so the switch sees the step being run while the field
     * already points to the next. The first call runs case 0 and leaves 1, and the third runs case
     * 2 and leaves 3. Every later call also lands on default.
     */
    private int startupStep;

    // Runs login, then the annual ticket sync, then moves on.
    private void advanceStartup() {
        info(MenuListModel.decodeString("") + startupStep);

        switch (startupStep++) {
            case 0:
                // A saved value under this key picks the SSO route through restoreSavedLogin.
                // Without it, the plain auto-login request runs. Each route normally calls
                // advanceStartup again when it finishes or gives up.
                if (!TextUtils.isEmpty(getSharedPreference().getString(BasePreference.decodeString(""), null))) {
                    restoreSavedLogin();
                } else {
                    requestAutoLogin();
                }
                break;
            case 1:
                requestAnnualTickets();
                break;
            case 2:
            default:
                runNextStartupStep();
                break;
        }
    }

    /**
     * A pending deep link is registered first. Clearing isDeepLink means the request goes out only
     * once per launch. The Facebook SDK is then initialised and the version request follows; its
     * reply drives the rest of startup through handle_Network.
     */
    private void initSdkAndLoad() {
        if (deepLinkParam != null && !deepLinkParam.isEmpty() && isDeepLink) {
            isDeepLink = false;
            requestMagicPassRegistration();
        }

        FacebookSdk.sdkInitialize(getApplicationContext());

        requestVersionInfo();
    }

    /**
     * Posts the device, OS, app division, version, language and model fields plus the shield SID,
     * and adds the token only when it is non-null. The post happens only when the shield check
     * passes; otherwise the shield alert is the only way forward. langCd is read after applyLocale
     * may have changed the configuration.
     */
    private void requestVersionInfo() {
        info(MenuListModel.decodeString(""));
        info(BasePreference.decodeString("") + URL.host());
        XecureAppShield xas = runSecurityCheck(getApplicationContext());

        String deviceId = getE4Application().getUuid();
        String appVer = DeviceUtil.getAppVersionName(getApplicationContext());
        String langCd = getResources().getConfiguration().locale.getLanguage();
        String deviceModel = Build.MODEL;
        String osVersion = DeviceUtil.getOSVersion();
        // The reply arrives in handle_Network tagged VERSION.
        String appDiv = getString(R.string.cd_app_div);

        if (xas != null) {
            Logger.logInfo(MenuListModel.decodeString(""), BasePreference.decodeString("") + xas.getSID());
            Logger.logInfo(MenuListModel.decodeString(""), BasePreference.decodeString("") + xas.getToken());

            FormBody.Builder builder = new FormBody.Builder();
            builder.add(MenuListModel.decodeString(""), deviceId);
            builder.add(BasePreference.decodeString(""), getString(R.string.cd_os_div));
            builder.add(MenuListModel.decodeString(""), appDiv);
            builder.add(BasePreference.decodeString(""), appVer);
            builder.add(MenuListModel.decodeString(""), langCd);
            builder.add(BasePreference.decodeString(""), deviceModel);
            builder.add(MenuListModel.decodeString(""), osVersion);
            builder.add(BasePreference.decodeString(""), xas.getSID());
            if (xas.getToken() != null) {
                builder.add(MenuListModel.decodeString(""), xas.getToken());
            }
            post(URL.VERSION.url(), builder, E4Handler.ARG1.VERSION);
        }

        info(BasePreference.decodeString("") + URL.VERSION.url());
        info(MenuListModel.decodeString(""));
        info(BasePreference.decodeString("") + deviceId);
        info(MenuListModel.decodeString("") + appVer);
        info(BasePreference.decodeString("") + langCd);
        info(MenuListModel.decodeString("") + deviceModel);
    }

    /**
     * Continues only when the auto-login flag is set and the checked entry is present; otherwise
     * it clears the flag and three entries and advances without a login. An empty login id is
     * cleared the same way. With an id, the stored id and password are decrypted with the AES key
     * from R.string.lpointk and passed to startSsoLogin with the stored user id.
     */
    private void restoreSavedLogin() {

        boolean autoLogin = getSharedPreference().getBoolean(BasePreference.decodeString(""), false);
        info(MenuListModel.decodeString("") + autoLogin);

        SharedPreferences prefs = getSharedPreference();
        if (autoLogin &&
                !TextUtils.isEmpty(prefs.getString(BasePreference.decodeString(""), null))) {
            final String loginId = prefs.getString(MenuListModel.decodeString(""), null);
            final String loginPwd = prefs.getString(BasePreference.decodeString(""), null);
            final String userId = prefs.getString(MenuListModel.decodeString(""), null);

            if (TextUtils.isEmpty(loginId)) {
                SharedPreferences.Editor editor = prefs.edit();

                editor.putBoolean(MenuListModel.decodeString(""), false);
                editor.putString(BasePreference.decodeString(""), null);
                editor.putString(MenuListModel.decodeString(""), null);
                editor.putString(BasePreference.decodeString(""), null);
                editor.commit();

                advanceStartup();
            } else {


                boolean isAes = true;

                final String tag = BasePreference.decodeString("");
                String loginIdAes = null;
                String loginPwdAes = null;
                try {
                    AES256Cipher cipher = new AES256Cipher(getString(R.string.lpointk));
                    loginIdAes = cipher.aesDecode(loginId);
                    loginPwdAes = cipher.aesDecode(loginPwd);
                    isAes = true;
                } catch (Exception e) {
                    isAes = false;
                    Log.e(tag, MenuListModel.decodeString("") + e.toString());
                }

                // If AES decryption threw, the stored values are treated as Base64. They are
                // decoded, then encrypted with AES and saved, so the next launch's AES decryption
                // succeeds. This path has no numeric check on the id.
                if (!isAes) {
                    info(BasePreference.decodeString(""));

                    loginIdAes = new String(Base64.decode(loginId, Base64.DEFAULT));
                    loginPwdAes = new String(Base64.decode(loginPwd, Base64.DEFAULT));

                    try {
                        AES256Cipher cipher = new AES256Cipher(getString(R.string.lpointk));
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(MenuListModel.decodeString(""), cipher.aesEncode(loginIdAes));
                        editor.putString(BasePreference.decodeString(""), cipher.aesEncode(loginPwdAes));
                        editor.commit();
                    } catch (Exception ee) {
                        Log.e(MenuListModel.decodeString(""), BasePreference.decodeString("") + ee.toString());
                    }
                }

                startSsoLogin(loginIdAes, userId, loginPwdAes);
            }
        } else {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean(MenuListModel.decodeString(""), false);
            editor.putString(BasePreference.decodeString(""), null);
            editor.putString(MenuListModel.decodeString(""), null);
            editor.putString(BasePreference.decodeString(""), null);
            editor.commit();
            advanceStartup();
        }
    }

    /**
     * Sends the same form as the version request, with deepLinkParam added last, to the
     * registration URL. The reply sets magicPassRegistered in handle_Network. If the shield check
     * fails, nothing is sent and the flag stays false.
     */
    private void requestMagicPassRegistration() {

        XecureAppShield xas = runSecurityCheck(getApplicationContext());

        String deviceId = getE4Application().getUuid();
        String appVer = DeviceUtil.getAppVersionName(getApplicationContext());
        String langCd = getResources().getConfiguration().locale.getLanguage();
        String deviceModel = Build.MODEL;
        String osVersion = DeviceUtil.getOSVersion();
        String appDiv = getString(R.string.cd_app_div);

        if (xas != null) {
            Logger.logInfo(MenuListModel.decodeString(""), BasePreference.decodeString("") + xas.getSID());
            Logger.logInfo(MenuListModel.decodeString(""), BasePreference.decodeString("") + xas.getToken());

            FormBody.Builder builder = new FormBody.Builder();
            builder.add(MenuListModel.decodeString(""), deviceId);
            builder.add(BasePreference.decodeString(""), getString(R.string.cd_os_div));
            builder.add(MenuListModel.decodeString(""), appDiv);
            builder.add(BasePreference.decodeString(""), appVer);
            builder.add(MenuListModel.decodeString(""), langCd);
            builder.add(BasePreference.decodeString(""), deviceModel);
            builder.add(MenuListModel.decodeString(""), osVersion);
            builder.add(BasePreference.decodeString(""), xas.getSID());
            if (xas.getToken() != null) {
                builder.add(MenuListModel.decodeString(""), xas.getToken());
            }
            builder.add(BasePreference.decodeString(""), deepLinkParam);

            post(URL.TICKET_REG_MAGICPASS.url(), builder, E4Handler.ARG1.REG_MAGICPASS);
        }
    }

    /**
     * Only the registration reply sets this. routeToNextScreen reads it and clears it.
     */
    private boolean magicPassRegistered = false;


    /**
     * Posts with no form fields. The ANNUAL branch of handle_Network stores the result and calls
     * advanceStartup on both success and failure.
     */
    private void requestAnnualTickets() {
        info(BasePreference.decodeString(""));

        String url = URL.TICKET_ANNUAL_SYNC.url();

        info(MenuListModel.decodeString("") + url);

        post(url, E4Handler.ARG1.ANNUAL);
    }

    /**
     * The final step, reached from the default branch of runNextStartupStep. An action extra sends
     * the extras to the main activity. Otherwise a registered deep link opens the main activity
     * with event code 0, and any other case opens GateActivity with the current extras. The intro
     * finishes on every path.
     */
    public void routeToNextScreen() {
        info(BasePreference.decodeString("") + getIntent().getExtras());

        String action = getIntent().getStringExtra(MenuListModel.decodeString(""));

        Uri uri = getIntent().getData();
        // A data URI with a host also forwards its extras through handleIntentExtras.
        if (uri != null) {
            if (uri.getHost() != null) {
                Log.d(BasePreference.decodeString(""), MenuListModel.decodeString("") + uri.toString());
                handleIntentExtras(getIntent());
            }
        }

        if (action != null) {
            handleIntentExtras(getIntent());

        } else {
            // A deep link whose registration did not succeed falls through to GateActivity, with
            // its param still set.
            if (deepLinkParam != null && !deepLinkParam.isEmpty()) {
                if (magicPassRegistered) {
                    magicPassRegistered = false;
                    isDeepLink = false;
                    deepLinkParam = "";

                    MainApplication.getInstance().openMainActivity(this, new CommonEvent(BasePreference.decodeString(""), 0));
                    finish();
                    return;
                }
            } else {
                magicPassRegistered = false;
                isDeepLink = false;
                deepLinkParam = "";
            }

            Intent intent = new Intent(activityContext, GateActivity.class);
            intent.putExtras(getIntent());
            // If a GateActivity is already in the task, CLEAR_TOP removes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        finish();
    }

    private void onStartupIdle() {
    }

    /**
     * The shared reply handler for every post made here, dispatched on eventCode. A status is
     * parsed only for SUCCESS, so any other network state, or a reply with no status, counts as a
     * failure.
     */
    @Override
    public void handle_Network(E4Handler.ARG1 eventCode, E4Handler.ARG2 networkState, Object result) {
        JsonObject json = null;

        StatusVO status = null;

        if (networkState == E4Handler.ARG2.SUCCESS) {
            json = (JsonObject) result;

            status = StatusVO.newInstance(json);
        }
        boolean isFail;

        // For example, a SUCCESS reply whose status reports failure gives isFail true. A FAIL
        // state never reaches StatusVO, so status is null and isFail is also true.
        if (status != null) {
            isFail = status.isFail() || networkState == E4Handler.ARG2.FAIL;
        } else {
            isFail = true;
        }

        info(BasePreference.decodeString("") + isFail);
        info(MenuListModel.decodeString("") + status);

        if (eventCode == E4Handler.ARG1.VERSION) {

            if (!isFail) {
                try {
                    info(MenuListModel.decodeString("") + result);

                    JsonObject jsonObject = (JsonObject) result;

                    emergencyNotices = EmergencyNoticeVO.parseList(jsonObject.getAsJsonArray(BasePreference.decodeString("")));

                    // All three version values come from the same nested object under different
                    // keys. A missing key throws, and the catch below skips straight to
                    // advanceStartup.
                    String currentVersion = jsonObject.getAsJsonObject(MenuListModel.decodeString("")).get(BasePreference.decodeString("")).getAsString();

                    String forceVersionYn = jsonObject.getAsJsonObject(MenuListModel.decodeString("")).get(BasePreference.decodeString("")).getAsString();

                    String latestVersion = jsonObject.getAsJsonObject(MenuListModel.decodeString("")).get(BasePreference.decodeString("")).getAsString();

                    info(MenuListModel.decodeString("") + currentVersion);
                    info(BasePreference.decodeString("") + forceVersionYn);
                    info(MenuListModel.decodeString("") + latestVersion);

                    // A forced update takes priority over the optional prompt. The notices run
                    // directly only when neither flag is set. autoUpdate is also stored on the
                    // application.
                    boolean forceUpdate = BasePreference.decodeString("").equalsIgnoreCase(currentVersion);
                    boolean autoUpdate = MenuListModel.decodeString("").equalsIgnoreCase(forceVersionYn);

                    getE4Application().setUpdate(autoUpdate);

                    String title = getString(R.string.dialog_title);
                    String confirm = getString(R.string.dialog_yes);
                    String cancel = getString(R.string.dialog_no);

                    if (forceUpdate) {
                        showAlertDialog(title, getString(R.string.msg_need_update), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String storeUrl = BasePreference.decodeString("") + getPackageName();

                                Intent intent = new Intent(ScrollData.decodeString("")).setData(Uri.parse(storeUrl));

                                startActivity(intent);

                                finish();
                                overridePendingTransition(0, 0);
                            }
                        });
                    } else if (autoUpdate) {
                        // If the activity is already finishing, the prompt is skipped, and neither
                        // showEmergencyNotices nor advanceStartup is called from here.
                        if (!isFinishing()) {
                            getDialog().showConfirmDialog(title, getString(R.string.msg_update_confirm), confirm, cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button opens the store page and finishes. Any
                                    // other button continues with the notices, so declining still
                                    // completes startup.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        String storeUrl = WebViewManager.xorDecode("") + getPackageName();

                                        Intent intent = new Intent(ContextConfig.decodeString("")).setData(Uri.parse(storeUrl));

                                        startActivity(intent);

                                        finish();
                                        overridePendingTransition(0, 0);
                                    } else {
                                        showEmergencyNotices();
                                    }
                                }
                            });
                        }
                    } else {

                        showEmergencyNotices();
                    }
                } catch (Exception e) {
                    Log.e(BasePreference.decodeString(""), MenuListModel.decodeString("") + e.toString());
                    advanceStartup();
                }
            } else {
                // A failed version request marks the app offline and reads the local ticket list
                // for the date from DateUtil.currdate, only to log its size. The alert then exits
                // the app.
                getE4Application().setOffline(true);

                ArrayList<TicketInterface> tickets =
                        SQLite3Helper.getInstance(getApplicationContext()).getTicketList(DateUtil.currdate(BasePreference.decodeString("")));

                info(MenuListModel.decodeString("") + tickets.size());

                showAlertDialog(null, BasePreference.decodeString(""), new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 exit();
                             }
                         }

                );
            }
        } else if (eventCode == E4Handler.ARG1.LOGIN) {
            // A LOGIN reply can come from requestAutoLogin or from SsoLoginTask. A non-JSON
            // result, a failed status or one of two specific message codes clears the saved flag
            // and four entries. In the JSON cases, the server message, or an empty text when
            // status is null, is shown before moving on.
            if (result instanceof JsonObject) {
                if (status == null || status.isFail() || MenuListModel.decodeString("").equals(status.getMsgCode()) || BasePreference.decodeString("").equals(status.getMsgCode())) {

                    SharedPreferences.Editor editor = getSharedPreference().edit();
                    editor.putBoolean(MenuListModel.decodeString(""), false);
                    editor.putString(BasePreference.decodeString(""), null);
                    editor.putString(MenuListModel.decodeString(""), null);
                    editor.putString(BasePreference.decodeString(""), null);
                    editor.putString(MenuListModel.decodeString(""), null);
                    editor.commit();

                    showAlertDialog(getString(R.string.dialog_title), status != null ? status.getMessage() : "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            advanceStartup();
                        }
                    });

                } else {
                    // On success, the parsed reply becomes the user object, marked as logged in
                    // and stored on the application. When both response codes match specific
                    // values, a flag and both codes are also saved. Any exception there is logged,
                    // and startup still advances.
                    UserVO vo = UserVO.newInstance(json);
                    vo.setLogin(true);

                    getE4Application().setUser(vo);


                    try {
                        if (vo.getRspC().equals(BasePreference.decodeString(""))) {
                            if (vo.getRspDtc().equals(MenuListModel.decodeString(""))) {
                                SharedPreferences.Editor editor = getSharedPreference().edit();

                                editor.putBoolean(BasePreference.decodeString(""), true);
                                editor.putString(MenuListModel.decodeString(""), vo.getRspC());
                                editor.putString(BasePreference.decodeString(""), vo.getRspDtc());
                                editor.commit();
                            }
                        }
                    } catch (Exception e) {
                        Logger.logVerbose(logTag, e.getMessage());
                    }

                    advanceStartup();
                }

            } else {

                SharedPreferences.Editor editor = getSharedPreference().edit();

                editor.putBoolean(BasePreference.decodeString(""), false);
                editor.putString(MenuListModel.decodeString(""), null);
                editor.putString(BasePreference.decodeString(""), null);
                editor.putString(MenuListModel.decodeString(""), null);
                editor.putString(BasePreference.decodeString(""), null);
                editor.commit();

                advanceStartup();
            }

        } else if (eventCode == E4Handler.ARG1.ANNUAL) {

            try {
                info(MenuListModel.decodeString(""));
                // json is set only for SUCCESS, so on any other state this line throws and the
                // catch still advances. On success, the annual tickets stored under the given
                // argument are deleted and replaced with the parsed list.
                ArrayList<AnnualVO> annualTickets = AnnualVO.parseList(json.getAsJsonArray(BasePreference.decodeString("")));
                info(MenuListModel.decodeString(""));
                for (AnnualVO ticket : annualTickets) {
                    info(BasePreference.decodeString("") + ticket.getCardPublishNo());
                }

                SQLite3Helper.getInstance(this).deleteAnnualTicket(MenuListModel.decodeString(""));
                SQLite3Helper.getInstance(this).replaceAnnualTicket(annualTickets);
            } catch (Exception e) {
                Logger.logVerbose(logTag, e.getMessage());
                advanceStartup();
                return;
            }
            advanceStartup();
        }
        else if (eventCode == E4Handler.ARG1.REG_MAGICPASS) {

            // The status check below sets the flag again, so it ends up true only when a status
            // was parsed and is not a failure. The server message, or an empty text, is shown as a
            // toast, and no startup step is triggered here.
            if (networkState == E4Handler.ARG2.FAIL) {
                magicPassRegistered = false;
            } else if (networkState == E4Handler.ARG2.SUCCESS ||
                    networkState == E4Handler.ARG2.OK) {
                magicPassRegistered = true;
            } else {
                magicPassRegistered = false;
            }

            if (status != null && !status.isFail()) {
                magicPassRegistered = true;
            } else {
                magicPassRegistered = false;
            }

            String message = status != null ? status.getMessage() : "";

            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Empty body: the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Gives the EventBus registration in onStart a subscriber method. Incoming CommonEvents are
     * ignored.
     */
    public void onEvent(CommonEvent event) {
    }

    /**
     * Shows at most the first notice, and only when its seq differs from the stored one. The seq
     * is written before the dialog opens. For example, with a stored seq of 7 and an incoming 8,
     * the dialog opens and 8 is written; an incoming 7 goes straight to advanceStartup. The
     * notice's finish flag decides whether OK closes the screen or continues startup.
     */
    private void showEmergencyNotices() {

        info(MenuListModel.decodeString(""));

        if (emergencyNotices != null && !emergencyNotices.isEmpty()) {
            final EmergencyNoticeVO notice = emergencyNotices.get(0);

            String seq = notice.getSeq();
            String title = notice.getTitle();
            String contents = notice.getContents();

            SharedPreferences prefs = getSharedPreference();

            String lastSeq = prefs.getString(BasePreference.decodeString(""), "");

            if (!lastSeq.equals(seq)) {
                prefs.edit().putString(MenuListModel.decodeString(""), seq).commit();

                showAlertDialog(title, contents, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (MagicPassAlarmManager.xorDecode("").equals(notice.getFinishYN())) {
                            finish();
                        } else {
                            advanceStartup();
                        }
                    }
                });
                return;
            }
        }

        advanceStartup();
    }


    /**
     * Sets URL.HOST to host_real and starts the root check. This is the path the network alert
     * takes, without the host selection dialog.
     */
    private void applyRealHost() {
        URL.HOST = getString(R.string.host_real);


        verifyDeviceNotRooted();
    }

    /**
     * Sends the menu request for the saved language with no listener, so the reply is not handled
     * here.
     */
    private void preloadMenu(Context context) {
        DataManager.getInstance().requestLogin(context,
                Config.resolveMenuUrl(com.welrenia.android.lottemagicpass.manager.PreferenceManager.getInstance(context).getLanguage()),
                null);
    }

    /**
     * Sets the JVM default locale and rewrites the base context's resource configuration, so
     * resource lookups after this call use the new language.
     */
    public void applyLocale(String language) {
        Locale locale = new Locale(language);

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


    /**
     * Stores the account and user id in fields for the background task. It then builds
     * SsoAppLibrary with the SSO host, the password, a return scheme made from R.string.scheme
     * plus a suffix, and the current language, and runs SsoLoginTask. An exception here is only
     * logged, and no step follows from this method.
     */
    public void startSsoLogin(String loginIdAes, String userId, String loginPwdAes) {
        try {
            this.ssoAccount = loginIdAes;
            this.userId = userId;

            this.ssoLibrary = new SsoAppLibrary(this, URL.ssoHost(), MenuListModel.decodeString(""),
                    loginPwdAes, new StringBuilder().insert(0, getString(R.string.scheme)).append(BasePreference.decodeString("")).toString(), this.language);

            new SsoLoginTask().execute();

        } catch (Exception e) {
            Logger.logVerbose(logTag, e.getMessage());
        }

    }

    /**
     * doInBackground makes the SSO call off the main thread. onPostExecute, back on the main
     * thread, turns the returned map into a form for the auto-login endpoint.
     */
    private class SsoLoginTask extends AsyncTask<Void, Void, Map<String, Object>> {
        private SsoLoginTask() {
        }

        @Override
        public Map<String, Object> doInBackground(Void... voids) {

            Map<String, Object> customParams = new HashMap<String, Object>();

            customParams.put(WebSwipeModel.decodeString(""), ssoAccount);
            customParams.put(MenuListModel.decodeString(""), userId);

            return ssoLibrary.callSsoLogin(URL.SSOAUTOLOGIN.ssoUrl(), customParams, WebSwipeModel.decodeString(""), "");
        }

        @Override
        public void onPostExecute(Map<String, Object> params) {

            // The credentials are read from preferences again, not taken from startSsoLogin's
            // arguments. They go through the same AES-then-Base64 recovery as requestAutoLogin.
            SharedPreferences prefs = getSharedPreference();

            final String tag = WebSwipeModel.decodeString("");
            final String loginId = prefs.getString(WebSwipeModel.decodeString(""), null);
            final String loginPwd = prefs.getString(MenuListModel.decodeString(""), null);

            String loginIdAes = null;
            String loginPwdAes = null;

            boolean isAes = true;
            try {
                AES256Cipher cipher = new AES256Cipher(getString(R.string.lpointk));

                loginIdAes = cipher.aesDecode(loginId);
                loginPwdAes = cipher.aesDecode(loginPwd);

                isAes = true;
            } catch (Exception e) {

                isAes = false;
                Log.e(tag, MenuListModel.decodeString("") + e.toString());
            }

            info(WebSwipeModel.decodeString("") + loginIdAes);
            info(MenuListModel.decodeString("") + isAes);

            if (!isAes) {
                info(WebSwipeModel.decodeString(""));

                loginIdAes = new String(Base64.decode(loginId, Base64.DEFAULT));
                loginPwdAes = new String(Base64.decode(loginPwd, Base64.DEFAULT));

                info(MenuListModel.decodeString("") + loginIdAes);
                info(WebSwipeModel.decodeString("") + StringUtil.parseInt(loginIdAes, -1));

                // StringUtil.parseInt returns -1 when the decoded id is not a number, and then the
                // raw stored strings are used instead. For example, an id that decodes to 12345
                // keeps 12345, while one that decodes to letters falls back to the raw value.
                // Either way the chosen values are encrypted with AES and saved.
                if (StringUtil.parseInt(loginIdAes, -1) == -1) {
                    loginIdAes = loginId;
                    loginPwdAes = loginPwd;
                }

                try {
                    AES256Cipher cipher = new AES256Cipher(getString(R.string.lpointk));

                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putString(MenuListModel.decodeString(""), cipher.aesEncode(loginIdAes));
                    editor.putString(WebSwipeModel.decodeString(""), cipher.aesEncode(loginPwdAes));

                    editor.commit();
                } catch (Exception ee) {
                    Log.e(MenuListModel.decodeString(""), WebSwipeModel.decodeString("") + ee.toString());
                }
            }

            // Each SSO field becomes an empty string when its map entry is absent. deepLinkValue
            // is overwritten from the same map.
            ssoUserId = params.get(MenuListModel.decodeString("")) == null ? "" : (String) params.get(WebSwipeModel.decodeString(""));
            deepLinkValue = params.get(MenuListModel.decodeString("")) == null ? "" : (String) params.get(WebSwipeModel.decodeString(""));
            ssoAuthCode = params.get(MenuListModel.decodeString("")) == null ? "" : (String) params.get(WebSwipeModel.decodeString(""));
            ssoSessionKey = params.get(MenuListModel.decodeString("")) == null ? "" : (String) params.get(WebSwipeModel.decodeString(""));
            FormBody.Builder builder = new FormBody.Builder();
            // Each optional map entry is sent as an empty string when missing. An exception while
            // adding is logged, and the builder keeps the fields added before it.
            try {
                builder.add(MenuListModel.decodeString(""), loginIdAes);
                builder.add(WebSwipeModel.decodeString(""), loginPwdAes);

                builder.add(MenuListModel.decodeString(""), userId);
                builder.add(WebSwipeModel.decodeString(""), params.get(MenuListModel.decodeString("")) != null ? (String) params.get(WebSwipeModel.decodeString("")) : "");
                builder.add(MenuListModel.decodeString(""), params.get(WebSwipeModel.decodeString("")) != null ? (String) params.get(MenuListModel.decodeString("")) : "");
                builder.add(WebSwipeModel.decodeString(""), params.get(MenuListModel.decodeString("")) != null ? (String) params.get(WebSwipeModel.decodeString("")) : "");
                builder.add(MenuListModel.decodeString(""), params.get(WebSwipeModel.decodeString("")) != null ? (String) params.get(MenuListModel.decodeString("")) : "");
                builder.add(WebSwipeModel.decodeString(""), params.get(MenuListModel.decodeString("")) != null ? (String) params.get(WebSwipeModel.decodeString("")) : "");
                builder.add(MenuListModel.decodeString(""), params.get(WebSwipeModel.decodeString("")) != null ? (String) params.get(MenuListModel.decodeString("")) : "");
                builder.add(WebSwipeModel.decodeString(""), params.get(MenuListModel.decodeString("")) != null ? (String) params.get(WebSwipeModel.decodeString("")) : "");
                builder.add(MenuListModel.decodeString(""), params.get(WebSwipeModel.decodeString("")) != null ? (String) params.get(MenuListModel.decodeString("")) : "");
                builder.add(WebSwipeModel.decodeString(""), params.get(MenuListModel.decodeString("")) != null ? (String) params.get(WebSwipeModel.decodeString("")) : "");
                builder.add(MenuListModel.decodeString(""), params.get(WebSwipeModel.decodeString("")) != null ? (String) params.get(MenuListModel.decodeString("")) : "");
            } catch (Exception e) {
                Log.d(WebSwipeModel.decodeString(""), e.getMessage());
            }

            // The auto-login is posted only when a result entry equals one specific success value;
            // its reply is handled in the LOGIN branch. Any other result clears the saved flag and
            // four entries and advances without a login.
            if (TextUtils.equals((String) params.get(MenuListModel.decodeString("")), WebSwipeModel.decodeString(""))) {
                post(URL.NEWLOGIN_AUTO.url(), builder, E4Handler.ARG1.LOGIN);
            } else {
                SharedPreferences.Editor editor = getSharedPreference().edit();

                editor.putBoolean(MenuListModel.decodeString(""), false);
                editor.putString(WebSwipeModel.decodeString(""), null);
                editor.putString(MenuListModel.decodeString(""), null);
                editor.putString(WebSwipeModel.decodeString(""), null);
                editor.putString(MenuListModel.decodeString(""), null);
                editor.commit();

                advanceStartup();
            }
        }
    }

    /**
     * Runs when no SSO marker is saved. With the auto-login flag off, it advances at once.
     * Otherwise it recovers the id and password (AES first, then Base64 with the numeric check)
     * and posts them with the stored user id to the auto-login URL. The reply lands in the LOGIN
     * branch of handle_Network.
     */
    private void requestAutoLogin() {

        boolean autoLogin = getSharedPreference().getBoolean(MenuListModel.decodeString(""), false);
        info(BasePreference.decodeString("") + autoLogin);

        if (autoLogin) {
            SharedPreferences prefs = getSharedPreference();

            final String tag = BasePreference.decodeString("");
            final String loginId = prefs.getString(MenuListModel.decodeString(""), null);
            final String loginPwd = prefs.getString(BasePreference.decodeString(""), null);
            final String userId = prefs.getString(MenuListModel.decodeString(""), null);

            String loginIdAes = null;
            String loginPwdAes = null;

            boolean isAes = true;
            try {
                AES256Cipher cipher = new AES256Cipher(getString(R.string.lpointk));

                loginIdAes = cipher.aesDecode(loginId);
                loginPwdAes = cipher.aesDecode(loginPwd);

                isAes = true;
            } catch (Exception e) {

                isAes = false;
                Log.e(tag, MenuListModel.decodeString("") + e.toString());
            }

            info(BasePreference.decodeString("") + loginIdAes);
            info(MenuListModel.decodeString("") + isAes);

            if (!isAes) {
                info(BasePreference.decodeString(""));

                loginIdAes = new String(Base64.decode(loginId, Base64.DEFAULT));
                loginPwdAes = new String(Base64.decode(loginPwd, Base64.DEFAULT));

                info(MenuListModel.decodeString("") + loginIdAes);
                info(BasePreference.decodeString("") + StringUtil.parseInt(loginIdAes, -1));

                if (StringUtil.parseInt(loginIdAes, -1) == -1) {
                    loginIdAes = loginId;
                    loginPwdAes = loginPwd;
                }

                try {
                    AES256Cipher cipher = new AES256Cipher(getString(R.string.lpointk));

                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putString(MenuListModel.decodeString(""), cipher.aesEncode(loginIdAes));
                    editor.putString(BasePreference.decodeString(""), cipher.aesEncode(loginPwdAes));

                    editor.commit();
                } catch (Exception ee) {
                    Log.e(MenuListModel.decodeString(""), BasePreference.decodeString("") + ee.toString());
                }
            }

            info(MenuListModel.decodeString("") + loginIdAes);

            FormBody.Builder builder = new FormBody.Builder();
            builder.add(BasePreference.decodeString(""), loginIdAes);
            builder.add(MenuListModel.decodeString(""), loginPwdAes);
            builder.add(BasePreference.decodeString(""), userId);

            info(MenuListModel.decodeString(""));
            info(BasePreference.decodeString("") + loginId);
            // the stored password is not written to the log
            info(MenuListModel.decodeString(""));
            info(BasePreference.decodeString("") + userId);

            post(URL.LOGIN_AUTO.url(), builder, E4Handler.ARG1.LOGIN);
        } else {
            advanceStartup();
        }
    }
}
