/*
 * Turns an incoming push broadcast into a notification and an immediate activity launch. Extras
 * are read under keys produced by decode helpers. A JSON link extra decides whether the target is
 * a link-viewing intent or the app's own launch intent, and the same intent serves both the
 * notification and startActivity.
 */
package com.welrenia.android.lottemagicpass.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtarel.sdk.push.NotificationReceiver;
import com.google.gson.JsonParser;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.ticket.fw.common.vo.PushVO;

import net.lanlalix.mobile.fw.util.NotificationUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

/**
 * 푸시 오픈 리시버
 *
 */
public class PushClickReceiver extends NotificationReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String[] extraKeys = intent.getExtras().keySet().toArray(new String[0]);
		
		PushVO push = new PushVO();
		push.setType(intent.getStringExtra(ScrollData.decode("")));
		push.setTitle(intent.getStringExtra(MenuListModel.decode("")));
		push.setMessage(intent.getStringExtra(ScrollData.decode("")));
		push.setImg(intent.getStringExtra(MenuListModel.decode("")));
		
		Intent pushIntent = new Intent();
		String link = null;
		
		// The link extra must be a JSON object; one member of it is read as a string and becomes
		// the candidate link.
		String linkStr = intent.getStringExtra(ScrollData.decode(""));

		if (!StringUtil.isNullOrBlank(linkStr)) {
			link = new JsonParser().parse(linkStr).getAsJsonObject().get(MenuListModel.decode("")).getAsString();
		}
		
		// A link is used only when it is non-blank and contains the decoded marker; otherwise the
		// user is sent to the app's launcher entry.
		if (!StringUtil.isNullOrBlank(link) && link.contains(ScrollData.decode(""))) {
			pushIntent = new Intent(MenuListModel.decode(""), Uri.parse(link));
		} else {
			pushIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		}
		
		
		NotificationUtil.generateNoti(
				context, 
				R.drawable.ico_app, 
				intent.getStringExtra(ScrollData.decode("")), 
				intent.getStringExtra(MenuListModel.decode("")), 
				pushIntent, 
				StringUtil.parseInt(intent.getStringExtra(ScrollData.decode(""))));
		
		
		// A receiver's context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
		// start an activity from it.
		pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 태스크 스택 새로 생성 플래그 추가
		
		if(context != null){
			context.startActivity(pushIntent);
		}

	}

}
