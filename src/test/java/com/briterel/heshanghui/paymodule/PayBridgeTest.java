/*
 * Builds AlipayClientActivity and WechatPayActivity under Robolectric and checks the result code
 * each sets when it finishes. On the Alipay path the bridge calls PayTask.pay, a static that
 * alipayAnswers replaces with an answer carrying a chosen resultStatus; the replacement also
 * records the order string it was given. restoreStandIn puts the original back after every test,
 * so the next test sees the default answer of 4000 again.
 */
package com.briterel.heshanghui.paymodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.briterel.heshanghui.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay bridges answer 802 paid, 816 cancelled, 824 failed; payment stands in as never paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PayBridgeTest {
    /**
     * Captured when the test instance is built, before any test has replaced it.
     */
    private final PayTask.Pay standIn = PayTask.pay;
    private String orderPaid;

    @After
    public void restoreStandIn() {
        PayTask.pay = standIn;
    }

    /**
     * Starts the bridge with the "alipay" extra, then idles the main looper in 10 ms steps for up
     * to about 5 s until the activity finishes, and returns the result code it set.
     */
    private int alipayResult() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(AlipayClientActivity.class,
                new Intent().putExtra("alipay", "order=1")).create().get();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    private void alipayAnswers(final String status) {
        PayTask.pay = orderInfo -> {
            orderPaid = orderInfo;
            return Collections.singletonMap("resultStatus", status);
        };
    }

    @Test
    public void alipayStandInAnswersFailed() throws InterruptedException {
        // The default answer, resultStatus 4000, maps to 824.
        assertEquals(824, alipayResult());
    }

    @Test
    public void alipayPaidGives802() throws InterruptedException {
        // 9000 maps to 802, and the order text reaches the pay call unchanged.
        alipayAnswers("9000");
        assertEquals(802, alipayResult());
        assertEquals("order=1", orderPaid);
    }

    @Test
    public void alipayCancelledGives816() throws InterruptedException {
        alipayAnswers("6001");
        assertEquals(816, alipayResult());
    }

    @Test
    public void wechatWithoutTheWeChatAppAnswersFailed() {
        // No WeChat app is installed under Robolectric, so the activity finishes during create
        // with 824 and shows a toast.
        Activity activity = Robolectric.buildActivity(WechatPayActivity.class,
                new Intent().putExtra("wechat", new Wechat())).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(824, shadowOf(activity).getResultCode());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
