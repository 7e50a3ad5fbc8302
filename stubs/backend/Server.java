// Stands in for the app's backend (the server itself can't be had): the HTTP server on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A small working replacement of the app's own server. The app reaches it through a setting, not a code change:
 * the JVM's standard proxy properties (http.proxyHost=127.0.0.1, http.proxyPort=port), so the app's URLs keep
 * the hosts Define names and every plain-HTTP request arrives here as a proxy request; the {@link Router} sends it
 * to the service of its path. What it holds is in the {@link Store}, seeded from stubs/backend/seed/ (the folder
 * is taken relative to the working directory, or from -Dbackend.seed=DIR).
 *
 * In-process (tests): {@code Server s = Server.start();} ... {@code s.stop();}. On its own:
 * {@code java -cp <classes and gson> backend.Server [port]}, then run the app with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port.
 */
public class Server {
    private final HttpServer http;
    private final Store store = new Store();
    private final Router router;
    private final List<String> answered = new ArrayList<String>();
    private String oldProxyHost;
    private String oldProxyPort;

    private Server(int port) throws IOException {
        String seed = System.getProperty("backend.seed");
        store.loadSeed(seed != null ? new File(seed) : new File(System.getProperty("user.dir"), "stubs/backend/seed"));
        router = new Router(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts on a free port, seeded afresh, and points the JVM's HTTP proxy at it. */
    public static Server start() throws IOException {
        return start(0);
    }

    /** Starts on the port (0: any free one) and points the JVM's HTTP proxy at it. */
    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        s.http.start();
        s.oldProxyHost = System.getProperty("http.proxyHost");
        s.oldProxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        Store.log("stand-in listening on 127.0.0.1:" + s.port());
        return s;
    }

    /** Stops the server and puts the proxy properties back as they were. */
    public void stop() {
        http.stop(0);
        restore("http.proxyHost", oldProxyHost);
        restore("http.proxyPort", oldProxyPort);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code the stand-in made for the phone and not yet used (what it "texted"), or null. */
    public String lastSmsCode(String tel) {
        return store.lastSmsCode(tel);
    }

    /**
     * Takes one answered request whose "host/path?command=" contains the text off the list of answers sent
     * (answers are listed once their bytes are written); false when there is none (yet).
     */
    public boolean takeAnswer(String text) {
        synchronized (answered) {
            for (Iterator<String> it = answered.iterator(); it.hasNext(); ) {
                if (it.next().contains(text)) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    /** Answers a request in-process, as it would answer it through the proxy (params as a form body). */
    public Reply call(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return router.route(new Req("POST", URI.create(url), null, "application/x-www-form-urlencoded",
                form.toString().getBytes("UTF-8")));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI(),
                    exchange.getRequestHeaders().getFirst("Host"), exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Reply reply = router.route(req);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
            synchronized (answered) {
                answered.add(req.host + req.path + (req.command().isEmpty() ? "" : "?command=" + req.command()));
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
    }
}
