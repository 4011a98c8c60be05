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
    /** the new cards' packages on offer; group: dangyue (this month), ciyue (next month), changzhouqi (long cycle),
     *  youhui (sale), zhengchang (normal) */
    public List<Offer> offers = new ArrayList<>();
    /** the balance top-up amounts on offer */
    public List<Float> amounts = new ArrayList<>();
    /** login token → CustomerID */
    public transient Map<String, String> tokens = new HashMap<>();

    public static class User {
        public String customerId, mobile, password, wxOpenId = "", qqOpenId = "", dyOpenId = "";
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
        /** the card account password, asked for a package bought from the balance */
        public String password = "";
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
