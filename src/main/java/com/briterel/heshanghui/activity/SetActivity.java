/*
 * Runs the settings screen. initView fills in the version, the image-cache size and the push
 * switch. It then either shows the logged-in controls with the QQ, WX and DY binding states, or
 * hides them when BaseApplication.loginModel is null. Clicks wired by SetActivity_ViewBinding
 * arrive in onViewClicked, which opens web pages, logs out, clears the cache, checks for updates
 * or asks to remove a binding. A removal first stores its kind in the shared type field, then
 * calls cancelWeChatOrQQorDouYin, whose success callback reads type again to choose which row and
 * which loginModel id to reset.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.igexin.sdk.PushManager;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.GlideUtil;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginModelUtils;
import com.briterel.heshanghui.util.VersionUtil;
import com.briterel.heshanghui.view.UpdatePopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseTitleActivity {


    /**
     * These views are assigned by SetActivity_ViewBinding and set back to null by its unbind, so
     * code that runs later, such as delayed callbacks, can find them null.
     */
    TextView loginLogin;
    LinearLayout setAboutOur;
    LinearLayout setCallOur;
    LinearLayout setClear;
    TextView tvCacheSize;
    TextView tvVersion;
    TextView tvwechat;
    TextView tvqq;
    TextView tvdy;
    LinearLayout thirdLogin;
    TextView cancelAccount;
    Switch pushStatus;


    /**
     * A new window is created on every successful version reply, even when no update is shown.
     */
    private UpdatePopupWindow updatePopupWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("设置");
        tvVersion.setText(VersionUtil.getVersion(this));
        tvCacheSize.setText(GlideUtil.getInstance().getCacheSize());
        // When "push" was never saved, the switch defaults to on. The listener is attached only
        // after setChecked, so setting the initial state neither fires it nor calls PushManager.
        pushStatus.setChecked(LD_PreferencesUtil.getBooleanData("push", true));
        pushStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved first, then the push service is turned on or off to match
                // it.
                LD_PreferencesUtil.saveBooleanData("push", isChecked);
                if (isChecked) {
                    PushManager.getInstance().turnOnPush(SetActivity.this);
                } else {
                    PushManager.getInstance().turnOffPush(SetActivity.this);
                }
            }
        });
        // In the logged-in state the cancel-account entry is shown and the button becomes logout,
        // then each binding row is marked from its stored open id.
        if (BaseApplication.loginModel != null) {

            cancelAccount.setVisibility(View.VISIBLE);
            loginLogin.setText(R.string.login_btn_out);
            try {
                // An id counts as bound only when it is non-null and non-empty. A bound row gets a
                // right-arrow drawable, which the unbind success path later removes. If a
                // NullPointerException is thrown, the rows after the failing one keep their layout
                // text and the exception is only logged.
                if (BaseApplication.loginModel.QQOpenID != null && !BaseApplication.loginModel.QQOpenID.isEmpty()) {
                    tvqq.setText("已绑定");
                    tvqq.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
                } else {
                    tvqq.setText("未绑定");
                }
                if (BaseApplication.loginModel.WXOpenID != null && !BaseApplication.loginModel.WXOpenID.equals("")) {
                    tvwechat.setText("已绑定");
                    tvwechat.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
                } else {
                    tvwechat.setText("未绑定");
                }
                if (BaseApplication.loginModel.DYOpenID != null && !BaseApplication.loginModel.DYOpenID.equals("")) {
                    tvdy.setText("已绑定");
                    tvdy.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_right_icon), null);
                } else {
                    tvdy.setText("未绑定");
                }
            } catch (NullPointerException e) {
                LogUtil.d("Err", "e" + e);
            }
        } else {
            // In the logged-out state the binding section and the cancel-account entry are hidden.
            loginLogin.setText(R.string.toast_person_unlogin);
            thirdLogin.setVisibility(View.GONE);
            cancelAccount.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }


    //版本更新
    private void getVersion() {
        // Sends VersionType "2" and the installed version code to the version endpoint. The reply
        // decides whether the update popup shows and in which mode.
        NewNetRequest<VersionModel> versionNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("VersionType", "2");
        params.put("VersionCode", LD_SystemUtils.getVersionCode(SetActivity.this));

        versionNetRequest.queryModel(NEWURLAPI.APPVERSION, VersionModel.class, params, new NewNetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(VersionModel versionModel) {
                updatePopupWindow = new UpdatePopupWindow(SetActivity.this, getWindow());
                // _isstrong 1 with a higher server code gives a forced popup: no close button, not
                // focusable, outside touches ignored. _isstrong 0 with a higher code gives a
                // dismissable one. Equal codes (12 vs 12), a lower code or any other _isstrong
                // value show nothing.
                if (versionModel._isstrong == 1 && versionModel._versioncode > LD_SystemUtils.getVersionCode(SetActivity.this)) {
                    updatePopupWindow.setCloseShow(false, versionModel);
                    updatePopupWindow.setFocusable(false);
                    updatePopupWindow.setOutsideTouchable(false);
                    updatePopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                } else if (versionModel._isstrong == 0
                        &&
                        versionModel._versioncode > LD_SystemUtils.getVersionCode(SetActivity.this)) {
                    updatePopupWindow.setCloseShow(true, versionModel);
                    updatePopupWindow.setOutsideTouchable(true);
                    updatePopupWindow.setFocusable(true);
                    updatePopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                }

            }

            @Override
            public void fail(String error) {
                displayMessage(error);
            }

            // A login-required reply is ignored here, whereas cancelWeChatOrQQorDouYin sends the
            // user to log in.
            @Override
            public void login(String back) {
            }
        });
    }


    /**
     * Opens the dialer with the number filled in rather than placing the call. When no app handles
     * ACTION_DIAL, resolveActivity returns null and nothing happens.
     */
    public void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    //1表示清除绑定的QQ，2表示清除绑定的微信,3表示清除绑定的抖音
    private int type = 0;

    /**
     * Dispatches every click that the binding forwards, by view id. Ids with no case fall through
     * to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_userAgreement:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "用户协议").putExtra("weburl", URLAPI.ZHUCE));
                break;
            case R.id.set_privacyPolicy:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "隐私协议").putExtra("weburl", URLAPI.YINSI));
                break;
            case R.id.login_login:
                // Logout clears the account, finishes LiuliangKaActivity and NewCardInfoActivity,
                // and posts four EventBus events so subscribers can update for the logged-out
                // state. Both branches then open LoginActivity and finish this screen.
                if (BaseApplication.loginModel != null) {
                    BaseApplication.exitAccount();
                    BaseApplication.getInstance().finishActivity(LiuliangKaActivity.class);
                    BaseApplication.getInstance().finishActivity(NewCardInfoActivity.class);
                    EventBus.getDefault().post(new MainCartNumEvent());
                    EventBus.getDefault().post(new CartRefreshEvent());
                    EventBus.getDefault().post(new MineLikeVisibilityEvent());
                    EventBus.getDefault().post(new MineQbageEvent());
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                finish();
                break;
            case R.id.set_about_our:
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "关于我们").putExtra("weburl", URLAPI.ABOUTUS));
                break;
            case R.id.set_clear:
                // The confirmed clear starts disk cleaning, then shows completion and rereads the
                // size after a fixed 1600 ms delay rather than on a completion signal. Cancel just
                // closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("是否要清除缓存？")
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                displayMessage("正在清理中.");
                                GlideUtil.getInstance().cleanCatchDisk();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayMessage("清理完毕");
                                        // tvCacheSize is null once the binding has been unbound,
                                        // for example when the screen closes within those 1600 ms.
                                        if (tvCacheSize != null) {
                                            tvCacheSize.setText(GlideUtil.getInstance().getCacheSize());
                                        }
                                    }
                                }, 1600);
                                //清空缓存
                            }
                        }).setNegativeButton(R.string.cancel, null)
                        .create().show();


                break;
            case R.id.version_ll:
                getVersion();
                break;
            //销户
            case R.id.cancel_account:
                finish();
                if (checkLogin()) {
                    startActivity(new Intent(this, KillAccountActivity.class));
                }
                break;
            case R.id.wechat:
                // Only the positive button sets type (2 for this row) and starts the request, so
                // cancelling leaves type at its last value. Without a WX id, a hint message is
                // shown instead.
                if (BaseApplication.loginModel != null) {
                    if (LoginModelUtils.checkWXOpenIDIsNotEmpty()) {
                        LD_DialogUtil.showDialog(this, "提示", "确定取消绑定微信吗？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                type = 2;
                                cancelWeChatOrQQorDouYin();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        displayMessage("请前往登录页面绑定微信快捷登录");
                    }
                }
                break;
            case R.id.QQ:
                if (BaseApplication.loginModel != null) {
                    // Same confirmation flow as the row above, with type 1.
                    if (LoginModelUtils.checkQQOpenIdIsNotEmpty()) {
                        LD_DialogUtil.showDialog(this, "提示", "确定取消绑定QQ吗？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                type = 1;
                                cancelWeChatOrQQorDouYin();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        displayMessage("请前往登录页面绑定QQ快捷登录");
                    }
                }
                break;
            case R.id.DY:
                if (BaseApplication.loginModel != null) {
                    try {
                        // This row tests the id directly. A null DYOpenID throws inside equals,
                        // and that is caught and logged. An empty id shows no message.
                        if (!BaseApplication.loginModel.DYOpenID.equals("")) {
                            LD_DialogUtil.showDialog(this, "提示", "确定取消绑定抖音吗？", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    type = 3;
                                    cancelWeChatOrQQorDouYin();
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } catch (Exception e) {
                        LogUtil.d("Err", "e:" + e);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * 取消绑定第三方登陆
     */
    private void cancelWeChatOrQQorDouYin() {
        // Shows the progress dialog and posts BindType taken from type; every callback dismisses
        // the dialog. type is read when the request is built and again when the reply arrives, so
        // the row that gets reset follows the latest confirmed choice.
        dialogShow();
        NewNetRequest newNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("BindType", type);
        newNetRequest.upLoadData(NEWURLAPI.REMOVEBIND, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String back) {
                dialogDismiss();
                displayMessage(back);
                // 1 resets the QQ row and 2 the WX row; any other value resets DY. The open id is
                // set to empty so the later not-empty checks treat it as unbound.
                if (type == 1) {//1清除绑定的QQ
                    tvqq.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvqq.setText("未绑定");
                    BaseApplication.loginModel.QQOpenID = "";
                } else if (type == 2) {//2清除绑定的微信
                    tvwechat.setText("未绑定");
                    tvwechat.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    BaseApplication.loginModel.WXOpenID = "";
                } else {
                    tvdy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvdy.setText("未绑定");
                    BaseApplication.loginModel.DYOpenID = "";
                }
            }

            @Override
            public void login(String back) {
                dialogDismiss();
                // A login-required reply hands off to gotoLogin.
                gotoLogin();
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
            }
        });
    }

}
