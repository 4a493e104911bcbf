/*
 * Subclasses override onResult, which receives every network reply and every custom-work message,
 * and tell them apart by arg1 and arg2. Permission requests keep their state in three fields
 * between requestPermission and the system's onRequestPermissionsResult. Each SSO login builds an
 * SsoAppLibrary and runs its call on a background thread. On the main thread, the SSO result is
 * then posted as a form to NEWLOGIN, so the server's answer returns through handle_Network to
 * onResult as ARG1.LOGIN. autoLogin first decrypts the stored renewal token with the lpointk
 * string resource as key.
 */
package com.welrenia.android.lottemagicpass.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lott.ims.SsoAppLibrary;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.listener.PermissionListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.lanlalix.mobile.fw.common.Consts;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.AES256Cipher;
import net.lanlalix.mobile.fw.util.Dialog;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 매직패스/어드벤처 화면의 기본 Activity.
 * net.lanlalix BaseActivity 의 기능을 이 앱 화면들이 부르는 이름으로 연결하고, 권한 요청, 언어 변경, 멀티 터치를 더한다.
 */
public abstract class BaseActivity extends net.lanlalix.mobile.fw.activity.base.BaseActivity {

    /**
     * Only one pending request is kept. A second requestPermission before the first answer
     * replaces all three fields, and the earlier listener is never called.
     */
    private PermissionListener permissionListener;
    private DialogInterface.OnClickListener permissionDeniedListener;
    private int permissionRequestCode;

    // net.lanlalix BaseActivity 의 다른 이름들
    public void logInfo(String msg) { info(msg); }
    public void logMessage(String msg) { info(msg); }
    public void logDebug(String msg) { debug(msg); }
    public SharedPreferences getPrefs() { return getSharedPreference(); }
    public SharedPreferences getAppPreferences() { return getSharedPreference(); }
    public E4Application getUserSession() { return getE4Application(); }
    public E4Handler getE4Handler() { return getHandler(); }
    public Dialog getDialogManager() { return getDialog(); }
    public void hideProgress() { closeProgressDialog(); }
    public void hideLoading() { closeProgressDialog(); }
    public void showError(String message) { showAlertDialog(message); }
    public void showMessage(String message) { showAlertDialog(message); }
    public void showAlert(String title, String message, DialogInterface.OnClickListener listener) { showAlertDialog(title, message, listener); }
    public View findViewSafe(int id) { return findViewById(id); }
    public Call requestApi(String url, E4Handler.ARG1 arg1) { return post(url, arg1); }
    public Call requestWithForm(String url, FormBody.Builder formBody, E4Handler.ARG1 arg1) { return post(url, formBody, arg1); }

    /**
     * http post 방식 호출 (Map 을 Form 파라미터로)
     */
    public Call post(String url, Map<String, String> params, E4Handler.ARG1 arg1) {
        // Each map entry becomes one form field. An empty map posts an empty form.
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            formBody.add(param.getKey(), param.getValue());
        }
        return post(url, formBody, arg1);
    }

    /**
     * 통신 결과(handle_Network)와 custom work(handle_CustomWork) 모두 onResult 로 받는다
     */
    public void onResult(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object obj) {
    }

    @Override
    protected void handle_Network(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object obj) {
        // Network replies and custom work share onResult, so the arg1 and arg2 values are the only
        // way a subclass can tell the two paths apart.
        onResult(arg1, arg2, obj);
    }

    @Override
    protected void handle_CustomWork(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object obj) {
        onResult(arg1, arg2, obj);
    }

    /**
     * 스탬프 인식(3~5 손가락)과 지도 확대가 되도록 여러 손가락 터치도 화면에 전달한다
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN carries no pointer-index bits, so onUserInteraction fires only for the first
        // finger, not for later ACTION_POINTER_DOWN events.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        // The window passes the event down the view tree first. Only when no view consumes it does
        // the activity's own onTouchEvent see it.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 권한 요청. 결과는 listener 로, 거부되면 안내 후 onDenied 를 부른다
     */
    public void requestPermission(String permission, int requestCode, PermissionListener listener, DialogInterface.OnClickListener onDenied) {
        // An already-granted permission answers the listener at once with true and leaves the
        // pending fields untouched, so onDenied is not used.
        if (hasPermission(permission)) {
            listener.onPermissionResult(true);
            return;
        }
        permissionListener = listener;
        permissionDeniedListener = onDenied;
        permissionRequestCode = requestCode;
        // The answer arrives later, asynchronously, in onRequestPermissionsResult with this same
        // requestCode.
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or ones that arrive when nothing is pending, are
        // ignored after the super call.
        if (requestCode != permissionRequestCode || permissionListener == null) {
            return;
        }
        // Only one permission is requested, so only index 0 is checked. An empty result array, as
        // from a cancelled request, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        PermissionListener listener = permissionListener;
        // The listener is cleared before it is called, so a listener that starts a new request can
        // store its own.
        permissionListener = null;

        listener.onPermissionResult(granted);
        if (!granted) {
            // The denial dialog uses permissionDeniedListener as its button action. That field is
            // not cleared here.
            showAlertDialog(getString(R.string.dialog_title), getString(R.string.permission_dialog_title), permissionDeniedListener);
        }
    }

    /**
     * 권한이 거부되었을 때: 앱 설정 화면을 열어 직접 허용하게 한다
     */
    public void onPermissionDenied() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    /**
     * 화면 언어 변경
     */
    public void setLocale(String lang) {
        // Locale.setDefault changes the process-wide default, not only this screen.
        // updateConfiguration then updates this activity's resources, but views already drawn keep
        // their old text.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    public void changeLanguage(String lang) {
        setLocale(lang);
        // recreate re-runs onCreate so layouts and strings are loaded again in the new language.
        recreate();
    }

    /**
     * 로그인 정보 초기화 (저장된 자동로그인 정보는 남긴다)
     */
    public void resetSession() {
        // Only the user object is dropped. RNW_TKN and AUTO_DT stay in preferences, so autoLogin
        // can still use them.
        getE4Application().setUser(null);
    }

    /**
     * 저장된 갱신 토큰(암호화)과 자동로그인 일시로 자동로그인
     */
    public void autoLogin(String acesTkn) {
        SharedPreferences prefs = getSharedPreference();
        // Any exception while decoding is logged, and rnwTkn stays null. The three-argument
        // autoLogin is still called, with null.
        String rnwTkn = null;
        try {
            rnwTkn = new AES256Cipher(getString(R.string.lpointk)).aesDecode(prefs.getString(Consts.RNW_TKN, null));
        } catch (Exception e) {
            warning("autoLogin rnwTkn", e);
        }
        autoLogin(rnwTkn, prefs.getString(Consts.AUTO_DT, null), acesTkn);
    }

    // SSO 로그인들: SSO 결과를 서버 로그인(NEWLOGIN)에 넘기고, 응답은 ARG1.LOGIN 으로 onResult 에 온다
    public void handleToken(String acesTkn) {
        // A token login passes the access token as the SSO token and sends no extra parameters.
        ssoLogin(acesTkn, URL.SSOTOKENLOGIN, new HashMap<String, Object>());
    }

    public void requestLogin(String loginId, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginId", loginId);
        params.put("password", password);
        // A password login has no token, so null fills the token slot.
        ssoLogin(null, URL.SSOLOGIN, params);
    }

    public void startSocialLogin(String sociType, String sociTkn) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sociType", sociType);
        // The social token goes in the token slot, and the social type goes in the parameters.
        ssoLogin(sociTkn, URL.SSOSOCILOGIN, params);
    }

    public void retryLogin(String rspC, String rspDtc, String copAccDc, String copTkn) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("rspC", rspC);
        params.put("rspDtc", rspDtc);
        params.put("copAccDc", copAccDc);
        // The parameter names match the fields of LoginFailMessageVO, so a failed partner login
        // can be repeated with the values that reply returned.
        ssoLogin(copTkn, URL.SSOLOGIN, params);
    }

    private void ssoLogin(String token, final URL ssoUrl, final Map<String, Object> params) {
        // A new library object is built for each login, with the app's scheme plus "://" and the
        // current locale language.
        final SsoAppLibrary ssoAppLibrary = new SsoAppLibrary(this, URL.ssoHost(), "1517", token, getString(R.string.scheme) + "://",
                getResources().getConfiguration().locale.getLanguage());

        // callSsoLogin runs in doInBackground, off the main thread. onPostExecute runs on the main
        // thread, where post is called.
        new AsyncTask<Void, Void, Map<String, Object>>() {
            @Override
            protected Map<String, Object> doInBackground(Void... voids) {
                return ssoAppLibrary.callSsoLogin(ssoUrl.ssoUrl(), params, "1", "");
            }

            @Override
            protected void onPostExecute(Map<String, Object> result) {
                FormBody.Builder formBody = new FormBody.Builder();
                // Every result entry is sent as a string. String.valueOf turns a null value into
                // the text "null".
                for (Map.Entry<String, Object> entry : result.entrySet()) {
                    formBody.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
                post(URL.NEWLOGIN.url(), formBody, E4Handler.ARG1.LOGIN);
            }
        }.execute();
    }
}
