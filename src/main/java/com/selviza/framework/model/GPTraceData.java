/*
 * Mutable bean of nine String fields, each with a plain getter and setter that store and return
 * the value with no checks. Every field starts as null and stays null until its setter runs, so a
 * reader gets null for anything the caller did not fill.
 */
package com.selviza.framework.model;

/**
 * One trace record: the app, the device and the message that GPOnllineTraceManager logs and sends.
 */
public class GPTraceData {

    /**
     * No field has a default or validation: a setter given null or an empty string stores it as it
     * is, and the matching getter returns that same value.
     */
    private String app_id;
    private String app_name;
    private String app_ver;
    private String device_model;
    private String device_uuid;
    private String os_ver;
    private String msg_location;
    private String msg;
    private String tag;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getOs_ver() {
        return os_ver;
    }

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public String getMsg_location() {
        return msg_location;
    }

    public void setMsg_location(String msg_location) {
        this.msg_location = msg_location;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
