package com.valtarel.sdk;

/**
 * Stand-in for the push SDK's constants. There is no push service here: these are the
 * broadcast actions on which the app's receivers (subclasses of PushReceiver and
 * NotificationReceiver) are registered, so that such a broadcast reaches them.
 */
public interface IAPMSConsts {

    /** A push message has arrived; its extras carry notiTitle, notiMsg, notiImg. */
    String ACTION_RECEIVE = "com.valtarel.sdk.push.RECEIVE";

    /** The user has opened a push notification. */
    String ACTION_CLICK = "com.valtarel.sdk.push.CLICK";
}
