// Stands in for the app's backend (the server itself can't be had): one answer of the stand-in.
package backend;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer. Most are the envelope the app reads:
 * {"StatusCode":1,"ResultCode":1,"Title":"","Content":"","Extend":"..."}; Extend is a string the callers parse
 * again (JSON text, or a plain word such as "no_update"). ResultCode 1 success, 0 error, 2 tip (the app shows
 * Content), 3 need login.
 */
public class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    /** The envelope's ResultCode; -1 for answers without one. */
    public final int resultCode;
    /** The envelope's Extend; "" for answers without one. */
    public final String extend;

    private Reply(int status, String contentType, String body, int resultCode, String extend) {
        this.status = status;
        this.contentType = contentType;
        try {
            this.body = body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        this.resultCode = resultCode;
        this.extend = extend;
    }

    /** Success; extend is sent as it is when it is a String, else as its JSON text (a Row, a List ...). */
    public static Reply ok(Object extend) {
        return envelope(1, "", extend);
    }

    public static Reply ok() {
        return envelope(1, "", "");
    }

    /** A check failed in a way the user is told: the app shows content. */
    public static Reply tip(String content) {
        return envelope(2, content, "");
    }

    /** A failure the app reports with its own generic words. */
    public static Reply error(String content) {
        return envelope(0, content, "");
    }

    /** The token is missing or unknown where one is required: the app goes to its login screens. */
    public static Reply needLogin() {
        return envelope(3, "请重新登录", "");
    }

    public static Reply envelope(int resultCode, String content, Object extend) {
        String ext = extend == null ? "" : extend instanceof String ? (String) extend : Store.GSON.toJson(extend);
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        env.put("StatusCode", 1);
        env.put("ResultCode", resultCode);
        env.put("Title", "");
        env.put("Content", content);
        env.put("Extend", ext);
        return new Reply(200, "application/json;charset=utf-8", Store.GSON.toJson(env), resultCode, ext);
    }

    /** A bare JSON body without the envelope (for the few callers that read another form). */
    public static Reply json(Object body) {
        return new Reply(200, "application/json;charset=utf-8", Store.GSON.toJson(body), -1, "");
    }

    /** A file (an installer ...): its bytes as they are, of that type. */
    public static Reply file(String contentType, String body) {
        return new Reply(200, contentType, body, -1, "");
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=utf-8", text, -1, "");
    }

    public String bodyText() {
        try {
            return new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
