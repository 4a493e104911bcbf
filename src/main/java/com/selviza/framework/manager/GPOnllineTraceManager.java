/*
 * Builds trace records that combine the app's id, label and version, the device model, an id from
 * DeviceUtil and the OS release with a message and a level tag (0 trace, 1 error, 2 crash). Each
 * record is logged through SelviZa.log. When online tracing is on, it is also posted as JSON
 * through GPVolleyManager with this instance as listener. A successful reply for request code
 * 1118481 clears the crash text stored under GPCrash.
 */
package com.selviza.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.selviza.framework.SelviZa;
import com.selviza.framework.model.GPTraceData;

import net.lanlalix.mobile.fw.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GPOnllineTraceManager implements GPVolleyManager.GPVolleyListener {

	private static volatile GPOnllineTraceManager instance = null;
    private Context context;

    private GPOnllineTraceManager(Context context) {
        this.context = context;
    }

    public static GPOnllineTraceManager sharedManager(Context context) {

        if (!SelviZa.getAuthorized())
            return null;

        if (instance == null) {
            instance = new GPOnllineTraceManager(context);
        }

        return instance;
    }

    public void trace(String msg) {
    	sendTrace(msg, 0);
    }
    
    public void error(String msg) {
    	sendTrace(msg, 1);
    }
    
    public void crash(String msg) {
    	sendTrace(msg, 2);
    }
    
    private void sendTrace(String msg, int tag) {
		try {
			// Frame 0 is sendTrace itself, so trace[1] is the public trace or error method that
			// called it.
			StackTraceElement[] trace = (new Exception()).getStackTrace();
			String crashLocation = "";
			if (tag == 2){
				String[] crashInfoList = msg.split("\\n");
				for(int i = 1; i < crashInfoList.length; i++){
					if (crashInfoList[i].contains(context.getPackageName())){
						crashLocation = crashInfoList[i];
						break;
					}
				}
			}
			GPTraceData traceData = new GPTraceData();
			traceData.setApp_id(context.getPackageName());
			traceData.setApp_name(
					context.getPackageManager()
					.getResourcesForApplication(context.getPackageName())
					.getString(context
					.getApplicationInfo().labelRes));
			traceData.setApp_ver(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			traceData.setDevice_model(Build.MODEL);
			traceData.setDevice_uuid(DeviceUtil.getAndroidId(context).toString());
			traceData.setOs_ver(Build.VERSION.RELEASE);
			traceData.setMsg_location(tag == 2 ? crashLocation : trace[1].toString());
			traceData.setMsg(msg);
			traceData.setTag(String.valueOf(tag));
			// These keys become the JSON body, since JsonRequest wraps the map in a JSONObject.
			Map<String, String> params = new HashMap<String, String>();
			params.put("app_id", traceData.getApp_id());
			params.put("app_name", traceData.getApp_name());
			params.put("app_ver", traceData.getApp_ver());
			params.put("device_model", traceData.getDevice_model());
			params.put("device_uuid", traceData.getDevice_uuid());
			params.put("os_ver", "Android " + traceData.getOs_ver());
			params.put("msg_location", traceData.getMsg_location());
			params.put("msg", traceData.getMsg());
			params.put("tag", traceData.getTag());
			SelviZa.log.i(msg);
			if (SelviZa.getUseOnlineTrace()){
				GPVolleyManager.sharedManager(context).JsonRequest(Method.POST, 
						"http://www.tracehost.example/trace/client/trace", 
						1118481, 
						params, 
						GPOnllineTraceManager.instance, 
						null);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }
    
	@Override
	public void onSuccess(Context context, int requestCode, String result) {
		Log.i("onSuccess", result.toString());
	}

	@Override
	public void onError(Context context, int requestCode, VolleyError error) {
		Log.i("onError", String.valueOf(error.getMessage()));
	}

	@Override
	public void onSuccessJson(Context context, int requestCode, JSONObject result) {
		Log.i("onSuccessJson", result.toString());
		// 1118481 marks the trace posts sent above; other request codes leave the stored crash
		// text alone, and commit writes synchronously.
		if (requestCode == 1118481){
			SharedPreferences sp = context.getSharedPreferences("GPCrash", Context.MODE_PRIVATE);
		    SharedPreferences.Editor editor = sp.edit();
		    editor.putString("GPC", "");
		    editor.commit();
		}
	}

}
