/*
 * One lease package: product id, name and price, plus an isSelect flag.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 租赁套餐
 */
public class FlowPackageModel extends BaseModel {

    public String _flowproductid, _flowpackagename;
    public float _flowpackageprice;
    public boolean isSelect;
}
