package com.briterel.heshanghui.constant;

public class LiuliangkaConstant {
    /** Appended to the sign strings of the flow-card requests. */
    public static final String MD5KEY = "md5key-placeholder";
    /** LiuLiangKaRequest signs "ts=" + secret + ts. */
    public static final String secret = "secret-placeholder";
    /** 常见问题 */
    public static final String CHANGJIANWENTI = AppConfig.webHost() + "Home/Changjianwenti";
}
