/*
 * One confirm-order response: address, order lines, total and express amounts as floats, the score
 * limits as ints, and one coupon.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 商城确认订单：默认地址、商品、金额、金豆（_scoreratio 个金豆抵 1 元，满 _scorestart 个可用，最多 _maxscore 个）和可用优惠券
 */
public class OrderConfirmModel extends BaseModel {

    public AddressModel Address;
    public List<OrderDetailModel> OrderDetail;
    public float _totalamount, _expressamount;
    public int _userscore, _maxscore, _scoreratio, _scorestart;
    public CouponModel Coupon;
}
