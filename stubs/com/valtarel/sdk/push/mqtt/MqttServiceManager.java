package com.valtarel.sdk.push.mqtt;

import android.content.Context;

/**
 * Stand-in for the push SDK's MQTT connection service. There is no MQTT server here: init
 * connects to nothing, and no service is bound, so getBinder() gives null.
 */
public class MqttServiceManager {

    private static MqttServiceManager instance;

    public static synchronized MqttServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new MqttServiceManager();
        }
        return instance;
    }

    public static synchronized MqttServiceManager getInstance() {
        return instance;
    }

    public void init(String appKey, String scheme, String host, int port, int keepAliveSeconds) {
    }

    public MqttServiceBinder getBinder() {
        return null;
    }

    public interface MqttBinderListener {
        void onBinderFinish();

        void onBinderConnected(MqttServiceBinder binder);
    }

    public static class MqttServiceBinder {
        public void setListener(MqttBinderListener listener) {
        }

        public void setKeepAliveInterval(long intervalMillis) {
        }
    }
}
