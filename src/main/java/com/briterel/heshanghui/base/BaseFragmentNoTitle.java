/*
 * Base for fragments. EventBus registration spans onCreate to onDestroy, while ButterKnife binding
 * and isDestroy follow the view from onCreateView to onDestroyView. A fragment whose view is
 * rebuilt therefore binds and runs initView again. The dialog, toast and login helpers use the
 * host activity. The static advTo maps an ad type to a screen and can be called without a
 * fragment.
 */
package com.briterel.heshanghui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * isDestroy is true while the views are gone.
 */
public abstract class BaseFragmentNoTitle extends Fragment {
    protected boolean isDestroy;
    protected int pageNum = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reset here because a fragment whose view was destroyed can later create a new one; late
        // callbacks must then see the flag as false again.
        isDestroy = false;
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        isDestroy = true;
        // The loading dialog belongs to the host activity, so it is closed here rather than left
        // showing after the view is gone.
        dialogDismiss();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistered only here, matching onCreate, so events still arrive while the view is
        // destroyed; handlers must check isDestroy before touching views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** EventBus refuses to register a class without a @Subscribe method; fragments that handle events override this. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
    }

    public void dialogShow() {
        DialogUtil.getInstance().showDialog(getActivity());
    }

    public void dialogDismiss() {
        DialogUtil.getInstance().dismissDialog(getActivity());
    }

    public void displayMessage(String msg) {
        ToastUtil.showShortToast(getActivity(), msg);
    }

    public boolean checkLogin() {
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    public void gotoLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    public void advTo(int type, String id) {
        // Delegates with the host activity, so the started screens run in that activity's task.
        advTo(getActivity(), type, id);
    }

    /** 广告跳转：1商品详情 2商品分类 5网页 6优惠券（未登录先去登录）；其他类型不处理。首页弹窗也用它 */
    public static void advTo(Activity activity, int type, String id) {
        switch (type) {
            case 1:
                // Example: type 1 with id "12" opens ProductDetailActivity with extra productId
                // "12"; type 2 sends the id as typeID, and type 5 sends it as weburl.
                activity.startActivity(new Intent(activity, ProductDetailActivity.class).putExtra("productId", id));
                break;
            case 2:
                activity.startActivity(new Intent(activity, GoodsListActivity.class).putExtra("typeID", id));
                break;
            case 5:
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("weburl", id));
                break;
            case 6:
                // Type 6 ignores id; the login check runs at tap time, using the current
                // BaseApplication.loginModel.
                activity.startActivity(new Intent(activity,
                        BaseApplication.loginModel == null ? LoginActivity.class : CouponActivity.class));
                break;
            default:
                break;
        }
    }
}
