/*
 * Bundles the category page's banner picture, its category tree and a list of goods to show.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 分类页
 */
public class ProductTypeBList extends BaseModel {

    public HomeAdPicList AdPic;
    public List<ProductTypeList> ProductTypeJson;
    public List<HomeGoodsModel> ProductList;
}
