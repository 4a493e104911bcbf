/*
 * Turns a received broadcast into a PushVO by reading the type, title, message and image extras.
 * It then forwards the VO to the current application's E4Handler as a CUSTOM_WORK message with
 * ARG1.PUSH and ARG2.ETC.
 */
package com.welrenia.ticket.fw.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrenia.ticket.fw.common.vo.PushVO;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.ELog;

public class RealTimePush extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ELog.info("__ INTENT : " + intent);

		Bundle bundle = intent.getExtras();
		String[] keys = bundle.keySet().toArray(new String[0]);

		PushVO vo = new PushVO();
		vo.setType(intent.getStringExtra("l"));
		vo.setTitle(intent.getStringExtra("notiTitle"));
		vo.setMessage(intent.getStringExtra("notiMsg"));
		vo.setImg(intent.getStringExtra("notiImg"));

        E4Application application = E4Application.getCurrentApplication();
        // With no current application, or no handler below, the push is dropped without notice.
        if( application == null ) return;

        E4Handler handler = application.getE4Handler();

        if ( handler != null ) {
            handler.sendMessage(E4Handler.WHAT.CUSTOM_WORK, E4Handler.ARG1.PUSH, E4Handler.ARG2.ETC, vo);
        }
	}

}
