/*
 * Runs the cart tab. requestData fetches CARTLIST, or uses an empty list when logged out, and
 * showList redraws the rows, the total, the bottom bar and the like section. Every change (row tap
 * to select, plus, minus, long-press delete, select all) goes through editCart. editCart sends
 * CartID, Qty and IsSelect to CARTEDIT and changes the local model only after the server accepts,
 * then posts MainCartNumEvent. Checkout joins the selected cart ids with commas and opens
 * OrderConfirmActivity. CartRefreshEvent reloads the cart, and the static loadLike helper is
 * shared with the order list and the mine tab.
 */
package com.briterel.heshanghui.fragment;

import android.content.DialogInterface;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.GoodsAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.CartModel;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车：登录后列出购物车商品（点行勾选、加减数量、长按删除，都经 CARTEDIT 存到服务端），合计所选商品，结算进入确认订单；
 * 车空或未登录时显示空视图和猜你喜欢。登录、退出、下单后由 CartRefreshEvent 刷新。
 */
public class ShopCartFragment extends BaseFragment {
    TextView shopcartBuy;
    TextView shopcartMoney;
    LinearLayout shopcartLlmoney;
    TextView shopcartSelectAll;
    RelativeLayout shopcartBottomview;
    LD_EmptyRecycleView shopcartProductlist;
    LinearLayout shopcartLikeview;
    LinearLayout emptyview;
    NestedScrollView shocartSuggestView;
    RecyclerView recyclerSuggestion;
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter's backing list; showList changes it in place so the adapter sees the same
     * object.
     */
    List<CartModel> dataList = new ArrayList<>();
    CommonAdapter<CartModel> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("购物车");
        mImgBack.setVisibility(View.GONE);
        adapter = new CommonAdapter<CartModel>(getContext(), R.layout.recycler_select_product, dataList) {
            @Override
            protected void convert(ViewHolder holder, final CartModel model, int position) {
                // The checkbox icon reflects the local isSelect flag, which changes only after a
                // successful edit.
                holder.setImageResource(R.id.iv_select, model.isSelect ? R.mipmap.cb_s : R.mipmap.cb_n);
                // The row layout is shared; its count field is hidden in the cart.
                holder.getView(R.id.tv_all_count).setVisibility(View.GONE);
                GlideImageLoader.getInstance().displayRoundImage(getContext(), model._productpic, 4, holder.getView(R.id.orderitem_proImage));
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", model._price));
                holder.setText(R.id.tv_count, model._qty + "");
                // 数量最少为 1，删除用长按
                holder.getView(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At quantity 1 the minus tap does nothing; at 3 it asks the server for 2.
                        if (model._qty > 1) editCart(model, model._qty - 1, model.isSelect);
                    }
                });
                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No upper limit is checked here; any limit is left to the server reply.
                        editCart(model, model._qty + 1, model.isSelect);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CartModel model = dataList.get(position);
                // A row tap flips only the selection and sends the quantity unchanged.
                editCart(model, model._qty, !model.isSelect);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                final CartModel model = dataList.get(position);
                LD_DialogUtil.showDialog(getContext(), "提示", "确定删除该商品吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        // A quantity of 0 tells editCart to delete the item, and on success it is
                        // removed from dataList.
                        editCart(model, 0, model.isSelect);
                    }
                }, "取消", null);
                // Returning true marks the long press as handled.
                return true;
            }
        });
        shopcartProductlist.setEmptyView(emptyview);
        shopcartProductlist.setAdapter(adapter);
        shopcartProductlist.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cart is not paged, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        // Loads once when the view is built; later loads come from pull-to-refresh or
        // CartRefreshEvent.
        requestData();
    }

    private void requestData() {
        // Logged out: no request; an empty list brings up the empty view, hides the bottom bar and
        // loads the like list.
        if (BaseApplication.loginModel == null) {
            refreshLayout.finishRefresh();
            showList(new ArrayList<CartModel>());
            return;
        }
        NewNetRequest<CartModel> request = new NewNetRequest<>();
        request.queryList(NEWURLAPI.CARTLIST, CartModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryListListener<CartModel>() {
            @Override
            public void success(List<CartModel> result) {
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                showList(result);
            }

            @Override
            public void login(String msg) {
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                // A login reply is shown as an empty cart, with no message.
                showList(new ArrayList<CartModel>());
            }

            @Override
            public void fail(String msg) {
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                // On failure, the previous list stays on screen.
                displayMessage(msg);
            }
        });
    }

    private void showList(List<CartModel> result) {
        // Clears before copying, so callers must not pass dataList itself; it would be emptied
        // before being added back.
        dataList.clear();
        dataList.addAll(result);
        adapter.notifyDataSetChanged();
        countMoney();
        // The total and checkout bar appear only when the cart has items.
        shopcartBottomview.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        if (dataList.isEmpty()) {
            loadLike(shopcartLikeview, recyclerSuggestion);
        } else {
            shopcartLikeview.setVisibility(View.GONE);
        }
    }

    /**
     * Sums price × quantity over the selected items only; for example, one selected line at 12.5 ×
     * 2 plus one unselected line gives "￥25.00", and select-all stays off.
     */
    private void countMoney() {
        float money = 0;
        // An empty cart starts with all set to false, so select-all is not lit when there is
        // nothing to select.
        boolean all = !dataList.isEmpty();
        for (CartModel model : dataList) {
            if (model.isSelect) money += model._price * model._qty;
            else all = false;
        }
        shopcartMoney.setText(String.format("￥%.2f", money));
        shopcartSelectAll.setSelected(all);
    }

    /**
     * 改数量、勾选（qty 0 为删除），服务端保存后更新列表、合计和底栏购物车角标
     */
    private void editCart(final CartModel model, final int qty, final boolean select) {
        Map<String, Object> map = new HashMap<>();
        map.put("CartID", model._cartid);
        map.put("Qty", qty);
        map.put("IsSelect", select);
        new NewNetRequest().upLoadData(NEWURLAPI.CARTEDIT, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                if (isDestroy) return;
                // The local model changes only after the server accepts the edit, so a failed edit
                // leaves the row as it was.
                model._qty = qty;
                model.isSelect = select;
                // A quantity of 0 is the delete case, so the model is dropped from the list.
                if (qty == 0) dataList.remove(model);
                // A copy is passed because showList clears dataList before adding the given list
                // back.
                showList(new ArrayList<>(dataList));
                // Tells other listeners that the cart count may have changed.
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void login(String msg) {
                // A login reply shows the message and sends the user to log in; the model is left
                // unchanged.
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopcart_selectAll:
                // The target state is the inverse of the select-all indicator; only items that
                // differ get a request, one each, and each success redraws and recomputes the
                // total.
                boolean all = !shopcartSelectAll.isSelected();
                for (CartModel model : dataList) if (model.isSelect != all) editCart(model, model._qty, all);
                break;
            case R.id.shopcart_buy:
                List<String> ids = new ArrayList<>();
                // Collects the ids of selected items in list order; with none selected, checkout
                // stops with a prompt.
                for (CartModel model : dataList) if (model.isSelect) ids.add(model._cartid);
                if (ids.isEmpty()) {
                    displayMessage("请选择要结算的商品");
                    return;
                }
                // The ids go as one comma-joined string, for example "12,15".
                OrderConfirmActivity.startToMe(getContext(), TextUtils.join(",", ids));
                break;
        }
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // A null refreshLayout means the views are not built yet, so an early event is ignored.
        if (baseEvent instanceof CartRefreshEvent && !isDestroy && refreshLayout != null) requestData();
    }

    /**
     * 猜你喜欢（购物车、订单列表、我的共用）：有商品时显示 likeView，点商品进商品详情
     */
    static void loadLike(final View likeView, final RecyclerView recycler) {
        // Always asks for the first page of 10 suggestions.
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", 1);
        map.put("pagesize", 10);
        new NewNetRequest<HomeGoodsModel>().queryList(NEWURLAPI.LIKEPRODUCT, HomeGoodsModel.class, map, new NewNetRequest.OnQueryListListener<HomeGoodsModel>() {
            @Override
            public void success(List<HomeGoodsModel> result) {
                // An empty reply hides the section; otherwise it is shown.
                likeView.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
                // The layout manager and adapter are replaced on every load, using the recycler's
                // own context.
                recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                recycler.setAdapter(new GoodsAdapter(recycler.getContext(), result));
            }

            // Login and failure replies are ignored, so likeView keeps whatever visibility it had.
            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
    }
}
