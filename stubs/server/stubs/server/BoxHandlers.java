// Stand-in server's endpoints for one area of the app: Flow box (issue 12). Registered by StubServer.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BoxHandlers {
    /** the key the app signs its flow-card requests with (LiuliangkaConstant.MD5KEY) */
    private static final String MD5KEY = "md5key-placeholder";

    private BoxHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("History_Charge", BoxHandlers::bind);
        handlers.put("Surplus_Flow", BoxHandlers::surplusFlow);
        handlers.put("Combo", BoxHandlers::combo);
        handlers.put("FlowPrecious/PreciousShiming", BoxHandlers::shiming);
        handlers.put("Order/AppFlowPay", BoxHandlers::appFlowPay);
        handlers.put("Transfer/QueryRecords", BoxHandlers::queryRecords);
    }

    private static State state() {
        return StubServer.state();
    }

    /** the device with this ssid if it belongs to the customer */
    private static State.Device owned(String ssid, String customerId) {
        State.Device d = state().device(ssid, false);
        return d != null && d.owner.equals(customerId) ? d : null;
    }

    // binds a box that belongs to nobody (or already to this customer) and makes it the customer's
    private static Map<String, Object> bind(StubServer.Req r) {
        State.Device d = state().device(r.get("ssid"), false);
        if (d == null) return StubServer.fail("设备不存在，请核对设备ID");
        if (!d.owner.isEmpty() && !d.owner.equals(r.get("CustomerID"))) return StubServer.fail("该设备已被其他用户绑定");
        d.owner = r.get("CustomerID");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("FlowPreciousID", d.id);
        return StubServer.ok(m, "绑定成功");
    }

    private static Map<String, Object> surplusFlow(StubServer.Req r) {
        State.Device d = owned(r.get("ssid"), r.get("CustomerID"));
        if (d == null) return StubServer.fail("未查询到该设备");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zhuangtai", d.status);
        m.put("shiming", d.realName ? "已实名" : "未实名");
        m.put("IsBlack", d.black);
        m.put("Msg", d.blackMsg);
        m.put("endTime", d.endTime);
        m.put("currentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        m.put("already", String.valueOf(d.used));
        return StubServer.ok(m, "");
    }

    private static Map<String, Object> combo(StubServer.Req r) {
        State.Device d = state().device(r.get("ssid"), false);
        if (d == null) return StubServer.fail("未查询到该设备");
        List<Object> list = new ArrayList<>();
        for (State.Combo c : d.packages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tc_id", c.id);
            m.put("tc_name_short", c.name);
            m.put("price", c.price);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tcList", list);
        return StubServer.ok(data, "");
    }

    // the code sent to the phone is checked; the box is then real-named and the verification page's address answered
    private static Map<String, Object> shiming(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return StubServer.loginRequired();
        State.Device d = owned(r.get("ssid"), u.customerId);
        if (d == null) return StubServer.fail("未查询到该设备");
        if (!r.get("Pin").equals(state().codes.get(r.get("Phone")))) return StubServer.fail("验证码错误");
        if (!r.get("IdNum").matches("\\d{17}[\\dXx]")) return StubServer.fail("身份证号码格式不正确");
        state().codes.remove(r.get("Phone"));
        d.realName = true;
        d.black = false;
        return StubServer.ok(StubServer.url("web/llbsm") + "?ssid=" + d.ssid, "");
    }

    // a pay order for one of the device's packages at its price: Alipay's order string (type 1) or WeChat's request (type 2)
    private static Map<String, Object> appFlowPay(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return StubServer.loginRequired();
        State.Device d = state().device(r.get("FlowPreciousID"), true);
        if (d == null || !d.owner.equals(u.customerId)) return StubServer.fail("未查询到该设备");
        State.Combo combo = null;
        for (State.Combo c : d.packages) if (String.valueOf(c.id).equals(r.get("tc_id"))) combo = c;
        if (combo == null || Float.parseFloat(r.get("tc_price")) != combo.price) return StubServer.fail("套餐信息有误，请刷新后重试");
        State.Charge order = new State.Charge();
        order.name = combo.name;
        order.price = combo.price;
        order.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        d.orders.add(order);
        String tradeNo = d.id + "-" + d.orders.size();
        // The Alipay answer is a bare, unsigned text of trade number, amount and name, while the
        // Alipay SDK needs a signed order string with app_id, biz_content and sign. The WeChat
        // answer below leaves out the appid, partnerid and sign that a WeChat pay request needs.
        if (!r.get("type").equals("2")) {
            return StubServer.ok("out_trade_no=" + tradeNo + "&total_amount=" + combo.price + "&subject=" + combo.name, "");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prepayid", tradeNo);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", StubServer.md5(tradeNo));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return StubServer.ok(m, "");
    }

    // signed: sign = md5(phoneNum + timeStamp + key); phoneNum is the box's ssid
    private static Map<String, Object> queryRecords(StubServer.Req r) {
        if (!StubServer.md5(r.get("phoneNum") + r.get("timeStamp") + MD5KEY).equals(r.get("sign"))) return StubServer.fail("签名错误");
        State.Device d = state().device(r.get("phoneNum"), false);
        if (d == null) return StubServer.fail("未查询到该设备");
        List<Object> list = new ArrayList<>();
        for (State.Charge c : d.charges) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tc_name", c.name);
            m.put("tc_price", String.valueOf(c.price));
            m.put("shijian", c.time);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return StubServer.ok(data, "");
    }

}
