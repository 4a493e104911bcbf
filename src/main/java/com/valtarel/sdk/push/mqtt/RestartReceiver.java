/*
 * Re-initialises the MQTT push service when a force-start broadcast arrives. The stored server URL
 * is split into scheme, host and port. These values and the app key go to the MqttServiceManager
 * singleton, and once the service binder connects, a listener sets its keep-alive interval. The
 * handler is synchronized, so overlapping broadcasts on one receiver instance run one after
 * another. Any exception inside the try block is logged rather than thrown.
 */
package com.valtarel.sdk.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtarel.sdk.IAPMSConsts;
import com.valtarel.sdk.common.util.APMSUtil;
import com.valtarel.sdk.common.util.CLog;

import java.net.URI;

/**
 * 收到重启命令时重新初始化 mqtt 服务。
 */
public class RestartReceiver extends BroadcastReceiver implements IAPMSConsts
{
	/**
	 * <p>处理重启命令并初始化 mqtt 服务
	 * 
	 * @param context	系统运行上下文
	 * @param intent	接收的命令
	 */
	@Override
	public synchronized void onReceive(Context context, Intent intent)
	{
		// 判断是否收到了命令
		if ( intent == null ) {
			CLog.w("[ RestartReceiver ] intent is null");
			return;
		}

		String action = intent.getAction();
		if ( TextUtils.isEmpty(action) ) {
			CLog.w("[ RestartReceiver ] intent action is empty");
			return;
		}

		// Only the force-start action leads to re-initialisation; any other non-empty action is
		// logged in the else branch and ignored.
		if ( "MQTT.FORCE_START".equals(action) || "".equals(action) ) {
			try {
				String apiUrl = APMSUtil.getMqttServerUrl(context);
				if ( TextUtils.isEmpty(apiUrl) ) {
					CLog.w("url is empty");
					return;
				}

				URI uri = new URI(apiUrl);
				String scheme	= uri.getScheme();
				String host		= uri.getHost();
				// java.net.URI reports -1 when the URL has no explicit port, and that value is
				// passed on to init unchanged.
				int port		= uri.getPort();

				String appKey = APMSUtil.getAppKey(context);
				if ( !TextUtils.isEmpty(appKey) ) {
					MqttServiceManager.getInstance(context).init(appKey, scheme, host, port, 60);

					// set async-action finished listener
					MqttServiceManager.MqttServiceBinder binder = MqttServiceManager.getInstance().getBinder();

					if ( binder != null ) {
						binder.setListener(new MqttServiceManager.MqttBinderListener()
						{
							@Override
							public void onBinderFinish()
							{
								CLog.d("[ Binder finish ]");
							}
							
							@Override
							public void onBinderConnected(MqttServiceManager.MqttServiceBinder binder)
							{
								// set keep-alive interval (ms)
								binder.setKeepAliveInterval(60000L);
							}
						});
					}
				}
			} catch (Exception e) {
				CLog.e("Receiver error(mqtt) " + e.getMessage());
			}
		} else {
			CLog.w("[ RestartReceiver ] not support action: " + action);
		}
	}
}
