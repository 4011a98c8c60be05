package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量宝充值记录
 */
public class LiuliangbaoHisBean extends BaseModel {

    public String tcName, tc_price, chargeTime;
    /** the bound box's id, in the bind reply */
    public String FlowPreciousID;

    public LiuliangbaoHisBean(String tcName, String tc_price, String chargeTime) {
        this.tcName = tcName;
        this.tc_price = tc_price;
        this.chargeTime = chargeTime;
    }
}
