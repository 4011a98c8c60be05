/*
 * Builds the store's all-goods tab: the shared paged goods list, created with isRecommend false so
 * requests send IsRecommend 0.
 */
package com.briterel.heshanghui.fragment;

/**
 * 店铺全部商品 tab
 */
public class StoreAllFragment extends StoreHomeShopFragment {

    public static StoreAllFragment newInstance(int storeId) {
        StoreAllFragment fragment = new StoreAllFragment();
        fragment.setArguments(args(storeId, false));
        return fragment;
    }
}
