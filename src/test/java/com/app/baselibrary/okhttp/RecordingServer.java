/*
 * Starts an HTTP server on a free loopback port as soon as it is constructed, with one handler on
 * "/" that reads the whole request body, appends one line per request to requests, and answers
 * status 200 with the current reply as UTF-8. A test sets reply before making a call, builds
 * addresses with url, reads what arrived through requests or last, and calls stop at the end. The
 * handler runs on the server's thread while the test thread reads, which is why reply is volatile
 * and requests is copy-on-write.
 */
package com.app.baselibrary.okhttp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A local HTTP server for tests of the request code: answers every request with {@link #reply} and records
 * each one as "METHOD /path?query body" (query and form body URL-decoded).
 */
public class RecordingServer {
    public volatile String reply = "";
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public RecordingServer() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back later, so several servers
        // can run side by side.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                // Reads until -1 so a body of any length is kept; an empty body is recorded as
                // nothing after the separating space.
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
                // The raw query is taken so that decoding happens once, here; it is null without a
                // '?', and then nothing is appended. Example: GET /a?x=1%202 with no body records
                // "GET /a?x=1 2 ".
                String query = exchange.getRequestURI().getRawQuery();
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                        + (query == null ? "" : "?" + URLDecoder.decode(query, "UTF-8"))
                        + " " + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
                // The reply is read on each request, so changing it affects the next request only.
                byte[] out = reply.getBytes("UTF-8");
                // An empty reply gives length 0, which this API treats as a chunked body of
                // unknown length; closing the stream then ends it.
                exchange.sendResponseHeaders(200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The request most recently received. */
    public String last() {
        // Null before any request has arrived.
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
