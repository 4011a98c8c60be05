package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * One category with its sub categories
 */
public class ProductTypeList extends BaseModel {

    public ProductTypeModel ProductType;
    public List<ProductTypeModel> List;
}
