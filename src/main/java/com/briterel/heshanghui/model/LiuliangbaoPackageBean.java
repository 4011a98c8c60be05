/*
 * One package option: int id, short name, price, and an isSelect flag.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量宝套餐
 */
public class LiuliangbaoPackageBean extends BaseModel {

    public int tc_id;
    public String tc_name_short;
    public float price;
    public boolean isSelect;
}
