/*
 * Base for screens. onCreate sets the layout from getLayoutId, binds ButterKnife views and
 * registers with EventBus before calling initView, so subclasses can use bound views there.
 * onDestroy reverses this after setting isDestroy and dismissing the shared loading dialog.
 * pageNum, pageSize and params are shared paging state for subclasses. checkLogin gates actions on
 * BaseApplication.loginModel and opens LoginActivity when it is null.
 */
package com.briterel.heshanghui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * isDestroy tells late request callbacks that the screen is gone.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected boolean isDestroy;
    protected int pageNum = 1;
    protected int pageSize = 10;
    protected Map<String, Object> params = new HashMap<>();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be in place before ButterKnife.bind, which finds the views inside
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Set first, so callbacks that run during the rest of teardown already see the flag.
        isDestroy = true;
        dialogDismiss();
        EventBus.getDefault().unregister(this);
        // After unbind the bound view fields are null, so any code after this point must not touch
        // them.
        unbinder.unbind();
        super.onDestroy();
    }

    /** EventBus refuses to register a class without a @Subscribe method; screens that handle events override this. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
    }

    public void dialogShow() {
        DialogUtil.getInstance().showDialog(this);
    }

    public void dialogDismiss() {
        DialogUtil.getInstance().dismissDialog(this);
    }

    public void displayMessage(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    public boolean checkLogin() {
        // Reads the static login model on each call, so a logout through exitAccount takes effect
        // at once.
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    public void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
