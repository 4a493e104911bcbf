/*
 * Routes app messages to a single listener that is held weakly. Each message packs three enum
 * ordinals into Message.what, arg1 and arg2, with an arbitrary payload in obj. handleMessage hands
 * every message to the listener's onMessage, which decodes the ints back by ordinal. Reordering or
 * inserting enum constants therefore changes the encoded values on both sides.
 */
package net.lanlalix.mobile.fw.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import net.lanlalix.mobile.fw.activity.base.E4MessageListener;
import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.util.DeviceUtil;
import net.lanlalix.mobile.fw.util.ELog;

/**
 * 메시지 핸들링용 커스텀 핸들러
 */
public class E4Handler extends Handler
{
	/**
	 * Constants are sent as ordinal() ints, so receivers must compare against ordinal() and never
	 * against stored numbers.
	 */
	public enum WHAT
	{
		NETWORK
		, CUSTOM_WORK
	}
	
	public enum ARG1
	{
		LOGIN
		, LOGOUT
		, CONFIRM
		, DIALOG
		, DIALOG_CONFIRM
		, VERSION
		, SYNCDATA
		, TICKET
		, TICKET_REMAIN
		, TICKETING
		, TICKETING_LOOP
		, TICKET_CNCL
		, TICKET_RECEIPT
		, PARKING_C1
		, PARKING_C2
		, ANNUAL
		, ANNUAL_REG
		, EMP_CONFIRM
		, ANIMATION
		, DELAY
		, QR
		, APP_RUNNING
		, DIALOG_IMP
		, USER_INFO
		, USER_PWD
		, LOGIN_SOCIAL
		, PUSH
		, PUSH_MKT
		, PUSH_REG
		, REG_MAGICPASS
		, TICKET_FORWARD
		, TICKET_GIFT
		, POPUP
		, TICKET_MY_COUNT
		, CHECK_EMPLOYEE_REGIST
		, MEMBER_AUTH_REGIST
		, MEMBER_UNAUTH_REGIST
		, LOGIN_FAIL
	}
	
	public enum ARG2
	{
		SUCCESS
		, FAIL
		, ERROR
		, OK
		, CANCEL
		, RETRY
		, ETC
	}
	
	/**
	 * The weak reference lets the listener, for example a screen, be collected while messages are
	 * still queued.
	 */
	WeakReference<E4MessageListener> messageListener;
	
	public E4Handler(E4MessageListener listener)
	{
		messageListener = new WeakReference<E4MessageListener>(listener);
	}
	
	public boolean sendMessage(WHAT what, ARG1 arg1, ARG2 arg2, Object obj)
	{
		// The payload travels unchanged in Message.obj, and the handler's looper thread runs it
		// later.
		return this.sendMessage(this.obtainMessage(what.ordinal(), arg1.ordinal(), arg2.ordinal(), obj));
	}
	
	public Message obtainMessage(WHAT what, ARG1 arg1, ARG2 arg2, Object obj)
	{
		return this.obtainMessage(what.ordinal(), arg1.ordinal(), arg2.ordinal(), obj);
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			// When there is no listener, the handler calls DeviceUtil.openApplication with the
			// app's own package name, if an application instance exists, and drops the message.
			if (this.messageListener == null)
			{
				E4Application app = E4Application.getCurrentApplication();
				if(app != null)
					DeviceUtil.openApplication(app,app.getPackageName(),false);
				return;
			}
			this.messageListener.get().onMessage(msg);
		}
		catch (Exception e)
		{
			// Concatenating with an empty string writes the text "null" when the exception has no
			// message. Any exception from the listener ends here as a warning instead of reaching
			// the looper.
			ELog.w(getClass().getSimpleName(), ""+e.getMessage());
		}
	}
}
