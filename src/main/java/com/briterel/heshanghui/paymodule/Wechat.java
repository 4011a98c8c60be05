/*
 * Serializable holder for the seven WeChat pay fields, so they can travel in an Intent extra;
 * WechatPayActivity reads each one through its getter into a PayReq.
 */
package com.briterel.heshanghui.paymodule;

import java.io.Serializable;

/**
 * 微信支付参数（来自 WechatPayModel），随 Intent 的 "wechat" 交给 WechatPayActivity
 */
public class Wechat implements Serializable {
    /**
     * packages holds the value of WechatPayModel's "package" key and is copied to
     * PayReq.packageValue.
     */
    private String appid, partnerid, prepayid, packages, noncestr, timestamp, sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * timestamp stays a String because PayReq.timeStamp takes it as text.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Lists every field, sign included, in one line.
     */
    @Override
    public String toString() {
        return "Wechat{appid='" + appid + "', partnerid='" + partnerid + "', prepayid='" + prepayid
                + "', packages='" + packages + "', noncestr='" + noncestr + "', timestamp='" + timestamp
                + "', sign='" + sign + "'}";
    }
}
