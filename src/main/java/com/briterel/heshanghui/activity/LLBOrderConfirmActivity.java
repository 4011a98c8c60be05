/*
 * Shows the order confirmation screen for renting a data-plan device. It reads a FlowOrderComModel
 * from the intent, then shows the product, the chosen monthly package, the deposit and the total,
 * and lets the user pick an address and a package. A deposit waiver request either succeeds at
 * once or goes through Alipay under request code 100, and either way onDepositWaived sets isFree
 * and zeroes the deposit in the totals. Submitting then either saves the order on the server and
 * opens LeasePayActivity, or, when isFree is set, hands the order fields to LeasePayActivity under
 * FreeCode. The package dialog, the totals and the submit paths all share selectPosition and
 * packageId.
 */
package com.briterel.heshanghui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.FlowOrderComModel;
import com.briterel.heshanghui.model.FlowPackageModel;
import com.briterel.heshanghui.model.FlowProductModel;
import com.briterel.heshanghui.model.LeaseOrderSaveModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.paymodule.AlipayClientActivity;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流量包：订单确认
 */

public class LLBOrderConfirmActivity extends BaseTitleActivity {

    /**
     * datasource only ever holds the one product added in initData. packageModels is filled from
     * the intent model, and its isSelect flags drive the highlight in the package dialog.
     */
    private List<FlowProductModel> datasource = new ArrayList<>();
    private List<FlowPackageModel> packageModels = new ArrayList<>();
    /**
     * SELECTLOCATION is the request code for the address picker and FreeCode the one for
     * LeasePayActivity after a waiver. The Alipay launch uses the literal 100, so neither value
     * may be changed to 100.
     */
    private static final int SELECTLOCATION = 1;
    private static final int FreeCode = 153;

    TextView orderconfirmAddressContact;
    TextView orderconfirmAddressPhone;
    TextView orderconfirmAddressAddress;
    LinearLayout orderconfirmLlAddress;
    ImageView cz_img;
    TextView orderconfirmSubmit;
    TextView overMoney;
    RecyclerView orderconfirmProductlist;
    TextView tvTime;
    TextView moneyDetail;
    TextView tvMoney;
    EditText orderconfirmRemark;

    LeaseOrderSaveModel orderSaveModel;
    private SxCommonAdapter<FlowPackageModel> adapter;
    private FlowOrderComModel model;
    /**
     * isFree is only set to true, in onDepositWaived, and is never cleared here. packageId always
     * matches the _flowproductid of the package at selectPosition, since both start at index 0 and
     * change together in the dialog click.
     */
    private boolean isFree = false;
    private String packageId = "";
    /**
     * Toggled by the cz_ll_chk row; both submit and the deposit waiver refuse to run until it is
     * true.
     */
    private boolean isAgree = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_order_confirm;
    }

    /**
     * Passes the model as a Serializable extra under orderConfirmModel, the key initView reads
     * back.
     */
    public static void startToMe(Context context, FlowOrderComModel model) {
        context.startActivity(new Intent(context, LLBOrderConfirmActivity.class).putExtra("orderConfirmModel", model));
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认订单");
        // Precondition: the model and its FlowPackage list must be non-null and the list
        // non-empty, because the first package is marked selected and shown without any check.
        model = (FlowOrderComModel) getIntent().getSerializableExtra("orderConfirmModel");
        packageModels.addAll(model.FlowPackage);
        packageModels.get(0).isSelect = true;
        packageId = packageModels.get(0)._flowproductid;
        tvMoney.setText("月租金：￥" + packageModels.get(0)._flowpackageprice);
        tvTime.setText(packageModels.get(0)._flowpackagename);
        // The first total is rent plus deposit. onDepositWaived later rewrites it to rent only
        // with a deposit of 0.
        overMoney.setText("￥" + (packageModels.get(0)._flowpackageprice + model.FlowProduct._price));
        moneyDetail.setText("(押金:￥" + model.FlowProduct._price + "+租金:￥" + packageModels.get(0)._flowpackageprice + ")");

        initData();
    }

    /**
     * With no address a placeholder prompt is shown instead; orderCheck then blocks submitting
     * until one is picked.
     */
    private void initData() {
        if (model.Address != null) {
            initAddress();
        } else {
            orderconfirmAddressContact.setText("");
            orderconfirmAddressPhone.setText("");
            orderconfirmAddressAddress.setText("请选择收货地址");
        }


        datasource.add(model.FlowProduct);
        CommonAdapter<FlowProductModel> adapter = new CommonAdapter<FlowProductModel>(this, R.layout.recycleitem_leaseorderitem, datasource) {
            @Override
            protected void convert(ViewHolder holder, FlowProductModel ware, int position) {
                holder.setText(R.id.orderitem_proName, ware._productname);
                TextView proMessage = holder.getView(R.id.orderitem_proMessage);
                proMessage.setTextColor(getResources().getColor(R.color.red));
                // %.2f gives two decimals, so a deposit of 200 shows as 押金：￥200.00.
                proMessage.setText(String.format("押金：￥%.2f", ware._price));

                ImageView imageView = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(LLBOrderConfirmActivity.this, ware._picpath, imageView, false, 3);
            }
        };
        orderconfirmProductlist.setLayoutManager(new LinearLayoutManager(this));
        orderconfirmProductlist.setAdapter(adapter);
    }

    private void initAddress() {
        orderconfirmAddressContact.setText(model.Address._contact);
        orderconfirmAddressPhone.setText(model.Address._mobile);
        // The parts are joined with no separator, so the province, city, area and detail run
        // together as one string.
        orderconfirmAddressAddress.setText(model.Address._province_name + model.Address._city_name + model.Address._area_name + model.Address._adrdetail);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Only the address needs checking here, because a package is always selected from initView on.
     */
    private boolean orderCheck() {


        if (model.Address == null) {
            displayMessage("请选择收货地址");
            return false;
        }
        return true;
    }

    private int selectPosition = 0;
    private AlertDialog alertDialog = null;

    /**
     * Receives the clicks of all six views bound in the binding class and switches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_lease_time:
                showTimeSelectDialog();
                break;
            case R.id.orderconfirm_llAddress:
                Intent intent = new Intent(this, AddressListActivity.class);
                // The isSelect flag asks the address list to return a choice. The address comes
                // back in onActivityResult under SELECTLOCATION as the addressModel extra.
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, SELECTLOCATION);
                break;
            case R.id.orderconfirm_submit:
                if (!isAgree) {
                    ToastUtil.showShortToast(this, "请先阅读并同意《流量达人租赁服务协议》");
                    return;
                }
                showOrderConfirmDialog();
                break;
            case R.id.lease_skip:
                if (!isAgree) {
                    ToastUtil.showShortToast(this, "请先阅读并同意《流量达人租赁服务协议》");
                    return;
                }
                requestSkipLease();
                break;
            case R.id.cz_ll_chk:
                // Each tap flips the flag and swaps the checkbox icon to match.
                isAgree = !isAgree;
                if (isAgree)
                    cz_img.setImageResource(R.mipmap.register_selected_icon);
                else
                    cz_img.setImageResource(R.mipmap.register_select_default_icon);

                break;

            case R.id.cz_info:
                // Opens the rental agreement page, built from the configured API host, in
                // WebActivity.
                WebActivity.startToMe(this, "", AppConfig.newApiHost() + "System/RentAgreement");
                break;
        }
    }

    /**
     * Set from the FlowOrderID of a waiver response with a non-empty body, then sent by saveOrder
     * and by the free-deposit path. It stays null if no such response arrived.
     */
    private String orderId;

    //保存订单并免押
    private void requestSkipLease() {

        // Sends only the product ID to FLOWORDERSAVEFREE, with the progress dialog shown until one
        // of the three callbacks dismisses it.
        dialogShow();
        NewNetRequest<LeaseOrderSaveModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowProductID", model.FlowProduct._flowproductid);
        request.queryModel(NEWURLAPI.FLOWORDERSAVEFREE, LeaseOrderSaveModel.class, map, new NewNetRequest.OnQueryModelListener<LeaseOrderSaveModel>() {

            @Override
            public void success(LeaseOrderSaveModel model) {
                dialogDismiss();

                // An empty Body means the waiver went through with nothing to pay, so the totals
                // switch at once. Otherwise Body is passed to AlipayClientActivity under request
                // code 100, and the outcome is handled in onActivityResult.
                if (model.Body.isEmpty()) {
                    onDepositWaived();
                    return;
                }
                orderSaveModel = model;
                orderId = orderSaveModel.FlowOrderID;
                Intent intent = new Intent();
                intent.setClass(LLBOrderConfirmActivity.this, AlipayClientActivity.class);
                intent.putExtra("alipay", model.Body);
                startActivityForResult(intent, 100);

            }

            @Override
            public void login(String message) {
                dialogDismiss();

                displayMessage(message);
                // A login callback shows the server message and then sends the user to log in.
                gotoLogin();

            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }

        });
    }

    /**
     * Builds a new adapter on every open over the shared packageModels, so the isSelect flags and
     * the highlighted package carry over between openings.
     */
    private void showTimeSelectDialog() {
        View view = LayoutInflater.from(LLBOrderConfirmActivity.this).inflate(R.layout.dialog_layout_time_select, null, false);
        RecyclerView selecter = view.findViewById(R.id.selecter);
        adapter = new SxCommonAdapter<FlowPackageModel>(this, R.layout.item_time_select, packageModels) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, FlowPackageModel model, int position) {
                LinearLayout ll = holder.getView(R.id.time_select_ll);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvMoney = holder.getView(R.id.tv_money);
                tvTime.setText(model._flowpackagename);
                tvMoney.setText("￥" + model._flowpackageprice);
                if (model.isSelect) {
                    tvMoney.setTextColor(getResources().getColor(R.color.white));
                    tvTime.setTextColor(getResources().getColor(R.color.white));
                    ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_select);
                } else {
                    tvTime.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    tvMoney.setTextColor(getResources().getColor(R.color.colorTabBlue));
                    ll.setBackgroundResource(R.drawable.llb_cz_recycleritem_normal);
                }
            }
        };
        selecter.setAdapter(adapter);
        // Two columns, so the packages are laid out in rows of two.
        selecter.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int index, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                // The old flag is cleared before the new one is set, so exactly one package stays
                // highlighted. When the user taps the current package, the set after the clear
                // keeps it selected.
                packageModels.get(selectPosition).isSelect = false;
                packageModels.get(index).isSelect = true;
                selectPosition = index;
                packageId = packageModels.get(selectPosition)._flowproductid;

                tvMoney.setText("月租金：￥" + packageModels.get(selectPosition)._flowpackageprice);
                tvTime.setText(packageModels.get(selectPosition)._flowpackagename);
                // The parentheses make the rent and deposit add as numbers before the text is
                // joined. For example, rent 30 and deposit 200 show ￥230 rather than the digits
                // side by side. A waived deposit counts as 0.
                overMoney.setText("￥" + (packageModels.get(selectPosition)._flowpackageprice + (isFree ? 0 : model.FlowProduct._price)));
                moneyDetail.setText("(押金:￥" + (isFree ? "0" : model.FlowProduct._price) + "+租金:￥" + packageModels.get(selectPosition)._flowpackageprice + ")");
                // The grid is refreshed for the new highlight, then the dialog closes. alertDialog
                // is assigned below before the dialog is shown, so it is never null when a click
                // arrives.
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The transparent window background lets the item layout's own background show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1079 px screen gives 1079*4/5 =
        // 863, where dividing first would give 860.
        params.width = LD_SystemUtils.getScreenWidth(LLBOrderConfirmActivity.this) * 4 / 5;
        window.setAttributes(params);

    }

    /**
     * Warns that the order can't be undone. Cancel only dismisses; agreeing runs orderCheck and
     * then one of the two submit paths.
     */
    private void showOrderConfirmDialog() {
        LD_DialogUtil.showDialog(this, "提示", "提交订单后，订单不可撤销，寄出设备不可拒收（拒收将承担寄送费用或因寄回途中丢失产生的损失", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "同意并下单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (orderCheck()) {
                    // isFree is set only by onDepositWaived. Once the deposit is waived, the order
                    // is finished in LeasePayActivity under FreeCode instead of being saved here.
                    if (isFree) {
                        Intent intent1 = new Intent(LLBOrderConfirmActivity.this, LeasePayActivity.class);
                        intent1.putExtra("FlowProductID", model.FlowProduct._flowproductid);
                        intent1.putExtra("AddressID", model.Address._addressid);
                        intent1.putExtra("FlowPackageID", packageId);
                        intent1.putExtra("Remark", orderconfirmRemark.getText().toString().trim());
                        intent1.putExtra("FlowOrderID", orderId);
                        intent1.putExtra("PayFlag", -1);
                        // Only the selected package's rent is sent as the amount, matching the
                        // zero-deposit total shown after a waiver.
                        intent1.putExtra("Amount", packageModels.get(selectPosition)._flowpackageprice);
                        // If LeasePayActivity returns RESULT_CANCELED, onActivityResult closes
                        // this screen as well.
                        startActivityForResult(intent1, FreeCode);
                    } else {
                        saveOrder();
                    }
                }
            }
        });
    }


    /**
     * Posts the product, address, package, trimmed remark and orderId to FLOWORDERSAVE. On success
     * the returned model goes to LeasePayActivity and this screen finishes, so back does not
     * return here.
     */
    private void saveOrder() {

        dialogShow();
        NewNetRequest<LeaseOrderSaveModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowProductID", model.FlowProduct._flowproductid);
        map.put("AddressID", model.Address._addressid);
        map.put("FlowPackageID", packageId);
        map.put("Remark", orderconfirmRemark.getText().toString().trim());
        map.put("FlowOrderID", orderId);

        request.queryModel(NEWURLAPI.FLOWORDERSAVE, LeaseOrderSaveModel.class, map, new NewNetRequest.OnQueryModelListener<LeaseOrderSaveModel>() {

            @Override
            public void success(LeaseOrderSaveModel model) {
                dialogDismiss();
                Intent intent1 = new Intent(LLBOrderConfirmActivity.this, LeasePayActivity.class);
                intent1.putExtra("model", model);
                startActivity(intent1);
                finish();

            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    /**
     * Called for an empty waiver body and for Alipay result 802. Setting isFree makes later
     * package changes and the submit path use a zero deposit.
     */
    private void onDepositWaived() {
        displayMessage("申请免押成功！");
        isFree = true;
        overMoney.setText("￥" + packageModels.get(selectPosition)._flowpackageprice);
        moneyDetail.setText("(押金:￥" + 0 + "+租金:￥" + packageModels.get(selectPosition)._flowpackageprice + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地址回来
        if (requestCode == SELECTLOCATION && resultCode == RESULT_OK) {
            // Applied only on RESULT_OK; backing out of the picker keeps the previous address.
            model.Address = (AddressModel) data.getSerializableExtra("addressModel");
            initAddress();
        }
        // For the Alipay request, 802 counts as success and 824 as failure with a toast. 816 and
        // any other code leave the screen unchanged.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case 802:
                        //成功
                        onDepositWaived();

                        break;
                    case 816:
                        break;
                    case 824:
                        //失败
                        Toast.makeText(LLBOrderConfirmActivity.this, getString(R.string.alipay_order_error), Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
        // A cancelled free-deposit payment screen closes this one too.
        if (requestCode == FreeCode && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
