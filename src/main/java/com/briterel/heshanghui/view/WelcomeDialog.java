/*
 * Shows a non-cancelable consent dialog whose text holds two clickable links that open WebActivity
 * with the user-agreement and privacy URLs. Quitting closes the dialog and finishes the host
 * activity. Agreeing sets the "isRead" preference, starts InitService and the push SDK, and after
 * one second opens SplashActivity, forwarding any "pushModel" extra, then finishes the host.
 * Window setup and listeners are applied inside show(), after the dialog's content exists.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.igexin.sdk.PushManager;
import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.service.DemoIntentService;
import com.briterel.heshanghui.service.DemoPushService;
import com.briterel.heshanghui.service.InitService;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

public class WelcomeDialog extends AlertDialog {
    Activity context;
    boolean isAgree = false;


    public WelcomeDialog(Context context) {
        super(context);
        // The cast throws if the dialog is not created with an Activity; the host activity is
        // needed to finish it and to start the next screen.
        this.context = (Activity) context;
        View v = this.context.getLayoutInflater().inflate(R.layout.dialog_welcome, null, false);
        setView(v);
    }

    @Override
    public void show() {
        // The dialog's view hierarchy is only built by the first show, so the window tweaks and
        // the findViewById lookups must come after super.show().
        super.show();
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.welcome_dialog);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_welcome_bg);
        Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is 4/5 of the display width, for example 1080 px becomes 864 px.
        attributes.width = (int) (defaultDisplay.getWidth() * 4 / 5.f);
        getWindow().setAttributes(attributes);
        TextView contentTv = getWindow().getDecorView().findViewById(R.id.content);
        TextView quitTv = getWindow().getDecorView().findViewById(R.id.quitTv);
        TextView agreeTv = getWindow().getDecorView().findViewById(R.id.agreeTv);
        quitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.finish();

            }
        });
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is only scheduled here and runs 1000 ms later, so the flag, the
                // preference and SDK start-up all happen before the host finishes.
                dismiss();
                toMain(SplashActivity.class);
                isAgree = true;
                LD_PreferencesUtil.saveBooleanData("isRead", true);
                initSdk(context);
            }
        });
        SpannableString spannableString = new SpannableString("欢迎使用云帆通信APP，在您使用前请仔细阅读《云帆通信用户协议》和《隐私协议》,云帆通信将严格遵守您同意的各项条款使用您的信息,以便为您提供更好的服务。点击“同意”意味着您" +
                "自愿遵守《云帆通信用户协议》和《隐私协议》");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "注册协议").putExtra("weburl", URLAPI.ZHUCE));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span's link color but removes the default underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "隐私协议").putExtra("weburl", URLAPI.YINSI));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };


        // The offsets are hard-coded character positions in the string above, with the end index
        // exclusive, so any edit to the text means recounting them.
        spannableString.setSpan(agreementSpan, 22, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 34, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a movement method, ClickableSpans in a TextView do not receive taps.
        contentTv.setMovementMethod(new LinkMovementMethod());
        contentTv.setText(spannableString);
    }

    /**
     * Public and static, so it does not need a dialog instance. It starts the init service first,
     * then registers the push intent service before initializing the push SDK, both with the
     * application context.
     */
    public static void initSdk(Context context) {
        InitService.start(context);
        initGeTui(context);


    }

    private static void initGeTui(Context context) {
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), DemoIntentService.class);
        PushManager.getInstance().initialize(context.getApplicationContext(), DemoPushService.class);
    }

    public boolean getAgree() {
        return isAgree;
    }

    private void toMain(final Class<?> mClass) {
        // The handler binds to the calling thread's looper; this runs from a click listener, so
        // that is the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, mClass);
                // Carries a push payload that launched the host activity on to the next screen, so
                // it is not lost when the host finishes.
                if (context.getIntent().hasExtra("pushModel")) {
                    intent.putExtra("pushModel", context.getIntent().getSerializableExtra("pushModel"));
                }
                context.startActivity(intent);
                context.finish();

            }
        }, 1000);
    }
}
