// Stands in for the app's backend (the server itself can't be had): routes each request to its service.
package backend;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Routes each request to the endpoint of its path (and of its host where two hosts share a path).
 *
 * <h3>How to add endpoints</h3>
 * <ol>
 * <li>Write one class per backend service, as Define's paths group them, in stubs/backend/service/ (package
 * backend.service), starting with a comment saying it stands in for the app's backend:
 * {@code public class FooService extends Service}, with a no-argument constructor. The router finds every such
 * class in that package and registers it; no other file needs a change.</li>
 * <li>In {@code register(Router r)} name each endpoint by the path Define gives it:
 * {@code r.on("/api/mobile/fooService/getFooList", new Router.Endpoint() { public Reply answer(Req req) ... })}.
 * A "*.do" path is named with its command: {@code "/interface.do?command=getFoo"}. A path the app extends
 * (e.g. "getTeamInfo/self/" + version + ".json") is named as a prefix ending in "/*"; {@link Req#rest()} gives
 * the rest. Where two Define bases share a path, name the host too: {@code r.on("push.realty.example", path, e)}.
 * A path or command named twice stops the stand-in with both owners named.</li>
 * <li>Read parameters with {@link Req#param} (query and form alike, as the app sends either); the agent with
 * {@link Service#agent} (null: answer {@link Reply#needLogin()} where the real server requires a login).
 * Answer with {@link Reply#ok(Object)} (a Row, a List of rows, a JSON string or a plain word: it becomes
 * Extend), {@link Reply#tip(String)} for a check the user is told about, {@link Reply#error(String)}.</li>
 * <li>Keep what the app posts in tables: {@code table("customers", "customerId")} gives the store's table (made
 * empty if new); {@link Table#add} gives a row the next id. Rows that belong to an agent carry "agentId".
 * Seed data goes in a file of your own in stubs/backend/seed/ (table name to rows), never in another's.</li>
 * </ol>
 * Requests without an endpoint get HTTP 404 and a "[backend] no endpoint" line in the log.
 */
public class Router {

    /** The work of one endpoint. */
    public interface Endpoint {
        Reply answer(Req req) throws Exception;
    }

    private static final String SERVICE_PACKAGE = "backend.service";

    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private final Map<String, String> owners = new HashMap<String, String>();
    private String registering = "";

    Router(Store store) {
        this.store = store;
        try {
            for (String name : serviceClassNames()) {
                Class<?> c = Class.forName(SERVICE_PACKAGE + "." + name, true, Router.class.getClassLoader());
                if (Service.class.isAssignableFrom(c) && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    Service s = (Service) c.newInstance();
                    s.store = store;
                    registering = name;
                    s.register(this);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot register the services", e);
        }
        registering = "";
    }

    public void on(String path, Endpoint endpoint) {
        on(null, path, endpoint);
    }

    /** host null: any host. */
    public void on(String host, String path, Endpoint endpoint) {
        String key = (host == null ? "" : host) + "|" + path;
        if (routes.containsKey(key)) {
            throw new IllegalStateException("backend: " + path + " is named by " + owners.get(key) + " and " + registering);
        }
        routes.put(key, endpoint);
        owners.put(key, registering);
    }

    Reply route(Req req) {
        Endpoint e = null;
        String matched = null;
        if (!req.command().isEmpty()) {
            matched = find(req.host, req.path + "?command=" + req.command());
        }
        if (matched == null) {
            matched = find(req.host, req.path);
        }
        if (matched == null) {
            // prefixes: the longest one that fits
            String p = req.path;
            while (matched == null && p.lastIndexOf('/') >= 0) {
                p = p.substring(0, p.lastIndexOf('/'));
                matched = find(req.host, p + "/*");
                if (matched != null) {
                    req.rest = req.path.substring(p.length() + 1);
                }
            }
        }
        if (matched != null) {
            e = routes.get(matched);
        }
        String name = req.host + req.path + (req.command().isEmpty() ? "" : "?command=" + req.command());
        if (e == null) {
            Store.log("no endpoint for " + req.method + " " + name);
            return Reply.text(404, "no endpoint");
        }
        synchronized (store) {
            Reply reply;
            try {
                reply = e.answer(req);
            } catch (Exception ex) {
                ex.printStackTrace();
                reply = Reply.error(String.valueOf(ex));
            }
            Store.log(req.method + " " + name + " -> " + (reply.resultCode >= 0 ? "ResultCode " + reply.resultCode : "HTTP " + reply.status));
            return reply;
        }
    }

    private String find(String host, String path) {
        if (routes.containsKey(host + "|" + path)) {
            return host + "|" + path;
        }
        return routes.containsKey("|" + path) ? "|" + path : null;
    }

    /** The simple names of the top-level classes of backend.service, from a class folder or a jar. */
    private static Set<String> serviceClassNames() throws IOException {
        String dir = SERVICE_PACKAGE.replace('.', '/');
        Set<String> names = new TreeSet<String>();
        Enumeration<URL> urls = Router.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.getPath().replace("%20", " ")).list();
                for (String f : files == null ? new String[0] : files) {
                    if (f.endsWith(".class") && !f.contains("$")) {
                        names.add(f.substring(0, f.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                    String n = en.nextElement().getName();
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && !n.contains("$")
                            && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(dir.length() + 1, n.length() - 6));
                    }
                }
            }
        }
        return names;
    }
}
