/*
 * Shared constants: string keys whose values are identical to their names, two-letter language
 * codes, two debug switches, and integer request codes for activity results and permission
 * prompts.
 */
package net.lanlalix.mobile.fw.common;

public class Consts {
    /**
     * Both switches are compile-time constants set to false, so any branch guarded by them is a
     * constant condition that never runs until the value here is changed and the code is rebuilt.
     */
    public static final boolean DEBUG = false;
    public static final boolean LOG_DEBUG = false;

    /**
     * Each key's value is the same text as its constant name, so a stored or passed key maps
     * straight back to the constant that wrote it.
     */
    public static final String UUID = "UUID";
    public static final String BARCODE_NO = "BARCODE_NO";

    public static final String RSPC = "RSPC";
    public static final String RSPDTC = "RSPDTC";

    public static final String TITLE = "TITLE";
    public static final String LOGIN_ID = "LOGIN_ID";
    public static final String RESVNUM = "RESVNUM";
    public static final String CHARSET = "CHARSET";

    /**
     * 언어코드
     */
    public static final String LANG_CD_KR = "ko";  //한국어
    public static final String LANG_CD_EN = "en";  //영어
    public static final String LANG_CD_JA = "ja";  //일본어
    public static final String LANG_CD_ZH = "zh";  //간체(중)

    public static final String URL = "URL";
    public static final String POPUP = "POPUP";
    public static final String IS_FIRST = "IS_FIRST";
    public static final String POSITION = "POSITION";
    public static final String APP_SEC_FIRST = "APP_SEC_FIRST";
    public static final String DATA = "DATA";

    public static final String MKT_PUSH_FIRST = "MKT_PUSH_FIRST";  // 마케팅푸시 알림수신 최초정책 내부확인값
    public static final String NOTI_FIRST = "NOTI_FIRST";   // 마케팅푸시 알림수신관련 게시물 최초 통과후 내부확인값

    // push sub type
    public static final String GUIDE = "GUIDE";
    public static final String ANNUAL = "ANNUAL";
    public static final String TICKET = "TICKET";
    public static final String CALLBACK = "CALLBACK";
    public static final String EMERGENCY = "EMERGENCY";
    // push
    public static final String PUSH = "PUSH";
    public static final String PUSH_MKT = "PUSH_MKT";
    public static final String MP_REG = "MP_REG";

    public static final String AUTO_LOGIN = "AUTO_LOGIN";
    public static final String AUTO_LOGIN_401 = "AUTO_LOGIN_401";
    public static final String SYNC = "SYNC";
    public static final String AUTO_DT = "AUTO_DT";
    public static final String CUST_ID = "CUST_ID";
    public static final String ACE_TKN = "ACE_TKN";
    public static final String RNW_TKN = "RNW_TKN";
    public static final String SCHEME_TKN = "SCHEME_TKN";

    public static final String TKT_RESV_ALERT = "TKT_RESV_ALERT"; //입장권 예매내역 Alert 여부

    public static final String OFFLINE = "OFFLINE"; //오프라인 여부

    /**
     * Activity request codes sit at 7000 and up, and permission codes at 1100 and up, so a result
     * callback can tell them apart. Any new code must differ from every existing one.
     */
    public static final int REQUEST_INPUT_FILE = 7000; // 파일 업로드
    public static final int REQUEST_POPUP = 7001; // POPUP

    /**
     * Permission request codes are consecutive, from 1100 to 1103.
     */
    public static final int REQ_PHONE_PERMISSION_CODE = 1100;
    public static final int REQ_STORAGE_PERMISSION_CODE = 1101;
    public static final int REQ_CAMERA_PERMISSION_CODE = 1102;
    public static final int REQ_LOCATION_PERMISSION_CODE = 1103;
}
