// Stand-in server's endpoints for one area of the app: Mine tab, settings, update, points, income, coupons, messages, sign-in, web pages (issue 14). Registered by StubServer.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.loginRequired;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.state;

final class MineHandlers {
    /** points a sign-in earns */
    static final int SIGN_IN_SCORE = 10;

    private MineHandlers() {
    }

    interface UserHandler {
        Map<String, Object> handle(StubServer.Req r, State.User u);
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("User/MineInfo", user(MineHandlers::mineInfo));
        handlers.put("User/RemoveBind", user(MineHandlers::removeBind));
        handlers.put("User/FlowScoreLog", user(MineHandlers::scoreLog));
        handlers.put("User/ProfitInfo", user(MineHandlers::profitInfo));
        handlers.put("User/CouponList", user(MineHandlers::couponList));
        handlers.put("User/CouponGet", user(MineHandlers::couponGet));
        handlers.put("User/MessageList", user(MineHandlers::messageList));
        handlers.put("User/SignInInfo", user(MineHandlers::signInInfo));
        handlers.put("User/SignIn", user(MineHandlers::signIn));
    }

    /** Answers login-required unless the token is a logged-in user's. */
    private static StubServer.Handler user(UserHandler h) {
        return r -> {
            State.User u = state().loggedIn(r.token);
            return u == null ? loginRequired() : h.handle(r, u);
        };
    }

    private static Map<String, Object> mineInfo(StubServer.Req r, State.User u) {
        int[] counts = new int[5];
        for (State.Order o : state().orders) {
            if (u.customerId.equals(o.owner) && o.status >= 0 && o.status < counts.length) counts[o.status]++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_headpic", StubServer.url(u.headPic));
        m.put("_score", u.score);
        m.put("_issvip", u.svipDate.isEmpty() ? 0 : 1);
        m.put("_svipdate", u.svipDate);
        m.put("_waitpay", counts[0]);
        m.put("_waitsend", counts[1]);
        m.put("_waitreceive", counts[2]);
        m.put("_waitevaluate", counts[3]);
        m.put("_aftersale", counts[4]);
        return ok(m, "");
    }

    // BindType 1 QQ, 2 WeChat, 3 Douyin
    private static Map<String, Object> removeBind(StubServer.Req r, State.User u) {
        switch (r.get("BindType")) {
            case "1":
                if (u.qqOpenId.isEmpty()) return fail("未绑定QQ");
                u.qqOpenId = "";
                break;
            case "2":
                if (u.wxOpenId.isEmpty()) return fail("未绑定微信");
                u.wxOpenId = "";
                break;
            case "3":
                if (u.dyOpenId.isEmpty()) return fail("未绑定抖音");
                u.dyOpenId = "";
                break;
            default:
                return fail("绑定类型错误");
        }
        return ok(null, "解绑成功");
    }

    /** Page pagenum (from 1) of pagesize items, newest first. */
    private static <T> List<T> page(StubServer.Req r, List<T> oldestFirst) {
        List<T> list = new ArrayList<>(oldestFirst);
        Collections.reverse(list);
        return StubServer.page(r, list);
    }

    private static Map<String, Object> scoreLog(StubServer.Req r, State.User u) {
        List<Object> list = new ArrayList<>();
        for (State.ScoreLog s : page(r, u.scoreLog)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_logfromvalue", s.from);
            m.put("_logtype", s.type);
            m.put("_score", s.score);
            m.put("_createdatevalue", s.date);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Amount", String.valueOf(u.score));
        m.put("List", list);
        return ok(m, "");
    }

    private static Map<String, Object> profitInfo(StubServer.Req r, State.User u) {
        List<Object> list = new ArrayList<>();
        for (State.Profit p : page(r, u.profits)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_CustomerName", p.buyer);
            m.put("_CreateDateVaule", p.date);
            m.put("_amount", p.amount);
            m.put("_logstatus", p.status);
            list.add(m);
        }
        return ok(list, "");
    }

    // ProductID "": every coupon; otherwise the ones for any product and for that product
    private static Map<String, Object> couponList(StubServer.Req r, State.User u) {
        String product = r.get("ProductID");
        List<Object> list = new ArrayList<>();
        for (State.Coupon c : state().coupons) {
            if (!product.isEmpty() && !c.productId.isEmpty() && !c.productId.equals(product)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_couponid", c.id);
            m.put("_couponname", c.name);
            m.put("_amount", c.amount);
            m.put("_minamount", c.minAmount);
            m.put("_enddatevalue", c.endDate);
            m.put("_isget", c.heldBy(u.customerId) ? 1 : 0);
            list.add(m);
        }
        return ok(list, "");
    }

    private static Map<String, Object> couponGet(StubServer.Req r, State.User u) {
        for (State.Coupon c : state().coupons) {
            if (!c.id.equals(r.get("CouponID"))) continue;
            if (c.heldBy(u.customerId)) return fail("您已领取过该优惠券");
            c.holders.add(u.customerId);
            return ok(null, "领取成功");
        }
        return fail("优惠券不存在");
    }

    private static Map<String, Object> messageList(StubServer.Req r, State.User u) {
        List<Object> list = new ArrayList<>();
        for (State.Message msg : state().messages) {
            if (!u.customerId.equals(msg.owner)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_title", msg.title);
            m.put("_content", msg.content);
            m.put("_createdatevalue", msg.date);
            list.add(0, m);
        }
        return ok(list, "");
    }

    /** The streak still counts when the last sign-in was today or yesterday. */
    private static int signDays(State.User u) {
        LocalDate today = LocalDate.now();
        boolean kept = u.signDate.equals(today.toString()) || u.signDate.equals(today.minusDays(1).toString());
        return kept ? u.signDays : 0;
    }

    private static Map<String, Object> signInInfo(StubServer.Req r, State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_signdays", signDays(u));
        m.put("_score", u.score);
        m.put("_issign", u.signDate.equals(LocalDate.now().toString()) ? 1 : 0);
        return ok(m, "");
    }

    private static Map<String, Object> signIn(StubServer.Req r, State.User u) {
        String today = LocalDate.now().toString();
        if (u.signDate.equals(today)) return fail("今天已经签到过了");
        u.signDays = signDays(u) + 1;
        u.signDate = today;
        u.score += SIGN_IN_SCORE;
        State.ScoreLog log = new State.ScoreLog();
        log.from = "每日签到";
        log.type = 1;
        log.score = SIGN_IN_SCORE;
        log.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        u.scoreLog.add(log);
        return ok(null, "签到成功，获得" + SIGN_IN_SCORE + "金豆");
    }
}
