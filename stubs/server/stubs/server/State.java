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
    /** type: the AdType of the slot ("6" the card homes), "start" the start page */
    public List<Ad> ads = new ArrayList<>();
    /** VersionType ("2" Android) → the version the server offers */
    public Map<String, Version> versions = new HashMap<>();
    /** System/SystemInfo: the texts (HTML) the screens show, by their key */
    public Map<String, String> systemInfo = new HashMap<>();
    /** web pages served as they are: path → title */
    public Map<String, String> pages = new HashMap<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** login token → CustomerID */
    public transient Map<String, String> tokens = new HashMap<>();

    public static class User {
        public String customerId, mobile, password, wxOpenId = "", qqOpenId = "", dyOpenId = "";
        /** headPic: picture path; svipDate: end of the SVIP membership, "" none; signDate: last sign-in day (yyyy-MM-dd) */
        public String headPic, svipDate = "", signDate = "";
        /** points, and the days signed in a row up to signDate */
        public int score, signDays;
        /** points log, oldest first */
        public List<ScoreLog> scoreLog = new ArrayList<>();
        /** income entries, oldest first */
        public List<Profit> profits = new ArrayList<>();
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

    /** productId: "" for any product; holders: the CustomerIDs that got it */
    public static class Coupon {
        public String id, name, endDate, productId = "";
        public float amount, minAmount;
        public List<String> holders = new ArrayList<>();
    }

    public static class Message {
        public String owner, title, content, date;
    }

    /** status: 0 to pay, 1 to send, 2 to receive, 3 to review, 4 after-sale, others done or cancelled */
    public static class Order {
        public String owner;
        public int status;
    }

    /** number: the phone number of a type 0 card, the ICCID of a type 1 card. */
    public static class Card {
        public String id, owner, number, iccid = "", isp = "", agreement = "";
        public int type, sourceFrom, status, merge, anyAmount;
        /** MB used this month */
        public int used;
        public float balance;
        public boolean realName, agreed;
        public List<Pack> packages = new ArrayList<>();
        /** where a card without real name is sent to get one; null: nowhere */
        public Jump jump;
        /** the card home's popup; null: none */
        public Notice notice;
    }

    /** month: 0 this month, 1 next month; flow in MB */
    public static class Pack {
        public int flow, month;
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
        public int picType;
        public String type, pic, toId = "";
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

    List<Ad> ads(String type) {
        List<Ad> list = new ArrayList<>();
        for (Ad a : ads) if (a.type.equals(type)) list.add(a);
        return list;
    }
}
