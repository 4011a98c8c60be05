// Stand-in server's endpoints for one area of the app: Flow card, old cards, and diagnostics (issue 11). Registered by StubServer.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.loginRequired;
import static stubs.server.StubServer.md5;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.state;

final class CardHandlers {
    private CardHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("Transfer/CheckPhonenum", CardHandlers::bind);
        handlers.put("FlowPrecious/DelLiuliangka", CardHandlers::unbind);
        handlers.put("Transfer/CheckPay", r -> withCard(r, c -> c.realName ? ok(null, "") : fail("该卡未实名，暂不能充值")));
        handlers.put("Transfer/GetRechargeList", r -> withCard(r, c -> ok(state().rechargeAmounts, "")));
        handlers.put("Transfer/LiuliangkaPackage", r -> withCard(r, c -> ok(packages(), "")));
        handlers.put("Order/AppLiuliangkaPay", CardHandlers::topUp);
        handlers.put("Transfer/ChangePassword", r -> withCard(r, c -> changePassword(c, r)));
        handlers.put("Transfer/queryRecords", r -> withCard(r, CardHandlers::records));
        handlers.put("Transfer/Zhinengjiance", r -> withCard(r, CardHandlers::selfCheck));
        handlers.put("System/ClientIp", r -> ok(r.address, ""));
    }

    private interface CardReply {
        Map<String, Object> reply(State.Card c);
    }

    /** The type 0 card named by PhoneNum (phoneNum in queryRecords). */
    private static Map<String, Object> withCard(StubServer.Req r, CardReply reply) {
        State.Card c = state().card(r.params.containsKey("PhoneNum") ? r.get("PhoneNum") : r.get("phoneNum"), 0);
        return c == null ? fail("未查询到该卡信息") : reply.reply(c);
    }

    private static State.Card byId(String id) {
        for (State.Card c : state().cards) if (c.id.equals(id)) return c;
        return null;
    }

    private static Map<String, Object> bind(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        State.Card card = null;
        for (State.Card c : state().cards) if (c.number.equals(r.get("PhoneNum"))) card = c;
        if (card == null) return fail("卡号不存在，请核对后重试");
        if (u.customerId.equals(card.owner)) return fail("该卡已绑定");
        if (card.owner != null && !card.owner.isEmpty()) return fail("该卡已被其他账号绑定");
        card.owner = u.customerId;
        return ok(null, "绑定成功");
    }

    private static Map<String, Object> unbind(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        State.Card c = byId(r.get("LiuliangkaID"));
        if (c == null || !u.customerId.equals(c.owner)) return fail("未查询到该卡信息");
        c.owner = "";
        return ok(null, "移除成功");
    }

    private static List<Object> packages() {
        List<Object> list = new ArrayList<>();
        for (State.Tc t : state().tcs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tcId", t.id);
            m.put("tcName", t.name);
            m.put("tcNameShort", t.shortName);
            m.put("remark", t.remark);
            m.put("tcPrice", t.price);
            list.add(m);
        }
        return list;
    }

    // type: 1 Alipay, 2 WeChat; one of the amounts on offer, or any amount above 0 where the card allows it
    private static Map<String, Object> topUp(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        State.Card c = byId(r.get("LiuliangkaID"));
        if (c == null || !u.customerId.equals(c.owner)) return fail("未查询到该卡信息");
        float price = Float.parseFloat(r.get("Price"));
        if (!state().rechargeAmounts.contains(price) && !(c.anyAmount == 1 && price > 0)) return fail("充值金额错误");
        return payOrder(c, price, r.get("type"));
    }

    static Map<String, Object> buyPackage(StubServer.Req r) {
        State.Card c = byId(r.get("LiuliangkaID"));
        if (c == null) return fail("未查询到该卡信息");
        for (State.Tc t : state().tcs) {
            if (t.id.equals(r.get("TcId"))) {
                return t.price == Float.parseFloat(r.get("Price")) ? payOrder(c, t.price, r.get("PayType")) : fail("充值金额错误");
            }
        }
        return fail("套餐不存在");
    }

    /** Records the order; answers Alipay's order string, or WeChat's pay request for payType 2. */
    private static Map<String, Object> payOrder(State.Card c, float price, String payType) {
        c.payOrders.add(price);
        String no = "LK" + c.id + "-" + c.payOrders.size();
        // Alipay gets an unsigned text of trade number and amount only, not the signed order
        // string with app_id and sign that the Alipay SDK takes.
        if (!"2".equals(payType)) return ok("out_trade_no=" + no + "&total_amount=" + price, "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prepayid", no);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", md5(no).substring(0, 16));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This sign is an MD5 of the trade number, nonce and timestamp, and appid and partnerid
        // are left out. A real WeChat pay request is signed over all its sorted fields with the
        // merchant key.
        m.put("sign", md5(no + m.get("noncestr") + m.get("timestamp")));
        return ok(m, "");
    }

    private static Map<String, Object> changePassword(State.Card c, StubServer.Req r) {
        if (!c.password.equals(r.get("oldPassword"))) return fail("原密码错误");
        c.password = r.get("newPassword");
        return ok(null, "密码修改成功");
    }

    private static Map<String, Object> records(State.Card c) {
        List<Object> list = new ArrayList<>();
        for (State.Purchase p : c.purchases) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tc_name", p.name);
            m.put("tc_price", p.price);
            m.put("shijian", p.time);
            list.add(m);
        }
        return ok(list, "");
    }

    // The self-service check: a stopped or frozen card with a balance is made normal again
    private static Map<String, Object> selfCheck(State.Card c) {
        if (!c.realName) return fail("请先完成实名认证");
        if (c.status == 0 && !c.frozen) return ok(null, "检测完成，卡号正常");
        if (c.balance <= 0) return fail("余额不足，请充值后再试");
        c.status = 0;
        c.frozen = false;
        return ok(null, "处理成功，卡号已恢复正常");
    }
}
