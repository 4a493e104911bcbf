package com.valtarel.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK's receiver of push notifications. The SDK's own handling does
 * nothing here; the app's subclasses do their work after super.onReceive and are registered for
 * IAPMSConsts.ACTION_RECEIVE (a push arrived) or IAPMSConsts.ACTION_CLICK (a notification opened).
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
