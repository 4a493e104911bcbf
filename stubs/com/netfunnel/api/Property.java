package com.netfunnel.api;

/**
 * Stand-in for the NetFUNNEL waiting-room client's settings. There is no waiting-room server,
 * so the server settings are not kept; the display limits are 0 (no limit).
 */
public class Property {

    private static final Property defaultInstance = new Property();

    public static Property getDefaultInstance() {
        return defaultInstance;
    }

    public void setProtocol(String protocol) {
    }

    public void setHost(String host) {
    }

    public void setPort(int port) {
    }

    public void setTimeout(int timeout) {
    }

    public void setRetry(int retry) {
    }

    public int getUiWaitTimeLimit() {
        return 0;
    }

    public int getUiWaitCountLimit() {
        return 0;
    }

    public int getUiNextCountLimit() {
        return 0;
    }
}
