// Stands in for the app's backend (the server itself can't be had): what the services of houses for sale and
// for rent share (their pictures, edit history, follow-ups, paging).
package backend.service;

import backend.Req;
import backend.Row;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pictures are the rows of "housePhotos" (photoId, kind "sale"/"rent", houseId, fileName, size, imgUrl): one per
 * file part of a publish or edit, kept with the name and size the app sent. Edit history is "houseHistory" (kind,
 * houseId, agentId, logType, time, changes: list of type/beforeContent/afterContent).
 */
final class EsfHouses {

    private EsfHouses() {
    }

    static Table photos(Store store) {
        return store.table("housePhotos", "photoId");
    }

    /** Keeps every file of the request as a picture of the house. */
    static void keepPhotos(Store store, Req req, String kind, String houseId) {
        for (Row part : req.fileParts()) {
            Row p = photos(store).add(new Row().with("kind", kind).with("houseId", houseId)
                    .with("fileName", part.str("fileName")).with("size", part.num("size")));
            p.put("imgUrl", "esf/" + kind + "/" + houseId + "/" + p.str("photoId") + "-" + part.str("fileName"));
        }
    }

    /** Drops the house's pictures whose ids the comma list names. */
    static void dropPhotos(Store store, String kind, String houseId, String ids) {
        for (String id : ids.split(",")) {
            Row p = photos(store).get(id.trim());
            if (p != null && p.str("kind").equals(kind) && p.str("houseId").equals(houseId)) {
                photos(store).remove(p.str("photoId"));
            }
        }
    }

    static List<Row> photosOf(Store store, String kind, String houseId) {
        List<Row> out = new ArrayList<Row>();
        for (Row p : photos(store).where("houseId", houseId)) {
            if (p.str("kind").equals(kind)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The pictures as the edit forms read them: photoId, imgUrl. */
    static List<Row> photoOptions(Store store, String kind, String houseId) {
        List<Row> out = new ArrayList<Row>();
        for (Row p : photosOf(store, kind, houseId)) {
            out.add(new Row().with("photoId", p.str("photoId")).with("imgUrl", p.str("imgUrl")));
        }
        return out;
    }

    static List<String> photoUrls(Store store, String kind, String houseId) {
        List<String> out = new ArrayList<String>();
        for (Row p : photosOf(store, kind, houseId)) {
            out.add(p.str("imgUrl"));
        }
        return out;
    }

    /**
     * Copies the posted fields (form name to field name) into the house and records what changed as one history
     * entry of the agent.
     */
    static void update(Store store, String kind, Row house, Row agent, Req req, Map<String, String> fields, String logType) {
        List<Row> changes = new ArrayList<Row>();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (!req.paramMap().containsKey(f.getKey())) {
                continue;
            }
            String before = house.str(f.getValue());
            String after = req.param(f.getKey());
            if (!before.equals(after)) {
                changes.add(new Row().with("type", f.getValue()).with("beforeContent", before).with("afterContent", after));
                house.put(f.getValue(), after);
            }
        }
        if (!changes.isEmpty() || !req.fileParts().isEmpty()) {
            history(store, kind, house.str(kind.equals("sale") ? "salesId" : "rentId"), agent, logType, changes);
        }
    }

    static void history(Store store, String kind, String houseId, Row agent, String logType, List<Row> changes) {
        store.table("houseHistory", "historyId").add(new Row().with("kind", kind).with("houseId", houseId)
                .with("agentId", agent.str("agentId")).with("logType", logType).with("time", Store.now())
                .with("changes", changes));
    }

    /** The history of a house, newest first, as the history screens read it. */
    static List<Row> historyOf(Store store, String kind, String houseId) {
        List<Row> out = new ArrayList<Row>();
        for (Row h : store.table("houseHistory", "historyId").where("houseId", houseId)) {
            if (!h.str("kind").equals(kind)) {
                continue;
            }
            Row who = store.table("agents", "agentId").get(h.str("agentId"));
            out.add(0, new Row().with("updateUserName", who == null ? "" : who.str("agentName"))
                    .with("updateUserAvatar", who == null ? "" : who.str("agentAvatar"))
                    .with("updateCreate", h.str("time")).with("logType", h.str("logType"))
                    .with("updateLogEntities", Store.GSON.toJson(h.get("changes"))));
        }
        return out;
    }

    /**
     * A follow-up of a house ("houseFollows": kind, houseId, agentId, followType, followTypeStr, followContent,
     * relValue the customer it names, images and imageSizes of its file parts, time).
     */
    static Row addFollow(Store store, String kind, Row agent, Req req, String typeName, String relValue) {
        Row f = store.table("houseFollows", "followId").add(new Row().with("kind", kind)
                .with("houseId", req.param("followValue")).with("agentId", agent.str("agentId"))
                .with("followType", req.param("followType")).with("followTypeStr", typeName)
                .with("followContent", req.param("followContent")).with("relValue", relValue)
                .with("time", Store.now()));
        List<String> images = new ArrayList<String>();
        for (Row part : req.fileParts()) {
            images.add("esf/follow/" + f.str("followId") + "/" + part.str("fileName"));
        }
        f.put("images", images);
        f.put("imageSizes", sizes(req));
        return f;
    }

    private static List<Integer> sizes(Req req) {
        List<Integer> out = new ArrayList<Integer>();
        for (Row part : req.fileParts()) {
            out.add(part.num("size"));
        }
        return out;
    }

    /** The follow-ups of a house, newest first, as the follow lists read them. */
    static List<Row> followsOf(Store store, String kind, String houseId, String title) {
        List<Row> out = new ArrayList<Row>();
        for (Row f : store.table("houseFollows", "followId").where("houseId", houseId)) {
            if (!f.str("kind").equals(kind)) {
                continue;
            }
            Row who = store.table("agents", "agentId").get(f.str("agentId"));
            String time = f.str("time");
            out.add(0, new Row().with("followId", f.str("followId")).with("followType", f.str("followType"))
                    .with("followTypeStr", f.str("followTypeStr")).with("title", title)
                    .with("followContent", f.str("followContent"))
                    .with("images", Store.GSON.toJson(f.get("images")))
                    .with("followUserName", who == null ? "" : who.str("agentName"))
                    .with("followUserAvatar", who == null ? "" : who.str("agentAvatar"))
                    .with("followTimeMMddHHmmStr", time.length() >= 16 ? time.substring(5, 16) : time)
                    .with("toType", f.str("relValue").isEmpty() ? "" : "company").with("relValue", f.str("relValue"))
                    .with("customerId", ""));
        }
        return out;
    }

    /** The follow types of a house, as the add-follow screens read them: vo name/value, show. */
    static List<Row> followLabels(List<?> types) {
        List<Row> out = new ArrayList<Row>();
        for (Object t : types) {
            Row type = new Row((Map<String, ?>) t);
            out.add(new Row().with("vo", new Row().with("name", type.str("name")).with("value", type.str("value"))
                    .with("isCheck", out.isEmpty() ? 1 : 0)).with("show", "[\"content\"]"));
        }
        return out;
    }

    static String followTypeName(List<?> types, String value) {
        for (Object t : types) {
            Row type = new Row((Map<String, ?>) t);
            if (type.str("value").equals(value)) {
                return type.str("name");
            }
        }
        return "";
    }

    /** The option row of a seed table (esfSaleOptions, esfRentOptions). */
    static Row options(Store store, String table) {
        List<Row> rows = store.table(table).all();
        return rows.isEmpty() ? new Row() : rows.get(0);
    }

    /** The name of an option list entry (name/value rows) of that value; "" if none. */
    static String nameOf(Object list, String value) {
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                Row r = new Row((Map<String, ?>) o);
                if (r.str("value").equals(value)) {
                    return r.str("name");
                }
            }
        }
        return "";
    }

    /** A copy of an option list (name/value rows) with isCheck 1 on the entry of that value only. */
    static List<Row> checked(Object list, String value) {
        List<Row> out = new ArrayList<Row>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                Row r = new Row((Map<String, ?>) o);
                r.put("isCheck", r.str("value").equals(value) ? 1 : 0);
                out.add(r);
            }
        }
        return out;
    }

    /** The JSON text of a value, as the forms read nested lists. */
    static String json(Object value) {
        return Store.GSON.toJson(value == null ? new ArrayList<Object>() : value);
    }

    /** The "@"-joined labels as a list. */
    static List<String> labels(String joined) {
        List<String> out = new ArrayList<String>();
        for (String s : joined.split("@")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** One page of rows: ?pageNum=&rowsDisplayed= (1 and 20 if absent). */
    static List<Row> page(List<Row> rows, Req req) {
        int pageNum = Math.max(1, num(req.param("pageNum"), 1));
        int size = Math.max(1, num(req.param("rowsDisplayed"), 20));
        List<Row> out = new ArrayList<Row>();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double dec(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number without a trailing ".0". */
    static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    /** Whether any of the texts holds the keyword of a list search, case-insensitive (an empty keyword matches all). */
    static boolean matches(String keyWord, String... texts) {
        String k = keyWord.trim().toLowerCase();
        if (k.isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t.toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    static String agentInfo(Store store, String agentId) {
        Row a = store.table("agents", "agentId").get(agentId);
        return a == null ? "" : a.str("agentName") + "  " + a.str("agentTel");
    }

    /**
     * The range a customer's wish names, as [low, high]: "100-200万" [100, 200], "100万以下" [0, 100], "300万以上"
     * [300, max]; null for no wish (any value fits).
     */
    static double[] range(String wish) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(wish);
        List<Double> n = new ArrayList<Double>();
        while (m.find()) {
            n.add(Double.valueOf(m.group()));
        }
        if (n.isEmpty()) {
            return null;
        }
        if (n.size() >= 2) {
            return new double[]{n.get(0), n.get(1)};
        }
        return wish.contains("以下") ? new double[]{0, n.get(0)} : new double[]{n.get(0), Double.MAX_VALUE};
    }

    static boolean within(String wish, String value) {
        double[] r = range(wish);
        double v = dec(value);
        return r == null || v >= r[0] && v <= r[1];
    }

    /**
     * Whether a list filter's range ("300万以上") overlaps the range of a customer's wish by more than a bound
     * ("100-200万" and "200-300万" do not); any wish fits no filter, no wish fits a filter.
     */
    static boolean overlaps(String filter, String wish) {
        double[] f = range(filter);
        double[] w = range(wish);
        return f == null || w != null && f[0] < w[1] && w[0] < f[1];
    }

    /** Whether the house's rooms fit a list's filter: "3房" three, "5房以上" five or more, "" any. */
    static boolean roomsFit(String wish, String room) {
        String n = wish.replaceAll("[^0-9]", "");
        return n.isEmpty() || (wish.contains("以上") ? num(room, 0) >= num(n, 0) : n.equals(room));
    }

    /** Whether the estate lies in one of the districts the customer wants (any, when none are named). */
    static boolean inAreas(Store store, String areas, String projectId) {
        if (areas.trim().isEmpty()) {
            return true;
        }
        Row p = store.table("esfProjects", "projectId").get(projectId);
        Row area = p == null ? null : store.table("areas", "areaId").get(p.str("areaId"));
        if (area == null) {
            return false;
        }
        for (String a : areas.split("[,@、 ]")) {
            if (a.trim().equals(area.str("areaName"))) {
                return true;
            }
        }
        return false;
    }
}
