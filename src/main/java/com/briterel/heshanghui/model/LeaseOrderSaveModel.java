package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 租赁订单
 */
public class LeaseOrderSaveModel extends BaseModel {

    public String FlowOrderID;
    public String Body; // alipay order string, empty when nothing is to pay
    public float Amount;
}
