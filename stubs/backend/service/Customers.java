// Stands in for the app's backend (the server itself can't be had): the agents' customers that the services of
// customers to buy and to rent, the agent service and the follow-up service share.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A customer is a row of "customers" (customerId, agentId who holds it, sellerId, customerName, customerTel,
 * customerSex, customerLevel, customerStatus 1 valid / 2 on hold / 0 gone, isSellerSource "0" private / "1" the company's (the
 * details' isPrivate), state 1 / 0 deleted, updateTime the stamp of its last change, createTime, remindTime,
 * isRemindTime, lastFollow; holdName and holdTel for a colleague the stand-in has no agent row of). Its wish to buy
 * is a row of "customerBuys" (buyId, customerId, total, houseType, areas, acreage, decorating, hallOrientations,
 * floor, category, remark, isAbolish), its wish to rent one of "customerRents" (rentId, customerId, price, rentMode,
 * bedUnits, areas, buildUnits, decorating, floor, category, remark, isAbolish). Edits are kept in "customerHistory"
 * (kind buy/rent, customerId, agentId, time, changes: the field's caption on the form and the texts the forms
 * offered for coded fields),
 * follow-ups in "customerFollows" (customerId, agentId, followType, followTypeStr, followContent, saleId, rentId,
 * images, followAddress, report true for a report of the agent's day, time). The option lists are the one row of
 * the seed table customerOptions. The houses a follow-up names are those the house services keep (housesForSale,
 * housesForRent).
 */
final class Customers {

    private static long lastStamp;

    private Customers() {
    }

    static Table customers(Store store) {
        return store.table("customers", "customerId");
    }

    static Table buys(Store store) {
        return store.table("customerBuys", "buyId");
    }

    static Table rents(Store store) {
        return store.table("customerRents", "rentId");
    }

    static Table follows(Store store) {
        return store.table("customerFollows", "followId");
    }

    static Row options(Store store) {
        List<Row> rows = store.table("customerOptions").all();
        return rows.isEmpty() ? new Row() : rows.get(0);
    }

    static List<?> list(Store store, String name) {
        Object o = options(store).get(name);
        return o instanceof List ? (List<?>) o : new ArrayList<Object>();
    }

    /** A stamp later than every one given before (the updateTime of a change). */
    static synchronized long stamp() {
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        return lastStamp;
    }

    static void touch(Row customer) {
        customer.put("updateTime", stamp());
    }

    /** The customer's wish to buy (or to rent), or null. */
    static Row buyOf(Store store, String customerId) {
        return buys(store).first("customerId", customerId);
    }

    static Row rentOf(Store store, String customerId) {
        return rents(store).first("customerId", customerId);
    }

    /** A customer the agent may see: one of the agent's own, or of the agent's company. */
    static boolean visible(Row customer, Row agent) {
        return customer != null && customer.num("state") == 1 && (customer.str("agentId").equals(agent.str("agentId"))
                || customer.str("sellerId").equals(agent.str("sellerId")));
    }

    static String nameOf(List<?> options, String value) {
        for (Object o : options) {
            Row r = new Row((Map<String, ?>) o);
            if (r.str("value").equals(value)) {
                return r.str("name");
            }
        }
        return "";
    }

    /** The option list with isCheck 1 on the entry of that value only; with no value, the seed's marks. */
    static List<Row> checked(List<?> options, String value) {
        List<Row> out = new ArrayList<Row>();
        for (Object o : options) {
            Row r = new Row((Map<String, ?>) o);
            r.put("isCheck", value.isEmpty() ? r.num("isCheck") : r.str("value").equals(value) ? 1 : 0);
            out.add(r);
        }
        return out;
    }

    /** The wish to buy in words: "三室 100-200万 香洲". */
    static String buyText(Store store, Row buy) {
        return join(nameOf(list(store, "houseTypes"), buy.str("houseType")), buy.str("total"), buy.str("areas"));
    }

    static String rentText(Store store, Row rent) {
        return join(nameOf(list(store, "houseTypes"), rent.str("bedUnits")),
                nameOf(list(store, "rentPrices"), rent.str("price")), rent.str("areas"));
    }

    static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!p.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : " ").append(p);
            }
        }
        return sb.toString();
    }

    /** The customer as the lists and the local cache read it (MyCustomersEntity). */
    static Row item(Store store, Row c) {
        Row buy = buyOf(store, c.str("customerId"));
        Row rent = rentOf(store, c.str("customerId"));
        List<Row> titles = new ArrayList<Row>();
        if (buy != null) {
            titles.add(new Row().with("type", "求购").with("content", buyText(store, buy))
                    .with("customerDemandType", "esf_customer_to_buy"));
        }
        if (rent != null) {
            titles.add(new Row().with("type", "求租").with("content", rentText(store, rent))
                    .with("customerDemandType", "esf_customer_to_rent"));
        }
        // the list shows each wish's type beside its text (titleListV3); the picker a line of both (titleListV2)
        List<String> texts = new ArrayList<String>();
        for (Row t : titles) {
            texts.add(join(t.str("type"), t.str("content")));
        }
        List<String> labels = new ArrayList<String>();
        String level = nameOf(list(store, "levels"), c.str("customerLevel"));
        if (!level.isEmpty()) {
            labels.add(level);
        }
        return new Row().with("customerId", c.str("customerId")).with("customerName", c.str("customerName"))
                .with("customerTel", c.str("customerTel")).with("customerSex", c.str("customerSex"))
                .with("customerLevel", c.str("customerLevel")).with("customerType", "1")
                .with("buyId", buy == null ? "" : buy.str("buyId")).with("rentId", rent == null ? "" : rent.str("rentId"))
                .with("lables", Store.GSON.toJson(labels)).with("willTitle", titles.isEmpty() ? "" : titles.get(0).str("content"))
                .with("titleListV3", Store.GSON.toJson(titles)).with("titleListV2", Store.GSON.toJson(texts))
                .with("lastFollow", c.str("lastFollow")).with("state", c.num("state"))
                .with("remindTime", c.str("remindTime")).with("isRemindTime", c.flag("isRemindTime"));
    }

    /** A customer a house fits, as the match lists read it: type 3 the agent's own, 1 a colleague's. */
    static Row match(Store store, Row c, Row agent, String wish) {
        List<String> contents = new ArrayList<String>();
        contents.add(wish);
        contents.add(holder(store, c)[0]);
        return new Row().with("mainTitle", c.str("customerName")).with("customerId", c.str("customerId"))
                .with("type", c.str("agentId").equals(agent.str("agentId")) ? "3" : "1")
                .with("contents", Store.GSON.toJson(contents)).with("esfSourceDemandLablesV2", "[]");
    }

    /** The name and phone of whoever holds the customer. */
    static String[] holder(Store store, Row c) {
        Row a = store.table("agents", "agentId").get(c.str("agentId"));
        return a == null ? new String[]{c.str("holdName"), c.str("holdTel")} : new String[]{a.str("agentName"), a.str("agentTel")};
    }

    static String sellerName(Store store, Row c) {
        Row s = store.table("sellers", "sellerId").get(c.str("sellerId"));
        return s == null ? "" : s.str("sellerShortName");
    }

    /**
     * The customer of the agent with that phone, made if new (the form's name, sex and level); null with the
     * reply's tip in out[0] when the form is wrong.
     */
    static Row customerFor(Store store, Row agent, Req req, Reply[] out) {
        String name = req.param("customerName").trim();
        String tel = req.param("customerTel").replace(" ", "");
        Row c = null;
        if (!req.param("customerId").isEmpty()) {
            c = customers(store).get(req.param("customerId"));
            if (c == null || !c.str("agentId").equals(agent.str("agentId"))) {
                out[0] = Reply.tip("客户不存在");
                return null;
            }
        } else {
            if (name.isEmpty()) {
                out[0] = Reply.tip("请输入客户姓名");
                return null;
            }
            if (!tel.matches("1\\d{10}")) {
                out[0] = Reply.tip("请输入正确的手机号码");
                return null;
            }
            for (Row r : customers(store).where("customerTel", tel)) {
                if (r.num("state") == 1 && r.str("agentId").equals(agent.str("agentId"))) {
                    c = r;
                }
            }
        }
        if (c == null) {
            c = customers(store).add(new Row().with("agentId", agent.str("agentId")).with("sellerId", agent.str("sellerId"))
                    .with("customerTel", tel).with("customerStatus", "1").with("state", 1).with("createTime", Store.now())
                    .with("remindTime", "").with("isRemindTime", false).with("lastFollow", ""));
        }
        if (!name.isEmpty()) {
            c.put("customerName", name);
        }
        for (String k : new String[]{"customerSex", "customerLevel"}) {
            if (!req.param(k).isEmpty()) {
                c.put(k, req.param(k));
            }
        }
        touch(c);
        return c;
    }

    /** A posted field of a wish; areas without the empty places the form's three area slots leave ("香洲,," is 香洲). */
    static String value(Req req, String field) {
        if (!"areas".equals(field)) {
            return req.param(field);
        }
        StringBuilder sb = new StringBuilder();
        for (String area : req.param(field).split(",")) {
            if (!area.trim().isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ",").append(area.trim());
            }
        }
        return sb.toString();
    }

    /** Copies the posted fields into the wish and keeps what changed as one history entry. */
    static void update(Store store, String kind, Row wish, Row agent, Req req, String[] fields) {
        List<Row> changes = new ArrayList<Row>();
        for (String f : fields) {
            if (!req.paramMap().containsKey(f)) {
                continue;
            }
            String before = wish.str(f);
            String after = value(req, f);
            if (!before.equals(after)) {
                changes.add(new Row().with("type", caption(f)).with("beforeContent", text(store, kind, f, before))
                        .with("afterContent", text(store, kind, f, after)));
                wish.put(f, after);
            }
        }
        if (!changes.isEmpty()) {
            store.table("customerHistory", "historyId").add(new Row().with("kind", kind)
                    .with("customerId", wish.str("customerId")).with("agentId", agent.str("agentId"))
                    .with("time", Store.now()).with("changes", changes));
        }
    }

    /** The option list a form offers for a coded field of a wish to buy or to rent (kind, field, list). */
    private static final String[][] OPTIONS = {{"buy", "houseType", "houseTypes"}, {"buy", "floor", "floors"},
            {"buy", "category", "categorys"}, {"rent", "price", "rentPrices"}, {"rent", "rentMode", "rentModes"},
            {"rent", "bedUnits", "houseTypes"}, {"rent", "buildUnits", "rentAcreages"},
            {"rent", "decorating", "rentDecoratings"}, {"rent", "floor", "floors"}, {"rent", "category", "categorys"}};

    /**
     * The caption of a field of the forms of a wish to buy or to rent (field, caption): the words the customer
     * filters name the same fields with (意向, 总价, 户型, 区域, 面积), plain words for the others.
     */
    private static final String[][] CAPTIONS = {{"category", "意向"}, {"total", "总价"}, {"price", "租金"},
            {"houseType", "户型"}, {"bedUnits", "户型"}, {"areas", "区域"}, {"acreage", "面积"}, {"buildUnits", "面积"},
            {"decorating", "装修"}, {"hallOrientations", "朝向"}, {"floor", "楼层"}, {"rentMode", "租赁方式"},
            {"remark", "备注"}};

    /** The caption of the field, as the history lists label a change. */
    private static String caption(String field) {
        for (String[] c : CAPTIONS) {
            if (c[0].equals(field)) {
                return c[1];
            }
        }
        return field;
    }

    /** A posted value as the form offered it: the option's name for a coded field, else the value itself. */
    private static String text(Store store, String kind, String field, String value) {
        for (String[] o : OPTIONS) {
            if (o[0].equals(kind) && o[1].equals(field) && !nameOf(list(store, o[2]), value).isEmpty()) {
                return nameOf(list(store, o[2]), value);
            }
        }
        return value;
    }

    /** The edit history of the customer's wish to buy or to rent, newest first. */
    static Reply history(Store store, Req req, String kind) {
        Row a = store.agentByToken(req.token());
        if (a == null) {
            return Reply.needLogin();
        }
        List<Row> list = new ArrayList<Row>();
        for (Row h : store.table("customerHistory", "historyId").where("customerId", req.param("customerId"))) {
            if (h.str("kind").equals(kind)) {
                Row who = store.table("agents", "agentId").get(h.str("agentId"));
                list.add(0, new Row().with("updateUserName", who == null ? "" : who.str("agentName"))
                        .with("updateUserAvatar", who == null ? "" : who.str("agentAvatar"))
                        .with("updateCreate", h.str("time")).with("logType", "编辑")
                        .with("updateLogEntities", Store.GSON.toJson(h.get("changes"))));
            }
        }
        return Reply.ok(new Row().with("list", list));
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

    /** The follow types as the add-follow screens read them: vo name/value/isCheck (the one the form starts on), show. */
    static List<Row> followLabels(List<?> types) {
        List<Row> out = new ArrayList<Row>();
        for (Object o : types) {
            Row t = new Row((Map<String, ?>) o);
            out.add(new Row().with("vo", new Row().with("name", t.str("name")).with("value", t.str("value"))
                    .with("isCheck", t.num("isCheck"))).with("show", Store.GSON.toJson(t.get("show"))));
        }
        return out;
    }

    /** A customer of the app's local list (my customers as they open, 有效): live and customerStatus 1. */
    static boolean valid(Row c) {
        return c.num("state") == 1 && "1".equals(c.str("customerStatus"));
    }

    /**
     * The agent service's endpoints of the agent's customers (/api/mobile/agentService/...): the changes of the
     * local customer list, today's new customers, one customer, the list filters, the reminder of a follow-up.
     */
    static void registerAgentService(Router r, final Store store) {
        final String p = "/api/mobile/agentService";
        // the agent's customers changed after ?updateTime= (the valid ones for 0): list, updateTime, agentAvailableCustomerCount;
        // state 1 adds or keeps the row in the app's local list, 0 (deleted, or no longer 有效) drops it
        Router.Endpoint changes = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                long since;
                try {
                    since = Long.parseLong(req.param("updateTime").trim());
                } catch (NumberFormatException e) {
                    since = 0;
                }
                List<Row> list = new ArrayList<Row>();
                int count = 0;
                for (Row c : customers(store).where("agentId", a.str("agentId"))) {
                    long changed = c.get("updateTime") instanceof Number ? ((Number) c.get("updateTime")).longValue() : 0;
                    if (valid(c)) {
                        count++;
                    }
                    if (since == 0 ? valid(c) : changed > since) {
                        list.add(item(store, c).with("state", valid(c) ? 1 : 0));
                    }
                }
                return Reply.ok(new Row().with("list", list).with("agentAvailableCustomerCount", count)
                        .with("updateTime", String.valueOf(stamp())));
            }
        };
        r.on(p + "/v5/getUpdateCustomerListV2", changes);
        r.on(p + "/v5/getUpdateCustomerList", changes);
        // the valid customers the agent added today: ".../list/" + token + "/" + version + ".json"
        r.on(p + "/v5/getNewDateCustomerV2/list/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.rest().split("/")[0]);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row c : customers(store).where("agentId", a.str("agentId"))) {
                    if (valid(c) && c.str("createTime").startsWith(Store.today())) {
                        list.add(0, item(store, c));
                    }
                }
                return Reply.ok(new Row().with("list", list));
            }
        });
        // "listV2/" + token + "/" + version: with ?customerId= the customer (agentCustomer); else a page of the
        // agent's customers filtered by customerStatus, level, keyWord, customerDemandType, houseType, area, category,
        // price, acreage, newest entered first (sortType 1) or last followed up first (2)
        r.on(p + "/v4/getCustomer/listV2/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                if (!req.param("customerId").isEmpty()) {
                    Row c = customers(store).get(req.param("customerId"));
                    if (!visible(c, a)) {
                        return Reply.tip("客户不存在");
                    }
                    return Reply.ok(new Row().with("agentCustomer", item(store, c)));
                }
                boolean toRent = "esf_customer_to_rent".equals(req.param("customerDemandType"));
                List<Row> mine = new ArrayList<Row>();
                final Map<Row, String> time = new IdentityHashMap<Row, String>();
                for (Row c : customers(store).where("agentId", a.str("agentId"))) {
                    Row wish = toRent ? rentOf(store, c.str("customerId")) : buyOf(store, c.str("customerId"));
                    if (c.num("state") != 1 || wish == null || !matches(store, req, c, wish, toRent ? "bedUnits" : "houseType")
                            || !req.param("customerStatus").isEmpty() && !req.param("customerStatus").equals(c.str("customerStatus"))) {
                        continue;
                    }
                    mine.add(0, c);
                    time.put(c, sortTime(store, c, req.param("sortType")));
                }
                Collections.sort(mine, new Comparator<Row>() {
                    @Override
                    public int compare(Row x, Row y) {
                        return time.get(y).compareTo(time.get(x));
                    }
                });
                List<Row> all = new ArrayList<Row>();
                for (Row c : mine) {
                    all.add(item(store, c));
                }
                return Reply.ok(new Row().with("list", page(all, req)).with("total", all.size()));
            }
        });
        // the options of the customer list filters
        r.on(p + "/v4/getCustomerCondition", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                List<String> rentPrices = new ArrayList<String>();
                for (Object o : list(store, "rentPrices")) {
                    rentPrices.add(new Row((Map<String, ?>) o).str("name"));
                }
                // the list's status filter also offers the logged-out customers (注销, 0), the way back to them
                List<Object> statuses = new ArrayList<Object>(list(store, "customerStatusList"));
                statuses.addAll(list(store, "customerGoneStatusList"));
                List<String> rentAcreages = new ArrayList<String>();
                for (Object o : list(store, "rentAcreages")) {
                    rentAcreages.add(new Row((Map<String, ?>) o).str("name"));
                }
                return Reply.ok(new Row().with("agentCustomerLevels", list(store, "levels"))
                        .with("categorys", list(store, "categorys")).with("houseTypes", list(store, "houseTypes"))
                        .with("prices", list(store, "prices")).with("toRentPrices", rentPrices)
                        .with("acreages", list(store, "acreages")).with("toRentAcreages", rentAcreages)
                        .with("areas", list(store, "areas")).with("toRentAreas", list(store, "areas"))
                        .with("sortTypes", list(store, "sortTypes"))
                        .with("customerStatusList", statuses));
            }
        });
        // of the ids the app holds (customerIds "[1, 2]"), those no longer the agent's valid ones: deleteCustomerIds
        r.on(p + "/v4/deleteCustomerIds", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<String> gone = new ArrayList<String>();
                for (String id : req.param("customerIds").replace("[", "").replace("]", "").split(",")) {
                    Row c = customers(store).get(id.trim());
                    if (!id.trim().isEmpty() && (c == null || !valid(c) || !c.str("agentId").equals(a.str("agentId")))) {
                        gone.add(id.trim());
                    }
                }
                return Reply.ok(new Row().with("deleteCustomerIds", gone));
            }
        });
        // the reminder of the next follow-up: customerId, remindTime, isRemindTime 1/0
        r.on(p + "/v4/submitFollowRemind", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = customers(store).get(req.param("customerId"));
                if (c == null || !c.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("客户不存在");
                }
                c.put("remindTime", req.param("remindTime"));
                c.put("isRemindTime", "1".equals(req.param("isRemindTime")) || "true".equals(req.param("isRemindTime")));
                touch(c);
                return Reply.ok();
            }
        });
    }

    /** The time the list sorts a customer by: of its entry (sortType 1), of its last follow-up (2), else "". */
    static String sortTime(Store store, Row c, String sortType) {
        if (!"2".equals(sortType)) {
            return "1".equals(sortType) ? c.str("createTime") : "";
        }
        String t = "";
        for (Row f : follows(store).where("customerId", c.str("customerId"))) {
            t = f.str("time").compareTo(t) > 0 ? f.str("time") : t;
        }
        return t;
    }

    /**
     * Whether the customer's wish fits the list filters level, keyWord, houseType (or bedUnits), area, category, and
     * the ranges price and acreage (the option texts) that the wish's own price and size ranges must overlap.
     */
    static boolean matches(Store store, Req req, Row c, Row wish, String roomsKey) {
        String k = req.param("keyWord").trim();
        boolean toRent = "bedUnits".equals(roomsKey);
        String price = toRent ? nameOf(list(store, "rentPrices"), wish.str("price")) : wish.str("total");
        String acreage = toRent ? nameOf(list(store, "rentAcreages"), wish.str("buildUnits")) : wish.str("acreage");
        return (req.param("level").isEmpty() || req.param("level").equals(c.str("customerLevel")))
                && (k.isEmpty() || c.str("customerName").contains(k) || c.str("customerTel").contains(k))
                && (req.param("houseType").isEmpty() || req.param("houseType").equals(wish.str(roomsKey)))
                && (req.param("area").isEmpty() || wish.str("areas").contains(req.param("area")))
                && (req.param("category").isEmpty() || req.param("category").equals(wish.str("category")))
                && EsfHouses.overlaps(req.param("price"), price) && EsfHouses.overlaps(req.param("acreage"), acreage);
    }

    /**
     * The follow-up service's endpoints of customers (/api/mobile/sellerSourceFollowService/...): the follow types
     * of a customer, a follow-up and the list of a customer's, the report of the agent's day and the reports.
     */
    static void registerFollowService(Router r, final Store store) {
        final String p = "/api/mobile/sellerSourceFollowService";
        r.on(p + "/getAddCustomerFollowLabel", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("followList", followLabels(list(store, "followTypes"))));
            }
        });
        // followValue (the customer), followType, followContent, saleId or rentId, remindTime, isRemindTime, file1..
        r.on(p + "/addCustomerFollowV1", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = customers(store).get(req.param("followValue"));
                if (!visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                String type = nameOf(list(store, "followTypes"), req.param("followType"));
                if (type.isEmpty()) {
                    return Reply.tip("请选择跟进方式");
                }
                if (req.param("followContent").trim().isEmpty()) {
                    return Reply.tip("请输入跟进内容");
                }
                addFollow(store, a, req, c.str("customerId"), type, false);
                c.put("lastFollow", req.param("followContent"));
                if (c.str("agentId").equals(a.str("agentId"))) {
                    c.put("remindTime", req.param("remindTime"));
                    c.put("isRemindTime", "1".equals(req.param("isRemindTime")));
                }
                touch(c);
                return Reply.ok();
            }
        });
        // the follow-ups of a customer: ?followValue=, newest first
        r.on(p + "/getCustomerFollowListV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> all = new ArrayList<Row>();
                for (Row f : follows(store).where("customerId", req.param("followValue"))) {
                    Row who = store.table("agents", "agentId").get(f.str("agentId"));
                    String time = f.str("time");
                    all.add(0, new Row().with("followId", f.str("followId")).with("followType", f.str("followType"))
                            .with("followTypeStr", f.str("followTypeStr")).with("followContent", f.str("followContent"))
                            .with("followValue", f.str("customerId")).with("followTime", time)
                            .with("followTimeStr", time.length() >= 10 ? time.substring(0, 10) : time)
                            .with("followTimeHHmmStr", time.length() >= 16 ? time.substring(11, 16) : time)
                            .with("followTimeMMddHHmmStr", time.length() >= 16 ? time.substring(5, 16) : time)
                            .with("images", Store.GSON.toJson(f.get("images"))).with("followImages", Store.GSON.toJson(f.get("images")))
                            .with("followUserId", f.str("agentId"))
                            .with("followUserName", who == null ? "" : who.str("agentName"))
                            .with("followUserAvatar", who == null ? "" : who.str("agentAvatar"))
                            .with("relValue", f.str("saleId").isEmpty() ? f.str("rentId") : f.str("saleId"))
                            .with("toType", f.str("saleId").isEmpty() ? (f.str("rentId").isEmpty() ? "" : "rent") : "sale"));
                }
                return Reply.ok(new Row().with("total", all.size()).with("sellerSourceFollows", page(all, req)));
            }
        });
        // the company's customers to buy / to rent to name in a follow-up of a house, filtered as the company lists
        r.on(p + "/getChoiceToBuyFollowList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> all = EsfCustomerToBuyService.companyRows(store, req, a);
                return Reply.ok(new Row().with("customerList", page(all, req)).with("total", all.size()));
            }
        });
        r.on(p + "/getChoiceToRentFollowList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> all = EsfCustomerToRentService.companyRows(store, req, a);
                return Reply.ok(new Row().with("customerList", page(all, req)).with("total", all.size()));
            }
        });
        // the agent's own houses for sale / for rent ("housesForSale", "housesForRent", kept by the house services)
        // to name in a follow-up of a customer: ?keyWord=
        r.on(p + "/getChoiceForSaleFollowList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> all = new ArrayList<Row>();
                for (Row h : store.table("housesForSale", "salesId").where("agentId", a.str("agentId"))) {
                    String title = (h.str("projectName") + " " + h.str("buildName") + " " + h.str("roomName")).trim();
                    if ("1".equals(h.str("salesStatus")) && title.contains(req.param("keyWord").trim())) {
                        List<String> photos = EsfHouses.photoUrls(store, "sale", h.str("salesId"));
                        all.add(0, new Row().with("salesId", h.str("salesId")).with("projectName", title)
                                .with("mainTitle", title).with("toatlPriceStr", h.str("totalPrice") + "万")
                                .with("image", photos.isEmpty() ? "" : photos.get(0)).with("lables", "[]")
                                .with("type", "sale"));
                    }
                }
                return Reply.ok(new Row().with("total", all.size()).with("list", page(all, req)));
            }
        });
        r.on(p + "/getChoiceForRentFollowList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> all = new ArrayList<Row>();
                for (Row h : store.table("housesForRent", "rentId").where("agentId", a.str("agentId"))) {
                    String title = (h.str("projectName") + " " + h.str("rentTitle")).trim();
                    if ("1".equals(h.str("status")) && title.contains(req.param("keyWord").trim())) {
                        List<String> photos = EsfHouses.photoUrls(store, "rent", h.str("rentId"));
                        all.add(0, new Row().with("rentId", h.str("rentId")).with("projectName", title)
                                .with("priceStr", h.str("price") + "元/月").with("image", photos.isEmpty() ? "" : photos.get(0))
                                .with("contents", "[]").with("esfDemandLables", "[]").with("esfSourceDemandLables", "[]"));
                    }
                }
                return Reply.ok(new Row().with("total", all.size()).with("list", page(all, req)));
            }
        });
        // the types of a report of the agent's day
        r.on(p + "/toAddCustomerFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("followList", followLabels(list(store, "postTypes"))));
            }
        });
        // a report: followType, followContent, saleResourceValue or forRentResourceValue, followAddress,
        // toBuyResourceValue (a customer), file1..
        r.on(p + "/addCutomerAndHouseFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                String type = nameOf(list(store, "postTypes"), req.param("followType"));
                if (type.isEmpty()) {
                    return Reply.tip("请选择类型");
                }
                String customerId = req.param("toBuyResourceValue");
                Row c = customers(store).get(customerId);
                if (!customerId.isEmpty() && !visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                addFollow(store, a, req, customerId, type, true);
                if (c != null && !req.param("followContent").isEmpty()) {
                    c.put("lastFollow", req.param("followContent"));
                    touch(c);
                }
                return Reply.ok();
            }
        });
        // the agent's reports, one entry a day, newest first: timeStr, followDayList
        r.on(p + "/lookMyReportFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> days = new ArrayList<Row>();
                Row day = null;
                List<Row> mine = follows(store).where("agentId", a.str("agentId"));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Row f = mine.get(i);
                    if (!f.flag("report")) {
                        continue;
                    }
                    String date = f.str("time").substring(0, 10);
                    if (day == null || !day.str("timeStr").equals(date)) {
                        day = new Row().with("timeStr", date).with("entries", new ArrayList<Row>());
                        days.add(day);
                    }
                    ((List<Row>) day.get("entries")).add(new Row().with("followId", f.str("followId"))
                            .with("followTypeStr", f.str("followTypeStr")).with("followTimeHHmmStr", f.str("time").substring(11, 16))
                            .with("followAddress", f.str("followAddress")));
                }
                List<Row> out = new ArrayList<Row>();
                for (Row d : page(days, req)) {
                    out.add(new Row().with("timeStr", d.str("timeStr")).with("followDayList", Store.GSON.toJson(d.get("entries"))));
                }
                return Reply.ok(out);
            }
        });
    }

    static Row addFollow(Store store, Row agent, Req req, String customerId, String typeName, boolean report) {
        Row f = follows(store).add(new Row().with("customerId", customerId).with("agentId", agent.str("agentId"))
                .with("followType", req.param("followType")).with("followTypeStr", typeName)
                .with("followContent", req.param("followContent"))
                .with("saleId", req.param(report ? "saleResourceValue" : "saleId"))
                .with("rentId", req.param(report ? "forRentResourceValue" : "rentId"))
                .with("followAddress", req.param("followAddress")).with("report", report).with("time", Store.now()));
        List<String> images = new ArrayList<String>();
        for (Row part : req.fileParts()) {
            images.add("customer/follow/" + f.str("followId") + "/" + part.str("fileName"));
        }
        f.put("images", images);
        return f;
    }
}
