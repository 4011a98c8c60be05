/*
 * Keeps the sign-in state as three plain ints, with _issign 1 once signed.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 签到：连续签到天数、金豆、今天是否已签到（1 = 已签）
 */
public class SignInModel extends BaseModel {

    public int _signdays, _score, _issign;
}
