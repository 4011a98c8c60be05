/*
 * Each check is true only when BaseApplication.loginModel exists and its WXOpenID or QQOpenID is
 * neither null nor empty.
 */
package com.briterel.heshanghui.util;

import android.text.TextUtils;

import com.briterel.heshanghui.base.BaseApplication;

public class LoginModelUtils {

    public static boolean checkWXOpenIDIsNotEmpty() {
        return BaseApplication.loginModel != null && !TextUtils.isEmpty(BaseApplication.loginModel.WXOpenID);
    }

    public static boolean checkQQOpenIdIsNotEmpty() {
        return BaseApplication.loginModel != null && !TextUtils.isEmpty(BaseApplication.loginModel.QQOpenID);
    }
}
