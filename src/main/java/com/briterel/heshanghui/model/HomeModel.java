/*
 * Everything one home-page response carries: ad lists and single ads, untyped coupons, product
 * types, menu entries, and two goods lists.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

public class HomeModel extends BaseModel {

    public List<HomeAdPicList> AdPicList, TurnAdPicList, NewAdPicList;
    public HomeAdPicList NewCustomerAdPic, AdPic;
    public List<Object> CouponList; // the code reads no member of a coupon
    public List<ProductTypeModel> ProductTypeList;
    public List<HomeMenuModel> MenuList;
    public List<HomeGoodsModel> RemProductList, HotProductList;
}
