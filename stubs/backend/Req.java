// Stands in for the app's backend (the server itself can't be had): one request as the stand-in reads it.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request: host, path, and the parameters of the query and of the body (form or multipart) together, since
 * the app sends the same call as GET with a query or as a form POST. Files of a multipart body are kept apart.
 */
public class Req {
    public final String method;
    public final String host;
    public final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    private final Map<String, String> fileNames = new LinkedHashMap<String, String>();
    private final List<Row> fileParts = new ArrayList<Row>();
    String rest = "";

    Req(String method, URI uri, String hostHeader, String contentType, byte[] body) {
        this.method = method;
        String h = uri.getHost();
        if (h == null && hostHeader != null) {
            h = hostHeader.replaceFirst(":\\d+$", "");
        }
        this.host = h == null ? "" : h;
        this.path = uri.getPath() == null ? "" : uri.getPath();
        addQuery(uri.getRawQuery());
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addQuery(latin1(body));
        } else if (type.startsWith("multipart/form-data") && contentType.contains("boundary=")) {
            addMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    /** The parameter's first value, or "". */
    public String param(String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    /** Every value of a repeated parameter. */
    public List<String> params(String key) {
        List<String> v = params.get(key);
        return v == null ? Collections.<String>emptyList() : v;
    }

    public Map<String, String> paramMap() {
        Map<String, String> out = new LinkedHashMap<String, String>();
        for (String k : params.keySet()) {
            out.put(k, param(k));
        }
        return out;
    }

    /** The command of a "*.do?command=" call. */
    public String command() {
        return param("command");
    }

    /** The agent's token: "token", or "agentToken" where a caller names it so. */
    public String token() {
        return param("token").isEmpty() ? param("agentToken") : param("token");
    }

    /** For a route registered as a prefix ("/path/*"): the part of the path after the prefix. */
    public String rest() {
        return rest;
    }

    public byte[] file(String field) {
        return files.get(field);
    }

    public String fileName(String field) {
        return fileNames.get(field);
    }

    /** Every file part of a multipart body in the order sent (several may share one field): field, fileName, size. */
    public List<Row> fileParts() {
        return fileParts;
    }

    private void add(String key, String value) {
        List<String> v = params.get(key);
        if (v == null) {
            v = new ArrayList<String>();
            params.put(key, v);
        }
        v.add(value);
    }

    private void addQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        String all = latin1(body);
        String sep = "--" + boundary;
        int at = all.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(sep, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = between(head, "name=");
                String fileName = between(head, "filename=");
                if (name != null && fileName != null) {
                    files.put(name, bytes(content));
                    fileNames.put(name, fileName);
                    fileParts.add(new Row().with("field", name).with("fileName", fileName).with("size", content.length()));
                } else if (name != null) {
                    add(name, utf8(bytes(content)));
                }
            }
            at = next;
        }
    }

    private static String between(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String latin1(byte[] b) {
        try {
            return new String(b, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String latin1) {
        try {
            return latin1.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String utf8(byte[] b) {
        try {
            return new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
