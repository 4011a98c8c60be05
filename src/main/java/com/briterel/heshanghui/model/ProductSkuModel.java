/*
 * One product specification with its id, name and own price, as listed in ProductInfoModel._sku.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ProductSkuModel extends BaseModel {

    public String _skuid, _skuname;
    public float _price;
}
