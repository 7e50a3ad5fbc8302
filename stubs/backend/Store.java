// Stands in for the app's backend (the server itself can't be had): everything the stand-in holds.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in's data: named tables of rows (agents, sellers, cities, SMS codes, and what the app posts), seeded
 * from the plain JSON files in stubs/backend/seed/ (each a JSON object: table name to an array of rows; every file
 * is read, in name order). Lives in memory only. The router holds this object's lock while a request is served.
 */
public class Store {
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();

    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final Random random = new Random();

    /** The table of that name, made empty if new; idKey names its rows' id field (the first one named holds). */
    public synchronized Table table(String name, String idKey) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(name, idKey);
            tables.put(name, t);
        } else if (t.idKey().equals("id")) {
            t.setIdKey(idKey); // made by the seed or by a reader that named no id field
        }
        return t;
    }

    /** The table of that name (id field "id" if it is new). */
    public synchronized Table table(String name) {
        Table t = tables.get(name);
        return t != null ? t : table(name, "id");
    }

    /** The agent a token belongs to, or null (also for an empty token). */
    public synchronized Row agentByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return table("agents", "agentId").first("agentToken", token);
    }

    /** A value of the one-row table "settings" (texts and amounts the server itself would be configured with). */
    public synchronized String setting(String key) {
        List<Row> rows = table("settings").all();
        return rows.isEmpty() ? "" : rows.get(0).str(key);
    }

    /** Makes a 4-digit code for the phone and holds it; where the real server would text it, it goes to the log. */
    public synchronized String sendSmsCode(String tel) {
        String code = String.format("%04d", random.nextInt(10000));
        table("smsCodes", "smsId").add(new Row().with("tel", tel).with("code", code).with("time", now()));
        log("SMS to " + tel + ": verification code " + code);
        return code;
    }

    /** The last code made for the phone and not used yet, or null. */
    public synchronized String lastSmsCode(String tel) {
        List<Row> codes = table("smsCodes", "smsId").where("tel", tel);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1).str("code");
    }

    public synchronized boolean smsCodeMatches(String tel, String code) {
        String last = lastSmsCode(tel);
        return last != null && last.equals(code);
    }

    /** Spends the phone's codes (after the step that completes a register, reset or login). */
    public synchronized void useSmsCode(String tel) {
        Table codes = table("smsCodes", "smsId");
        for (Row r : codes.where("tel", tel)) {
            codes.remove(r.str("smsId"));
        }
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** Reads every *.json file of the folder (table name to rows) into the tables. */
    synchronized void loadSeed(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            log("no seed folder at " + dir.getAbsolutePath() + ": starting empty");
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (!f.getName().endsWith(".json")) {
                continue;
            }
            Reader in = new InputStreamReader(new FileInputStream(f), "UTF-8");
            try {
                JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    if (!e.getValue().isJsonArray()) {
                        continue; // "_about": a note for the reader
                    }
                    Table t = table(e.getKey());
                    for (JsonElement fields : e.getValue().getAsJsonArray()) {
                        t.load(GSON.fromJson(fields, Row.class));
                    }
                }
            } finally {
                in.close();
            }
        }
    }
}
