// Stand-in server's endpoints for one area of the app: Device lease (issue 10). Registered by StubServer.
package stubs.server;

import java.util.Map;

final class LeaseHandlers {
    private LeaseHandlers() {
    }

    static void register(Map<String, StubServer.Handler> handlers) {
    }
}
