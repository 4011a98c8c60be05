/*
 * Coupon id, name and end date text, the two amounts as floats, and the _isget flag as an int.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 优惠券：满 _minamount 减 _amount；_isget 1 = 已领取
 */
public class CouponModel extends BaseModel {

    public String _couponid, _couponname, _enddatevalue;
    public float _amount, _minamount;
    public int _isget;
}
