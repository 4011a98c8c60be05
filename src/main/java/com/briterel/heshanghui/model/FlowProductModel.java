/*
 * Lease product id, name, two picture paths, price and calc amount, plus the detail URL and share
 * values.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 流量宝租赁商品
 */
public class FlowProductModel extends BaseModel {

    public String _flowproductid, _productname, _picpath, _picpath2;
    public String _content; // detail page URL
    public float _price, _calcamount;
    public float _share; // 分享佣金, 0 = none
}
