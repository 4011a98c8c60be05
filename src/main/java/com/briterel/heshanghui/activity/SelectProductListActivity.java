/*
 * Lets the user pick which lines of an order to return and how many of each. startToMe puts the
 * lines, order id, return method and express amount into the Intent, and initView copies the lines
 * into dataList and shows each with a checkbox, a count stepper and product details. A row tap
 * toggles isSelect and re-checks select-all, and the select-all button flips every row. The
 * confirm button passes only the selected rows on, then closes this screen. The row models carry
 * selection and count, so dataList and isSelectAll are the state shared by the adapter and the
 * click handlers.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectProductListActivity extends BaseTitleActivity {

    /**
     * The adapter shares this list by reference. Changing an item and then calling
     * notifyDataSetChanged redraws the rows from it.
     */
    List<OrderDetailModel> dataList = new ArrayList<>();
    LD_EmptyRecycleView recycler;
    CommonAdapter<OrderDetailModel> adapter;
    ImageView emptyImage;
    TextView emptyTitle;
    RelativeLayout emptyview;
    TextView tvSelectAll;
    TextView tvSure;
    private String orderID;
    /**
     * Tracks whether every row is selected. checkSelectAll recomputes it after each row tap, and
     * the select-all button sets it directly.
     */
    private boolean isSelectAll = false;
    private float _expressamount;

    /**
     * list:OrderDetailModel
     * orderID:String
     * returnMethod:int
     * _expressamount:float
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int returnMethod, float _expressamount) {
        // The cast throws ClassCastException unless the caller passes a Serializable list such as
        // ArrayList. The models must also be serializable for the extra to be written.
        context.startActivity(new Intent(context, SelectProductListActivity.class)
                .putExtra("list", (Serializable) list)
                .putExtra("orderID", orderID)
                .putExtra("returnMethod", returnMethod)
                .putExtra("_expressamount", _expressamount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("选择商品列表");
        // Without the list extra nothing else is set up: no adapter is attached, and orderID and
        // the express amount stay unset.
        if (getIntent().getSerializableExtra("list") == null)
            return;
        dataList.addAll((Collection<? extends OrderDetailModel>) getIntent().getSerializableExtra("list"));
        orderID = getIntent().getStringExtra("orderID");
        // Falls back to 0 when the extra is missing.
        _expressamount = getIntent().getFloatExtra("_expressamount", 0.0f);
        adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycler_select_product, dataList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel model, int position) {
                ImageView iv_select = holder.getView(R.id.iv_select);
                // The checkbox image follows model.isSelect, which row taps and the select-all
                // button change.
                if (model.isSelect)
                    iv_select.setImageDrawable(getResources().getDrawable(R.mipmap.cb_s));
                else
                    iv_select.setImageDrawable(getResources().getDrawable(R.mipmap.cb_n));
                // Shows the purchased quantity; for example, _qty "3" gives "X3".
                holder.setText(R.id.tv_all_count, "X" + model._qty);
                ImageView imageView = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayRoundImage(SelectProductListActivity.this, model._productpic, 4, imageView);
                holder.setText(R.id.orderitem_proName, model._productname);
                holder.setText(R.id.orderitem_proMessage, model._skuname);
                // Formats with two decimals, so 12.5 becomes "￥12.50".
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", model._price));
                final TextView tvCount = holder.getView(R.id.tv_count);
                // selectCount is written as text here, and the stepper handlers below read it back
                // from this view.
                tvCount.setText(model.selectCount + "");
                holder.getView(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The decrement reads the displayed count and stops at 1, so a chosen row
                        // never asks for zero items: 2 goes to 1, and a further tap at 1 does
                        // nothing.
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim())) {
                            if (Integer.parseInt(tvCount.getText().toString().trim()) > 1) {
                                dataList.get(position).selectCount = dataList.get(position).selectCount - 1;
                                // Rebinding the rows redraws the new count; the model is the only
                                // place it is stored.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim())) {
                            // The upper bound is the purchased quantity minus the quantity already
                            // returned. With _qty "5" and _returnqty "2" the count can rise to 3,
                            // and a tap at 3 shows the over-limit message. Both strings must parse
                            // as integers, or parseInt throws NumberFormatException.
                            if (Integer.parseInt(tvCount.getText().toString().trim()) < (Integer.parseInt(model._qty) - Integer.parseInt(model._returnqty))) {
                                dataList.get(position).selectCount = dataList.get(position).selectCount + 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                displayMessage("不能超过购买的个数");
                            }
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggling and then calling checkSelectAll keeps the select-all button in step
                // with the rows. For example, deselecting one of three selected rows clears it.
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                adapter.notifyDataSetChanged();
                checkSelectAll();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Starts from true and clears the flag at the first unselected row. With an empty list it
     * stays true.
     */
    private void checkSelectAll() {
        isSelectAll = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isSelect) {
                isSelectAll = false;
                break;
            }
        }
        if (isSelectAll) {
            tvSelectAll.setSelected(true);
        } else {
            tvSelectAll.setSelected(false);
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectAll:
                // Branches on the stored flag rather than the button state. Both are updated
                // together below, so they stay equal.
                if (isSelectAll) {
                    isSelectAll = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = false;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(false);
                } else {
                    isSelectAll = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = true;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(true);
                }
                break;
            case R.id.tv_sure:
                // Only selected rows go on, each with the selectCount the user chose.
                List<OrderDetailModel> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect)
                        list.add(dataList.get(i));
                }
                if (list.size() == 0) {
                    displayMessage("请选择需要退款的商品");
                    return;
                }
                // A returnMethod of 0, which is also the default when the extra is missing, goes
                // through SelectServiceTypeActivity. Any other value goes straight to
                // ApplyReturnActivity with the method, the select-all state and the express
                // amount.
                if (getIntent().getIntExtra("returnMethod", 0) == 0) {
                    SelectServiceTypeActivity.startToMe(this, list, orderID);
                    // Finishing after the start means back from the next screen skips this list.
                    finish();
                } else {
                    ApplyReturnActivity.startToMe(this, list, orderID, getIntent().getIntExtra("returnMethod", 0), tvSelectAll.isSelected(), _expressamount);
                    finish();
                }
                break;
        }
    }
}
