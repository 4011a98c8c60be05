/*
 * Runs the JDK HttpServer on a free loopback port and answers every request with the bytes in
 * reply. It records the path, query, token header and body of the latest request in volatile
 * fields for the test thread to read. The constructor sets AppConfig.SERVER_PROPERTY to this
 * server's URL so the app's hosts lead here; close stops the server and clears that property. The
 * static await helper polls a condition while running tasks posted to the main looper.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Looper;

import com.briterel.heshanghui.constant.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test server on 127.0.0.1 that answers every request with reply; the server setting points at it. */
class ReplyServer {
    private final HttpServer server;
    private boolean stopped;
    /**
     * It starts empty, and an empty reply is sent with no body at all.
     */
    volatile byte[] reply = new byte[0];
    volatile String path, query, body, token;

    ReplyServer() throws IOException {
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getQuery();
            token = exchange.getRequestHeaders().getFirst("token");
            body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            // reply is read once, so the length header and the bytes written agree even if a test
            // changes reply meanwhile.
            byte[] bytes = reply;
            // A length of -1 tells HttpServer there is no response body; 0 would mean a chunked
            // body of unknown length.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(AppConfig.SERVER_PROPERTY, url());
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void reply(String text) {
        reply = text.getBytes(StandardCharsets.UTF_8);
    }

    /** Stops answering: later requests to url() find no server. */
    void stop() {
        // The flag lets close follow an explicit stop without stopping the server a second time.
        if (!stopped) {
            server.stop(0);
        }
        stopped = true;
    }

    void close() {
        stop();
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }

    /** Runs the main looper until done (callbacks posted there) or 5 s have passed. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; each idle runs whatever has been posted to the
        // main looper, which is where the callbacks arrive.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", done.getAsBoolean());
    }

    /** A reply model. */
    static class Item {
        String name;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 at the end of the stream, keeping only the n bytes filled
        // each time.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
