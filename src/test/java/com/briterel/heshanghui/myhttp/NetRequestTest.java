/*
 * Checks NetRequest.queryList against a local ReplyServer. The list is read from the key named by
 * the second argument inside the reply's data object, and the map is sent as a form body. Failures
 * reach fail with a message. Each callback adds a string to results and ReplyServer.await waits
 * for it, so requests run one at a time.
 */
package com.briterel.heshanghui.myhttp;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.myhttp.ReplyServer.Item;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetRequestTest {
    private ReplyServer server;
    private final List<String> results = new ArrayList<>();
    private final Map<String, Object> map = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
        // Sent as the body ssid=S1, which the first test checks.
        map.put("ssid", "S1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private NetRequest.OnQueryListListener<Item> listener() {
        return new NetRequest.OnQueryListListener<Item>() {
            @Override
            public void success(List<Item> resultList) {
                results.add("success " + resultList.size());
            }

            @Override
            public void fail(String errorMsg) {
                results.add("fail " + errorMsg);
            }
        };
    }

    @Test
    public void listIsReadFromListKeyOfData() throws Exception {
        // data holds tcList with two items and an unrelated key; only tcList is read, which gives
        // "success 2".
        server.reply("{\"status\":true,\"err\":\"\",\"data\":{\"tcList\":[{},{}],\"other\":1}}");
        new NetRequest<Item>().queryList("Combo", "tcList", Item.class, map, 1, listener());
        ReplyServer.await(() -> !results.isEmpty());
        assertEquals("success 2", results.get(0));
        assertEquals("/Combo", server.path);
        assertEquals("ssid=S1", server.body);
    }

    @Test
    public void loginRequiredAndMissingListKeyFail() throws Exception {
        server.reply("{\"status\":false,\"login\":true,\"err\":\"请登录\"}");
        new NetRequest<Item>().queryList("Combo", "tcList", Item.class, map, 1, listener());
        ReplyServer.await(() -> !results.isEmpty());
        // The second reply is set only after the first callback arrived, so each request gets its
        // own reply.
        server.reply("{\"status\":true,\"err\":\"\",\"data\":{}}");
        new NetRequest<Item>().queryList("Combo", "tcList", Item.class, map, 1, listener());
        // Both requests fail: the first with the login reply's err text, the second with
        // PARSE_ERROR because data lacks tcList.
        ReplyServer.await(() -> results.size() == 2);
        assertEquals("[fail 请登录, fail " + OkHttpManager.PARSE_ERROR + "]", results.toString());
    }
}
