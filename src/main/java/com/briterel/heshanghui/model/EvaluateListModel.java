package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 商品评价
 */
public class EvaluateListModel extends BaseModel {

    public String _customername, _customerpic, _content, _createdatevalue;
}
