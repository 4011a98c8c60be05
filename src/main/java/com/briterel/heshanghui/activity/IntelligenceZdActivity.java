/*
 * Runs a timed diagnosis screen in which a background thread steps a semicircle gauge toward 100,
 * roughly one step per 30 ms. When the gauge reaches 100, the screen shows the card's status,
 * frozen state and balance and lets the check label start a new run. The data comes from a
 * LiuliangkaStatisBean passed in the intent or, when none is passed, from a signed query sent in
 * initView; the gauge waits at 75 until that query answers. Lifecycle callbacks steer the worker
 * through shared volatile flags: onPause and onResume pause and resume it, and onDestroy ends it.
 * Confirmed unfreeze or restore actions are sent as a signed request.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.SemiCircleProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IntelligenceZdActivity extends BaseTitleActivity {


    /**
     * The gauge's own progress value is what the worker reads and advances; intProgress only
     * mirrors it.
     */
    SemiCircleProgress progress;
    TextView tvProgress, tvCheck, tvFj, tvJd, tvYuE, tvStatus, tvDongjie;
    LinearLayout llYuE, llStatus, llDongjie;
    /**
     * The thread currently driving the gauge. A StartThread keeps looping only while it is still
     * the one stored here, so storing a new thread makes the old one leave its loop.
     */
    volatile StartThread startThread;
    /**
     * Shared between the worker and the UI thread. Any value above 100, such as the 101 set on
     * finishing or in onPause, keeps the worker from posting further steps.
     */
    volatile int intProgress;
    /**
     * Set from the intent or by onLoad's success callback. The worker reads it to decide whether
     * to wait at 75, and initBean reads it to fill the labels.
     */
    LiuliangkaStatisBean bean;

    private boolean isJieDong = false;//是否有解冻按钮
    private boolean isFuJi = false;//是否有激活复机按钮
    String phoneNum = "";
    private volatile boolean isRun = true;//控制线程是否开启
    private volatile boolean isStop = false;//控制线程是否停止(应用隐藏)
    private volatile boolean isDestroy = false;//控制线程是否销毁
    /**
     * All three onLoad callbacks set this, so a failed or login-required answer also releases the
     * wait at 75.
     */
    private boolean isData = false;//状态请求是否已返回

    /**
     * The saved phone number is read before onLoad, which signs its request with it, and the query
     * is sent only when the intent carried no bean. The worker starts at once either way and
     * relies on the wait at 75 for the answer.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("智能诊断");
        phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        if (bean==null){
            onLoad();
        }

        startThread = new StartThread();
        startThread.start();


        // Caps the percentage label, whose text always ends in a percent sign that is stripped
        // before parsing.
        tvProgress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: "101%" loses its last character to give 101, which is rewritten as
                // "100%"; that write fires this watcher again, but 100 is not over 100, so it
                // stops there.
                int num = Integer.valueOf(editable.toString().substring(0, editable.toString().length() - 1));
                if (num > 100) {
                    tvProgress.setText("100%");
                }
            }
        });
    }

    /**
     * Fills the status, frozen and balance labels, and shows the restore and unfreeze labels only
     * when their flags are set. It does nothing while bean is still null, for example after a
     * failed query.
     */
    private void initBean() {
        if (bean != null) {
            // Status 0 shows as normal; any other code shows as stopped.
            tvStatus.setText(bean.status == 0 ? "正常" : "停机");
            tvDongjie.setText(bean.isFrozen);
            tvYuE.setText(String.valueOf(bean.balance));
            // Unfreeze is offered only when the balance is positive and the frozen text equals the
            // literal checked here. With a zero or negative balance, the flag keeps its earlier
            // value.
            if (bean.balance > 0) {
                isJieDong = bean.isFrozen.equals("已冻结");
            }
            if (isFuJi) {
                tvFj.setVisibility(View.VISIBLE);
            } else {
                tvFj.setVisibility(View.GONE);
            }
            if (isJieDong) {
                tvJd.setVisibility(View.VISIBLE);
            } else {
                tvJd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取状态
     */
    private void onLoad() {
        NewNetRequest<LiuliangkaStatisBean> newNetRequest = new NewNetRequest<>();
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phoneNum);
        //时间戳
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("timeStamp", timeStamp);
        //签名
        String sign = SomeUtil.getMD5ofStr(phoneNum + timeStamp + LiuliangkaConstant.MD5KEY);
        // sign is the MD5 of the phone number, the timestamp in seconds and the shared key, joined
        // in that order, so changing how either field is formatted changes the signature.
        map.put("sign", sign);

        JSONObject jsonObject = new JSONObject(map);
        // Only the first item of the "info" list is kept, and an empty list leaves bean null.
        // Every callback sets isData, which lets the worker move past 75 whatever the outcome.
        newNetRequest.queryList(NEWURLAPI.QUERYINFO, LiuliangkaStatisBean.class, "info", jsonObject.toString(), new NewNetRequest.OnQueryListListener2<LiuliangkaStatisBean>() {
            @Override
            public void success(List<LiuliangkaStatisBean> datas, String message) {
                isData = true;
                if (datas.size() > 0) {
                    bean = datas.get(0);
                }
            }

            @Override
            public void login(String message) {
                isData = true;
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                isData = true;
                displayMessage(message);
            }
        });
    }

    /**
     * Dispatches on view id for the four views bound to this handler. The frozen and status rows
     * open a non-cancelable confirmation only when their flag is set, and otherwise the click does
     * nothing. The balance row opens LLKBalanceActivity with the current bean, which may still be
     * null.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dongjie:
                if (isJieDong) {
                    AlertDialog alertDialog = new AlertDialog.Builder(IntelligenceZdActivity.this)
                            .setTitle("提示")
                            .setMessage("确定自助解冻吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    goJieDong("jiedong");
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                break;
            case R.id.ll_status:
                if (isFuJi) {
                    AlertDialog alertDialog = new AlertDialog.Builder(IntelligenceZdActivity.this)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    goJieDong("fuji");
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                break;
            case R.id.ll_yu_e:
                startActivity(new Intent(this, LLKBalanceActivity.class).putExtra("bean", bean).putExtra("type", 0));
                break;
            // A restart is allowed only after a run has finished and isRun is false. The gauge is
            // reset to 0 and the new thread is stored in startThread, which also ends the old
            // thread's loop because it is no longer current.
            case R.id.tv_check:
                if (startThread != null && !isRun) {
                    progress.setProgress(0);
                    startThread = new StartThread();
                    startThread.start();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Marks the worker as paused and pushes intProgress above 100, so no step is posted while
        // the screen is hidden.
        super.onPause();
        isStop = true;
        intProgress = 101;
    }

    @Override
    protected void onDestroy() {
        // isDestroy ends the worker's loop at its next check.
        super.onDestroy();
        isDestroy = true;
    }

    @Override
    protected void onResume() {
        // Restores intProgress from the gauge so stepping resumes where it stopped. A gauge
        // already at 100 makes the next pass run the finishing step again, which refreshes the
        // labels.
        super.onResume();
        isStop = false;
        intProgress = progress.getProgress();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 解冻OR复机
     */
    private void goJieDong(String method) {
        // Sends the action named by method ("jiedong" or "fuji" from the dialogs) with a signed
        // body. A progress dialog stays up until one of the three callbacks closes it and shows
        // the server message.
        dialogShow();
        NewNetRequest<LiuliangkaStatisBean> newNetRequest = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        // timeStamp is put as a number here, while onLoad sends it as a string. This sign also
        // includes method, joined after the timestamp and before the key.
        long time = System.currentTimeMillis() / 1000;
        map.put("timeStamp", time);
        map.put("method", method);
        String sign = SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + time + method + LiuliangkaConstant.MD5KEY);
        map.put("sign", sign);
        JSONObject jsonObject = new JSONObject(map);
        newNetRequest.upLoadDataLiuliangKa(NEWURLAPI.ZIZHU, new HashMap<String, String>(), jsonObject.toString(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                dialogDismiss();
                displayMessage(message);
            }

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence;
    }


    /**
     * Each pass reads the gauge and posts one UI step that does one of three things: advances the
     * gauge by one, holds it at 75 while no data has come back, or finishes the run at 100. The
     * loop lasts while the activity lives and this thread is still startThread.
     */
    class StartThread extends Thread {
        @Override
        public void run() {
            super.run();
            isRun = true;
            // Starts from the gauge's current value, which is 0 on a restart because the click
            // handler resets it before starting the thread.
            intProgress = progress.getProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCheck.setText("正在诊断");
                }
            });
            //如果应用没有被销毁,且没有被重新诊断的新线程取代
            while (!isDestroy && startThread == this) {
                //如果应用没有被停止
                if (!isStop) {
                    //如果当前进度小于动画执行的最大进度
                    if (intProgress <= 100) {
                        //判断进度控件是否存在
                        if (progress != null) {
                            Log.e("startThread", "run: " + progress.getProgress());
                            intProgress = progress.getProgress();
                            // The step runs later on the UI thread, so it re-reads the gauge
                            // instead of trusting intProgress for the increment. Starting from 0,
                            // about 75 steps of 30 ms, roughly 2.3 s, reach 75, and about 25 more
                            // reach 100 once data is in.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (intProgress >= 100) {//如果动画执行结束
                                        // 101 stops further stepping, and clearing isRun lets the
                                        // check label start a new run; initBean shows whatever
                                        // data has arrived by now.
                                        intProgress = 101;
                                        tvCheck.setText("重新诊断");
                                        isRun = false;
                                        initBean();//显示数据
                                    } else {//如果动画没结束
                                        if (progress.getProgress() >= 100) {//如果动画执行结束
                                            progress.setProgress(100);
                                        } else {//如果动画没执行结束
                                            if (progress.getProgress() == 75) {//如果等于75
                                                // At 75 the gauge waits while bean is null and the
                                                // query has not answered; a bean from the intent, or
                                                // any query callback, lets it continue.
                                                if (bean == null && !isData) {//且最后一次访问还没回来则一直等
                                                } else {//否则正常画下去
                                                    progress.setProgress(progress.getProgress() + 1);//自增
                                                }
                                            } else {//如果没有到75
                                                progress.setProgress(progress.getProgress() + 1);//自增
                                            }
                                        }
                                        tvProgress.setText(progress.getProgress() + "%");
                                    }
                                }
                            });
                            // The 30 ms sleep sets the pace of the animation; it runs only inside
                            // the stepping branch.
                            try {
                                sleep(30);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
