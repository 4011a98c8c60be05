package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * Login result: customer id, login token, mobile, and three third-party open ids.
 */
public class LoginModel extends BaseModel {

    public String CustomerID, LoginToken, Mobile;
    public String WXOpenID, QQOpenID, DYOpenID;
}
