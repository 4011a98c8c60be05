// Stand-in server's endpoints for one area of the app: New cards (issue 13). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class NewCardHandlers {
    private NewCardHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
