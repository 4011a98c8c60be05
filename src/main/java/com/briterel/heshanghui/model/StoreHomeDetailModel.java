package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 店铺首页
 */
public class StoreHomeDetailModel extends BaseModel {

    public BusinessModel Business;
    public int IsFans;
}
