// Stand-in server's endpoints for one area of the app: Mine tab, settings, update, points, income, coupons, messages, sign-in, web pages (issue 14). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class MineHandlers {
    private MineHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
