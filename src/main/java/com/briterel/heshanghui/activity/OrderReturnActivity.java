/*
 * Shows the items of one order and submits a return request for all of them. initView reads
 * orderid and orderno from the launching intent and attaches an adapter over the shared list. If
 * both values are non-empty, it shows the number and calls requestInfo, which fills the list from
 * the server and refreshes the adapter. A click on the return button goes through the confirmation
 * dialog in onViewClicked to orderReturn. orderReturn uploads the JSON built from the list and, on
 * success, posts an AddressRefreshEvent and closes the screen.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.AddressRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderReturnModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReturnActivity extends BaseTitleActivity {

    /**
     * These are package-private so the binding class in the same package can assign them; they
     * stay null until that binding has run.
     */
    TextView orderId;
    RecyclerView recycler;
    TextView orderReturn;
    private CommonAdapter<OrderDetailModel> adapter;
    /**
     * Owned by this activity and shared with the adapter by reference, so changes show after
     * notifyDataSetChanged. It is also the only source of the return payload.
     */
    private List<OrderDetailModel> list = new ArrayList<>();
    private String orderid, orderno;

    @Override
    protected void initView() {
        mTvTitle.setText("申请退货");
        orderid = getIntent().getStringExtra("orderid");
        orderno = getIntent().getStringExtra("orderno");
        // Each row shows the product name, the SKU name, the quantity prefixed with "X" and the
        // price after a yuan sign, then loads the product picture into the row's image.
        adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.recycleitem_orderitem, list) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel orderListModel, int position) {
                holder.setText(R.id.orderitem_proName, orderListModel._productname);
                holder.setText(R.id.orderitem_proMessage, orderListModel._skuname);
                holder.setText(R.id.orderitem_proCount, "X" + orderListModel._qty);
                holder.setText(R.id.orderitem_proPrice, "￥" + orderListModel._price);
                ImageView imageView = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(OrderReturnActivity.this, orderListModel._productpic, imageView, false, 3);
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Only when both the order number and the id are non-empty is the number shown and the
        // item request sent; otherwise the list stays empty.
        if (!orderno.equals("") && !orderid.equals("")) {
            orderId.setText("订单号:" + orderno);
            requestInfo();
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    private void requestInfo() {
        dialogShow();
        NewNetRequest<OrderReturnModel> netRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderID", orderid);
        netRequest.queryModel(NEWURLAPI.RETURNORDER, OrderReturnModel.class, params, new NewNetRequest.OnQueryModelListener<OrderReturnModel>() {
            @Override
            public void success(OrderReturnModel orderReturnModel) {
                dialogDismiss();
                // Appends rather than replaces; requestInfo is only called from initView, so the
                // list starts empty here.
                list.addAll(orderReturnModel.OrderDetail);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                // Only hides the progress dialog; no message is shown for this outcome.
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_return;
    }

    /**
     * Bound to the return button by the binding class. Nothing is sent until the confirm button is
     * pressed; the cancel button only closes the dialog.
     */
    public void onViewClicked() {
        LD_DialogUtil.showDialog(this, "提示", "确定退货吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderReturn();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void orderReturn() {
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        request.upLoadData(NEWURLAPI.RETURNORDERSAVE, getOrderDetailListJson(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("退货申请成功，我们将尽快处理");
                // Posted before finish() so subscribers learn of the saved return while this
                // screen is still closing.
                EventBus.getDefault().post(new AddressRefreshEvent());
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Builds one object per entry with DetailId and ReturnQty, and ReturnQty is taken from _qty,
     * so every item is returned in full. For example, two items of quantity 2 and 1 give
     * {"ReturnOrderSaveDetailJson":[{"DetailId":…,"ReturnQty":2},{"DetailId":…,"ReturnQty":1}],"OrderID":orderid}.
     * An empty list sends an empty array.
     */
    private String getOrderDetailListJson() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("DetailId", list.get(i)._detailid);
                object.put("ReturnQty", list.get(i)._qty);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("ReturnOrderSaveDetailJson", array);
            object.put("OrderID", orderid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
