/*
 * Gives fragments the same plumbing as the activity base: a message handler, POST requests over
 * the application's OkHttp client, and progress, alert and confirm dialogs. Replies and dialog
 * results come back as Messages through onMessage. onMessage turns the int what, arg1 and arg2
 * back into enum constants and passes them to handle_Network or handle_CustomWork, which
 * subclasses override. onAttach must run before any dialog or preference call, because it sets the
 * activity and the Dialog those calls use.
 */
package net.lanlalix.mobile.fw.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.handler.E4ResponseCallback;
import net.lanlalix.mobile.fw.util.Dialog;
import net.lanlalix.mobile.fw.util.ELog;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Fragment 기본 기능 (BaseActivity 와 같은 handler, 통신, 다이얼로그)
 */
public abstract class BaseFragment extends Fragment implements E4MessageListener {

	/**
	 * Set in onAttach; getSharedPreference and showProgressDialog use it, so neither works before
	 * the fragment is attached.
	 */
	protected Activity activity;

	private Dialog dialog;
	// 메인 스레드에서 만든다 (타이머 스레드에서도 getHandler 로 메시지를 보낸다)
	private E4Handler handler = new E4Handler(this);

	/**
	 * The values() arrays are cached so that the ordinals carried in Message ints can be turned
	 * back into constants; an int outside an enum's range throws ArrayIndexOutOfBoundsException in
	 * onMessage.
	 */
	private E4Handler.WHAT[] what = E4Handler.WHAT.values();
	private E4Handler.ARG1[] arg1 = E4Handler.ARG1.values();
	private E4Handler.ARG2[] arg2 = E4Handler.ARG2.values();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		activity = (Activity) context;
		// The Dialog gets this fragment's handler, so a confirm dialog built with an ARG1 reports
		// back through onMessage as CUSTOM_WORK.
		dialog = new Dialog(activity, handler);
	}

	public E4Handler getHandler() {
		return handler;
	}

	/**
	 * implement. callback handler invoke (BaseActivity.onMessage 와 같다)
	 */
	@Override
	public void onMessage(Message msg) {
		switch (what[msg.what]) {
		case NETWORK:
				// Any NETWORK payload that is not a JsonObject, null included, is reported as FAIL
				// whatever arg2 it carried, so handle_Network can trust obj on success.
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
	 * Empty hooks; a subclass overrides only the ones it needs.
	 */
	public void handle_Network(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object obj) {
	}

	public void handle_CustomWork(E4Handler.ARG1 arg1, E4Handler.ARG2 arg2, Object obj) {
	}

	/**
	 * http post 방식 호출 (빈 JSON body)
	 */
	public Call post(String url, E4Handler.ARG1 arg1) {
		// Sends a JSON-typed POST with an empty body through the same path as the form version.
		return enqueue(url, RequestBody.create(BaseActivity.JSON, ""), arg1);
	}

	/**
	 * http post 방식 호출 (Form 파라미터)
	 */
	public Call post(String url, FormBody.Builder formBody, E4Handler.ARG1 arg1) {
		info("POST URL : " + url );
		info("POST ARG1 : " + arg1 );

		return enqueue(url, formBody.build(), arg1);
	}

	private Call enqueue(String url, RequestBody body, E4Handler.ARG1 arg1) {
		Request request = new Request.Builder().url(url).post(body).build();

		// getE4Application is null once the fragment is detached, so requests must be made while
		// it is attached. The returned Call lets the caller cancel the request.
		Call call = getE4Application().getOkHttpClient().newCall(request);
		call.enqueue(new E4ResponseCallback(handler, arg1));

		return call;
	}

	public void showProgressDialog() {
		dialog.showProgressDialog(activity);
	}

	public void closeProgressDialog() {
		dialog.closeProgressDialog();
	}

	public void showAlertDialog(String message) {
		showAlertDialog(message, null);
	}

	public void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
		showAlertDialog(getString(R.string.dialog_title), message, listener);
	}

	public void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
		dialog.showAlertDialog(title, message, listener);
	}

	public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
		dialog.showConfirmDialog(title, message, listener);
	}

	/**
	 * E4Application 반환 (화면에 붙어 있지 않으면 null)
	 */
	public E4Application getE4Application() {
		return getActivity() == null ? null : (E4Application) getActivity().getApplication();
	}

	public SharedPreferences getSharedPreference() {
		return PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
	}

	protected void debug(String msg) {
			// The tag is the runtime subclass's simple name, so log lines show which screen wrote
			// them.
			ELog.debug(getClass().getSimpleName(), msg);
	}

	protected void info(String msg) {
			ELog.info(getClass().getSimpleName(), msg);
	}
}
