/*
 * Shows the user's delivery addresses and, when opened with the "isSelect" extra, works as an
 * address picker. initView sets the title from that flag. It builds an adapter over dataList that
 * shows the contact and mobile on one line and the joined address on the next, then hands loading
 * to ReturnListActivity.loadList. A tap returns the chosen AddressModel to the caller under
 * "addressModel" with RESULT_OK and closes the page. Without the flag, taps do nothing.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.AddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址列表。带 isSelect 打开时点一条地址即把它作为 "addressModel" 返回（RESULT_OK）
 */
public class AddressListActivity extends BaseTitleActivity {

    /**
     * The adapter and the loader are both given this same list object, so the loaded rows and the
     * rendered rows are one list.
     */
    private List<AddressModel> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getIntent().getBooleanExtra("isSelect", false) ? "选择收货地址" : "收货地址");
        ((TextView) findViewById(R.id.empty_title)).setText("暂无收货地址");
        CommonAdapter<AddressModel> adapter = new CommonAdapter<AddressModel>(this, R.layout.recycler_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, AddressModel model, int position) {
                holder.setText(R.id.item_title, model._contact + "  " + model._mobile);
                // Province, city, area and detail are joined with no separator between them.
                holder.setText(R.id.item_content, model._province_name + model._city_name + model._area_name + model._adrdetail);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The flag is read again on each tap. Without it the tap is ignored, so the list
                // is view-only.
                if (getIntent().getBooleanExtra("isSelect", false)) {
                    setResult(RESULT_OK, new Intent().putExtra("addressModel", dataList.get(position)));
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Sends an empty parameter map, so no filter is applied by this page.
        ReturnListActivity.loadList(this, NEWURLAPI.ADDRESSLIST, AddressModel.class, new HashMap<String, Object>(), dataList, adapter);
    }
}
