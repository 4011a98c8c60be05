/*
 * Builds the store home tab: the shared paged goods list, created with isRecommend true so
 * requests send IsRecommend 1.
 */
package com.briterel.heshanghui.fragment;

/**
 * 店铺首页 tab：店铺推荐的商品
 */
public class StoreHomeFragment extends StoreHomeShopFragment {

    public static StoreHomeFragment newInstance(int storeId) {
        StoreHomeFragment fragment = new StoreHomeFragment();
        fragment.setArguments(args(storeId, true));
        return fragment;
    }
}
