// Stand-in server's endpoints for one area of the app: Flow box (issue 12). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class BoxHandlers {
    private BoxHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
