// Stand-in server's endpoints for one area of the app: Flow card, old cards, and diagnostics (issue 11). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class CardHandlers {
    private CardHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
