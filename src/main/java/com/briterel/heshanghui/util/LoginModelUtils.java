package com.briterel.heshanghui.util;

import android.text.TextUtils;

import com.briterel.heshanghui.base.BaseApplication;

public class LoginModelUtils {

    /** 已登录且绑定了微信 */
    public static boolean checkWXOpenIDIsNotEmpty() {
        return BaseApplication.loginModel != null && !TextUtils.isEmpty(BaseApplication.loginModel.WXOpenID);
    }

    /** 已登录且绑定了QQ */
    public static boolean checkQQOpenIdIsNotEmpty() {
        return BaseApplication.loginModel != null && !TextUtils.isEmpty(BaseApplication.loginModel.QQOpenID);
    }
}
