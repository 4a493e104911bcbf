/*
 * Base activity that subclasses extend to get a portrait-locked window, the application's shared
 * OkHttp client, an E4Handler, a Dialog helper and SSO login helpers. onCreate sets up the handler
 * before the dialog, because the Dialog is built with it, and adds the activity to the
 * application's list that onDestroy and exit use. The handler is built with this activity as its
 * E4MessageListener; onMessage turns the message ints back into enum values and hands them to
 * handle_Network or handle_CustomWork, which subclasses override. The two AsyncTasks run
 * SsoAppLibrary calls off the main thread and read the SSO fields that autoLogin and ssoCallscreen
 * set.
 */
package net.lanlalix.mobile.fw.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lott.ims.SsoAppLibrary;
import com.welrenia.ticket.fw.R;

import java.util.HashMap;
import java.util.Map;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.handler.E4ResponseCallback;
import net.lanlalix.mobile.fw.util.AES256Cipher;
import net.lanlalix.mobile.fw.util.Dialog;
import net.lanlalix.mobile.fw.util.ELog;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Activity 기본 기능
 */
public abstract class BaseActivity extends FragmentActivity implements E4MessageListener {
	/**
	 * Media type for the String and JsonObject post overloads, which send their body as UTF-8
	 * JSON.
	 */
	public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
	
	/**
	 * Taken from E4Application in onCreate, so activities derived from this class share one
	 * client; it is null before onCreate.
	 */
	public OkHttpClient client;

	protected boolean error = false;
	
	protected Dialog dialog;
	private E4Handler handler;

	/**
	 * Cached enum value arrays; onMessage indexes them with the message's what, arg1 and arg2, so
	 * those ints must be ordinals of these enums.
	 */
	private E4Handler.WHAT[] what = E4Handler.WHAT.values();
	private E4Handler.ARG1[] arg1 = E4Handler.ARG1.values();
	private E4Handler.ARG2[] arg2 = E4Handler.ARG2.values();

	// SSO 연동 로그인 데이터
	private SsoAppLibrary mSsoAppLibrary;
	private String rnwTkn;
	private String autoLgnRgDtti;
	private String mUrl = "";
	private String ssoTkn;
	private String onlCstTpC;
	private String frnYn;
	private String rspDtc;
	private String language = "ko";
	/**
	 * Compared in CallScreen against the CHANGEINFO and CHANGEPWD SSO URLs to choose the screen to
	 * open.
	 */
	private String changeInfo = "";	// 수정 대상(정보수정, 비밀번호변경) SSO URL

	/**
	 * Activity 생성 시 화면 방향을 고정(Fixed)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 세로 방향으로 고정
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		client = getE4Application().getOkHttpClient();

		// The handler must exist before init_dialog, which passes it to the Dialog constructor.
		init_handler();
		init_dialog();

		// 애플리케이션 액티비티 추가
		getE4Application().getActivityList().add(this);
		
		// locale
		language = getResources().getConfiguration().locale.getLanguage();
		
		// Maps locale codes to the values given to SsoAppLibrary: zh becomes zh_cn and jp becomes
		// ja; any other code, such as ko or en, is kept as is.
		if( language.equals("zh") ) {
			language = "zh_cn";
		
		} else if (language.equals("jp")) {
			language = "ja";
		}
	}

	private void init_dialog() {
		dialog = new Dialog(this, handler);

	}

	/**
	 * dialog 반환
	 */
	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * progress dialog 보여주기
	 */
	public void showProgressDialog() {
		dialog.showProgressDialog(this);
	}

	/**
	 * progress dialog 닫기
	 */
	public void closeProgressDialog() {
		// Skipped once the activity is finishing; finish() calls this before super.finish(), so
		// the progress dialog is still closed there.
		if( !isFinishing() ) {
			dialog.closeProgressDialog();
		}
	}

	/**
	 * 얼럿 다이얼로그 - 기본 타이틀
	 * 
	 * @param message
	 */
	public void showAlertDialog(String message) {
		// Like the other alert and confirm overloads, this does nothing while finishing or after
		// finish() has set dialog to null.
		if( isFinishing() )
            return;

        Dialog dialog = getDialog();
        
        if( dialog != null ) {
        	dialog.showAlertDialog(getString(R.string.dialog_title), message);
        }
	}

	/**
	 * 얼럿 다이얼로그 - 타이틀 들어온타이틀
	 * 
	 */
	public void showAlertDialog(String title, String message) {
		if( isFinishing() )
            return;

        Dialog dialog = getDialog();
        
        if( dialog != null ) {
        	dialog.showAlertDialog(title, message);
        }
	}

	/**
	 * 얼럿 다이얼로그 - 타이틀 들어온타이틀
	 *
	 * 
	 * @param title
	 * @param message
	 * @param listener
	 */
	public void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
		if( isFinishing() )
            return;

        Dialog dialog = getDialog();
        
        if( dialog != null ) {
        	dialog.showAlertDialog(title, message, listener);
        }
	}

	/**
	 * 확인/취소 다이얼로그
	 */
	public void showConfirmDialog(String title, String message) {
		if( isFinishing() )
            return;

        Dialog dialog = getDialog();
        
        if( dialog != null ) {
            // Without a listener, DIALOG_CONFIRM is passed to the Dialog, which was built with
            // this activity's handler.
            dialog.showConfirmDialog(title, message, E4Handler.ARG1.DIALOG_CONFIRM);
        }
	}

	/**
	 * 확인/취소 다이얼로그
	 */
	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
		if( isFinishing() )
            return;

        Dialog dialog = getDialog();
        
        if( dialog != null ) {
            dialog.showConfirmDialog(title, message, listener);
        }
	}

	/**
	 * handler 가져오기
	 */
	public E4Handler getHandler() {
		// Creates the handler on demand when init_handler, which is protected and can be
		// overridden, has not set one.
		if (handler == null) {
			handler = new E4Handler(this);
		}
		return handler;
	}

	/**
	 * handler 초기화
	 * 
	 */
	protected void init_handler() {
		handler = new E4Handler(this);
	}

	/**
	 * implement. callback handler invoke
	 * 
	 * @param msg
	 */
	@Override
	public void onMessage(Message msg) {
		// msg.what, arg1 and arg2 are used as ordinals; a value outside an enum's range throws
		// ArrayIndexOutOfBoundsException.
		switch (what[msg.what]) {
		case NETWORK:
				// A NETWORK message whose payload is not a JsonObject is treated as FAIL whatever
				// arg2 said, so when handle_Network sees any other arg2, obj is a JsonObject.
				if (!(msg.obj instanceof JsonObject)) {
					msg.arg2 = E4Handler.ARG2.FAIL.ordinal();
				}

				handle_Network(arg1[msg.arg1], arg2[msg.arg2], msg.obj);
			break;
		case CUSTOM_WORK:
				handle_CustomWork(arg1[msg.arg1], arg2[msg.arg2], msg.obj);
			break;
		default:
			break;
		}
	}

	/**
	 * network 처리 메소드.
	 * 
	 * @param arg1
	 *            E4Handler.ARG1
	 * @param arg2
	 *            E4Handler.ARG2
	 * @param obj
	 *            응답 객체
	 */
	protected void handle_Network(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object obj) {
	}

	/**
	 * custom work 처리 메소드.
	 * 
	 * @param arg1
	 *            E4Handler.ARG1
	 * @param arg2
	 *            E4Handler.ARG2
	 * @param obj
	 *            작업 객체
	 */
	protected void handle_CustomWork(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object obj) {
	}

	/**
	 * http post 방식 호출
	 * 
	 * @param url
	 *            요청 URL
	 * @param arg1
	 *            E4Handler.ARG1
	 */
	public Call post(String url, E4Handler.ARG1 arg1) {
		// The empty string selects the String overload, so this posts an empty JSON body.
		return post(url, "", arg1);
	}

	/**
	 * http post 방식 호출
	 * 
	 * @param url
	 *            요청 URL
	 * @param formBody
	 *            Form 파라미터
	 * @param arg1
	 *            E4Handler.ARG1
	 */
	public Call post(String url, FormBody.Builder formBody, E4Handler.ARG1 arg1) {

		// Sent form-encoded; of the two form overloads, only this one logs the URL and arg1.
		RequestBody body = formBody.build();
		Request request = new Request.Builder().url(url).post(body).build();

		Call call = client.newCall(request);
		call.enqueue(new E4ResponseCallback(getHandler(), arg1));

		info("POST URL : " + url );
		info("POST ARG1 : " + arg1 );

		return call;
	}

	/**
	 * http post 방식 호출
	 */
	public Call post(String url, FormBody.Builder formBody, Callback callback) {

		// The response goes to the caller's Callback instead of an E4ResponseCallback, so the
		// handler is not involved for this request.
		RequestBody body = formBody.build();
		Request request = new Request.Builder().url(url).post(body).build();

		Call call = client.newCall(request);
		call.enqueue(callback);

		return call;
	}

	/**
	 * http post 방식 호출
	 * 
	 * @param url
	 *            요청 URL
	 * @param data
	 *            JsonObject 파라미터
	 * @param arg1
	 *            E4Handler.ARG1
	 */
	public Call post(String url, JsonObject data, E4Handler.ARG1 arg1) {
		return post(url, data.toString(), arg1);
	}

	/**
	 * http post 방식 호출
	 * 
	 * @param url
	 *            요청 URL
	 */
	public Call post(String url, String content, E4Handler.ARG1 arg1) {
		// A null content becomes an empty JSON body instead of null being passed to
		// RequestBody.create.
		content = content == null ? "" : content;

		RequestBody body = RequestBody.create(JSON, content);
		Request request = new Request.Builder().url(url).post(body).build();

		Call call = client.newCall(request);
		call.enqueue(new E4ResponseCallback(getHandler(), arg1));

		return call;
	}

	/**
	 * http get 방식 호출
	 * 
	 * @param url
	 *            요청 URL
	 * @param arg1
	 *            E4Handler.ARG1
	 */
	public Call get(String url, E4Handler.ARG1 arg1) {
		Request request = new Request.Builder().url(url).get().build();

		Call call = client.newCall(request);
		call.enqueue(new E4ResponseCallback(getHandler(), arg1));

		return call;
	}

	/**
	 * 뷰 반환
	 */
	public final <E extends View> E findView(int id) {
		// Unchecked cast: a wrong E type fails with ClassCastException at the caller's assignment,
		// not inside this method.
		return (E) findViewById(id);
	}

	/**
	 * 뷰 반환
	 */
	public final <E extends TextView> E findTextView(int id) {
		return (E) findViewById(id);
	}

	/**
	 * E4Application 반환
	 */
	public E4Application getE4Application() {
		return (E4Application) getApplication();
	}

	protected void toastDebug(String msg) {
	}

	/**
	 * Goes through String.format, so a stray % in msg can make the call throw.
	 */
	protected void debug(String msg, Object... args) {
			ELog.debug(getClass().getSimpleName(), String.format(msg, args));
	}

	protected void debug(String msg) {
			ELog.debug(getClass().getSimpleName(), msg);
	}

	protected void info(String msg) {
			ELog.info(getClass().getSimpleName(), msg);
	}

	protected void warning(String msg) {
			ELog.w(getClass().getSimpleName(), msg);
	}

	protected void warning(String msg, Throwable tr) {
			ELog.w(getClass().getSimpleName(), msg, tr);
	}

	protected void error(String msg) {
			ELog.error(getClass().getSimpleName(), msg);
	}

	protected void error(String msg, Throwable tr) {
			ELog.error(getClass().getSimpleName(), msg, tr);
	}

	/**
	 * Toast msg
	 * 
	 * @param msg
	 */
	public void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shared Preference
	 */
	public SharedPreferences getSharedPreference() {
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Zero animation ids turn off the transition for every start made through this class;
		// finish() does the same.
		overridePendingTransition(0, 0);
	}

	// Activity 종료(화면 전환 시 애니메이션 없이 처리)
	@Override
	public void finish() {
		// Dialogs are dismissed before the window goes away; setting dialog to null makes the
		// alert and confirm helpers do nothing afterwards.
		if (dialog != null) {
			dialog.closeDialog();
			closeProgressDialog();
			dialog = null;
		}
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		// Removing the entry here keeps exit() from calling finish on a destroyed activity.
		super.onDestroy();

		// 액티비티 목록에서 제거
		getE4Application().getActivityList().remove(this);
	}

	/**
	 * 2 fingers gesture 방지
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any event with two or more pointers is dropped and reported as unhandled, so no child
		// view receives multi-touch gestures.
		int pointerCount = ev.getPointerCount();

		if (pointerCount > 1) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume registers this activity's handler with the application, which therefore
		// holds the handler of the most recently resumed activity.
		getE4Application().setE4Handler(getHandler());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Sends the task to the back, finishes each listed activity that is not already finishing,
	 * then ends the process.
	 */
	public void exit() {
		// 태스크를 백그라운드로 이동
		moveTaskToBack(true);

		// 엑티비티 종료
		for (Activity a : getE4Application().getActivityList()) {
			if (!a.isFinishing()) {
				a.finish();
			}
		}
		
		// 앱 프로세스 종료
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	
	/**
	 * AutoLogin
	 */
	public void autoLogin(String rnwTkn, String autoLgnRgDtti, String locale) {
		try {
			// Kept in fields because SsoLoginTask reads them on its background thread.
			this.rnwTkn = rnwTkn;
			this.autoLgnRgDtti = autoLgnRgDtti;
			
	        // Each call replaces mSsoAppLibrary; here the fourth argument is the locale, while
	        // ssoCallscreen passes the access token in that slot.
	        mSsoAppLibrary = new SsoAppLibrary(this, URL.ssoHost(), "1517", locale, getString(R.string.scheme)+"://", language);
			
			new SsoLoginTask().execute();

		} catch (Exception e) {
			// Any exception is only logged, and if it is thrown before execute no login task runs.
			Log.d("ssoAutoLogin",e.getMessage());
		}
	}
	
	
	// 회원정보 수정, 비밀번호 변경 등의 SSO URL
	public void ssoCallscreen(String changeInfo) {
		
		SharedPreferences pref = this.getSharedPreference();
		// When ACE_TKN is absent or empty, accessToken stays null and the library is still created
		// with it.
		String enAccessToken = pref.getString("ACE_TKN", null);
    	String accessToken = null;
		
    	// 수정 대상(비빌번호변경, 정보수정) 저장 
		this.changeInfo = changeInfo;
		
		// Access Token 암복호화처리
		if ( !TextUtils.isEmpty(enAccessToken) ) {
		
			// A stored token that fails to decrypt is taken as plain Base64. The decoded token is
			// then saved in encrypted form, so the next call takes the decrypt path.
			boolean isEncrypted		= false;
			
			try {
				AES256Cipher aes = new AES256Cipher(getString(R.string.lpointk));
				accessToken = aes.aesDecode(enAccessToken);
				
				isEncrypted	= true;
			
			} catch (Exception e) {
				Log.e("devlog", "[IntroActivity][login] (1) >> Exception = "+e.toString());
				accessToken = null;
				isEncrypted = false;
			}
			
			// 암호화 데이터가 아니면
			if( !isEncrypted ) {
				info("__ 암호화 상태가 아님.");
				accessToken	= new String(Base64.decode(enAccessToken, Base64.DEFAULT));
				
				try {
					AES256Cipher aes = new AES256Cipher(getString(R.string.lpointk));
					
					pref.edit().putString("ACE_TKN", aes.aesEncode(accessToken)).commit();
				
				} catch (Exception e) {
					Log.e("devlog", "[IntroActivity][login] (2) >> Exception = "+e.toString());
				}
			}
		}
		
        mSsoAppLibrary = new SsoAppLibrary(this, URL.ssoHost(), "1517", accessToken, getString(R.string.scheme)+"://action", language);
        
		new CallScreen().execute();
	}
	
	private class SsoLoginTask extends AsyncTask<Void, Void, Map<String, Object>>
	{
		@Override
		protected Map<String, Object> doInBackground(Void... voids) {
			Map<String, Object> inMap = new HashMap<String, Object>();
			inMap.put("rnwTkn", rnwTkn);
			inMap.put("autoLgnRgDtti", autoLgnRgDtti);
			
			return mSsoAppLibrary.callSsoLogin(URL.SSOAUTOLOGIN.ssoUrl(), inMap, "1", "");
		}
		
		@Override
		protected void onPostExecute(Map<String, Object> result) {

            // Access Token 암복호화처리
            // SharedPreference에 저장
			SharedPreferences pref = getSharedPreference();
			
			// Same decrypt-or-migrate scheme as ssoCallscreen, applied to both stored ids; if
			// either decode throws, both are treated as unencrypted.
			String enCID = pref.getString("CUST_ID",  null);
			String enLID = pref.getString("LOGIN_ID", null);
			
			String custId	= null;
			String loginId	= null;
			boolean isEncrypted	= false;
			
			try {
				AES256Cipher aes = new AES256Cipher( getString(R.string.lpointk) );
				custId		= aes.aesDecode(enCID);
				loginId		= aes.aesDecode(enLID);
				
				isEncrypted	= true;
			
			} catch (Exception e) {
				Log.e("devlog", "[IntroActivity][login] (1) >> Exception = "+e.toString());
				isEncrypted = false;
			}
			
			info("__ ENC CID : "+custId);

			info("__ IS ENC ? : "+isEncrypted);
			
			// 암호화 데이터가 아니면
			if( !isEncrypted ) {
				info("__ 암호화 상태가 아님.");
				
				String decodedCID			= null;
				String decodedLID	= null;
				
				decodedCID	= new String(Base64.decode(enCID, Base64.DEFAULT));
				decodedLID	= new String(Base64.decode(enLID, Base64.DEFAULT));
				
				info("__ ENC CID 2 : "+decodedCID);
				info("__ ENC CID 2 : "+StringUtil.parseInt(decodedCID, -1));
				
				// The decoded CID decides for both ids: if StringUtil.parseInt returns -1 for it,
				// the raw stored CUST_ID and LOGIN_ID are kept; otherwise both decoded strings are
				// used, so a decoded CID of 1024 keeps the decoded values.
				custId		= StringUtil.parseInt(decodedCID, -1) == -1 ? enCID : decodedCID;
				loginId	= StringUtil.parseInt(decodedCID, -1) == -1 ? enLID : decodedLID;
				
				try {
					AES256Cipher aes = new AES256Cipher( getString(R.string.lpointk) );
					
					// The ids used here are saved encrypted so the next run takes the decrypt
					// path.
					pref.edit().putString("CUST_ID",  aes.aesEncode(custId))
							   .putString("LOGIN_ID", aes.aesEncode(loginId))
							   .commit();
				
				} catch (Exception e) {
					Log.e("devlog", "[IntroActivity][login] (2) >> Exception = "+e.toString());
				}
			}
			
            // Missing result entries become empty strings, so these four fields are never set to
            // null.
            rspDtc = result.get("rspDtc") == null ? "" : (String)result.get("rspDtc");
    		ssoTkn = result.get("ssoTkn") == null ? "" : (String)result.get("ssoTkn");
    		onlCstTpC = result.get("onlCstTpC") == null ? "" : (String)result.get("onlCstTpC");
    		frnYn = result.get("frnYn") == null ? "" : (String)result.get("frnYn");
            
    		// 연동여부 체크
            FormBody.Builder params = new FormBody.Builder();
            // One try covers the whole form, so an exception in one add skips the remaining
            // fields, but the post below still runs with what was added.
            try {
            	params.add("custid",		custId);
                params.add("loginid",		loginId);
                params.add("autoChkDtm",	autoLgnRgDtti);
                params.add("ssoTkn",		result.get("ssoTkn") == null ? "" : (String)result.get("ssoTkn"));
                params.add("acesTkn",		result.get("acesTkn") == null ? "" : (String)result.get("acesTkn"));
                params.add("rnwTkn",		result.get("rnwTkn") == null ? "" : (String)result.get("rnwTkn"));
                params.add("reJoinImpDv",	result.get("reJoinImpDv") == null ? "" : (String)result.get("reJoinImpDv"));
                params.add("reJoinImpRson",	result.get("reJoinImpRson") == null ? "" : (String)result.get("reJoinImpRson"));
                params.add("onlCstTpC",		result.get("onlCstTpC") == null ? "" : (String)result.get("onlCstTpC"));
                params.add("ageDc",			result.get("ageDc") == null ? "" : (String)result.get("ageDc"));
                params.add("frnYn",			result.get("frnYn") == null ? "" : (String)result.get("frnYn"));
                params.add("rspC",			result.get("rspC") == null ? "" : (String)result.get("rspC"));
                params.add("rspDtc",		result.get("rspDtc") == null ? "" : (String)result.get("rspDtc"));
                params.add("rspClac",		result.get("rspClac") == null ? "" : (String)result.get("rspClac"));
                params.add("rspMsgCn",		result.get("rspMsgCn") == null ? "" : (String)result.get("rspMsgCn"));
            } catch (Exception e) {
            	Log.d("ssoAutoLoginTask",e.getMessage());
            }

			// The reply goes through E4ResponseCallback to this activity's handler, tagged with
			// ARG1.LOGIN.
			post(URL.NEWLOGIN_AUTO.url(), params, E4Handler.ARG1.LOGIN);
       
		}
	}
	
	
	private class CallScreen extends AsyncTask<Void, Void, Map<String, Object>> {
		@Override
		protected Map<String, Object> doInBackground(Void... voids) {

			Map<String, Object> inMap = new HashMap<String, Object>();
			
			// Only the CHANGEINFO or CHANGEPWD SSO URL is passed on; any other changeInfo value
			// becomes an empty URL.
			if (changeInfo.equals(URL.CHANGEINFO.ssoUrl())) {
				mUrl = URL.CHANGEINFO.ssoUrl();
			} else if (changeInfo.equals(URL.CHANGEPWD.ssoUrl())) {
				mUrl = URL.CHANGEPWD.ssoUrl();
			} else {
				mUrl = "";
			}

			return mSsoAppLibrary.callScreen(mUrl, inMap, "");
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			FormBody.Builder params = new FormBody.Builder();
			try {
				params.add("rspC", 		result.get("rspC") == null 		? "" : (String) result.get("rspC"));
				params.add("rspDtc", 	result.get("rspDtc") == null 	? "" : (String) result.get("rspDtc"));
				params.add("rspClac", 	result.get("rspClac") == null 	? "" : (String) result.get("rspClac"));
				params.add("rspMsgCn", 	result.get("rspMsgCn") == null 	? "" : (String) result.get("rspMsgCn"));
			} catch (Exception e) {
				Log.d("ssoCallScreenTask",e.getMessage());
			}
		}
	}
}
