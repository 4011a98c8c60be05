/*
 * Binds either a box by id (type 0) or a card by number (type 1), and the intent's type extra sets
 * the title and the prompt. Any other type shows a retry message and finishes. The submit button
 * checks that the trimmed input is not empty and then calls bindBox or bindCard. The card path
 * sends a signed JSON body through NewNetRequest and posts LiuliangKaGLRefreshEvent. The box path
 * queries History_Charge through NetRequest, stores the box as current in preferences and posts
 * LiuliangbaoGLRefreshEvent. Both paths show a progress dialog and dismiss it in every callback.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.event.LiuliangbaoGLRefreshEvent;
import com.briterel.heshanghui.model.LiuliangbaoHisBean;
import com.briterel.heshanghui.myhttp.NetRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindDeviceActivity extends BaseTitleActivity {


    EditText bindDeviceEdit;
    Button bindDeviceBtnQr;
    TextView bindInfo;
    /**
     * Set once in initView; 0 selects box binding, 1 card binding, and anything else closes the
     * screen there.
     */
    private int type = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        if (type == 0) {
            mTvTitle.setText("绑定设备");
            bindInfo.setText("输入设备ID");
        } else if (type == 1) {
            mTvTitle.setText("流量卡绑定");
            bindInfo.setText("输入流量卡卡号");
        } else {
            displayMessage("请重试");
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_device_btn_qr:
                // Whitespace-only input is treated as empty; the prompt shown depends on type.
                String edit = bindDeviceEdit.getText().toString().trim();
                if (edit.equals("")) {//输入框为空
                    if (type == 0) {
                        displayMessage("请输入设备id");
                    } else if (type == 1) {
                        displayMessage("输入流量卡卡号");
                    }
                } else {
                    if (type == 0) {//流量宝
                        bindBox();

                    } else if (type == 1) {//流量卡
                        bindCard();

                    }

                }
                break;

        }


    }

    /**
     * 流量卡绑定
     */
    private void bindCard() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> signedParams = new HashMap<>();
        // Both phoneNum and the signature use the same trimmed text from the field.
        signedParams.put("phoneNum", bindDeviceEdit.getText().toString().trim());
        //此处需要签名和时间戳
        long timeStamp = System.currentTimeMillis() / 1000;
        signedParams.put("timeStamp", timeStamp);
        //拼接签名
        String s = bindDeviceEdit.getText().toString().trim() + timeStamp + LiuliangkaConstant.MD5KEY;
        signedParams.put("sign", SomeUtil.getMD5ofStr(s));
        // The signed fields travel as one JSON string, while CustomerID goes separately in map.
        JSONObject jsonObject = new JSONObject(signedParams);
        HashMap<String, Object> map = new HashMap<>();
        // Uses 0 when no login model is present.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryStringLiuliangKa(NEWURLAPI.CHECKPHONENUM, map, jsonObject.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String m) {
                displayMessage("绑定成功");
                dialogDismiss();
                //发送消息通知流量卡列表界面刷新页面
                EventBus.getDefault().post(new LiuliangKaGLRefreshEvent());
                // The refresh event is posted before finish, so a subscribed list can reload when
                // this screen closes.
                finish();
            }

            @Override
            public void login(String m) {
                dialogDismiss();
                displayMessage(m);
            }

            @Override
            public void fail(String m) {
                dialogDismiss();
                displayMessage(m);
            }
        });

    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 绑定流量宝设备
     */
    private void bindBox() {
        // Unlike bindCard, the dialog is shown after the request object is built; the request
        // starts only at queryModel.
        NetRequest request = new NetRequest<>();
        dialogShow();
        Map<String, Object> params = new HashMap<>();
        params.put("ssid", bindDeviceEdit.getText().toString().trim());
        // When no one is logged in this sends the string "0", whereas bindCard sends the number 0.
        params.put("CustomerID", BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID);
        request.queryModel("History_Charge", LiuliangbaoHisBean.class, params, 1, new NetRequest.OnQueryModelListener<LiuliangbaoHisBean>() {

            @Override
            public void success(LiuliangbaoHisBean data) {
                dialogDismiss();
                // The bound box becomes the current one.
                LD_PreferencesUtil.saveStringData("ssid", bindDeviceEdit.getText().toString().trim());
                // FlowPreciousID comes from the server reply and is saved next to the ssid, so
                // later screens read both as a pair.
                LD_PreferencesUtil.saveStringData("FlowPreciousID", data.FlowPreciousID);
                //发送消息通知流量宝列表界面刷新页面
                EventBus.getDefault().post(new LiuliangbaoGLRefreshEvent());
                displayMessage("绑定成功");
                finish();

            }

            @Override
            public void fail(String data) {
                dialogDismiss();
                displayMessage(data);
            }
        });
    }


}
