/*
 * Checks that LiuLiangKaRequest.queryModel reports fail, not success, when a reply has status true
 * but no data. The listener turns each of its three callbacks into a string, and the test waits on
 * ReplyServer.await until one arrives. Exactly the fail entry with the parse error text is then
 * expected.
 */
package com.briterel.heshanghui.myhttp;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.myhttp.ReplyServer.Item;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LiuLiangKaRequestTest {
    private final List<String> results = new ArrayList<>();
    private ReplyServer server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aModelReplyWithoutDataFails() throws Exception {
        server = new ReplyServer();
        server.reply("{\"status\":true,\"err\":\"成功\"}");
        new LiuLiangKaRequest<Item>().queryModel("Transfer/LiuliangkaInfo", Item.class, new HashMap<>(), new LiuLiangKaRequest.OnQueryModelListener<Item>() {
            @Override
            public void success(Item resultModel) {
                results.add("success");
            }

            @Override
            public void login(String errorMsg) {
                results.add("login " + errorMsg);
            }

            @Override
            public void fail(String errorMsg) {
                results.add("fail " + errorMsg);
            }
        });
        ReplyServer.await(() -> !results.isEmpty());
        // A single entry shows that neither success nor login was called.
        assertEquals("[fail 解析失败]", results.toString());
    }
}
