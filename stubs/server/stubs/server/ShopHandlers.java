// Stand-in server's endpoints for one area of the app: Shop: home, categories, goods, product detail, shops, push (issue 8). Registered by StubServer.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.number;
import static stubs.server.StubServer.loginRequired;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.state;
import static stubs.server.StubServer.url;

final class ShopHandlers {
    private ShopHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("Home/HomeIndex20", ShopHandlers::home);
        handlers.put("User/SearchLogList", r -> ok(page(state().keywords, r, k -> Collections.singletonMap("_searchname", k)), ""));
        handlers.put("Cart/CartCount", ShopHandlers::cartCount);
        handlers.put("Cart/AddCart", ShopHandlers::addCart);
        handlers.put("Product/ProductTypeListNew2", ShopHandlers::categories);
        handlers.put("Product/ProductList", r -> ok(page(goods(r), r, ShopHandlers::goods), ""));
        handlers.put("Product/LikeProduct", r -> ok(page(filter(true, false), r, ShopHandlers::goods), ""));
        handlers.put("Product/ProductDetail", ShopHandlers::detail);
        handlers.put("Product/Evaluate", ShopHandlers::evaluate);
        handlers.put("Product/ProductCollect", ShopHandlers::collect);
        handlers.put("Business/BusinessList", ShopHandlers::stores);
        handlers.put("Business/BusinessDetail", ShopHandlers::storeDetail);
        handlers.put("Business/Fans", ShopHandlers::follow);
        handlers.put("Business/BusinessProductType", ShopHandlers::storeTypes);
    }

    interface Row<T> {
        Object map(T item);
    }

    private static <T> List<Object> page(List<T> all, StubServer.Req r, Row<T> row) {
        List<Object> list = new ArrayList<>();
        for (T item : StubServer.page(r, all)) list.add(row.map(item));
        return list;
    }

    private static Map<String, Object> ad(State.Ad a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_adpicid", a.id);
        m.put("_picpath", url(a.pic));
        m.put("_pictype", a.picType);
        m.put("_toid", a.picType == 5 ? url(a.toId) : a.toId);
        return m;
    }

    private static List<Object> ads(String type) {
        List<Object> list = new ArrayList<>();
        for (State.Ad a : state().ads(type)) list.add(ad(a));
        return list;
    }

    private static Object firstAd(String type) {
        List<Object> list = ads(type);
        return list.isEmpty() ? null : list.get(0);
    }

    private static Object goods(State.Product p) {
        State.Store s = state().store(p.storeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_productid", p.id);
        m.put("_productname", p.name);
        m.put("_vicename", p.name);
        m.put("_picpath", url(p.pic));
        m.put("_price", p.price);
        m.put("_oprice", p.oprice);
        m.put("_showcount", p.sales);
        m.put("_isseckill", p.seckill);
        m.put("_newcustomer", p.newCustomer);
        m.put("_businessid", p.storeId);
        m.put("_businessname", s == null ? "" : s.name);
        m.put("_activitytags", new ArrayList<>());
        return m;
    }

    private static Object type(State.Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_typeid", c.id);
        m.put("_typename", c.name);
        m.put("_picpath", url(c.pic));
        return m;
    }

    private static Map<String, Object> business(State.Store s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_businessid", s.id);
        m.put("_businessname", s.name);
        m.put("_fans", String.valueOf(s.fans.size()));
        m.put("_logpic", url(s.logo));
        m.put("_evaluate", s.rating);
        m.put("_favorable", s.favorable);
        m.put("_zizhi", s.licence);
        m.put("_qiyezizhi", s.companyLicence);
        m.put("_createdatevalue", s.created);
        return m;
    }

    /** a product of this category or of one of its secondary ones */
    private static boolean inType(State.Product p, String typeId) {
        State.Category c = state().category(p.typeId);
        return p.typeId.equals(typeId) || c != null && c.parentId.equals(typeId);
    }

    private static List<State.Product> filter(boolean recommend, boolean hot) {
        List<State.Product> list = new ArrayList<>();
        for (State.Product p : state().products) {
            if (p.deleted == 0 && (!recommend || p.recommend) && (!hot || p.hot)) list.add(p);
        }
        return list;
    }

    /** Sort: 0 as listed, 1 sales, 2 price (SortType 0 rising, 1 falling), 3 newest; an empty price bound is no bound */
    private static List<State.Product> goods(StubServer.Req r) {
        String keyword = r.get("Keyword"), type = r.get("TypeID"), source = r.get("SourceID"), min = r.get("MinPrice"), max = r.get("MaxPrice");
        int store = number(r.get("BusinessID"));
        List<State.Product> list = new ArrayList<>();
        for (State.Product p : filter(r.get("IsRecommend").equals("1"), r.get("IsHot").equals("1"))) {
            if (!p.name.contains(keyword) || !type.isEmpty() && !type.equals("0") && !inType(p, type)) continue;
            if (!source.isEmpty() && !source.equals(p.sourceId) || store != 0 && p.storeId != store) continue;
            if (!min.isEmpty() && p.price < Float.parseFloat(min) || !max.isEmpty() && p.price > Float.parseFloat(max)) continue;
            list.add(p);
        }
        int sort = number(r.get("Sort"));
        if (sort == 1) list.sort(Comparator.comparingInt((State.Product p) -> p.sales).reversed());
        if (sort == 2) list.sort((a, b) -> Float.compare(a.price, b.price) * (number(r.get("SortType")) == 1 ? -1 : 1));
        if (sort == 3) list.sort(Comparator.comparing((State.Product p) -> p.created).reversed());
        return list;
    }

    // ProductType "0": the hot goods; a category id: its goods. The client id sent is kept for the logged-in user.
    private static Map<String, Object> home(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u != null && !r.get("ClientID").isEmpty()) u.clientId = r.get("ClientID");
        String type = r.get("ProductType");
        List<State.Product> hot = new ArrayList<>();
        for (State.Product p : filter(false, type.equals("0"))) if (type.equals("0") || inType(p, type)) hot.add(p);
        List<Object> types = new ArrayList<>(), menus = new ArrayList<>(), coupons = new ArrayList<>(), recommended = new ArrayList<>();
        for (State.Category c : state().categories) if (c.parentId.equals("0")) types.add(type(c));
        for (State.Menu menu : state().menus) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_menuname", menu.name);
            m.put("_picpath", url(menu.pic));
            m.put("_menutype", menu.type);
            m.put("_sourceid", menu.sourceId);
            menus.add(m);
        }
        for (State.Coupon c : state().coupons) if (u != null && c.heldBy(u.customerId)) coupons.add(c.id);
        for (State.Product p : filter(true, false)) recommended.add(goods(p));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AdPicList", ads("home"));
        m.put("TurnAdPicList", ads("homeTurn"));
        m.put("NewAdPicList", ads("homeNew"));
        m.put("NewCustomerAdPic", firstAd("homeNewCustomer"));
        m.put("AdPic", null);
        for (State.Ad a : state().ads("homePopup")) {
            if (!Arrays.asList(r.get("FilterAdIDs").split(",")).contains(String.valueOf(a.id))) {
                m.put("AdPic", ad(a));
                break;
            }
        }
        m.put("CouponList", coupons);
        m.put("ProductTypeList", types);
        m.put("MenuList", menus);
        m.put("RemProductList", recommended);
        m.put("HotProductList", page(hot, r, ShopHandlers::goods));
        return ok(m, "");
    }

    private static Map<String, Object> categories(StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Category c : state().categories) {
            if (!c.parentId.equals("0")) continue;
            List<Object> second = new ArrayList<>();
            for (State.Category s : state().categories) if (s.parentId.equals(c.id)) second.add(type(s));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ProductType", type(c));
            m.put("List", second);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AdPic", firstAd("category"));
        m.put("ProductTypeJson", list);
        m.put("ProductList", page(filter(true, false), r, ShopHandlers::goods));
        return ok(m, "");
    }

    private static int cartCount(State.User u) {
        int count = 0;
        for (State.CartItem c : state().cart) if (c.owner.equals(u.customerId)) count += c.qty;
        return count;
    }

    private static Map<String, Object> cartCount(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        return ok(u == null ? 0 : cartCount(u), "");
    }

    private static Map<String, Object> addCart(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        State.Product p = state().product(r.get("ProductID"));
        if (p == null || p.deleted == 1) return fail("商品已下架");
        int qty = number(r.get("Qty"));
        State.CartItem line = null;
        for (State.CartItem c : state().cart) {
            if (c.owner.equals(u.customerId) && c.productId.equals(p.id) && c.skuId.equals(r.get("SkuID"))) line = c;
        }
        if ((line == null ? 0 : line.qty) + qty > p.stock) return fail("库存不足");
        if (line == null) {
            line = new State.CartItem();
            int last = 0;
            for (State.CartItem c : state().cart) last = Math.max(last, number(c.id));
            line.id = String.valueOf(last + 1);
            line.owner = u.customerId;
            line.productId = p.id;
            line.skuId = r.get("SkuID");
            state().cart.add(line);
        }
        line.qty += qty;
        return ok(null, "加入购物车成功");
    }

    private static Map<String, Object> review(State.Review v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_customername", v.name);
        m.put("_customerpic", url(v.pic));
        m.put("_content", v.content);
        m.put("_createdatevalue", v.date);
        return m;
    }

    private static Map<String, Object> detail(StubServer.Req r) {
        State.Product p = state().product(r.get("ProductID"));
        if (p == null) return fail("商品不存在");
        State.User u = state().loggedIn(r.token);
        List<Object> pics = new ArrayList<>(), skus = new ArrayList<>(), reviews = new ArrayList<>(), others = new ArrayList<>();
        pics.add(Collections.singletonMap("_picpath", url(p.pic)));
        for (State.Sku s : p.skus) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_skuid", s.id);
            m.put("_skuname", s.name);
            m.put("_price", s.price);
            skus.add(m);
        }
        if (!p.reviews.isEmpty()) reviews.add(review(p.reviews.get(0)));
        for (State.Product o : filter(false, false)) if (o.storeId == p.storeId && o != p) others.add(goods(o));
        State.Store s = state().store(p.storeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_productname", p.name);
        m.put("_price", p.price);
        m.put("_oprice", p.oprice);
        m.put("_svipprice", p.svipPrice);
        m.put("_share", p.share);
        m.put("_showcount", p.sales);
        m.put("_issec", p.seckill);
        m.put("_startdate", p.startDate);
        m.put("_enddate", p.endDate);
        m.put("_evaluatecount", p.reviews.size());
        m.put("_evaluate", reviews);
        m.put("_productpic", pics);
        m.put("_content", url(p.content));
        m.put("_iscollect", u != null && p.collectors.contains(u.customerId) ? 1 : 0);
        m.put("_isdel", p.deleted);
        m.put("_coupon", p.coupons);
        m.put("_sku", skus);
        m.put("Business", s == null ? null : business(s));
        m.put("RemProductList", others);
        return ok(m, "");
    }

    private static Map<String, Object> evaluate(StubServer.Req r) {
        State.Product p = state().product(r.get("ProductID"));
        if (p == null) return fail("商品不存在");
        return ok(page(p.reviews, r, ShopHandlers::review), "");
    }

    private static Map<String, Object> collect(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        State.Product p = state().product(r.get("ProductID"));
        if (p == null) return fail("商品不存在");
        if (p.collectors.remove(u.customerId)) return ok(null, "已取消收藏");
        p.collectors.add(u.customerId);
        return ok(null, "收藏成功");
    }

    private static Map<String, Object> stores(StubServer.Req r) {
        List<State.Store> list = new ArrayList<>();
        for (State.Store s : state().stores) if (s.name.contains(r.get("Keyword"))) list.add(s);
        return ok(page(list, r, ShopHandlers::business), "");
    }

    private static Map<String, Object> storeDetail(StubServer.Req r) {
        State.Store s = state().store(number(r.get("BusinessID")));
        if (s == null) return fail("店铺不存在");
        State.User u = state().loggedIn(r.token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Business", business(s));
        m.put("IsFans", u != null && s.fans.contains(u.customerId) ? 1 : 0);
        return ok(m, "");
    }

    private static Map<String, Object> follow(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        State.Store s = state().store(number(r.get("BusinessID")));
        if (s == null) return fail("店铺不存在");
        if (s.fans.remove(u.customerId)) return ok(null, "已取消关注");
        s.fans.add(u.customerId);
        return ok(null, "关注成功");
    }

    private static Map<String, Object> storeTypes(StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Category c : state().categories) {
            for (State.Product p : filter(false, false)) {
                if (p.storeId == number(r.get("BusinessID")) && p.typeId.equals(c.id)) {
                    list.add(type(c));
                    break;
                }
            }
        }
        return ok(list, "");
    }
}
