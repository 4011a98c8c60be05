/*
 * Shows a full-screen app-update popup that fills in the version name and notes from a
 * VersionModel, then downloads and installs the new APK. Tapping the update button asks for
 * storage permission on Android M and later, then starts DownloadUtil, which saves the file to
 * external storage and reports progress on the button. When the download succeeds, the system
 * package installer opens. The host activity's window is dimmed while the popup shows and
 * brightened again on any dismiss, through a shared LayoutParams object. setCloseShow must be
 * called before the update button is tapped, because the download URL comes from the model it
 * stores.
 */
package com.briterel.heshanghui.view;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.DownloadUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;

import java.io.File;

/**
 * Owns both its inflated content view and a reference to the host window, whose alpha it animates.
 */
public class UpdatePopupWindow extends PopupWindow {
    private View myView;
    private Window window;
    private WindowManager.LayoutParams lp;
    private Activity activity;
    private TextView tvCode, tvUpdateContent, noUpdate, updateNow;
    private VersionModel model;
    private boolean isNowUpdate = false;
    private LinearLayout llDivider;
    private LinearLayout updateLLView;
    private LinearLayout updateLL;

    /**
     * The window passed in should be the host activity's window, since its attributes are the ones
     * dimmed.
     */
    public UpdatePopupWindow(Activity context, Window window) {
        this.activity = context;
        this.window = window;
        initView();
    }

    private void initView() {
        myView = activity.getLayoutInflater().inflate(R.layout.layout_update_app, null);
        tvCode = myView.findViewById(R.id.tv_code);
        tvUpdateContent = myView.findViewById(R.id.tv_update_content);
        noUpdate = myView.findViewById(R.id.no_update);
        updateNow = myView.findViewById(R.id.update_now);
        llDivider = myView.findViewById(R.id.ll_divider);
        updateLLView = myView.findViewById(R.id.updateLLView);
        updateLL = myView.findViewById(R.id.updateLL);

        noUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime storage permission exists only from M on; older versions skip straight
                // to the download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SomeUtil.applyPermission(new SomeUtil.applyPerListener() {
                        @Override
                        public void result(boolean success) {
                            if (success) {
                                // The button is disabled so a second tap cannot start a parallel
                                // download into the same file.
                                updateNow.setEnabled(false);
                                setFocusable(false);
                                isNowUpdate = true;
                                downLoad(model._url);
                            } else {
                                ToastUtil.showShortToast(activity, "请前往权限设置里开启存储权限");
                                dismiss();
                            }
                        }
                    }, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    updateNow.setEnabled(false);
                    setFocusable(false);
                    isNowUpdate = true;
                    downLoad(model._url);
                }
            }
        });

        //设置弹出窗体的View
        this.setContentView(myView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // This is the host window's attribute object, which both alpha animators change and
        // re-apply, so the dimming affects the whole activity screen.
        lp = window.getAttributes();
        this.setClippingEnabled(false);        //关键代码  覆盖状态栏

        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // Every dismiss path (close button, outside touch, download success or failure, permission
        // denial) goes through here and restores full brightness.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeLight2close();
            }
        });
    }

    /**
     * Passing false is the forced-update mode, which hides the close button and its divider so the
     * only way forward is to update. The version text is prefixed with "v", and '#' in the notes
     * becomes a line break, so "Fix A#Fix B" shows as two lines.
     */
    public void setCloseShow(boolean isShow, VersionModel model) {
        if (isShow) {
            noUpdate.setVisibility(View.VISIBLE);
            llDivider.setVisibility(View.VISIBLE);
        } else {
            isNowUpdate = true;
            noUpdate.setVisibility(View.GONE);
            llDivider.setVisibility(View.GONE);
        }
        this.model = model;
        tvCode.setText("v" + model._versionname);
        String replace = model._versioncontent.replace("#", "\n");
        tvUpdateContent.setText(replace);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeLight2Show();
    }

    private void changeLight2close() {
        // Fades the host window's alpha from 0.4 back to 1.0 over 300 ms, the reverse of
        // changeLight2Show.
        ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1.0f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
    }

    private void changeLight2Show() {
        // Dims the host window's alpha from 1.0 to 0.4 over 300 ms, writing lp back to the window
        // on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.4f);
        animator.setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
    }

    /**
     * Saves to the external storage root under "/lldr/" as "lldr.apk", so each update overwrites
     * the same path. Every callback posts to the UI thread before it touches views or dismisses.
     */
    private void downLoad(String url) {
        DownloadUtil.get().download(url,
                Environment.getExternalStorageDirectory() + "/lldr/", "lldr.apk",
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(final File file) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateNow.setText("下载成功");
                                dismiss();
                                // Dismissing first restores brightness; the installer then starts
                                // from the file DownloadUtil reports.
                                installApp(file);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(final float progress) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is truncated, so 42.7 shows as "已经下载 42%". The close
                                // button is hidden as soon as progress arrives, even in
                                // optional-update mode.
                                updateNow.setText("已经下载 " + (int) progress + "%");
                                noUpdate.setVisibility(View.GONE);
                                llDivider.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("onDownloadFailde", "apk下载失败");
                                // The exception is not inspected; the user gets a toast and the
                                // popup closes, which leaves the update button unusable until the
                                // popup is created again.
                                ToastUtil.showShortToast(activity, "请检查安装权限是否开启");
                                dismiss();
                            }
                        });

                    }
                });
    }


    /**
     * 安装应用
     */
    private void installApp(File file) {
        // A missing file is skipped without feedback, and the popup is already dismissed by then.
        if (!file.exists()) return;
        Intent intent = getInstallAppIntent(activity, file);
        activity.startActivity(intent);
    }

    /**
     * Builds an ACTION_VIEW intent with the APK MIME type so the system package installer handles
     * it. NEW_TASK is set and the URI grants are added only on N and later, where the URI is a
     * content URI.
     */
    private Intent getInstallAppIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = getUriForFile(context, file);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }


    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".provider";
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

}
