// Stand-in server's data (for the app's servers, which can't be had): read from stubs/server/seed.json at each
// StubServer.start(), then read and changed by the requests. Tests may change it through StubServer.state().
package stubs.server;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    public List<User> users = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    /** type: the AdType of the slot ("6" the card homes), "start" the start page */
    public List<Ad> ads = new ArrayList<>();
    /** VersionType ("2" Android) → the version the server offers */
    public Map<String, Version> versions = new HashMap<>();
    /** System/SystemInfo: the texts (HTML) the screens show, by their key */
    public Map<String, String> systemInfo = new HashMap<>();
    /** web pages served as they are: path → title */
    public Map<String, String> pages = new HashMap<>();
    /** Transfer/GetRechargeList: the top-up amounts of the type 0 cards */
    public List<Float> rechargeAmounts = new ArrayList<>();
    /** Transfer/LiuliangkaPackage: the packages a type 0 card can buy */
    public List<Tc> tcs = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CartItem> cart = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<ReturnOrder> returns = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    /** the shop's categories; parentId "0" for a primary one */
    public List<Category> categories = new ArrayList<>();
    /** the home's menu grid */
    public List<Menu> menus = new ArrayList<>();
    /** the search box's hot keywords */
    public List<String> keywords = new ArrayList<>();
    /** the devices offered for lease */
    public List<Rentable> rentables = new ArrayList<>();
    public List<LeaseOrder> leaseOrders = new ArrayList<>();
    /** the new cards' packages on offer; group: dangyue (this month), ciyue (next month), changzhouqi (long cycle),
     *  youhui (sale), zhengchang (normal) */
    public List<Offer> offers = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** login token → CustomerID */
    public transient Map<String, String> tokens = new HashMap<>();
    /** phone → the SMS code last sent to it */
    public transient Map<String, String> codes = new HashMap<>();

    public static class User {
        public String customerId, mobile, password, wxOpenId = "", qqOpenId = "", dyOpenId = "";
        /** the password as the app sends it, md5("TPSHOP" + password) in lower-case hex; set when it is chosen in the app */
        public String passwordMd5;
        /** the referrer's phone given at registering */
        public String parentMobile = "";
        /** points (金豆), and the days signed in a row up to signDate */
        public int score, signDays;
        /** headPic: picture path; svipDate: end of the SVIP membership, "" none; signDate: last sign-in day (yyyy-MM-dd) */
        public String headPic, svipDate = "", signDate = "";
        /** points log, oldest first */
        public List<ScoreLog> scoreLog = new ArrayList<>();
        /** income entries, oldest first */
        public List<Profit> profits = new ArrayList<>();
        /** the push client id the home last sent */
        public String clientId = "";
        /** the real name given for leasing; "" until given */
        public String trueName = "", idNumber = "";

        boolean passwordIs(String md5) {
            return md5.equals(passwordMd5 != null ? passwordMd5 : StubServer.md5("TPSHOP" + password));
        }
    }

    public static class Address {
        public String id, owner, contact, mobile, province, city, area, detail;
        public boolean isDefault;
    }

    public static class CartItem {
        public String id, owner, productId, skuId;
        public int qty;
        public boolean selected;
    }

    /** amount off an order of at least minAmount; held by its owner, or by the holders who got it; productId: "" any product */
    public static class Coupon {
        public String id, owner = "", name, endDate, productId = "";
        public float amount, minAmount;
        public boolean used;
        public List<String> holders = new ArrayList<>();

        boolean heldBy(String customerId) {
            return customerId.equals(owner) || holders.contains(customerId);
        }
    }

    /** type: 1 points in, 2 points out; date: yyyy-MM-dd HH:mm:ss */
    public static class ScoreLog {
        public String from, date;
        public int type, score;
    }

    /** status: 0 frozen, 1 credited, -1 cancelled; buyer: whose order earned it */
    public static class Profit {
        public String buyer, date;
        public float amount;
        public int status;
    }

    public static class Message {
        public String owner, title, content, date;
    }

    /** status: 0 to pay, 1 to ship, 2 to receive, 3 to review, 4 after-sale, -1 cancelled; score: points spent */
    public static class Order {
        public String id, no, owner, addressId, created, remark = "", couponId = "", paid = "", payType = "", expressName = "", expressNo = "";
        public int status, score;
        public float express, scoreAmount, couponAmount, payAmount;
        public List<OrderLine> lines = new ArrayList<>();
    }

    public static class OrderLine {
        public String id, productId, skuId;
        public float price;
        public int qty, returnQty;
    }

    /** type: 2 refund only, 3 refund and return; pics: the number of photos sent */
    public static class ReturnOrder {
        public String id, orderId, reason, remark, status, created;
        public int type, pics;
        public float amount;
    }

    /** a rentable device: deposit, monthly rent, share commission; content: its description page */
    public static class Rentable {
        public String id, name, pic, content;
        public float deposit, rent, share;
        public List<RentPackage> packages = new ArrayList<>();
    }

    public static class RentPackage {
        public String id, name;
        public float price;
        public int months;
    }

    /**
     * status: 0 not paid, 1 waiting for delivery, 2 leased, 3 sent back, 4 taken back; rentPaid: the rent owed is paid;
     * refundApplied: the deposit refund is applied for; payMethod: 1 Alipay, 2 WeChat, 3 Alipay without deposit;
     * refundMethod 3: the deposit is a mortgage; deviceStatus "" until activated.
     */
    public static class LeaseOrder {
        public String id, owner, product, packageId = "", addressId = "", remark = "", ssid = "", deviceStatus = "";
        public String created, activeDate = "", expireDate = "", expressName = "", expressNo = "";
        public int status, payMethod = 1, refundMethod = 1, days;
        /** the rent of the package; after the device is taken back, the rent owed */
        public float deposit, payAmount;
        public boolean rentPaid, refundApplied;
        /** the renewal waiting for payment: its id, package and price */
        public String renewalId = "", renewalPackage = "";
        public float renewalPrice;
    }

    /** number: the phone number of a type 0 card, the ICCID of a type 1 card. */
    public static class Card {
        public String id, owner, number, iccid = "", isp = "", agreement = "";
        public int type, sourceFrom, status, merge, anyAmount;
        /** MB used this month */
        public int used;
        public float balance;
        public boolean realName, agreed, frozen;
        /** the card account's password */
        public String password = "";
        /** the packages bought, as Transfer/queryRecords lists them */
        public List<Purchase> purchases = new ArrayList<>();
        /** the prices of the pay orders made for it (top-ups and packages) */
        public List<Float> payOrders = new ArrayList<>();
        public List<Pack> packages = new ArrayList<>();
        /** where a card without real name is sent to get one; null: nowhere */
        public Jump jump;
        /** the card home's popup; null: none */
        public Notice notice;
        public List<Record> records = new ArrayList<>();
        /** the cards this one replaced */
        public List<Recard> recards = new ArrayList<>();
    }

    /** month: 0 this month, 1 next month; flow in MB */
    public static class Pack {
        public int flow, month;
        /** a new card's package: its name, the MB used, whether it is renewed each month */
        public String name = "";
        public int used;
        public boolean renew;
    }

    /** flow in MB */
    public static class Offer {
        public String id, name, shortName, remark = "", group;
        public float price;
        public int flow;
    }

    /** a purchase: time as shown ("yyyy-MM-dd HH:mm") */
    public static class Record {
        public String name, time;
        public float price;
    }

    public static class Recard {
        public String iccid, date, status;
    }

    public static class Purchase {
        public String name, price, time;
    }

    public static class Tc {
        public String id, name, shortName, remark = "";
        public float price;
    }

    /** A flow box. ssid: the device number the user types; id: its FlowPreciousID; owner: a CustomerID, "" nobody's. */
    public static class Device {
        public String id, ssid, owner = "", status, endTime;
        /** MB used; -1 when it can't be read */
        public int used;
        public boolean realName, black;
        public String blackMsg = "";
        public List<Combo> packages = new ArrayList<>();
        /** charge records, newest first */
        public List<Charge> charges = new ArrayList<>();
        /** pay orders created and not (yet) paid */
        public List<Charge> orders = new ArrayList<>();
    }

    /** a flow-box package */
    public static class Combo {
        public int id;
        public String name;
        public float price;
    }

    public static class Charge {
        public String name, time;
        public float price;
    }

    /** type: 1 web page, 2 mini program */
    public static class Jump {
        public int type;
        public String url = "", tips = "";
    }

    public static class Notice {
        public String pic, url;
    }

    /** picType: 1 product, 2 category, 5 web page, 6 coupons */
    public static class Ad {
        public int id, picType;
        public String type, pic, toId = "";
    }

    /** typeId: a secondary category; sourceId: the menu (8, 9) that lists it; content: its detail page */
    public static class Product {
        public String id, name, pic, typeId, sourceId = "", created, content, startDate, endDate;
        public int storeId, sales, stock, seckill, newCustomer, deleted;
        public float price, oprice, svipPrice, share;
        public boolean recommend, hot;
        public List<Sku> skus = new ArrayList<>();
        public List<Review> reviews = new ArrayList<>();
        public List<String> coupons = new ArrayList<>();
        /** CustomerIDs that collected it */
        public List<String> collectors = new ArrayList<>();
    }

    public static class Sku {
        public String id, name;
        public float price;
    }

    public static class Review {
        public String name, pic, content, date;
    }

    /** rating: 0-5; favorable: the share of good reviews, 0-1; fans: the CustomerIDs that follow it */
    public static class Store {
        public int id;
        public String name, logo, licence, companyLicence, created;
        public float rating, favorable;
        public List<String> fans = new ArrayList<>();
    }

    public static class Category {
        public String id, name, pic, parentId = "0";
    }

    /** type: what a tap opens (NewHomeFragment1's menu types); sourceId: the goods list of types 8 and 9 */
    public static class Menu {
        public String name, pic, sourceId = "";
        public int type;
    }

    /** strong: 1 forced update */
    public static class Version {
        public int code, strong;
        public String name, content, url;
    }

    static State load(String file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, State.class);
        }
    }

    User user(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User loggedIn(String token) {
        String id = token == null ? null : tokens.get(token);
        for (User u : users) if (u.customerId.equals(id)) return u;
        return null;
    }

    Card card(String number, int type) {
        for (Card c : cards) if (c.number.equals(number) && c.type == type) return c;
        return null;
    }

    List<Card> cardsOf(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) if (u.customerId.equals(c.owner)) list.add(c);
        return list;
    }

    Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    Store store(int id) {
        for (Store s : stores) if (s.id == id) return s;
        return null;
    }

    Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    Rentable rentable(String id) {
        for (Rentable p : rentables) if (p.id.equals(id)) return p;
        return null;
    }

    /** the device with this ssid, or with this FlowPreciousID when byId */
    Device device(String key, boolean byId) {
        for (Device d : devices) if ((byId ? d.id : d.ssid).equals(key)) return d;
        return null;
    }

    List<Ad> ads(String type) {
        List<Ad> list = new ArrayList<>();
        for (Ad a : ads) if (a.type.equals(type)) list.add(a);
        return list;
    }
}
