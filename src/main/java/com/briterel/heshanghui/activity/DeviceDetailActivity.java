/*
 * Shows the details of one leased device's order and offers renewal, return and customer-service
 * actions. The order is looked up by a flow order id passed in the launching intent. initView
 * reads that id, calls requestData to fill the bound views, and builds the package-selection
 * dialog, whose list is filled from the first successful response. Renewal runs from a dialog tap
 * to upLoadRenewal and then LeasePayActivity, whose result comes back to onActivityResult under
 * request code 9899 and triggers a refresh. An empty device status brings up an activation prompt:
 * accepting calls requestActivation, which refreshes and posts an EventBus event, and declining
 * closes the page.
 */
package com.briterel.heshanghui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.ActivationNotificationEvent;
import com.briterel.heshanghui.model.DeviceLeaseRenewalModel;
import com.briterel.heshanghui.model.FlowOrderModel;
import com.briterel.heshanghui.model.FlowPackageModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.sxadapter.ViewHolder;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetailActivity extends BaseTitleActivity {
    /**
     * These view fields are package-private, not private, because DeviceDetailActivity_ViewBinding
     * assigns them directly and sets them back to null in its unbind.
     */
    TextView deviceTitle;
    TextView deviceId;
    TextView deviceStatus;
    TextView leaseStatus;
    ImageView kaishiIcon;
    TextView desKaishi;
    TextView desKaishishijian;
    ImageView jieshuIcon;
    TextView desJieshu;
    TextView desJieshushijian;
    TextView leaseRent;
    TextView leaseWay;
    TextView packageFee;
    TextView leaseDeposit;
    LinearLayout leaseRenewal;
    LinearLayout leaseReturn;
    LinearLayout leaseKefu;
    /**
     * The order id read from the "flowid" extra; it is sent as FlowOrderID in the detail,
     * activation and renewal requests.
     */
    private String flowId;
    /**
     * The last order returned by requestData. It stays null until the first successful response,
     * and both the return action and upLoadRenewal (for its SSID) read it.
     */
    FlowOrderModel orderModel;
    private SxCommonAdapter<FlowPackageModel> adapter;
    private String packageId = "";//资费套餐id
    /**
     * Index of the highlighted package. The click handler clears this index before marking the new
     * one, so it must always point inside packageModels.
     */
    private int selectPosition = 0;
    /**
     * Backing list shared with the adapter. It is filled only once, from the first detail
     * response, so later refreshes don't append duplicate packages.
     */
    private List<FlowPackageModel> packageModels = new ArrayList<>();

    /**
     * Built once in initPackageAdapter and reused on every renewal tap, so showTimeSelectDialog
     * depends on initPackageAdapter having run.
     */
    private AlertDialog alertDialog = null;
    AlertDialog.Builder builder = null;
    private View adapterView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    /**
     * Public because the binding class forwards clicks from fourteen views here. Only the renewal,
     * return and customer-service ids act; every other id falls to default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.lease_renewal:
                showTimeSelectDialog();
                break;
            case R.id.lease_return:
                // Passes whatever order requestData last stored, which is null if no response has
                // arrived yet.
                ReturnDeviceActivity.startToMe(DeviceDetailActivity.this,orderModel);
                break;
            case R.id.lease_kefu:
                requestKefuUrl();

                break;
        }
    }

    /**
     * The extra key must match the "flowid" key that initView reads.
     */
    public static void startToMe(Context context, String flowid) {
        context.startActivity(new Intent(context, DeviceDetailActivity.class)
                .putExtra("flowid", flowid));
    }

    @Override
    protected void initView() {
        mTvTitle.setText("设备详情");
        flowId = getIntent().getStringExtra("flowid");
        // Without an id no request can be made, so the page shows a message and closes, and the
        // return keeps both requests from starting.
        if (TextUtils.isEmpty(flowId)) {
            displayMessage("FolowOrderId为空");
            finish();
            return;
        }
        requestData();
        // requestData's success callback calls adapter.notifyDataSetChanged, so the adapter built
        // here must exist by the time a response is handled.
        initPackageAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9899 must match the request code used in upLoadRenewal. Result codes other than 16 and
        // 17 are ignored, and only the success code refreshes the details.
        if (requestCode == 9899) {
            if (resultCode == 16) {//支付成功
                displayMessage("续租成功");
                requestData();
            } else if (resultCode == 17) {
                displayMessage("您取消了支付");
            }
        }
    }


    private void showTimeSelectDialog() {
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Makes the dialog four fifths of the screen width. The multiply happens before the
        // integer divide, so a 1082-pixel screen gives 4328 / 5 = 865 rather than 4 * 216 = 864.
        params.width = 4 * LD_SystemUtils.getScreenWidth(this) / 5;
        window.setAttributes(params);
    }

    //初始化资费套餐选择的Dialog
    private void initPackageAdapter() {
        // The dialog view is inflated with no parent, and the same view becomes both the dialog's
        // content and the host of the RecyclerView and confirm button.
        adapterView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_time_select, null, false);
        RecyclerView selecter = adapterView.findViewById(R.id.selecter);
        TextView sure = adapterView.findViewById(R.id.tv_sure);
        sure.setVisibility(View.VISIBLE);
        builder = new AlertDialog.Builder(this);
        builder.setView(adapterView);
        alertDialog = builder.create();
        adapter = new SxCommonAdapter<FlowPackageModel>(this,
                R.layout.item_time_select, packageModels) {
            @Override
            protected void convert(ViewHolder holder, FlowPackageModel listBean, int position) {
                LinearLayout time_select_ll = holder.getView(R.id.time_select_ll);
                TextView time = holder.getView(R.id.tv_time);
                TextView money = holder.getView(R.id.tv_money);
                time.setText(listBean._flowpackagename);
                money.setText("￥" + listBean._flowpackageprice);
                if (listBean.isSelect) {
                    money.setTextColor(getResources().getColor(R.color.white));
                    time.setTextColor(getResources().getColor(R.color.white));
                    time_select_ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
                } else {
                    time.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    money.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    time_select_ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);
                }
            }
        };
        adapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, ViewHolder viewHolder) {
                // Clears the old highlight before setting the new one, which keeps exactly one
                // isSelect flag true. The package id sent on confirm comes from the newly selected
                // item.
                packageModels.get(selectPosition).isSelect = false;
                packageModels.get(position).isSelect = true;
                selectPosition = position;
                packageId = packageModels.get(selectPosition)._flowproductid;
                // The whole list is redrawn so that both the old and the new item repaint.
                adapter.notifyDataSetChanged();
            }
        });
        selecter.setAdapter(adapter);
        // Two columns, so five packages fill three rows, with the last row holding one item.
        selecter.setLayoutManager(new GridLayoutManager(this, 2));
        //dialog点击确定的按钮的回调事件
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever id the last tap stored, then closes the dialog. The payment
                // screen opens from upLoadRenewal's callback.
                upLoadRenewal(packageId);
                alertDialog.dismiss();
            }
        });
    }

    /*
    设备激活弹出框
     */
    private void showActivationDialog() {
        // Choosing yes starts activation; choosing no closes the whole detail page rather than
        // just the dialog.
        LD_DialogUtil.showDialog(this, "提示", "当前设备未激活，是否激活", "是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestActivation();
            }
        }, "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /*
    请求信息
     */
    private void requestData() {
        NewNetRequest<FlowOrderModel> request = new
                NewNetRequest<>();
        Map<String, Object> parms = new HashMap<>();
        parms.put("FlowOrderID", flowId);
        request.queryModel(NEWURLAPI.FLOWDETAINEW, FlowOrderModel.class, parms, new NewNetRequest.OnQueryModelListener<FlowOrderModel>() {
            @Override
            public void success(FlowOrderModel model) {
                // Stored first so that the return and renewal actions can use this order even if a
                // later view update fails.
                orderModel = model;
                desKaishishijian.setText(model._activedatevalue);
                desJieshushijian.setText(model._expiredatevalue);
                deviceTitle.setText(model._productname);
                deviceStatus.setText(model._devicestatus);
                deviceId.setText(model._ssid);
                leaseStatus.setText("租赁中");
                // Concatenating with an empty string turns the amount into text for setText.
                leaseRent.setText(model._payamount + "");
                leaseWay.setText(model._paymethodvalue);
                // For the deposit-free payment method the deposit shows as "-/-" instead of the
                // price.
                if (model._paymethodvalue.equals("支付宝免押")) {
                    leaseDeposit.setText("-/-");
                } else {
                    leaseDeposit.setText(model._payprice);
                }
                packageFee.setText("无限量");
                //获取套餐信息
                if (packageModels.isEmpty()) {
                    packageModels.addAll(model._flowpackage);
                    adapter.notifyDataSetChanged();
                }
                //判断激活
                if (!model._devicestatus.equals("正常")) {
                    if (TextUtils.isEmpty(model._devicestatus))
                        showActivationDialog();
                }
            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }
        });
    }

    /*
    激活
     */
    private void requestActivation() {
        // On success the detail is reloaded so the new status shows. ActivationNotificationEvent
        // is then posted to the default EventBus for any subscribers elsewhere.
        NewNetRequest request = new
                NewNetRequest();
        Map<String, Object> parms = new HashMap<>();
        parms.put("FlowOrderID", flowId);
        request.upLoadData(NEWURLAPI.PRECIOUSACTIVE, parms, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                displayMessage(message);
                requestData();
                //发送激活成功的通知
                EventBus.getDefault().post(new ActivationNotificationEvent());
            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }
        });
    }

    /*
          请求客服地址
           */
    private void requestKefuUrl() {

        NewNetRequest request = new NewNetRequest();
        Map<String, Object> parms = new HashMap<>();
        // The request asks for the customer-service URL with these fixed KefuType and Version
        // values.
        parms.put("KefuType", 4);
        parms.put("Version", 2);
        request.queryString(NEWURLAPI.MINEKEFU, parms, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String t) {

                String url = "";
                try {
                    // The response is parsed as a JSON object, and getString throws if "_url" is
                    // missing. In that case the exception is only printed and no page opens.
                    JSONObject object = new JSONObject(t);
                    url = object.getString("_url");
                    LiuliangBaoKeFuActivity.startToMe(DeviceDetailActivity.this, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String t) {
                displayMessage(t);
            }

            @Override
            public void login(String t) {

            }
        });

    }

    /*
     * 上传续租的资费套餐id到服务器获取续租信息
     */
    private void upLoadRenewal(String id) {
        // dialogShow is paired with dialogDismiss in every callback branch below, so the progress
        // display closes on success, failure and login expiry alike.
        dialogShow();
        NewNetRequest<DeviceLeaseRenewalModel> request = new
                NewNetRequest<>();
        Map<String, Object> parms = new HashMap<>();
        parms.put("FlowOrderID", flowId);
        parms.put("FlowPackageID", id);
        // Reads the SSID from orderModel, so this relies on requestData having succeeded before a
        // renewal is confirmed.
        parms.put("SSID",orderModel._ssid);

        request.queryModel(NEWURLAPI.RENEWSAVE, DeviceLeaseRenewalModel.class, parms, new NewNetRequest.OnQueryModelListener<DeviceLeaseRenewalModel>() {

            @Override
            public void success(DeviceLeaseRenewalModel model) {
                dialogDismiss();
                // The renewal response is tagged with this page's order id before it goes to the
                // payment screen with PayFlag 0. The page then waits for the result under request
                // code 9899.
                model._floworderid = flowId;
                startActivityForResult(new Intent(DeviceDetailActivity.this, LeasePayActivity.class)
                        .putExtra("model", model).putExtra("PayFlag", 0), 9899);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                gotoLogin();
            }
        });
    }

}
