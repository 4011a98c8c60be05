// Stand-in server's endpoints for one area of the app: Account and security (issue 7). Registered by StubServer.
package stubs.server;

import java.util.Map;
import java.util.Random;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.loginRequired;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.state;

final class AccountHandlers {
    private static final Random RANDOM = new Random();

    private AccountHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
        handlers.put("User/SendCode", AccountHandlers::sendCode);
        handlers.put("User/MobileLogin", AccountHandlers::mobileLogin);
        handlers.put("User/Regsiter", AccountHandlers::register);
        handlers.put("User/ForgetPwd", AccountHandlers::forgetPwd);
        handlers.put("User/BindMobile", AccountHandlers::bindMobile);
        handlers.put("User/EditPwd", AccountHandlers::editPwd);
        handlers.put("User/EditMobile", AccountHandlers::editMobile);
        handlers.put("User/Logoff", AccountHandlers::logoff);
    }

    // FormType: 1 register, 2 quick login, 3 bind phone, 4 forgot password, 5 change phone; the code is kept per phone
    private static Map<String, Object> sendCode(StubServer.Req r) {
        // The four-digit code is only kept in state().codes for codeOk to compare. No text message
        // reaches the phone, though the reply says it was sent, whereas the app's real server
        // sends the code to the phone.
        state().codes.put(r.get("Mobile"), String.format("%04d", RANDOM.nextInt(10000)));
        return ok(null, "验证码已发送");
    }

    /** Whether Pin is the code last sent to Mobile; a right code is used up. */
    private static boolean codeOk(StubServer.Req r) {
        if (!r.get("Pin").equals(state().codes.get(r.get("Mobile")))) return false;
        state().codes.remove(r.get("Mobile"));
        return true;
    }

    private static Map<String, Object> mobileLogin(StubServer.Req r) {
        State.User u = state().user(r.get("Mobile"));
        if (u == null) return fail("该手机号未注册");
        if (!codeOk(r)) return fail("验证码错误");
        return StubServer.login(u);
    }

    // ParentMobile, the referrer's phone, may be empty
    private static Map<String, Object> register(StubServer.Req r) {
        if (state().user(r.get("Mobile")) != null) return fail("该手机号已注册");
        if (!codeOk(r)) return fail("验证码错误");
        State.User u = newUser(r.get("Mobile"));
        u.passwordMd5 = r.get("Password");
        u.parentMobile = r.get("ParentMobile");
        return ok(null, "注册成功");
    }

    private static State.User newUser(String mobile) {
        State.User u = new State.User();
        int last = 10000;
        for (State.User x : state().users) last = Math.max(last, Integer.parseInt(x.customerId));
        u.customerId = String.valueOf(last + 1);
        u.mobile = mobile;
        u.passwordMd5 = "";
        state().users.add(u);
        return u;
    }

    private static Map<String, Object> forgetPwd(StubServer.Req r) {
        State.User u = state().user(r.get("Mobile"));
        if (u == null) return fail("该手机号未注册");
        if (!codeOk(r)) return fail("验证码错误");
        u.passwordMd5 = r.get("Password");
        return ok(null, "密码已重置");
    }

    // QQOpenID or WXOpenID: the sign-in account bound to the phone; a phone without an account gets one
    private static Map<String, Object> bindMobile(StubServer.Req r) {
        if (!codeOk(r)) return fail("验证码错误");
        State.User u = state().user(r.get("Mobile"));
        if (u == null) u = newUser(r.get("Mobile"));
        if (r.params.containsKey("QQOpenID")) u.qqOpenId = r.get("QQOpenID");
        if (r.params.containsKey("WXOpenID")) u.wxOpenId = r.get("WXOpenID");
        return StubServer.login(u);
    }

    private static Map<String, Object> editPwd(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        if (!u.passwordIs(r.get("OldPassword"))) return fail("原密码错误");
        u.passwordMd5 = r.get("Password");
        return ok(null, "密码修改成功");
    }

    private static Map<String, Object> editMobile(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        if (state().user(r.get("Mobile")) != null) return fail("该手机号已被使用");
        if (!codeOk(r)) return fail("验证码错误");
        u.mobile = r.get("Mobile");
        return ok(null, "手机号修改成功");
    }

    private static Map<String, Object> logoff(StubServer.Req r) {
        State.User u = state().loggedIn(r.token);
        if (u == null) return loginRequired();
        state().users.remove(u);
        state().tokens.values().removeIf(u.customerId::equals);
        return ok(null, "账户已注销");
    }
}
