// Stand-in server's endpoints for one area of the app: Cart, orders, shop-order payment and after-sales (issue 9). Registered by StubServer.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.number;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;

final class OrderHandlers {
    /** Points: SCORE_RATIO make 1 yuan, usable from SCORE_START, on at most SCORE_SHARE of the goods' total. */
    static final int SCORE_RATIO = 100, SCORE_START = 100;
    static final float SCORE_SHARE = 0.2f, EXPRESS = 8f, FREE_EXPRESS_FROM = 99f;
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价", "售后中"};

    private OrderHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("Cart/CartList", r -> logged(r, OrderHandlers::cartList));
        handlers.put("Cart/CartEdit", r -> logged(r, OrderHandlers::cartEdit));
        handlers.put("User/AddressList", r -> logged(r, OrderHandlers::addressList));
        handlers.put("Order/OrderConfirm", r -> logged(r, OrderHandlers::orderConfirm));
        handlers.put("Order/OrderSave", r -> logged(r, OrderHandlers::orderSave));
        handlers.put("Order/OrderList", r -> logged(r, OrderHandlers::orderList));
        handlers.put("Order/OrderDetail", r -> logged(r, (u, q) -> withOrder(u, q, o -> ok(order(o), ""))));
        handlers.put("Order/OrderCancel", r -> logged(r, (u, q) -> withOrder(u, q, o -> cancel(u, o))));
        handlers.put("Order/OrderAccept", r -> logged(r, (u, q) -> withOrder(u, q, OrderHandlers::accept)));
        handlers.put("Order/OrderPay", r -> logged(r, (u, q) -> withOrder(u, q, o -> pay(o, q.get("PayType")))));
        handlers.put("Order/ReturnOrderSave", r -> logged(r, OrderHandlers::returnSave));
        handlers.put("Order/ReturnList", r -> logged(r, OrderHandlers::returnList));
    }

    private interface UserHandler {
        Map<String, Object> handle(State.User u, StubServer.Req r);
    }

    private interface OrderHandler {
        Map<String, Object> handle(State.Order o);
    }

    private static State st() {
        return StubServer.state();
    }

    private static Map<String, Object> logged(StubServer.Req r, UserHandler h) {
        State.User u = st().loggedIn(r.token);
        return u == null ? StubServer.loginRequired() : h.handle(u, r);
    }

    private static Map<String, Object> withOrder(State.User u, StubServer.Req r, OrderHandler h) {
        for (State.Order o : st().orders) if (o.id.equals(r.get("OrderID")) && o.owner.equals(u.customerId)) return h.handle(o);
        return fail("订单不存在");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static State.Product product(String id) {
        for (State.Product p : st().products) if (p.id.equals(id)) return p;
        return null;
    }

    private static State.Sku sku(State.Product p, String id) {
        for (State.Sku s : p.skus) if (s.id.equals(id)) return s;
        return null;
    }

    /** A product's picture, name and price, of the sku where one is given */
    private static Map<String, Object> goods(String productId, String skuId, Object qty) {
        State.Product p = product(productId);
        State.Sku s = sku(p, skuId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_productname", p.name);
        m.put("_skuname", s == null ? "" : s.name);
        m.put("_productpic", StubServer.url(p.pic));
        m.put("_price", s == null ? p.price : s.price);
        m.put("_qty", qty);
        return m;
    }

    private static Map<String, Object> cartList(State.User u, StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.CartItem c : st().cart) {
            if (!c.owner.equals(u.customerId)) continue;
            Map<String, Object> m = goods(c.productId, c.skuId, c.qty);
            m.put("_cartid", c.id);
            m.put("isSelect", c.selected);
            list.add(m);
        }
        return ok(list, "");
    }

    private static State.CartItem cartItem(State.User u, String id) {
        for (State.CartItem c : st().cart) if (c.id.equals(id) && c.owner.equals(u.customerId)) return c;
        return null;
    }

    /** Qty 0 takes the goods out of the cart */
    private static Map<String, Object> cartEdit(State.User u, StubServer.Req r) {
        State.CartItem c = cartItem(u, r.get("CartID"));
        if (c == null) return fail("购物车中没有该商品");
        int qty = number(r.get("Qty"));
        if (qty < 0) return fail("数量不正确");
        if (qty == 0) {
            st().cart.remove(c);
            return ok(null, "已删除");
        }
        c.qty = qty;
        c.selected = Boolean.parseBoolean(r.get("IsSelect"));
        return ok(null, "修改成功");
    }

    static Map<String, Object> address(State.Address a) {
        if (a == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_addressid", a.id);
        m.put("_contact", a.contact);
        m.put("_mobile", a.mobile);
        m.put("_province_name", a.province);
        m.put("_city_name", a.city);
        m.put("_area_name", a.area);
        m.put("_adrdetail", a.detail);
        return m;
    }

    /** The user's addresses, the default first */
    private static List<State.Address> addresses(State.User u) {
        List<State.Address> list = new ArrayList<>();
        for (State.Address a : st().addresses) if (a.owner.equals(u.customerId)) list.add(a.isDefault ? 0 : list.size(), a);
        return list;
    }

    private static Map<String, Object> addressList(State.User u, StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Address a : addresses(u)) list.add(address(a));
        return ok(list, "");
    }

    /** The goods to order: the cart entries CartIDs, or ProductID + SkuID + Qty; null if one is not there */
    private static List<State.OrderLine> lines(State.User u, StubServer.Req r) {
        List<State.OrderLine> lines = new ArrayList<>();
        if (!r.get("CartIDs").isEmpty()) {
            for (String id : r.get("CartIDs").split(",")) {
                State.CartItem c = cartItem(u, id);
                if (c == null) return null;
                lines.add(line(c.productId, c.skuId, c.qty));
            }
        } else {
            if (product(r.get("ProductID")) == null || number(r.get("Qty")) < 1) return null;
            lines.add(line(r.get("ProductID"), r.get("SkuID"), number(r.get("Qty"))));
        }
        return lines;
    }

    private static State.OrderLine line(String productId, String skuId, int qty) {
        State.OrderLine l = new State.OrderLine();
        l.productId = productId;
        l.skuId = skuId;
        l.qty = qty;
        l.price = (Float) goods(productId, skuId, qty).get("_price");
        return l;
    }

    private static float total(List<State.OrderLine> lines) {
        float total = 0;
        for (State.OrderLine l : lines) total += l.price * l.qty;
        return total;
    }

    private static float express(float total) {
        return total >= FREE_EXPRESS_FROM ? 0 : EXPRESS;
    }

    private static int maxScore(float total) {
        return (int) (total * SCORE_SHARE * SCORE_RATIO);
    }

    /** The user's unused coupon worth most among those the total reaches */
    private static State.Coupon bestCoupon(State.User u, float total) {
        State.Coupon best = null;
        for (State.Coupon c : st().coupons) {
            if (c.heldBy(u.customerId) && !c.used && total >= c.minAmount && (best == null || c.amount > best.amount)) best = c;
        }
        return best;
    }

    private static Map<String, Object> coupon(State.Coupon c) {
        if (c == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_couponid", c.id);
        m.put("_couponname", c.name);
        m.put("_amount", c.amount);
        m.put("_minamount", c.minAmount);
        return m;
    }

    private static Map<String, Object> orderConfirm(State.User u, StubServer.Req r) {
        List<State.OrderLine> lines = lines(u, r);
        if (lines == null) return fail("商品不存在");
        List<State.Address> addresses = addresses(u);
        float total = total(lines);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Address", addresses.isEmpty() ? null : address(addresses.get(0)));
        m.put("OrderDetail", lineList(lines));
        m.put("_totalamount", total);
        m.put("_expressamount", express(total));
        m.put("_userscore", u.score);
        m.put("_maxscore", maxScore(total));
        m.put("_scoreratio", SCORE_RATIO);
        m.put("_scorestart", SCORE_START);
        m.put("Coupon", coupon(bestCoupon(u, total)));
        return ok(m, "");
    }

    /** Pays total + express - points / ratio - coupon; the points and the coupon are spent and the cart entries settled. */
    private static Map<String, Object> orderSave(State.User u, StubServer.Req r) {
        List<State.OrderLine> lines = lines(u, r);
        if (lines == null) return fail("商品不存在");
        State.Address address = null;
        for (State.Address a : addresses(u)) if (a.id.equals(r.get("AddressID"))) address = a;
        if (address == null) return fail("请选择收货地址");
        float total = total(lines);
        int score = number(r.get("Score"));
        if (score < 0 || score > u.score || score > maxScore(total) || score > 0 && score < SCORE_START) return fail("金豆数量不正确");
        State.Coupon coupon = null;
        for (State.Coupon c : st().coupons) if (c.id.equals(r.get("CouponID")) && c.heldBy(u.customerId)) coupon = c;
        if (!r.get("CouponID").isEmpty() && (coupon == null || coupon.used || total < coupon.minAmount)) return fail("优惠券不可用");
        State.Order o = new State.Order();
        o.id = String.valueOf(st().orders.size() + 1);
        o.no = "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", st().orders.size() + 1);
        o.owner = u.customerId;
        o.addressId = address.id;
        o.created = now();
        o.remark = r.get("Remark");
        o.lines = lines;
        for (State.OrderLine l : lines) l.id = o.id + "-" + lines.indexOf(l);
        o.express = express(total);
        o.score = score;
        o.scoreAmount = (float) score / SCORE_RATIO;
        o.couponId = coupon == null ? "" : coupon.id;
        o.couponAmount = coupon == null ? 0 : coupon.amount;
        o.payAmount = Math.max(0, total + o.express - o.scoreAmount - o.couponAmount);
        u.score -= score;
        if (coupon != null) coupon.used = true;
        if (!r.get("CartIDs").isEmpty()) st().cart.removeIf(c -> Arrays.asList(r.get("CartIDs").split(",")).contains(c.id) && c.owner.equals(u.customerId));
        st().orders.add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_orderid", o.id);
        return ok(m, "下单成功");
    }

    private static List<Object> lineList(List<State.OrderLine> lines) {
        List<Object> list = new ArrayList<>();
        for (State.OrderLine l : lines) {
            Map<String, Object> m = goods(l.productId, l.skuId, String.valueOf(l.qty));
            m.put("_price", l.price);
            m.put("_detailid", l.id);
            m.put("_returnqty", String.valueOf(l.returnQty));
            list.add(m);
        }
        return list;
    }

    private static State.ReturnOrder lastReturn(State.Order o) {
        State.ReturnOrder last = null;
        for (State.ReturnOrder ret : st().returns) if (ret.orderId.equals(o.id)) last = ret;
        return last;
    }

    private static Map<String, Object> order(State.Order o) {
        State.ReturnOrder ret = lastReturn(o);
        State.Address address = null;
        for (State.Address a : st().addresses) if (a.id.equals(o.addressId)) address = a;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_orderid", o.id);
        m.put("_orderno", o.no);
        m.put("_orderstatus", o.status);
        m.put("_orderstatusvalue", o.status >= 0 ? STATUS[o.status] : "已取消");
        m.put("_returnstatusvalue", ret == null ? "" : ret.status);
        m.put("_createdatevalue", o.created);
        m.put("_paydatevalue", o.paid);
        m.put("_paytypevalue", o.payType);
        m.put("_expressname", o.expressName);
        m.put("_expressno", o.expressNo);
        m.put("_expressamount", o.express);
        m.put("_scoreamount", o.scoreAmount);
        m.put("_couponamount", o.couponAmount);
        m.put("_payamount", o.payAmount);
        m.put("Address", address(address));
        m.put("OrderDetail", lineList(o.lines));
        return m;
    }

    /** OrderStatus "5": every status; newest first, paged */
    private static Map<String, Object> orderList(State.User u, StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Order o : st().orders) {
            if (o.owner.equals(u.customerId) && ("5".equals(r.get("OrderStatus")) || r.get("OrderStatus").equals(String.valueOf(o.status)))) list.add(0, order(o));
        }
        return ok(page(r, list), "");
    }

    /** The points and the coupon come back */
    private static Map<String, Object> cancel(State.User u, State.Order o) {
        if (o.status != 0) return fail("订单状态已改变");
        o.status = -1;
        u.score += o.score;
        for (State.Coupon c : st().coupons) if (c.id.equals(o.couponId)) c.used = false;
        return ok(null, "订单已取消");
    }

    private static Map<String, Object> accept(State.Order o) {
        if (o.status != 2) return fail("订单状态已改变");
        o.status = 3;
        return ok(null, "已确认收货");
    }

    /** PayType 1: the Alipay order string; 2: the WeChat Pay request. The order is paid when the payment service says so. */
    private static Map<String, Object> pay(State.Order o, String payType) {
        if (o.status != 0) return fail("订单状态已改变");
        String amount = String.format("%.2f", o.payAmount);
        if ("1".equals(payType)) return ok("out_trade_no=" + o.no + "&total_amount=" + amount + "&subject=" + o.no, "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "wx-app");
        m.put("partnerid", "shop");
        m.put("prepayid", "wx" + o.no);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", o.no);
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", StubServer.md5(o.no + amount));
        return ok(m, "");
    }

    /**
     * JSON body: ReturnOrderSaveDetailJson [{DetailId, ReturnQty}], OrderID, ReturnType, Reason, Remark, Amount, Pics.
     * Each quantity is at most what is left to return; the amount at most the goods', with the express when the
     * whole order goes back. The order moves to after-sale.
     */
    private static Map<String, Object> returnSave(State.User u, StubServer.Req r) {
        return withOrder(u, r, o -> {
            if (o.status < 1 || o.status > 3) return fail("该订单不能申请售后");
            if (r.get("Reason").isEmpty()) return fail("请选择退款原因");
            Map<State.OrderLine, Integer> back = new LinkedHashMap<>();
            float max = 0;
            for (JsonElement e : JsonParser.parseString(r.get("ReturnOrderSaveDetailJson")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                State.OrderLine line = null;
                for (State.OrderLine l : o.lines) if (l.id.equals(d.get("DetailId").getAsString())) line = l;
                int qty = d.get("ReturnQty").getAsInt();
                if (line == null || qty < 1 || qty > line.qty - line.returnQty) return fail("退货数量不正确");
                back.put(line, qty);
                max += line.price * qty;
            }
            int left = 0;
            for (State.OrderLine l : o.lines) left += l.qty - l.returnQty - (back.containsKey(l) ? back.get(l) : 0);
            if (left == 0) max += o.express;
            float amount = Float.parseFloat(r.get("Amount"));
            if (back.isEmpty() || amount <= 0 || amount > max + 0.001f) return fail("退款金额不正确");
            for (Map.Entry<State.OrderLine, Integer> e : back.entrySet()) e.getKey().returnQty += e.getValue();
            State.ReturnOrder ret = new State.ReturnOrder();
            ret.id = String.valueOf(st().returns.size() + 1);
            ret.orderId = o.id;
            ret.type = number(r.get("ReturnType"));
            ret.reason = r.get("Reason");
            ret.remark = r.get("Remark");
            ret.amount = amount;
            ret.pics = r.get("Pics").isEmpty() ? 0 : JsonParser.parseString(r.get("Pics")).getAsJsonArray().size();
            ret.status = "售后审核中";
            ret.created = now();
            st().returns.add(ret);
            o.status = 4;
            return ok(null, "售后申请已提交");
        });
    }

    /** The user's requests, newest first */
    private static Map<String, Object> returnList(State.User u, StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.ReturnOrder ret : st().returns) {
            for (State.Order o : st().orders) {
                if (!o.id.equals(ret.orderId) || !o.owner.equals(u.customerId)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("_orderid", o.id);
                m.put("_orderno", o.no);
                m.put("_returnstatusvalue", ret.status);
                m.put("_returnamount", ret.amount);
                m.put("_createdatevalue", ret.created);
                list.add(0, m);
            }
        }
        return ok(list, "");
    }
}
