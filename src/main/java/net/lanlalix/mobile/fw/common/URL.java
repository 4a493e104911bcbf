/*
 * Catalogue of server endpoints. Each constant holds either a path or an absolute address. url()
 * joins a path onto the host from host(), but returns the stored text unchanged when it contains
 * "http"; the static url(String) applies the same rule to any string. bundle() wraps the full
 * address under the Consts.URL key. The SSO constants are paths for the separate members host
 * returned by ssoHost, read raw through ssoUrl. A few paths carry %s placeholders that must be
 * filled with String.format after the address is built.
 */
package net.lanlalix.mobile.fw.common;

import android.os.Bundle;

import com.welrenia.ticket.fw.R;

public enum URL {
    /**
     * Paths begin with a slash and HOST has no trailing slash, so plain concatenation gives a
     * well-formed address.
     */
    VERSION ("/app/bas/AppVersionCheckXAS.do"),
    LANG_SYNC ("/app/com/langSet.do"),
    TICKET_SYNC("/app/bas/TicketSync.do"),

    TICKETING("/app/tkt/MobileTicketing.do"),
    TICKET_CNCL("/app/rsvCancel/mobileTktCancel.do"),
    TICKET_REG_RESV_NO("/app/rsv/RegManageView.do"),
    TICKET_REG_VISIT_DT("/app/rsv/RegistManageDate.do"),
    TICKET_ANNUAL("/app/tkt/yearMemberInfoView.do"),
    TICKET_ANNUAL_REG("/app/usr/yearMembTktReg.do"),
    TICKET_ANNUAL_VISIT("/app/tkt/yearMemberEntBnfView.do"),
    TICKET_ANNUAL_SYNC("/app/bas/yearMemberSync.do"),
    TICKET_ANNUAL_PHOTO("/com/annImgViewer.do"),
    TICKET_OVERTIME("/app/overTime/payOverTimePage.do"),
    TICKET_MULTI_INQUIRY("/app/tkt/mulTktView.do"),
    TICKET_MULTI_VALID("/app/tkt/mulTktValidCk.do"),
    TICKET_PARKING_C1("/app/tkt/mobParkingCertC1.do"),
    TICKET_PARKING_C2("/app/tkt/mobParkingCertC2.do"),
    TICKET_REMAIN_VALID("/app/tkt/remainTimeValidCk.do"),
    TICKET_REMAIN_VIEW("/app/tkt/remainTimeView.do"),
    TICKET_RECEIPT_ADD("/app/overTime/billAddTimePage.do"),
    TICKET_ENTER_SELL_MNG("/app/rsv/enterSellManageDate.do"),
    TICKET_ENTER_SELL_CNCL("/app/rsv/enterSellCnclReqView.do"),
    TICKET_CHANGE_STATUS("/app/admin/ChngAppTktStatus.do"),
    TICKET_REG_MAGICPASS("/app/mps/mpsTktNumReg.do"),

    ATTRACTION_LIST("/app/mps/mpsResvPage.do"),
    TODAY_PARK("/app/mps/todayFestivalView.do"),

    INDEX("/app/main/mainView.do"),

    LOGIN("/app/usr/login.do"),
    NEWLOGIN("/app/usr/ssoLogin.do"),
    LOGINFAIL("/app/usr/ssoLoginFailMessage.do"),
    LOGIN_NONE("/app/main/pubMemberLogin.do"),
    LOGIN_SOCIAL("/app/usr/loginSc.do"),
    LOGOUT("/app/main/logout.do"),
    USER_INFO_KEY("/app/main/getChangeInfoKey.do"),

    COUPON("/app/cpn/couponInfoList.do"),
    COUPON_USED("/app/cpn/couponInfoUseList.do"),

    CART("/app/basket/rsvBasketListPage.do"),
    /**
     * Holds two %s placeholders, for the reservation number and the ticket sequence, in that
     * order. url() leaves them unfilled.
     */
    MY_PAGE_REG_DETAIL("/app/tkt/myRegDetail.do?resvNum=%s&tktSeq=%s"),

    BASKET_LIST("/app/basket/rsvBasketListPage.do"),
    BIZ_EVENT_INFO("/app/pdt/BizEventInfoView.do"),

    EVENT("/app/bbs/commonEventList_newadv.do"),

    SETTING_TERM_PERSONAL("/app/main/prsnDatHndlPlcView.do"),
    SETTING_TERM_SERVICE("/app/main/accTrmView.do"),
    SETTING_MKT_PUSH("/app/usr/getMrktPush.do"),
    SETTING_MKT_PUSH_REG("/app/usr/regMrktPush.do"),

    PARK_INFO("/app/advParkGuide/mainPage_newadv.do"),

    TICKET_FORWARD("/web/tkt/shareTktView.do"),
    TICKET_FORWARD_AUTH("/app/tkt/shareTktAuth.do"),
    TICKET_GIFT_MSG("/app/tkt/getSendMsg.do"),

    POPUP_NOTICE("/app/main/getTktNoti.do"),
    POPUP_NOTICE_HTML("/html/main/introPop.html"),

    COMMON_BIZ_INFO("/app/bbs/commonBizInfo.do"),

    /**
     * Absolute addresses: url() returns them as they are, because they contain "http".
     */
    TERMS_OF_SERVICE("https://www.themepark.example/kor/park/agreement-of-utilization/homepage/contentsid/356/index.do"),
    PRIVACY_POLICY("https://www.themepark.example/kor/park/processing-of-personal-information/homepage/index.do"),

    TICKET_MY_COUNT("/app/tkt/myTicketAjax.do"),
    LOGIN_VIEW("/app/usr/loginView_newadv.do"),
    LOGIN_AUTO("/app/usr/loginAuto_newadv.do"),
    NEWLOGIN_AUTO("/app/usr/ssoLoginAuto_newadv.do"),
    PRODUCT_LIST("/app/pdt/productList_newadv.do"),
    MY_PAGE("/app/tkt/myPagePayList_newadv.do"),
    MY_PAGE_DETAIL("/app/tkt/myPayDetail_newadv.do?resvNum=%s&tktSeq=%s&pageGb=1"),
    NOTICE("/app/bbs/commonNoticeList_newadv.do"),
    REG_MANAGE_VIEW("/app/rsv/RegManageView_newadv.do"),
    MY_TICKET("/app/tkt/myTicket.do"),
    PAY_FINISH_PAGE("/app/pay/payFinishPage_newadv.do"),
    CHECK_EMPLOYEE_REGIST("/app/usr/CheckEmployeeRegist.do"),

    MEMBER_AUTH_REGIST("/app/usr/MemberAuthRegView.do"),
    MEMBER_AUTH_UNREGIST("/app/usr/MemberAuthUnRegView.do"),
    GROUP_RESERV_INQUIRY("/app/rsv/grpResvContactUs.do"),


    /** 회원연동 **/
    SSOLOGIN("/exBiz/login/login_01_001"),
    SSOSOCILOGIN("/exBiz/login/sociLogin_01_001"),/* 소셜 로그인 **/
    SSOAUTOLOGIN("/exBiz/login/autoLogin_01_001"),/** 자동로그인 **/


    SSOLOGIN03("/exView/login/login_03_001"),
    SSOFDPASSWORD("/exView/manage/fdPassword_01_001"),/* 비밀번호 재설정 **/
    SSOLOGIN05("/exView/login/login_05_001"),


    SSOCHPASSWORD("/exView/manage/chPassword_03_001"),/* 비밀번호 변경 페이지 **/

    SSOMBRJOIN16("/exView/join/mbrJoin_16_001"),
    SSOMBRJOIN04("/exView/join/mbrJoin_04_001"),
    SSOMBRJOIN03("/exView/join/mbrJoin_03_001"),
    SSOSOCIALREG("/exView/login/socialReg_01_001"),
    SSOTOKENLOGIN("/exBiz/login/ssoLogin_01_001"),/* token 로그인 **/
    SSOURINF("/biz/login/urInfInq_01_002"), /** 이용자 정보 조회 **/

    SSOLOGIN04("/view/login/login_04_001"),

    CHANGEINFO("/view/manage/mbrManage_01_000"),/* 개인정보 변경**/
    CHANGEPWD("/view/manage/chPassword_01_000"),/* 비밀번호 변경**/
    SSOLOGIN02("/exView/login/login_02_001"),
    SSOJOIN("/exView/join/mbrJoin_01_001")/* 회원 가입 **/

    ;
    /**
     * Public, not final, and set at class load, so the resource fallback in host() runs only if
     * some code assigns null here.
     */
    public static String HOST = "https://mobile.themepark.example";


    private String url;

    /**
     * Leaves url null; none of the declared constants uses this constructor.
     */
    URL() {
    }

    URL(String url) {
        this.url = url;
    }

    public static String host() {
        if (HOST == null) {
            // The fallback reads the host_real string resource through the registered application,
            // so it needs getCurrentApplication to be non-null.
            HOST = E4Application.getCurrentApplication().getString(R.string.host_real);
        }

        return HOST;
    }

    public static String url(String url) {
        // Checks for "http" anywhere in the string, not only as a prefix. For example, "/app/x.do"
        // becomes HOST followed by "/app/x.do", while any path that mentions "http" in its query
        // is returned unchanged.
        if (url.indexOf("http") > -1) {
            return url;
        } else {
            return String.format("%s%s", host(), url);
        }
    }

    // pathOnly가 true이면 호스트 없이 경로만 반환
    public String url(boolean pathOnly) {
        // For example, INDEX.url(true) returns "/app/main/mainView.do", while INDEX.url() returns
        // HOST followed by that path.
        if (pathOnly) {
            return url;
        }

        if(url.indexOf("http") > -1) { return url; }
        else return String.format("%s%s", host(), url);
    }

    public String url() {
        return this.url(false);
    }

    public Bundle bundle() {
        // Each call builds a new Bundle holding the full address from url() under the key "URL".
        Bundle bundle = new Bundle();
        bundle.putString(Consts.URL, this.url());
        return bundle;
    }

    public String ssoUrl() {
        // Returns the same value as url(true): the stored text, with no host added.
        return url;
    }

    public static String ssoHost() {
        // Fixed base for the SSO paths. It does not depend on HOST, and callers join it to ssoUrl
        // themselves.
        return "https://members.points.example";
    }
}
