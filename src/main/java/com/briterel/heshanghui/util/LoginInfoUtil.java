/*
 * Reads and writes card, device and source values under fixed keys through LD_PreferencesUtil;
 * string getters return an empty string when the key is unset.
 */
package com.briterel.heshanghui.util;

/**
 * The selected card or device, kept in the preferences.
 */
public class LoginInfoUtil {

    /** 流量宝设备号 */
    public static String getSsId() {
        // No setter for this key or for FlowPreciousID exists in this class.
        return LD_PreferencesUtil.getStringData("ssid", "");
    }

    public static String getFlowPreciousId() {
        return LD_PreferencesUtil.getStringData("FlowPreciousID", "");
    }

    /** 0 流量卡, 1 新流量卡; -1 when no card was chosen */
    public static int getCardType() {
        return LD_PreferencesUtil.getIntData("cardType", -1);
    }

    public static void setCardType(int cardType) {
        // Stored as given; values other than 0 and 1 are not checked.
        LD_PreferencesUtil.saveIntData("cardType", cardType);
    }

    public static boolean getCardChange() {
        // false until setCardChange stores a value.
        return LD_PreferencesUtil.getBooleanData("cardChange", false);
    }

    public static void setCardChange(boolean cardChange) {
        LD_PreferencesUtil.saveBooleanData("cardChange", cardChange);
    }

    public static String getLiuLiangKaId() {
        return LD_PreferencesUtil.getStringData("liuliangkaid", "");
    }

    public static void setLiuLiangKaId(String liuliangkaId) {
        LD_PreferencesUtil.saveStringData("liuliangkaid", liuliangkaId);
    }

    public static void setPhoneNum(String phoneNum) {
        // Delegates to UtilsKt.setPhoneNum rather than writing a key in this class.
        UtilsKt.setPhoneNum(phoneNum);
    }

    public static void saveSourceFrom(int sourceFrom) {
        LD_PreferencesUtil.saveIntData("sourceFrom", sourceFrom);
    }

    public static int getSourceFrom() {
        // 0 when never saved.
        return LD_PreferencesUtil.getIntData("sourceFrom", 0);
    }
}
