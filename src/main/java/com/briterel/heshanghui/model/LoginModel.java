package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 登录用户
 */
public class LoginModel extends BaseModel {

    public String CustomerID, LoginToken, Mobile;
    public String WXOpenID, QQOpenID, DYOpenID;
}
