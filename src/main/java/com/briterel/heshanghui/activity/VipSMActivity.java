/*
 * Checks that a name and ID number were entered, posts them to CUSTOMERSHIMING and closes the page
 * on success. Field errors show inline on the inputs, and server replies go through
 * displayMessage.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户实名认证：租赁前 CUSTOMERSHIMINGCHECK 未通过时打开，提交姓名和身份证号后关闭，用户可再次租赁。
 */
public class VipSMActivity extends BaseTitleActivity {

    EditText vipSmName;
    EditText vipSmSid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_sm;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("实名认证");
        vipSmName = findViewById(R.id.vip_sm_name);
        vipSmSid = findViewById(R.id.vip_sm_sid);
        findViewById(R.id.vip_sm_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = vipSmName.getText().toString();
                String sid = vipSmSid.getText().toString();
                // Only emptiness is checked; whitespace-only input or a malformed ID goes to the
                // server as typed.
                if (name.equals("")) {
                    vipSmName.setError("请输入您的真实姓名");
                    return;
                }
                if (sid.equals("")) {
                    vipSmSid.setError("请输入您的身份证号码");
                    return;
                }
                // The name is checked before the ID, so only the first empty field is marked per
                // tap.
                submit(name, sid);
            }
        });
    }

    private void submit(String name, String sid) {
        dialogShow();
        Map<String, Object> params = new HashMap<>();
        params.put("Name", name);
        params.put("IdNum", sid);
        new NewNetRequest<>().upLoadData(NEWURLAPI.CUSTOMERSHIMING, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {
                dialogDismiss();
                displayMessage(s);
                finish();
            }

            // A login reply opens login without showing the server message and leaves this page
            // open.
            @Override
            public void login(String s) {
                dialogDismiss();
                gotoLogin();
            }

            // On failure the page stays with the inputs intact, so the user can correct them and
            // resubmit.
            @Override
            public void fail(String s) {
                dialogDismiss();
                displayMessage(s);
            }
        });
    }
}
