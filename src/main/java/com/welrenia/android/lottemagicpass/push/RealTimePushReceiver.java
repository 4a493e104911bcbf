/*
 * Forwards a real-time push to the running app instead of showing a notification. The type, title,
 * message and image extras are copied into a PushVO. It is then posted to the application's
 * E4Handler as a custom-work message tagged PUSH and ETC, and the handler decides what happens
 * next.
 */
package com.welrenia.android.lottemagicpass.push;

import android.content.Context;
import android.content.Intent;

import com.valtarel.sdk.push.NotificationReceiver;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.ticket.fw.common.vo.PushVO;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.handler.E4Handler;

/**
 * 실시간 푸시 수신 리시버
 *
 */
public class RealTimePushReceiver extends NotificationReceiver {

    @Override
	public void onReceive(Context context, Intent intent) {
        String[] extraKeys = intent.getExtras().keySet().toArray(new String[0]);
        
        PushVO push = new PushVO();
        push.setType(intent.getStringExtra(RGBtoYUVConverter.decode("")));
        push.setTitle(intent.getStringExtra(ResponseModel.decode("")));
        push.setMessage(intent.getStringExtra(RGBtoYUVConverter.decode("")));
        push.setImg(intent.getStringExtra(ResponseModel.decode("")));
        
        // Without a current application object there is no handler to deliver to, so the push is
        // dropped.
        if(E4Application.getCurrentApplication() == null) {
        	return;
        }

        E4Handler e4Handler = E4Application.getCurrentApplication().getE4Handler();
        if (e4Handler != null) {
			e4Handler.sendMessage(E4Handler.WHAT.CUSTOM_WORK, E4Handler.ARG1.PUSH, E4Handler.ARG2.ETC, push);
        }
	}

}
