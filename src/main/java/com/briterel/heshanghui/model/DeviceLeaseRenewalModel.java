package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 设备续租订单
 */
public class DeviceLeaseRenewalModel extends BaseModel {

    public String FlowOrderPackageID;
    public String _floworderid; // set by the client, not by the response
    public float Amount;
}
