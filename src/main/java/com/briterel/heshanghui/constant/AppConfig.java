package com.briterel.heshanghui.constant;

/**
 * Server base URLs, each ending with "/". The system property liuliangdaren.server (e.g.
 * "http://127.0.0.1:8080/"), when set, replaces every one of them; otherwise each keeps its default.
 */
public class AppConfig {
    public static final String SERVER_PROPERTY = "liuliangdaren.server";
    private static boolean isUpload;

    public static String server(String def) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? def : server;
    }

    /** NewNetRequest: the NEWURLAPI paths. */
    public static String newApiHost() {
        return server("https://api.example/");
    }

    /** CardRequest and LiuLiangKaRequest: the "Transfer/..." paths. */
    public static String cardHost() {
        return server("https://flowcard-api.example/");
    }

    /** NetRequest: the device (流量宝) methods. */
    public static String deviceHost() {
        return server("https://device-api.example/");
    }

    /** URLAPI: web pages. */
    public static String webHost() {
        return server("https://web.app-host.example/");
    }

    public static void setIsUpload(boolean upload) {
        isUpload = upload;
    }
}
