/*
 * Adds page-only fields to ProductDetailModel, so one object carries the inherited price,
 * pictures, reviews and flash-sale state along with shop, coupons and SKUs.
 */
package com.briterel.heshanghui.model;

import java.util.List;

/**
 * 商品详情页（ProductDetailActivity）的商品：ProductDetailModel 加上店铺、原价/SVIP 价、优惠券、规格和推荐商品
 */
public class ProductInfoModel extends ProductDetailModel {

    public String _content, _ensure, _params; // _content 图文详情页地址
    public float _oprice, _svipprice; // 0 = 没有
    public int _iscollect, _isdel; // 1 = 已收藏 / 已下架
    public BusinessModel Business;
    public List<String> _coupon;
    public List<ProductSkuModel> _sku;
    public List<HomeGoodsModel> RemProductList;
}
