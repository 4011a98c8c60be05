/*
 * Lets the user change a card password, with three text watchers copying each field's text into a
 * string field as it is typed. The confirm click validates those strings before any request is
 * sent. The intent's "type" extra picks the backend: 1 uses the card API, and any other value,
 * including a missing extra that reads as 0, uses the Transfer/ChangePassword endpoint. A progress
 * dialog is shown before either request and dismissed in every callback, and only success closes
 * the screen.
 */
package com.briterel.heshanghui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NewCardApiKt;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.HashMap;

public class LiuliangKaEditPwdActivity extends BaseTitleActivity {

    EditText tvCurPwd;
    EditText tvNewPwd;
    EditText tvNewPwd2;
    TextView tvSure;
    /**
     * These start as empty strings so the validation in onViewClicked works even before any text
     * is typed.
     */
    private String curPwd = "", newPwd = "", newPwd2 = "";

    @Override
    protected void initView() {
        mTvTitle.setText("修改密码");

        initEdit();

    }

    private void initEdit() {
        // afterTextChanged keeps curPwd equal to the field's whole text after every edit, while
        // the other two callbacks do nothing.
        tvCurPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                curPwd = s.toString();
            }
        });

        tvNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd = s.toString();
            }
        });

        tvNewPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd2 = s.toString();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangka_edit_pwd;
    }


    @Override
    protected void onBackClick() {
        // finish() is called here whatever the base back handler does.
        super.onBackClick();
        this.finish();
    }

    /**
     * Checks run in field order and stop at the first problem, so only one error shows at a time.
     * A whitespace-only entry counts as empty because of trim(), but the match test compares
     * untrimmed text, so "abc " and "abc" are rejected as different.
     */
    public void onViewClicked() {
        if (curPwd.trim().equals("")) {
            tvCurPwd.setError("请输入您当前的密码");
            return;
        }
        if (newPwd.trim().equals("")) {
            tvNewPwd.setError("请输入您的新密码");
            return;
        }
        if (newPwd2.trim().equals("")) {
            tvNewPwd2.setError("请再次输入您的新密码");
            return;
        }
        if (!newPwd.equals(newPwd2)) {
            displayMessage("两次密码输入不一样");
            return;
        }
        requestEditPwd();
    }

    private void requestEditPwd() {
        // The dialog is shown before the branch so that both request paths have a dialog for their
        // callbacks to dismiss.
        dialogShow();
        if (getIntent().getIntExtra("type", 0) == 1) {
            requestEditNewCardPwd();
            return;
        }
        LiuLiangKaRequest liuLiangKaRequest = new LiuLiangKaRequest();
        HashMap<String, Object> params = new HashMap<>();
        // The phone number is not taken from this screen but read from preferences under
        // "phoneNum", defaulting to an empty string.
        params.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        params.put("oldPassword", curPwd);
        params.put("newPassword", newPwd);
        liuLiangKaRequest.queryString("Transfer/ChangePassword", params, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String code, String message) {
                dialogDismiss();
                displayMessage(message);
                finish();
            }

            // The login callback reports the message but, like fail, leaves the screen open for
            // another try.
            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    /**
     * The new card (type 1) changes its password through the card API, keyed by its ICCID.
     */
    private void requestEditNewCardPwd() {
        HashMap<String, Object> params = new HashMap<>();
        // The Iccid parameter is filled from the same "phoneNum" preference the other path sends
        // as PhoneNum.
        params.put("Iccid", LD_PreferencesUtil.getStringData("phoneNum", ""));
        params.put("oldPassword", curPwd);
        params.put("newPassword", newPwd);
        new CardRequest().queryString(NewCardApiKt.CHANGE_PASSWORD, params, new CardRequest.OnStringListener() {
            @Override
            public void onSuccess(String response, String err) {
                dialogDismiss();
                // On success the listener's err string is the message shown before the screen
                // closes.
                displayMessage(err);
                finish();
            }

            @Override
            public void onFail(String err) {
                dialogDismiss();
                displayMessage(err);
            }
        });
    }
}
