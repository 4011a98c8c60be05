/*
 * Runs a set of network diagnostics and shows each result as it arrives. These are: the client
 * address the server reports, the device's first non-loopback IPv4 address, the lookup time for
 * the API host, the card ICCID, and four timed TCP connects to each of three configured hosts.
 * Server requests report through their callbacks. The local address, lookup and connects run in
 * one background thread that checks the volatile isStop flag between hosts. Every result goes
 * through show, which moves to the UI thread and hides that row's progress bar; a separate button
 * runs the same connect test against a typed address.
 */
package com.briterel.heshanghui.activity;

import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;

/**
 * 超级诊断：公网 IP（服务器看到的地址）、本机 IP、域名解析、ICCID，再对应用的三个服务器各做 4 次连接测试；
 * 也可测试输入的地址。测试在后台线程里运行，停止诊断或退出页面时结束。
 */
public class SuperZdActivity extends BaseTitleActivity {
    TextView searchHead;
    ImageView titlebarImgKefu;
    TextView superTvNetworkip, superTvLocalip, superTvDns, superTvIccid;
    TextView superTvPingstatus1, superTvPinginfo1, superTvPingstatus2, superTvPinginfo2, superTvPingstatus3, superTvPinginfo3, superTvPinginfo4;
    TextView superTvStop, superTvDiyping;
    ProgressBar superBarNetworkip, superBarLocalip, superBarDns, superBarIccid, superBarStatus1, superBarStatus2, superBarStatus3, superBarDiy;
    EditText superEdtDiy;
    NestedScrollView superScrollView;

    private LiuliangkaStatisBean bean;
    /**
     * Read and written by both the UI thread and the worker thread, hence volatile; true means no
     * run is in progress.
     */
    private volatile boolean isStop = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_zd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("超级诊断");
        // The bean extra is optional. When it is absent, start fetches the bean and stores it, so
        // a rerun shows the ICCID without another request.
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        superBarDiy.setVisibility(View.GONE);
        start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.super_tv_stop:
                // The same button starts a new run when idle and requests a stop during a run. The
                // stop only takes effect before the next host, so a host already being tested
                // finishes its four attempts.
                if (isStop) {
                    start();
                } else {
                    isStop = true;
                }
                break;
            case R.id.super_tv_diyping:
                final String host = superEdtDiy.getText().toString().trim();
                if (host.isEmpty()) {
                    displayMessage("请输入要测试的地址");
                    return;
                }
                superBarDiy.setVisibility(View.VISIBLE);
                // This test runs on its own thread regardless of isStop, so it can overlap a
                // running diagnosis. Its result fills only the info line of the custom row.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        show(superBarDiy, null, superTvPinginfo4, ping(host));
                    }
                }).start();
                break;
        }
    }

    private void start() {
        // Cleared before starting so a click during this run counts as a stop, not a restart.
        isStop = false;
        superTvStop.setText("停止诊断");
        // Resets the seven diagnosis rows; the custom row's bar and text are left as they are.
        for (ProgressBar bar : new ProgressBar[]{superBarNetworkip, superBarLocalip, superBarDns, superBarIccid, superBarStatus1, superBarStatus2, superBarStatus3}) {
            bar.setVisibility(View.VISIBLE);
        }
        for (TextView tv : new TextView[]{superTvNetworkip, superTvLocalip, superTvDns, superTvIccid, superTvPingstatus1, superTvPinginfo1,
                superTvPingstatus2, superTvPinginfo2, superTvPingstatus3, superTvPinginfo3}) {
            tv.setText("");
        }
        new NewNetRequest<>().queryString(NEWURLAPI.CLIENTIP, new HashMap<String, Object>(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String ip) {
                show(superBarNetworkip, superTvNetworkip, null, ip);
            }

            @Override
            public void login(String msg) {
                // A login reply is shown as a failure in the same row.
                fail(msg);
            }

            @Override
            public void fail(String msg) {
                show(superBarNetworkip, superTvNetworkip, null, "获取失败：" + msg);
            }
        });
        // When the bean came with the intent or from an earlier run, the ICCID is shown straight
        // away.
        if (bean != null) {
            show(superBarIccid, superTvIccid, null, bean.iccid);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // Sends the phone number stored under "phoneNum", or an empty string if none was
            // saved.
            map.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
            new LiuLiangKaRequest<LiuliangkaStatisBean>().queryModel("Transfer/LiuliangkaInfo", LiuliangkaStatisBean.class, map, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
                @Override
                public void success(LiuliangkaStatisBean data) {
                    bean = data;
                    show(superBarIccid, superTvIccid, null, data.iccid);
                }

                @Override
                public void login(String msg) {
                    fail(msg);
                }

                @Override
                public void fail(String msg) {
                    show(superBarIccid, superTvIccid, null, "获取失败：" + msg);
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                show(superBarLocalip, superTvLocalip, null, localIp());
                // Only the API host is looked up; Uri.getHost drops the scheme, port and path from
                // the configured base.
                show(superBarDns, superTvDns, null, resolve(Uri.parse(AppConfig.newApiHost()).getHost()));
                // The four arrays are parallel: index i pairs a server with its bar, status and
                // info views.
                String[] servers = {AppConfig.newApiHost(), AppConfig.cardHost(), AppConfig.webHost()};
                ProgressBar[] bars = {superBarStatus1, superBarStatus2, superBarStatus3};
                TextView[] status = {superTvPingstatus1, superTvPingstatus2, superTvPingstatus3};
                TextView[] info = {superTvPinginfo1, superTvPinginfo2, superTvPinginfo3};
                // isStop is checked before each host, so a stop skips the remaining hosts and
                // leaves their bars visible.
                for (int i = 0; i < servers.length && !isStop; i++) {
                    String[] result = ping(servers[i]);
                    show(bars[i], status[i], info[i], result);
                }
                // Marks the run as over whether it finished or was stopped, so the next click on
                // the button starts again.
                isStop = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check skips the label update if the page closed during the run.
                        if (!isDestroy) superTvStop.setText("重新诊断");
                    }
                });
            }
        }).start();
    }

    /** 在主线程隐藏进度条，text 显示 result 的第一项（状态），info 显示最后一项（说明） */
    private void show(final ProgressBar bar, final TextView text, final TextView info, final String... result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Results from threads that finish after the page closed are dropped here.
                if (isDestroy) return;
                bar.setVisibility(View.GONE);
                // With a single string, first and last are the same item, so a one-value call can
                // fill either view.
                if (text != null) text.setText(result[0]);
                if (info != null) info.setText(result[result.length - 1]);
                // Scrolls to the bottom after each result.
                superScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private String localIp() {
        try {
            // Returns the first address that is IPv4 and not loopback, in the order the interfaces
            // are listed. A device with no such address gets the no-connection text.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
            return "无网络连接";
        } catch (IOException e) {
            // getNetworkInterfaces throws SocketException, a subclass of IOException, which lands
            // here.
            return "获取失败";
        }
    }

    private String resolve(String host) {
        // Elapsed nanoseconds are divided by 1,000,000 into whole milliseconds, e.g. 42,500,000 ns
        // shows as 42ms.
        long start = System.nanoTime();
        try {
            // An unknown host throws UnknownHostException, an IOException, which gives the failure
            // text.
            String ip = InetAddress.getByName(host).getHostAddress();
            return host + " → " + ip + "（" + (System.nanoTime() - start) / 1000000 + "ms）";
        } catch (IOException e) {
            return host + " 解析失败";
        }
    }

    /** 对地址的主机和端口做 4 次 TCP 连接，返回 {状态, 说明} */
    private String[] ping(String address) {
        Uri uri = Uri.parse(address.contains("://") ? address : "http://" + address);
        String host = uri.getHost();
        if (host == null) return new String[]{"异常", address + " 地址无效"};
        int port = uri.getPort() > 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
        int ok = 0;
        long total = 0;
        // The loop stops early only if the page is destroyed, not on isStop, so each host gets
        // four tries while the page is open.
        for (int i = 0; i < 4 && !isDestroy; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                // Each attempt waits at most 3000 ms, and a failed or timed-out connect counts as
                // a miss that adds no time.
                socket.connect(new InetSocketAddress(host, port), 3000);
                // Only successful attempts add to total, so the average covers successes only.
                // With 3 of 4 succeeding in 30, 40 and 50 ms the line reads 成功 3/4，平均 40ms. With
                // zero successes the average is left out, avoiding a division by zero.
                total += (System.nanoTime() - start) / 1000000;
                ok++;
            } catch (IOException ignored) {
            }
        }
        String info = host + ":" + port + " 成功 " + ok + "/4" + (ok > 0 ? "，平均 " + total / ok + "ms" : "");
        return new String[]{ok > 0 ? "正常" : "异常", info};
    }
}
