package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量宝充值记录
 */
public class LiuliangbaoHisBean extends BaseModel {

    public String tcName, tc_price, chargeTime;
}
