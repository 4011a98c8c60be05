// Stand-in for the Alipay SDK's pay call (com.alipay.sdk, not served): no Alipay app or payment
// service can be reached here, so every order answers resultStatus 4000 (not paid). Only a test may
// put another answer in "pay".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
    public interface Pay {
        Map<String, String> payV2(String orderInfo);
    }

    public static Pay pay = new Pay() {
        @Override
        public Map<String, String> payV2(String orderInfo) {
            return Collections.singletonMap("resultStatus", "4000");
        }
    };

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return pay.payV2(orderInfo);
    }
}
