/*
 * Tests NewNetRequest against a local ReplyServer. Each step sets the JSON the server will answer,
 * makes one request with a fresh Rec listener, and waits until Rec has recorded a callback on the
 * main thread. It then checks what the listener received and what the server saw: path, query,
 * form or JSON body, and the token header. setUp builds a new server per test, which also points
 * the app's server setting at it, and tearDown closes it. The shared params map holds AdType=6 for
 * every request.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Looper;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.briterel.heshanghui.myhttp.ReplyServer.Item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewNetRequestTest {
    private ReplyServer server;
    private final NewNetRequest<Object> request = new NewNetRequest<>();
    private final Map<String, Object> params = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
        // Form requests send this as the body "AdType=6"; upLoadDataLiuliangKa sends it as the
        // query string instead, as the last success step checks.
        params.put("AdType", 6);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void successHandsOverModelListTextAndMessage() throws Exception {
        // The saved token is sent with the request as the "token" header, which the server records
        // and the assertion after the call compares.
        LD_PreferencesUtil.saveStringData("Token", "tk1");
        // The reply must be set before the request, because the server answers each request with
        // whatever reply holds at that moment.
        server.reply("{\"status\":true,\"err\":\"ok\",\"data\":{\"name\":\"p.png\"}}");
        Rec rec = new Rec();
        request.queryModel("System/Ad", Item.class, params, rec);
        rec.await("success");
        assertEquals("p.png", ((Item) rec.value).name);
        // "System/Ad" has no leading slash but arrives as "/System/Ad", since the server URL ends
        // in "/".
        assertEquals("/System/Ad", server.path);
        assertEquals("AdType=6", server.body);
        assertEquals("tk1", server.token);

        // A null data field still gives success, with a null model rather than a failure.
        server.reply("{\"status\":true,\"err\":\"ok\",\"data\":null}");
        rec = new Rec();
        request.queryModel("a", Item.class, params, rec);
        rec.await("success");
        assertNull(rec.value);

        server.reply("{\"status\":true,\"err\":\"ok\",\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
        rec = new Rec();
        // The cast chooses which queryList overload runs, because Rec implements every listener
        // interface.
        request.queryList("a", Item.class, params, (NewNetRequest.OnQueryListListener<Item>) rec);
        rec.await("success");
        assertEquals("b", ((List<Item>) rec.value).get(1).name);

        server.reply("{\"status\":true,\"err\":\"ok\",\"data\":{\"list\":[{\"name\":\"c\"}]}}");
        rec = new Rec();
        // The "list" argument takes the array from inside data, and the JSON string is sent
        // unchanged as the request body; this overload also passes err on as msg.
        request.queryList("a", Item.class, "list", "{\"phoneNum\":\"1\"}", rec);
        rec.await("success");
        assertEquals("c", ((List<Item>) rec.value).get(0).name);
        assertEquals("ok", rec.msg);
        assertEquals("{\"phoneNum\":\"1\"}", server.body);

        // A number in data reaches the string listener as its text, so 7 arrives as "7".
        server.reply("{\"status\":true,\"err\":\"ok\",\"data\":7}");
        rec = new Rec();
        request.queryString("a", params, (NewNetRequest.OnQueryStringListener) rec);
        rec.await("success");
        assertEquals("7", rec.value);

        // With no data field, the success value is the err text itself.
        server.reply("{\"status\":true,\"err\":\"已发送\"}");
        rec = new Rec();
        request.upLoadDataLiuliangKa("a", params, "{}", rec);
        rec.await("success");
        assertEquals("已发送", rec.value);
        assertEquals("AdType=6", server.query);
        assertEquals("{}", server.body);
    }

    @Test
    public void failedReplyGivesLoginOrFail() throws Exception {
        // status false with login true goes to login(), carrying err as the message.
        server.reply("{\"status\":false,\"login\":true,\"err\":\"请重新登录\"}");
        Rec rec = new Rec();
        request.queryString("a", params, (NewNetRequest.OnQueryStringListener) rec);
        rec.await("login");
        assertEquals("请重新登录", rec.msg);

        // status false without login goes to fail(), carrying err.
        server.reply("{\"status\":false,\"err\":\"充值金额错误\"}");
        rec = new Rec();
        request.upLoadData("a", params, rec);
        rec.await("fail");
        assertEquals("充值金额错误", rec.msg);
    }

    @Test
    public void unparsableReplyFails() throws Exception {
        // A body that is not JSON fails with the PARSE_ERROR text rather than the server's
        // message.
        server.reply("<html>502</html>");
        Rec rec = new Rec();
        request.queryString("a", params, (NewNetRequest.OnQueryStringListener) rec);
        rec.await("fail");
        assertEquals(OkHttpManager.PARSE_ERROR, rec.msg);

        // An array where queryModel expects an object also counts as a parse failure.
        server.reply("{\"status\":true,\"err\":\"ok\",\"data\":[1]}");
        rec = new Rec();
        request.queryModel("a", Item.class, params, rec);
        rec.await("fail");
        assertEquals(OkHttpManager.PARSE_ERROR, rec.msg);
    }

    @Test
    public void noNetworkFails() throws Exception {
        // Once the server is stopped the connection cannot be made, so the request fails with the
        // NET_ERROR text.
        server.stop();
        Rec rec = new Rec();
        request.queryModel("a", Item.class, params, rec);
        rec.await("fail");
        assertEquals(OkHttpManager.NET_ERROR, rec.msg);
    }

    /** Records the one callback, and whether it came on the main thread. */
    static class Rec implements NewNetRequest.OnQueryModelListener<Item>, NewNetRequest.OnQueryListListener<Item>,
            NewNetRequest.OnQueryListListener2<Item>, NewNetRequest.OnQueryStringListener, NewNetRequest.OnUploadListener {
        /**
         * kind is volatile and written last in set, so once await sees it non-null, the value, msg
         * and onMain written before it are visible to the test thread.
         */
        volatile String kind;
        Object value;
        String msg;
        boolean onMain;

        private void set(String kind, Object value, String msg) {
            this.value = value;
            this.msg = msg;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            this.kind = kind;
        }

        /**
         * Drives the main looper until some callback has arrived, then checks which one it was and
         * that it ran on the main thread.
         */
        void await(String expected) throws InterruptedException {
            ReplyServer.await(() -> kind != null);
            assertEquals(expected, kind);
            assertTrue(onMain);
        }

        @Override
        public void success(Item resultModel) {
            set("success", resultModel, null);
        }

        @Override
        public void success(List<Item> resultList) {
            set("success", resultList, null);
        }

        @Override
        public void success(List<Item> resultList, String msg) {
            set("success", resultList, msg);
        }

        @Override
        public void success(String result) {
            set("success", result, null);
        }

        @Override
        public void login(String errorMsg) {
            set("login", null, errorMsg);
        }

        @Override
        public void fail(String errorMsg) {
            set("fail", null, errorMsg);
        }
    }
}
