// Stand-in server's endpoints for one area of the app: Shop: home, categories, goods, product detail, shops, push (issue 8). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class ShopHandlers {
    private ShopHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
