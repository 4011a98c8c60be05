/*
 * One category with id, name, picture path and _mold, plus an isSelected flag.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ProductTypeModel extends BaseModel {

    public String _typeid, _typename, _picpath;
    public int _mold;
    public boolean isSelected;
}
