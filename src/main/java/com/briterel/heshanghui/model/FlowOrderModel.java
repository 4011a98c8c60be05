/*
 * One lease order as parsed: ids and display texts, amounts as floats except _payprice, which is a
 * string, status and method codes as ints, and its packages.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量宝租赁订单
 */
public class FlowOrderModel extends BaseModel {

    public String _floworderid, _productname, _flowproductpic, _ssid, _createdatevalue, _activedatevalue, _expiredatevalue;
    public String _devicestatus, _paymethodvalue, _payprice;
    public float _price, _payamount, _brokenprice, _calcamount;
    public int _orderstatus, _zupaystatus, _returnstatus, _refundmethod, _paymethod, _isbroken, _days;
    public List<FlowPackageModel> _flowpackage;
}
