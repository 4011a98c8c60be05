/*
 * Shows one lease order's device and the return address fetched from the server. Only when the
 * order status is 2 can the user submit a courier company and tracking number. The order arrives
 * as a serializable extra written by startToMe and read back in initView, which also chooses
 * between the editable form and a read-only view. The address request runs in both cases. A
 * successful submit posts a refresh event so lease lists reload, then closes the page.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.model.FlowOrderModel;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 归还设备：显示归还地址（SYSTEMINFO），租赁中（状态 2）的订单填写快递公司和单号提交归还；已提交的只显示归还信息。
 */
public class ReturnDeviceActivity extends BaseTitleActivity {
    TextView returnTvDevice, returnTvAddress, returnTvSubmit;
    EditText returnEdtCompany, returnEdtNo;
    private FlowOrderModel model;

    /**
     * The intent key "model" must match the key read in initView, and the order object is passed
     * as a Serializable extra.
     */
    public static void startToMe(Context context, FlowOrderModel model) {
        context.startActivity(new Intent(context, ReturnDeviceActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_device;
    }

    @Override
    protected void initView() {
        // The extra is read without a check and used right away for the device line and the status
        // test, and later for the order id in submit.
        model = (FlowOrderModel) getIntent().getSerializableExtra("model");
        returnTvDevice = findViewById(R.id.return_tv_device);
        returnTvAddress = findViewById(R.id.return_tv_address);
        returnTvSubmit = findViewById(R.id.return_tv_submit);
        returnEdtCompany = findViewById(R.id.return_edt_company);
        returnEdtNo = findViewById(R.id.return_edt_no);
        returnTvDevice.setText(model._productname + "\n设备号：" + model._ssid);
        // Status 2 is the only case that gets a click listener on the submit button. Any other
        // status hides both the form container and the button, so submit can only run for status 2
        // orders.
        if (model._orderstatus == 2) {
            mTvTitle.setText("归还设备");
            returnTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        } else {
            mTvTitle.setText("归还信息");
            findViewById(R.id.return_ll_form).setVisibility(View.GONE);
            returnTvSubmit.setVisibility(View.GONE);
        }
        // Called in both branches because the return address is shown either way.
        requestSystemInfo();
    }

    private void requestSystemInfo() {
        new NewNetRequest<SystemInfoModel>().queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel info) {
                // The reply may arrive after the page closed, and this guard avoids writing into a
                // destroyed view; failure messages below are shown without this check.
                if (isDestroy) return;
                returnTvAddress.setText("收件人：" + info._returncontact + "  " + info._returnmobile + "\n地址：" + info._returnaddress);
            }

            // Login replies are ignored here, so an expired session just leaves the address blank.
            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    private void submit() {
        String company = returnEdtCompany.getText().toString();
        String no = returnEdtNo.getText().toString();
        // The two fields are checked in order, and the first empty one gets the error and stops
        // the submit. The tracking number is not flagged until the company is filled in.
        if (SomeUtil.isStrNull(company)) {
            returnEdtCompany.setError("请输入快递公司");
            return;
        }
        if (SomeUtil.isStrNull(no)) {
            returnEdtNo.setError("请输入快递单号");
            return;
        }
        // Every callback branch below dismisses this dialog first.
        dialogShow();
        Map<String, Object> params = new HashMap<>();
        params.put("FlowOrderID", model._floworderid);
        params.put("ExpressName", company);
        params.put("ExpressNo", no);
        new NewNetRequest<>().upLoadData(NEWURLAPI.FLOWRETURNSAVE, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // Posted before finish so subscribers such as the lease list reload and show this
                // order's new state.
                EventBus.getDefault().post(new LeaseListRefreshEvent());
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // On a login reply this page stays open behind the login screen.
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
