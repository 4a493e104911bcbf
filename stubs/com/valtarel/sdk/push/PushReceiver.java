package com.valtarel.sdk.push;

import android.content.BroadcastReceiver;

/**
 * Stand-in for the push SDK's receiver of arrived push messages. The app's subclass does the
 * work in onReceive; it is registered for IAPMSConsts.ACTION_RECEIVE.
 */
public abstract class PushReceiver extends BroadcastReceiver {
}
