/*
 * Handles a cloud messaging push by showing a notification and opening its target at once. The
 * intent is logged, and the notification title, message and image extras are copied into a PushVO.
 * An optional JSON link extra chooses the destination.
 */
package com.welrenia.ticket.fw.common.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtarel.sdk.common.util.CLog;
import com.valtarel.sdk.push.PushReceiver;
import com.google.gson.JsonParser;
import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.vo.PushVO;

import net.lanlalix.mobile.fw.util.ELog;
import net.lanlalix.mobile.fw.util.NotificationUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

/**
 * GCM 푸시 수신 리시버
 *
 */
public class GCMReceiver extends PushReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		CLog.d("__ INTENT : " + intent);
		ELog.info("__ INTENT : " + intent);
		String[] extraKeys = intent.getExtras().keySet().toArray(new String[0]);
		
		PushVO push = new PushVO();
		push.setType(intent.getStringExtra(""));
		push.setTitle(intent.getStringExtra("notiTitle"));
		push.setMessage(intent.getStringExtra("notiMsg"));
		push.setImg(intent.getStringExtra("notiImg"));

		Intent pushIntent = new Intent();
		String link = null;
		
		String linkStr = intent.getStringExtra("");

		if (!StringUtil.isNullOrBlank(linkStr)) {
			link = new JsonParser().parse(linkStr).getAsJsonObject().get("").getAsString();
		}

		ELog.info("__ PUSH LINK : " + link);
		
		// A non-blank link containing "http" opens through ACTION_VIEW; a blank or missing link,
		// or one without that text, falls back to the app's launch intent.
		if (!StringUtil.isNullOrBlank(link) && link.contains("http")) {
			pushIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		} else {
			pushIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		}
		
		NotificationUtil.generateNoti(context, R.drawable.ico_app, intent.getStringExtra("notiTitle"), intent.getStringExtra("notiMsg"), pushIntent, StringUtil.parseInt(intent.getStringExtra("")));
		
		// Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK, because there
		// is no calling Activity task to join.
		pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 태스크 스택 새로 생성 플래그 추가
		
		if(context != null){
			context.startActivity(pushIntent);
		}

	}
}
