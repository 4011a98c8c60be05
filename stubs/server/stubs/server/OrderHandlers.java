// Stand-in server's endpoints for one area of the app: Cart, orders, shop-order payment and after-sales (issue 9). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class OrderHandlers {
    private OrderHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
