/*
 * One mall order as parsed: ids, numbers and display texts, express and store fields, the float
 * amounts, the address and its lines.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 商城订单（订单列表、订单详情、售后列表）
 * _orderstatus: 0 待付款, 1 待发货, 2 待收货, 3 待评价, 4 售后, 其它为已完成/已取消
 */
public class OrderModel extends BaseModel {

    public String _orderid, _orderno, _orderstatusvalue, _returnstatusvalue, _createdatevalue, _paydatevalue, _paytypevalue;
    public String _expressname, _expressno, _businessname, _businesslogo;
    /**
     * Numeric status code; the matching display text is in _orderstatusvalue.
     */
    public int _orderstatus;
    public float _expressamount, _scoreamount, _couponamount, _payamount, _returnamount;
    public AddressModel Address;
    public List<OrderDetailModel> OrderDetail;
}
