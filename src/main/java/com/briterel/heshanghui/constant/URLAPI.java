/*
 * Page URLs are built once at class load from AppConfig.webHost(), so a server override set later
 * is ignored.
 */
package com.briterel.heshanghui.constant;

/**
 * Web pages opened in WebActivity.
 */
public class URLAPI {
    public static final String ZHUCE = AppConfig.webHost() + "Home/Zhuce";
    public static final String YINSI = AppConfig.webHost() + "Home/Yinsi";
    public static final String ABOUTUS = AppConfig.webHost() + "Home/AboutUs";
}
