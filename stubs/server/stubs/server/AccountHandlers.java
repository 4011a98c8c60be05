// Stand-in server's endpoints for one area of the app: Account and security (issue 7). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
