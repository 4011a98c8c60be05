package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 租金支付, filled by the client from a FlowOrderModel
 */
public class OrderSaveModel extends BaseModel {

    public String OrderID;
    public float Amount, BrokeAmount;
    public int Day, _refundmethod;
}
