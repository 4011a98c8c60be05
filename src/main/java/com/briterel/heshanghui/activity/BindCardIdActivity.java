/*
 * Lets the user bind a card by number, typed in or scanned. initView reads the type extra and
 * accepts only 1; any other value shows a retry message and closes the screen. The scan icon first
 * requests the camera permission, then opens a capture activity for a result, and onActivityResult
 * copies the scanned text into the input. The submit button sends the trimmed number through
 * LiuLiangKaRequest. On success the activity posts a LiuliangKaGLRefreshEvent on the default
 * EventBus and finishes. The login and fail callbacks only show the returned message.
 */
package com.briterel.heshanghui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class BindCardIdActivity extends BaseTitleActivity {

    private static final String TAG = "BindCardIdActivity";

    TextView searchHead;
    ImageView titlebarImgKefu;
    EditText bindDeviceEdit;
    ImageView bindDeviceIvScan;
    Button bindDeviceBtnQr;

    /**
     * Stays -1 until initView reads the intent; every later branch checks for 1.
     */
    private int type = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card_id;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra gives -1, which falls into the else branch and closes the screen.
        type = intent.getIntExtra("type", -1);
        if (type == 1) {
            mTvTitle.setText("流量卡绑定");
        } else {
            displayMessage("请重试");
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_device_btn_qr:
                // Trimming makes whitespace-only input count as empty, so "   " only shows the
                // prompt and sends nothing.
                String edit = bindDeviceEdit.getText().toString().trim();
                if (edit.equals("")) {//输入框为空
                    if (type == 1) {
                        displayMessage("请输入流量卡号");
                    }
                } else {
                    if (type == 1) {//流量卡
                        bindCard();
                    }
                }
                break;
            case R.id.bind_device_iv_scan:
                //申请相机权限
                RxPermissions.getInstance(this)
                        .request(
                                Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // True only when the camera permission was granted; the scanner is
                                // started for a result so onActivityResult can pick up the scanned
                                // code.
                                if (aBoolean) {
                                    Intent intent = new Intent(BindCardIdActivity.this, CaptureActivity.class);
                                    ZxingConfig config = new ZxingConfig();
                                    // No vibration, full-screen scan area and no bottom bar; the
                                    // config is passed to the capture activity as the zxingConfig
                                    // extra.
                                    config.setShake(false);
                                    config.setFullScreenScan(true);
                                    config.setShowbottomLayout(false);
                                    intent.putExtra("zxingConfig", config);
                                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                                } else {
                                    ToastUtil.showShortToast(BindCardIdActivity.this, "请添加权限后再试！");
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 流量卡绑定
     */
    private void bindCard() {
        // The dialog is shown before the request and dismissed in each of the three callbacks, so
        // every outcome clears it.
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest<>();
        HashMap<String, Object> params = new HashMap<>();
        // The number is read again from the field and trimmed, matching the value that
        // onViewClicked checked as non-empty.
        params.put("PhoneNum", bindDeviceEdit.getText().toString().trim());
        request.queryString("Transfer/CheckPhonenum", params, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String data, String m) {
                LogUtil.d(TAG, data);
                displayMessage("绑定成功");
                dialogDismiss();
                //发送消息通知流量卡列表界面刷新页面
                EventBus.getDefault().post(new LiuliangKaGLRefreshEvent());
                finish();
            }

            @Override
            public void login(String data) {
                dialogDismiss();
                displayMessage(data);
            }

            @Override
            public void fail(String data) {
                dialogDismiss();
                displayMessage(data);
            }
        });
    }

    /**
     * Ties the scanner launch to its result. Field initializers run before any method, so the
     * value is already 100 when the click handler uses it.
     */
    private int REQUEST_CODE_SCAN = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    // The scanned text replaces whatever was typed, and nothing is submitted until
                    // the button is pressed.
                    String result = data.getStringExtra("codedContent");
                    bindDeviceEdit.setText(result);
                }
            }
        }
    }
}
