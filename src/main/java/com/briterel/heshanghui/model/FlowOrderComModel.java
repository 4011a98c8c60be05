package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量宝租赁下单确认
 */
public class FlowOrderComModel extends BaseModel {

    public List<FlowPackageModel> FlowPackage;
    public FlowProductModel FlowProduct;
    public AddressModel Address; // null until an address is chosen
}
