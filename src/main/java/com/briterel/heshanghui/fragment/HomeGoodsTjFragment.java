/*
 * Shows recommended goods, passed in through the arguments bundle, as a two-column grid that does
 * not scroll by itself. getInstance stores the list. onCreateView inflates the layout, builds the
 * adapter and grid in initData, and then copies the stored list into hotList, which the adapter
 * renders. Tapping an item opens ProductDetailActivity with that item's _productid.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeGoodsTjFragment extends Fragment {

    private RecyclerView recyclerView;
    List<HomeGoodsModel> hotList = new ArrayList<>();
    CommonAdapter<HomeGoodsModel> adapter_hot;

    public static HomeGoodsTjFragment getInstance(List<HomeGoodsModel> hotList) {
        HomeGoodsTjFragment fragment = new HomeGoodsTjFragment();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the list object is Serializable, as an
        // ArrayList is.
        bundle.putSerializable("list", (Serializable) hotList);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_goods_tj, container, false);
        recyclerView = v.findViewById(R.id.recycler);
        // initData needs recyclerView assigned first, because it attaches the adapter and layout
        // manager to it.
        initData();
        // This is an unchecked cast of the stored list. A missing "list" argument makes addAll
        // throw. hotList outlives the view, so a new view starts it again from the argument.
        hotList.clear();
        hotList.addAll((List<HomeGoodsModel>) getArguments().getSerializable("list"));
        adapter_hot.notifyDataSetChanged();
        return v;
    }

    public void addData() {

    }

    private void initData() {
        // convert runs for each bound row and fills the badges, image, prices, store name, name
        // and sales text from one HomeGoodsModel.
        adapter_hot = new CommonAdapter<HomeGoodsModel>(getActivity(), R.layout.item_home_hot_goods, hotList) {
            @Override
            protected void convert(ViewHolder holder, HomeGoodsModel item, int position) {
                ImageView moment = holder.getView(R.id.item_moment_img);

                ImageView newImg = holder.getView(R.id.item_new_img);

                ImageView kill = holder.getView(R.id.item_kill_img);

                // Each visibility is set both ways because a recycled holder may still show the
                // badges of the item it showed before.
                if (item._isseckill == 1) {
                    kill.setVisibility(View.VISIBLE);
                } else {
                    kill.setVisibility(View.GONE);
                }
                if (item._newcustomer == 1) {
                    newImg.setVisibility(View.VISIBLE);
                } else {
                    newImg.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getActivity(), item._picpath, 6, moment);

                // The image side is half the screen width minus 44 pixels. On a 1080-pixel-wide
                // screen that is 540 − 44 = 496, for both height and width.
                moment.getLayoutParams().height = (LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44);
                moment.getLayoutParams().width = (LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44);
                TextView tv_islldr = holder.getView(R.id.item_tv_islldr);
                TextView tv_storeName = holder.getView(R.id.item_tv_storename);
                TextView momentOldMoney = holder.getView(R.id.item_moment_old_money);
                // A zero _oprice clears this text view, which may show another item's price.
                if (item._oprice != 0) {
                    momentOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线
                    momentOldMoney.getPaint().setAntiAlias(true); //抗锯齿
                    momentOldMoney.setText("￥" + SomeUtil.killzero(item._oprice));
                } else {
                    momentOldMoney.setText("");
                }
                tv_storeName.setText(item._businessname);
                tv_storeName.setVisibility(View.VISIBLE);
                // Only a _businessid of 1 shows tv_islldr.
                if (item._businessid == 1) {
                    tv_islldr.setVisibility(View.VISIBLE);
                } else {
                    tv_islldr.setVisibility(View.GONE);
                }
                String name = item._vicename;
                // Names longer than 30 characters are cut to their first 30, so a 45-character
                // name shows characters 0 to 29.
                if (name.length() > 30) {
                    name = name.substring(0, 30);
                }
                holder.setText(R.id.item_moment_name, name);
                // The current price and the sales count pass through SomeUtil formatting, and the
                // sales text carries a fixed label in front.
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(item._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(item._showcount));
            }
        };
        adapter_hot.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes hotList, the same list the adapter renders, so the id matches
                // the tapped card.
                startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("productId", hotList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter_hot);
        recyclerView.addItemDecoration(new MomentGridItemDecoration(16, 2));
        // With vertical scrolling turned off in the layout manager and nested scrolling disabled,
        // the grid never scrolls on its own, and scrolling is left to the container it sits in.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
    }
}
