// Stand-in server's endpoints for one area of the app: Device lease (issue 10). Registered by StubServer.
// Payment orders are plain texts (Alipay) or the WeChat fields, made from the order and its amount; whether they are
// paid is never known here, as the payment services can't be had.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.loginRequired;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.url;

final class LeaseHandlers {
    private static final String[] PAY_METHODS = {"", "支付宝", "微信", "支付宝免押"};

    private LeaseHandlers() {
    }

    interface UserHandler {
        Map<String, Object> handle(StubServer.Req r, State.User u);
    }

    interface OrderHandler {
        Map<String, Object> handle(StubServer.Req r, State.LeaseOrder o);
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("FlowProduct/FlowProduct", LeaseHandlers::products);
        handlers.put("FlowProduct/FlowProductDetail", r -> {
            State.Rentable p = state().rentable(r.get("FlowProductID"));
            if (p == null) return fail("商品不存在");
            Map<String, Object> m = product(p);
            m.put("_picpath2", url(p.pic));
            m.put("_share", p.share);
            return ok(m, "");
        });
        handlers.put("User/CustomerShimingCheck", user((r, u) -> u.idNumber.isEmpty() ? fail("请先完成实名认证") : ok(null, "已实名")));
        handlers.put("User/CustomerShiming", user((r, u) -> {
            if (r.get("IdNum").length() != 18) return fail("身份证号码格式不正确");
            u.trueName = r.get("Name");
            u.idNumber = r.get("IdNum");
            return ok(null, "实名认证成功");
        }));
        handlers.put("Order/FlowOrderCom", user(LeaseHandlers::orderPreview));
        handlers.put("Order/FlowOrderSaveFree", user((r, u) -> {
            State.Rentable p = state().rentable(r.get("FlowProductID"));
            if (p == null) return fail("商品不存在");
            State.LeaseOrder o = newOrder(u, p);
            o.payMethod = 3;
            o.refundMethod = 3;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("FlowOrderID", o.id);
            m.put("Body", alipay(o.id, p.deposit));
            return ok(m, "");
        }));
        handlers.put("Order/FlowOrderSave", user(LeaseHandlers::saveOrder));
        handlers.put("Order/FlowOrderPay", order((r, o) -> o.status != 0 ? fail("订单已支付") : pay(r, o.id, o.deposit + o.payAmount)));
        handlers.put("Order/FlowOrderPackageSecPay", order((r, o) -> {
            String error = fill(o, r);
            return error != null ? fail(error) : pay(r, o.id, o.payAmount);
        }));
        handlers.put("Order/FlowOrder", user(LeaseHandlers::orders));
        handlers.put("Order/FlowDetaiNew", order((r, o) -> ok(order(o), "")));
        handlers.put("Order/FlowOrderZuPay", order((r, o) -> o.rentPaid ? fail("租金已支付") : pay(r, o.id, o.payAmount)));
        handlers.put("Order/RenewSave", order((r, o) -> {
            State.RentPackage pack = rentPackage(state().rentable(o.product), r.get("FlowPackageID"));
            if (pack == null) return fail("请选择续租套餐");
            o.renewalId = o.id + "-" + UUID.randomUUID().toString().substring(0, 8);
            o.renewalPackage = pack.id;
            o.renewalPrice = pack.price;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Amount", pack.price);
            m.put("FlowOrderPackageID", o.renewalId);
            return ok(m, "");
        }));
        handlers.put("Order/FlowOrderPackageRenew", order((r, o) ->
                o.renewalId.isEmpty() || !o.renewalId.equals(r.get("FlowOrderPackageID")) ? fail("续租订单不存在") : pay(r, o.renewalId, o.renewalPrice)));
        handlers.put("FlowPrecious/PreciousActive", order((r, o) -> {
            if (o.status != 2 || !o.deviceStatus.isEmpty()) return fail("设备无需激活");
            o.deviceStatus = "正常";
            o.activeDate = LocalDate.now().toString();
            o.expireDate = LocalDate.now().plusDays(o.days).toString();
            return ok(null, "激活成功");
        }));
        handlers.put("Order/ApplyReturnPrice", order((r, o) -> {
            if (o.status != 4 || !o.rentPaid || o.refundApplied) return fail("该订单不能申请");
            o.refundApplied = true;
            return ok(null, o.refundMethod == 3 ? "已申请解除抵押" : "已申请退还押金");
        }));
        handlers.put("Order/FlowReturnSave", order((r, o) -> {
            if (o.status != 2) return fail("该订单不在租赁中");
            o.expressName = r.get("ExpressName");
            o.expressNo = r.get("ExpressNo");
            o.status = 3;
            return ok(null, "归还信息已提交");
        }));
    }

    private static State state() {
        return StubServer.state();
    }

    private static StubServer.Handler user(UserHandler h) {
        return r -> {
            State.User u = state().loggedIn(r.token);
            return u == null ? loginRequired() : h.handle(r, u);
        };
    }

    /** The logged-in user's order named by FlowOrderID. */
    private static StubServer.Handler order(OrderHandler h) {
        return user((r, u) -> {
            for (State.LeaseOrder o : state().leaseOrders) {
                if (o.id.equals(r.get("FlowOrderID")) && o.owner.equals(u.customerId)) return h.handle(r, o);
            }
            return fail("订单不存在");
        });
    }

    private static Map<String, Object> products(StubServer.Req r) {
        List<State.Rentable> found = new ArrayList<>();
        for (State.Rentable p : state().rentables) if (p.name.contains(r.get("Keyword"))) found.add(p);
        List<Object> list = new ArrayList<>();
        for (State.Rentable p : page(r, found)) list.add(product(p));
        return ok(list, "");
    }

    private static Map<String, Object> product(State.Rentable p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_flowproductid", p.id);
        m.put("_productname", p.name);
        m.put("_price", p.deposit);
        m.put("_calcamount", p.rent);
        m.put("_picpath", url(p.pic));
        m.put("_content", url(p.content));
        return m;
    }

    private static List<Object> packages(State.Rentable p) {
        List<Object> list = new ArrayList<>();
        for (State.RentPackage pack : p.packages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_flowproductid", pack.id);
            m.put("_flowpackagename", pack.name);
            m.put("_flowpackageprice", pack.price);
            list.add(m);
        }
        return list;
    }

    private static State.RentPackage rentPackage(State.Rentable p, String id) {
        for (State.RentPackage pack : p.packages) if (pack.id.equals(id)) return pack;
        return null;
    }

    private static List<State.Address> addressesOf(State.User u) {
        List<State.Address> list = new ArrayList<>();
        for (State.Address a : state().addresses) if (a.owner.equals(u.customerId)) list.add(a);
        return list;
    }

    /** The device, its packages and the user's first address (null without one). */
    private static Map<String, Object> orderPreview(StubServer.Req r, State.User u) {
        State.Rentable p = state().rentable(r.get("FlowProductID"));
        if (p == null) return fail("商品不存在");
        List<State.Address> addresses = addressesOf(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("FlowProduct", product(p));
        m.put("FlowPackage", packages(p));
        m.put("Address", addresses.isEmpty() ? null : OrderHandlers.address(addresses.get(0)));
        return ok(m, "");
    }

    private static State.LeaseOrder newOrder(State.User u, State.Rentable p) {
        State.LeaseOrder o = new State.LeaseOrder();
        o.id = String.valueOf(System.currentTimeMillis() + state().leaseOrders.size());
        o.owner = u.customerId;
        o.product = p.id;
        o.created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        state().leaseOrders.add(o);
        return o;
    }

    /** Sets the order's package, address and remark from the request; gives what is wrong, or null. */
    private static String fill(State.LeaseOrder o, StubServer.Req r) {
        State.RentPackage pack = rentPackage(state().rentable(o.product), r.get("FlowPackageID"));
        if (pack == null) return "请选择租期";
        State.Address address = null;
        for (State.Address a : state().addresses) if (a.id.equals(r.get("AddressID")) && a.owner.equals(o.owner)) address = a;
        if (address == null) return "请选择收货地址";
        o.packageId = pack.id;
        o.payAmount = pack.price;
        o.days = pack.months * 30;
        o.addressId = address.id;
        o.remark = r.get("Remark");
        return null;
    }

    /** A new order with the deposit, or the one FlowOrderID names (its deposit waiver not given); its amount is deposit and rent. */
    private static Map<String, Object> saveOrder(StubServer.Req r, State.User u) {
        State.Rentable p = state().rentable(r.get("FlowProductID"));
        if (p == null) return fail("商品不存在");
        State.LeaseOrder o = null;
        for (State.LeaseOrder x : state().leaseOrders) if (x.id.equals(r.get("FlowOrderID")) && x.owner.equals(u.customerId)) o = x;
        if (o == null) o = newOrder(u, p);
        String error = fill(o, r);
        if (error != null) return fail(error);
        o.payMethod = 1;
        o.refundMethod = 1;
        o.deposit = p.deposit;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("FlowOrderID", o.id);
        m.put("Amount", o.deposit + o.payAmount);
        return ok(m, "");
    }

    /** OrderStatus 0 all, 1 waiting for delivery, 2 leased, 3 sent back or taken back. */
    private static Map<String, Object> orders(StubServer.Req r, State.User u) {
        int status = Integer.parseInt(r.get("OrderStatus"));
        List<State.LeaseOrder> found = new ArrayList<>();
        for (State.LeaseOrder o : state().leaseOrders) {
            if (o.owner.equals(u.customerId) && (status == 0 || o.status == status || status == 3 && o.status > 3)) found.add(o);
        }
        List<Object> list = new ArrayList<>();
        for (State.LeaseOrder o : page(r, found)) list.add(order(o));
        return ok(list, "");
    }

    private static Map<String, Object> order(State.LeaseOrder o) {
        State.Rentable p = state().rentable(o.product);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_floworderid", o.id);
        m.put("_createdatevalue", o.created);
        m.put("_productname", p.name);
        m.put("_flowproductpic", url(p.pic));
        m.put("_price", o.deposit);
        m.put("_payprice", "￥" + o.deposit);
        m.put("_calcamount", p.rent);
        m.put("_payamount", o.payAmount);
        m.put("_days", o.days);
        m.put("_orderstatus", o.status);
        m.put("_zupaystatus", o.rentPaid ? 1 : 0);
        m.put("_returnstatus", o.refundApplied ? 1 : 0);
        m.put("_refundmethod", o.refundMethod);
        m.put("_paymethod", o.payMethod);
        m.put("_paymethodvalue", PAY_METHODS[o.payMethod]);
        m.put("_ssid", o.ssid);
        m.put("_devicestatus", o.deviceStatus);
        m.put("_activedatevalue", o.activeDate);
        m.put("_expiredatevalue", o.expireDate);
        m.put("_flowpackage", packages(p));
        return m;
    }

    private static String alipay(String orderId, float amount) {
        // This is an unsigned text of trade number and amount to two decimals, e.g.
        // "out_trade_no=17&total_amount=99.00". The Alipay SDK expects a signed order string with
        // app_id, biz_content and sign.
        return String.format("out_trade_no=%s&total_amount=%.2f", orderId, amount);
    }

    /** The pay order of PayType 2 (WeChat) as its fields, of the others (Alipay) as its text. */
    private static Map<String, Object> pay(StubServer.Req r, String orderId, float amount) {
        if (!r.get("PayType").equals("2")) return ok(alipay(orderId, amount), "");
        Map<String, Object> m = new LinkedHashMap<>();
        // appid and partnerid are fixed texts here, not the app's WeChat appid and merchant id
        // that a real pay request carries.
        m.put("appid", "standin");
        m.put("partnerid", "standin");
        m.put("prepayid", orderId);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is only an MD5 of the order id and amount, not WeChat's signature over the
        // sorted fields with the merchant key.
        m.put("sign", StubServer.md5(orderId + amount));
        return ok(m, "");
    }
}
