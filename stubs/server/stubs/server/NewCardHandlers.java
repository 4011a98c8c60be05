// Stand-in server's endpoints for one area of the app: New cards (issue 13). Registered by StubServer.
// The new cards are found by their ICCID (Iccid), as State.Card.number of a type 1 card.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.state;

final class NewCardHandlers {
    private static final String NO_CARD = "未查询到该卡信息";

    private NewCardHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("Transfer/EcGetRechargeListApi", NewCardHandlers::rechargeList);
        handlers.put("Transfer/EcGetPackageListApi", r -> offers(r, "dangyue", "ciyue", "changzhouqi"));
        handlers.put("Transfer/EcGetPackageListUpApi", r -> offers(r, "youhui", "zhengchang", "dangyue", "ciyue"));
        handlers.put("Transfer/EcPackageRechargeApi", NewCardHandlers::packageRecharge);
        handlers.put("Transfer/EcShimingApi", NewCardHandlers::shiming);
        handlers.put("Transfer/EcQueryPackageApi", NewCardHandlers::packages);
        handlers.put("Transfer/EcCancelXudingApi", NewCardHandlers::cancelRenewal);
        handlers.put("Transfer/EcChangePasswordApi", NewCardHandlers::changePassword);
        handlers.put("Transfer/EcQueryRecordsApi", NewCardHandlers::records);
        handlers.put("Transfer/RecardList", NewCardHandlers::recards);
        handlers.put("Order/AppLiuliangkaPayMerge", NewCardHandlers::packageOrder);
    }

    private static State.Card card(StubServer.Req r) {
        return state().card(r.get("Iccid"), 1);
    }

    private static State.Card cardById(String id) {
        for (State.Card c : state().cards) if (c.id.equals(id)) return c;
        return null;
    }

    private static State.Offer offer(String id) {
        for (State.Offer o : state().offers) if (o.id.equals(id)) return o;
        return null;
    }

    private static Map<String, Object> rechargeList(StubServer.Req r) {
        if (card(r) == null) return fail(NO_CARD);
        List<Object> list = new ArrayList<>();
        for (Float amount : state().rechargeAmounts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mianzhi", amount);
            list.add(m);
        }
        return ok(list, "");
    }

    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        TITLES.put("youhui", "限时优惠");
        TITLES.put("zhengchang", "常规套餐");
        TITLES.put("dangyue", "当月套餐");
        TITLES.put("ciyue", "次月套餐");
    }

    /** Each group's offers: a list, or for the groups with a title (version 2) {title, list}. */
    private static Map<String, Object> offers(StubServer.Req r, String... groups) {
        if (card(r) == null) return fail(NO_CARD);
        boolean titled = groups.length == 4;
        Map<String, Object> reply = new LinkedHashMap<>();
        for (String group : groups) {
            List<Object> list = new ArrayList<>();
            for (State.Offer o : state().offers) {
                if (!o.group.equals(group)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tcId", o.id);
                m.put("tcName", o.name);
                m.put("remark", o.remark);
                m.put("tcNameShort", o.shortName);
                m.put("tcPrice", o.price);
                list.add(m);
            }
            Map<String, Object> titledList = new LinkedHashMap<>();
            titledList.put("title", TITLES.get(group));
            titledList.put("list", list);
            reply.put(group, titled ? titledList : list);
        }
        return ok(reply, "");
    }

    /** Puts the package on the card and records the purchase. */
    private static void apply(State.Card c, State.Offer o, boolean renew) {
        State.Pack p = new State.Pack();
        p.name = o.name;
        p.flow = o.flow;
        p.month = o.group.equals("ciyue") ? 1 : 0;
        p.renew = renew;
        c.packages.add(p);
        State.Record record = new State.Record();
        record.name = o.name;
        record.price = o.price;
        record.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        c.records.add(0, record);
    }

    // XudingFlag 1: renewed each month (sent by the version 1 screen only)
    private static Map<String, Object> packageRecharge(StubServer.Req r) {
        State.Card c = card(r);
        if (c == null) return fail(NO_CARD);
        State.Offer o = offer(r.get("TcId"));
        if (o == null) return fail("套餐不存在");
        if (!c.password.equals(r.get("Password"))) return fail("账号密码错误");
        if (c.balance < o.price) return fail("余额不足");
        c.balance -= o.price;
        apply(c, o, "1".equals(r.get("XudingFlag")));
        return ok(null, "充值成功");
    }

    private static Map<String, Object> shiming(StubServer.Req r) {
        State.Card c = card(r);
        if (c == null) return fail(NO_CARD);
        if (r.get("Name").isEmpty() || r.get("IdNum").isEmpty() || r.get("Phone").isEmpty()) return fail("实名信息不完整");
        c.realName = true;
        return ok(null, "实名成功");
    }

    private static Map<String, Object> packages(StubServer.Req r) {
        State.Card c = card(r);
        if (c == null) return fail(NO_CARD);
        List<Object> list = new ArrayList<>();
        for (State.Pack p : c.packages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tcName", p.name);
            m.put("used", p.used);
            m.put("total", p.flow);
            list.add(m);
        }
        return ok(list, "");
    }

    private static Map<String, Object> cancelRenewal(StubServer.Req r) {
        State.Card c = card(r);
        if (c == null) return fail(NO_CARD);
        int cancelled = 0;
        for (State.Pack p : c.packages) {
            if (p.renew) cancelled++;
            p.renew = false;
        }
        return cancelled == 0 ? fail("没有自动续订的套餐") : ok(null, "已取消" + cancelled + "个套餐的自动续订");
    }

    private static Map<String, Object> changePassword(StubServer.Req r) {
        State.Card c = card(r);
        if (c == null) return fail(NO_CARD);
        if (!c.password.equals(r.get("oldPassword"))) return fail("原密码错误");
        c.password = r.get("newPassword");
        return ok(null, "密码修改成功");
    }

    private static Map<String, Object> records(StubServer.Req r) {
        State.Card c = card(r);
        if (c == null) return fail(NO_CARD);
        List<Object> list = new ArrayList<>();
        for (State.Record record : c.records) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", record.name);
            m.put("price", record.price);
            m.put("shijian", record.time);
            list.add(m);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("list", list);
        return ok(reply, "");
    }

    // The logged-in user's card with this ICCID: the cards it replaced
    private static Map<String, Object> recards(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return StubServer.loginRequired();
        State.Card c = card(r);
        if (c == null || !u.customerId.equals(c.owner)) return fail(NO_CARD);
        List<Object> list = new ArrayList<>();
        for (State.Recard recard : c.recards) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_iccid", recard.iccid);
            m.put("_createdatevalue", recard.date);
            m.put("_statusvalue", recard.status);
            list.add(m);
        }
        return ok(list, "");
    }

    /** The order the pay client is handed: an Alipay order string, or for WeChat (payWay 2) its prepay fields. */
    private static Map<String, Object> order(String payWay, State.Card c, float price) {
        String no = c.id + "-" + System.currentTimeMillis();
        if (!"2".equals(payWay)) return ok("out_trade_no=" + no + "&total_amount=" + price, "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prepayid", no);
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return ok(m, "");
    }

    // A package paid by itself (cards with isMerge 1); a free one is put on the card at once
    private static Map<String, Object> packageOrder(StubServer.Req r) {
        State.Card c = cardById(r.get("LiuliangkaID"));
        State.Offer o = offer(r.get("TcId"));
        if (o == null) return CardHandlers.buyPackage(r); // an old card's package
        if (c == null) return fail("订单信息有误");
        if (o.price == 0) apply(c, o, false);
        return order(r.get("PayType"), c, o.price);
    }
}
