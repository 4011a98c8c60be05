/*
 * One cart line: product, sku, picture, unit price and quantity, plus an isSelect flag.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CartModel extends BaseModel {

    public String _cartid, _productname, _skuname, _productpic;
    public float _price;
    public int _qty;
    public boolean isSelect;
}
