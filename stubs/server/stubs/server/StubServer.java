// Stand-in for the app's servers (main API, flow card API), which can't be had: an HTTP server on 127.0.0.1 and a
// free port, answering from State (seeded from stubs/server/seed.json) in the envelope the request helpers parse:
// {"status": bool, "err": String, "data": any, "login": bool}. The app reaches it through the system property
// liuliangdaren.server, set by the caller to the URL start() returns.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class StubServer {
    private static final String SEED = "stubs/server/seed.json";
    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static HttpServer server;
    private static State state;

    static {
        HANDLERS.put("System/StartPage", StubServer::startPage);
        HANDLERS.put("System/AppVersion", StubServer::appVersion);
        HANDLERS.put("Home/AdPicList", StubServer::adPicList);
        HANDLERS.put("User/UserLogin", StubServer::userLogin);
        HANDLERS.put("FlowPrecious/LiuliangkaList", StubServer::liuliangkaList);
        HANDLERS.put("Transfer/LiuliangkaInfo", StubServer::liuliangkaInfo);
        HANDLERS.put("Transfer/AddXieYi", StubServer::addXieYi);
        HANDLERS.put("Transfer/CheckTanchuang", StubServer::checkTanchuang);
        HANDLERS.put("Transfer/EcQueryInfoApi", StubServer::ecQueryInfo);
        HANDLERS.put("System/SystemInfo", r -> ok(state.systemInfo, ""));
        HANDLERS.put("User/MineKefu", r -> ok("{\"_url\":\"" + url("web/kefu" + r.get("KefuType")) + "\"}", ""));
        AccountHandlers.register(HANDLERS);
        ShopHandlers.register(HANDLERS);
        OrderHandlers.register(HANDLERS);
        LeaseHandlers.register(HANDLERS);
        CardHandlers.register(HANDLERS);
        BoxHandlers.register(HANDLERS);
        NewCardHandlers.register(HANDLERS);
        MineHandlers.register(HANDLERS);
    }

    interface Handler {
        Map<String, Object> handle(Req r);
    }

    /** Starts a server with the state read afresh from the data file (stopping one that runs); returns its base URL, ending in "/". */
    public static String start() throws IOException {
        stop();
        synchronized (StubServer.class) {
            state = State.load(SEED);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::dispatch);
            server.start();
            return baseUrl();
        }
    }

    /** Stops the server; not under the lock, which a request still being answered waits for. */
    public static void stop() {
        HttpServer running;
        synchronized (StubServer.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    /** The running server's state, for tests to read or change. */
    public static State state() {
        return state;
    }

    static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        if (path.startsWith("img/")) {
            body = picture();
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else if (path.startsWith("download/")) {
            body = new byte[64 * 1024]; // the offered app's file: no build of a newer version exists here
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        } else if (state.pages.containsKey(path)) {
            String title = state.pages.get(path);
            body = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            Handler handler = HANDLERS.get(path);
            Req req = new Req(ex);
            Map<String, Object> reply;
            synchronized (StubServer.class) {
                try {
                    reply = handler == null ? fail("接口不存在：" + path) : handler.handle(req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = fail(e.toString());
                }
            }
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request's token header and its fields: query parameters, then form fields or the members of a JSON body. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final String token;
        /** the caller's IP address */
        final String address;

        Req(HttpExchange ex) throws IOException {
            token = ex.getRequestHeaders().getFirst("token");
            address = ex.getRemoteAddress().getAddress().getHostAddress();
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read()) != -1; ) bytes.write(n);
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                form(text);
            }
        }

        private void form(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    static Map<String, Object> reply(boolean status, boolean login, String err, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("err", err);
        map.put("data", data);
        map.put("login", login);
        return map;
    }

    static Map<String, Object> ok(Object data, String err) {
        return reply(true, false, err, data);
    }

    static Map<String, Object> fail(String err) {
        return reply(false, false, err, null);
    }

    /** A number the app sends as text; "" is 0. */
    static int number(String text) {
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** Items of page pagenum (from 1), pagesize long. */
    static <T> List<T> page(Req r, List<T> all) {
        int size = number(r.get("pagesize")), from = Math.max(0, (number(r.get("pagenum")) - 1) * size);
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    static Map<String, Object> loginRequired() {
        return reply(false, true, "请先登录", null);
    }

    static String url(String path) {
        return path == null || path.contains("://") ? path : baseUrl() + path;
    }

    private static Map<String, Object> ad(State.Ad a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_picpath", url(a.pic));
        m.put("_pictype", a.picType);
        m.put("_toid", a.picType == 5 ? url(a.toId) : a.toId);
        return m;
    }

    private static Map<String, Object> startPage(Req r) {
        List<State.Ad> ads = state.ads("start");
        return ok(ads.isEmpty() ? null : ad(ads.get(0)), "");
    }

    // VersionCode is not used: the app compares the offered version with its own
    private static Map<String, Object> appVersion(Req r) {
        State.Version v = state.versions.get(r.get("VersionType"));
        if (v == null) return fail("暂无版本信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_versioncode", v.code);
        m.put("_versionname", v.name);
        m.put("_versioncontent", v.content);
        m.put("_url", url(v.url));
        m.put("_isstrong", v.strong);
        return ok(m, "");
    }

    private static Map<String, Object> adPicList(Req r) {
        List<Object> list = new ArrayList<>();
        for (State.Ad a : state.ads(r.get("AdType"))) list.add(ad(a));
        return ok(list, "");
    }

    private static Map<String, Object> userLogin(Req r) {
        State.User u = state.user(r.get("Mobile"));
        if (u == null) return fail("该手机号未注册");
        if (!u.passwordIs(r.get("Password"))) return fail("密码错误");
        return login(u);
    }

    /** Issues a token for the user and replies with the login model. */
    static Map<String, Object> login(State.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, u.customerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CustomerID", u.customerId);
        m.put("LoginToken", token);
        m.put("Mobile", u.mobile);
        m.put("WXOpenID", u.wxOpenId);
        m.put("QQOpenID", u.qqOpenId);
        m.put("DYOpenID", u.dyOpenId);
        return ok(m, "登录成功");
    }

    private static Map<String, Object> liuliangkaList(Req r) {
        State.User u = state.loggedIn(r.token);
        if (u == null) return loginRequired();
        List<Object> list = new ArrayList<>();
        for (State.Card c : state.cardsOf(u)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_liuliangkaid", c.id);
            m.put("_mobile", c.number);
            m.put("_type", c.type);
            m.put("_sourcefrom", c.sourceFrom);
            list.add(m);
        }
        return ok(list, "");
    }

    private static int flow(State.Card c, int month) {
        int sum = 0;
        for (State.Pack p : c.packages) if (p.month == month) sum += p.flow;
        return sum;
    }

    private static Map<String, Object> liuliangkaInfo(Req r) {
        State.Card c = state.card(r.get("PhoneNum"), 0);
        if (c == null) return fail("未查询到该卡信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", c.status);
        m.put("balance", c.balance);
        m.put("total", String.valueOf(flow(c, 0)));
        m.put("used", String.valueOf(c.used));
        m.put("total_next", String.valueOf(flow(c, 1)));
        m.put("iccid", c.iccid);
        m.put("mobile", c.number);
        m.put("isShiming", c.realName ? "y" : "n");
        m.put("isFrozen", c.frozen ? "已冻结" : "正常");
        m.put("Xieyi", c.agreed);
        m.put("Xieyimsg", c.agreement);
        State.Jump jump = c.realName || c.jump == null ? new State.Jump() : c.jump;
        m.put("JumpType", jump.type);
        m.put("JumpUrl", jump.type == 1 ? url(jump.url) : jump.url);
        m.put("JumpTips", jump.tips);
        return ok(m, "");
    }

    private static Map<String, Object> addXieYi(Req r) {
        State.Card c = state.card(r.get("PhoneNum"), 0);
        if (c == null) return fail("未查询到该卡信息");
        c.agreed = true;
        return ok(null, "签署成功");
    }

    private static Map<String, Object> checkTanchuang(Req r) {
        State.Card c = state.card(r.get("PhoneNum"), 0);
        if (c == null) return fail("未查询到该卡信息");
        if (c.notice == null) return ok(null, "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("picURL", url(c.notice.pic));
        m.put("jumpURL", url(c.notice.url));
        return ok(m, "");
    }

    private static Map<String, Object> ecQueryInfo(Req r) {
        State.Card c = state.card(r.get("Iccid"), 1);
        if (c == null) return fail("未查询到该卡信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zhuangtai", c.status == 0 ? "正常" : "停机");
        m.put("shiming", c.realName ? "已实名" : "未实名未活体");
        m.put("huafei", c.balance);
        m.put("ISP", c.isp);
        State.Jump jump = c.realName || c.jump == null ? new State.Jump() : c.jump;
        m.put("jumpType", jump.type);
        m.put("jumpUrl", jump.url);
        m.put("jumpTips", jump.tips);
        m.put("isMerge", c.merge);
        m.put("isRenyimianzhi", c.anyAmount);
        return ok(m, "");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] picture() throws IOException {
        BufferedImage img = new BufferedImage(5, 2, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 5; x++) for (int y = 0; y < 2; y++) img.setRGB(x, y, 0x4A90D9);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
