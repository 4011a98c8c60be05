/*
 * Holds three public strings, tc_name, tc_price and shijian, all filled by the single constructor;
 * they can still be changed later because they are public.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量卡订购列表
 */
public class LiuliangKaHisModel extends BaseModel{

    public String tc_name, tc_price, shijian;

    public LiuliangKaHisModel(String tc_name, String tc_price, String shijian) {
        this.tc_name = tc_name;
        this.tc_price = tc_price;
        this.shijian = shijian;
    }
}
