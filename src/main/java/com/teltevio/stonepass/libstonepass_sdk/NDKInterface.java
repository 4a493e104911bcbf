/*
 * Java side of the native stonepass_android library: the static block loads the library when the
 * class is first initialised, and each native method takes a Context and returns what the library
 * returns.
 */
package com.teltevio.stonepass.libstonepass_sdk;

import android.content.Context;

public class NDKInterface {

    static {
        // If the library cannot be found, this throws UnsatisfiedLinkError and the class cannot be
        // initialised.
        System.loadLibrary("stonepass_android");
    }


    // 라이브러리 설정 관련
    public native int SSInit(Context ctx, String base64Config);
    public native String SSGetDUID(Context ctx);
    public native boolean SSConfirmUser(Context ctx, String username, boolean agree_to_new_motp);
    public native String SSGetUser(Context ctx, String username);
    public native String SSCheckUser(Context ctx, String username);
    public native String SSSetMOTP(Context ctx, String motp);
    public native String SSMOTP(Context ctx, String motp);
    public native String SSUniqueID(Context ctx, String motp, String username, boolean agree_to_new_motp);
    public native boolean SSTrustFacetID(Context ctx, String ineedofficial, String facetID);

    // SDK 함수 인터페이스
    public native String StonePASS(Context ctx, String jsRequest);

    // FIDO Client Module
    public native String SSFIDOMakeRegReqMessage(Context ctx, String username, String ret);
    public native String SSFIDOMakeAuthReqMessage(Context ctx);
    public native String SSFIDOMakeDeregReqMessage(Context ctx);
}
