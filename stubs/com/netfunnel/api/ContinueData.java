package com.netfunnel.api;

/**
 * Stand-in for the NetFUNNEL waiting-room client's queue position. Nobody waits, so every
 * figure is 0.
 */
public class ContinueData {

    public float getCurrentWaitTimeSecond() {
        return 0;
    }

    public float getCurrentWaitPercent() {
        return 0;
    }

    public int getCurrentWaitCount() {
        return 0;
    }

    public int getCurrentNextCount() {
        return 0;
    }

    public int getAcountNotice() {
        return 0;
    }

    public int getUpdateAcount() {
        return 0;
    }
}
