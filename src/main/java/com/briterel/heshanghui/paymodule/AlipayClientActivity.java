package com.briterel.heshanghui.paymodule;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.util.LogUtil;

import java.util.Map;

/**
 * Pays the order string passed as "alipay" through the Alipay client and answers the caller with
 * 802 (paid), 816 (cancelled) or 824 (failed).
 */
public class AlipayClientActivity extends Activity {
    private static final String TAG = "AlipayClientActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderInfo = getIntent().getStringExtra("alipay");
        // The pay call blocks until the payment ends, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(AlipayClientActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, result.toString());
                        // 9000 paid, 6001 cancelled by the user; any other status is a failure.
                        String status = result.get("resultStatus");
                        setResult("9000".equals(status) ? 802 : "6001".equals(status) ? 816 : 824);
                        finish();
                    }
                });
            }
        }).start();
    }
}
