/*
 * Each BEGIN call makes a new client whose response code is set to Success's ordinal, 1, before
 * the listeners hear of it; END and StopContinue do nothing, and getTTL and getTPS are fixed at 0.
 */
package com.netfunnel.api;

/**
 * Stand-in for the NetFUNNEL waiting-room client. There is no waiting room here: BEGIN admits
 * at once, reporting Success to both listeners before it returns, and nobody ever waits.
 */
public class Netfunnel {

    private final Response response = new Response();
    private final ContinueData continueData = new ContinueData();

    public interface Listener {
        void netfunnelMessage(Netfunnel netfunnel, EvnetCode code);
    }

    public enum EvnetCode {
        ContinueInterval, Success, NotUsed, Bypass, ErrorBypass, ExpressNumber, Block, IpBlock, ErrorService, ErrorSystem;

        public boolean isContinue() {
            return this == ContinueInterval;
        }

        public boolean isSuccess() {
            return this == Success || this == NotUsed || this == Bypass || this == ErrorBypass || this == ExpressNumber;
        }

        public boolean isBlocking() {
            return this == Block || this == IpBlock;
        }

        // Nobody waits, so there is no waiting to stop.
        public boolean isStop() {
            return false;
        }

        public boolean isError() {
            return this == ErrorService || this == ErrorSystem;
        }

        public int value() {
            return ordinal();
        }

        public static EvnetCode toEnum(int value) {
            return values()[value];
        }
    }

    public static class Response {
        private int code;

        public int getCode() {
            return code;
        }

        public int getTTL() {
            return 0;
        }

        public int getTPS() {
            return 0;
        }
    }

    public static void BEGIN(String serviceId, String actionId, Listener uiListener, Listener resultListener) {
        Netfunnel netfunnel = new Netfunnel();
        netfunnel.response.code = EvnetCode.Success.value();
        if (uiListener != null) {
            uiListener.netfunnelMessage(netfunnel, EvnetCode.Success);
        }
        if (resultListener != null) {
            resultListener.netfunnelMessage(netfunnel, EvnetCode.Success);
        }
    }

    public static void END() {
    }

    public Response getResponse() {
        return response;
    }

    public ContinueData getContinueData() {
        return continueData;
    }

    public Property getProperty() {
        return Property.getDefaultInstance();
    }

    public void StopContinue() {
    }
}
