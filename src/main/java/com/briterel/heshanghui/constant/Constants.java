package com.briterel.heshanghui.constant;

public class Constants {
    /** WeChat app id (placeholder). */
    public static final String AppID_WEIXIN = "wx0000000000000000";
}
