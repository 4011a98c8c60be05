/*
 * One order line; quantity and returned quantity arrive as strings, and isSelect and selectCount
 * hold a selection and count.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 订单商品
 */
public class OrderDetailModel extends BaseModel {

    public String _detailid, _productname, _skuname, _productpic;
    public String _qty, _returnqty;
    public float _price;
    public boolean isSelect;
    public int selectCount;
}
