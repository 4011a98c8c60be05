/*
 * Shows one store's product categories as a four-column grid of picture and name. onCreateView
 * takes storeId from the arguments. initView wires the adapter to the shared list and requests the
 * store's categories with that id. The success callback refills the list in place and refreshes
 * the grid. A tap starts GoodsListActivity with the tapped category's name and type id plus the
 * store id, so it uses the storeId read at creation.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺分类 tab：店铺的商品分类宫格，点一个分类打开 GoodsListActivity，列出这个店铺该分类的商品
 */
public class StoreCategoryFragment extends BaseFragmentNoTitle {
    /**
     * Set by StoreCategoryFragment_ViewBinding from the inflated layout and reset to null by its
     * unbind.
     */
    RecyclerView recyclerStorecategory;
    /**
     * The adapter holds this same list object, so data must be changed in place (clear and
     * addAll), never by assigning a new list.
     */
    private final List<ProductTypeModel> list = new ArrayList<>();
    private CommonAdapter<ProductTypeModel> adapter;
    private int storeId;

    public static StoreCategoryFragment newInstance(int storeId) {
        StoreCategoryFragment fragment = new StoreCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before calling super so the id is in place when the view is built; getArguments()
        // is null for an instance made without newInstance, and this line would then throw.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_category;
    }

    @Override
    protected void initView() {
        adapter = new CommonAdapter<ProductTypeModel>(getContext(), R.layout.recycleitem_typethird, list) {
            @Override
            protected void convert(ViewHolder holder, ProductTypeModel model, int position) {
                // Per the ImageLoader contract, type 3 is neither circle crop nor blur, so the
                // picture is shown without transform.
                GlideImageLoader.getInstance().displayImage(getContext(), model._picpath, holder.getView(R.id.typethird_image), true, 3);
                holder.setText(R.id.typethird_title, model._typename);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes list directly, which works because the adapter displays exactly
                // this list.
                startActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("title", list.get(position)._typename)
                        .putExtra("typeID", list.get(position)._typeid).putExtra("BusinessID", storeId));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerStorecategory.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerStorecategory.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        // Each of the three callbacks below dismisses this dialog, so none may return before doing
        // so.
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("BusinessID", storeId);
        new NewNetRequest<ProductTypeModel>().queryList(NEWURLAPI.BUSINESSPRODUCTTYPE, ProductTypeModel.class, map, new NewNetRequest.OnQueryListListener<ProductTypeModel>() {
            @Override
            public void success(List<ProductTypeModel> result) {
                dialogDismiss();
                // The dialog is closed first so it cannot linger; after destruction the list and
                // adapter are left alone.
                if (isDestroy) return;
                // Clearing before adding means a repeated request replaces the categories instead
                // of appending duplicates.
                list.clear();
                list.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }
}
