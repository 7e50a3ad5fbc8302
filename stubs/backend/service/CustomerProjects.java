// Stands in for the app's backend (the server itself can't be had): what the agent's customers have to do with
// projects and the company: the projects a customer was reported or registered to with their progress, the
// projects and filter groups of the customer picker, saving a customer as the company's, completing a report's phone.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A customer's projects are its reports to new-house projects ("recommendCustomers", see NewHouses) and its
 * registrations at in-field projects ("innerApplies", see AgentCustomerInnerProjectService). A report goes through
 * the nodes 报备, 上门, 预定, 成交 (status 0 to 3 as the app counts them, 20 when it failed); a registration through
 * 登记, 跟进 and 终止 (status 20) as its follow-ups say. The customers are kept as {@link Customers} says;
 * isSellerSource "1" is a company customer, "0" the agent's own.
 */
final class CustomerProjects {

    private static final List<String> REPORT_NODES = Arrays.asList("报备", "上门", "预定", "成交");
    private static final List<String> REGISTER_NODES = Arrays.asList("登记", "跟进", "终止");

    private CustomerProjects() {
    }

    /** A report as the customer's detail reads it (MyCustomerProjectEntity, with nodes, follows and sales). */
    static Row report(Store store, Row rec) {
        int stage = Math.max(1, Math.min(4, rec.num("status")));
        Row agent = store.table("agents", "agentId").get(rec.str("agentId"));
        List<Row> follows = new ArrayList<Row>();
        for (Object o : NewHouses.stepsOf(rec)) {
            Row step = new Row((Map<String, ?>) o);
            follows.add(follow(rec.str("applyId"), rec.str("customerId"), step.str("statusName"), step.str("createTime"),
                    agent == null ? "" : agent.str("agentName")).with("followTypeCn", step.str("statusName")));
        }
        Row project = NewHouses.projects(store).get(rec.str("tuanId"));
        List<?> sales = project == null ? new ArrayList<Object>() : NewHouses.listOf(project, "sales");
        Row first = sales.isEmpty() ? new Row() : new Row((Map<String, ?>) sales.get(0));
        return new Row().with("applyId", rec.str("applyId")).with("tuanId", rec.str("tuanId"))
                .with("projectName", rec.str("projectName")).with("willType", "1")
                .with("status", "fail".equals(rec.str("iconType")) ? 20 : stage - 1)
                .with("node", REPORT_NODES.get(stage - 1)).with("nodes", REPORT_NODES).with("follows", follows)
                .with("sales", sales.isEmpty() ? null : sales).with("saleName", first.str("saleName"))
                .with("saleTel", first.str("saleTel")).with("createTime", rec.str("createTime"));
    }

    /** A registration at an in-field project, as the customer's detail reads it. */
    static Row registration(Store store, Row apply) {
        List<Row> follows = new ArrayList<Row>();
        String node = REGISTER_NODES.get(0);
        for (Row f : store.table("innerFollows", "followId").where("applyId", apply.str("applyId"))) {
            follows.add(0, follow(apply.str("applyId"), apply.str("customerId"), f.str("content"), f.str("createTime"),
                    f.str("createUserName")).with("followId", f.str("followId")).with("followType", f.num("followType"))
                    .with("followTypeCn", f.str("followTypeCn")).with("followCustomerLevel", f.num("followCustomerLevel"))
                    .with("followCustomerLevelCn", f.str("followCustomerLevelCn"))
                    .with("followCustomerStatus", f.num("followCustomerStatus"))
                    .with("followCustomerStatusCn", f.str("followCustomerStatusCn")));
            node = REGISTER_NODES.get(f.num("followCustomerStatus") == 2 ? 2 : 1);
        }
        return new Row().with("applyId", apply.str("applyId")).with("tuanId", apply.str("tuanId"))
                .with("projectName", apply.str("projectName")).with("willType", "2")
                .with("status", REGISTER_NODES.get(2).equals(node) ? 20 : follows.isEmpty() ? 0 : 1)
                .with("node", node).with("nodes", REGISTER_NODES).with("follows", follows).with("sales", null)
                .with("createTime", apply.str("createTime"));
    }

    /** A step or follow-up as MyFollowEntity reads it. */
    private static Row follow(String applyId, String customerId, String content, String time, String who) {
        return new Row().with("applyId", applyId).with("customerId", customerId).with("content", content)
                .with("time", time).with("createTime", time).with("showTime", time)
                .with("shortTime", time.length() >= 10 ? time.substring(0, 10) : time).with("createUserName", who);
    }

    /** The filter groups of the customer picker, from the customer option lists; myOptions: what the wish holds. */
    static List<Row> will(Store store, Row buy) {
        Row b = buy == null ? new Row() : buy;
        String[][] groups = {{"意向", "categorys", Customers.nameOf(Customers.list(store, "categorys"), b.str("category"))},
                {"户型", "houseTypes", Customers.nameOf(Customers.list(store, "houseTypes"), b.str("houseType"))},
                {"面积", "acreages", b.str("acreage")}, {"区域", "areas", b.str("areas")}, {"总价", "prices", b.str("total")}};
        List<Row> out = new ArrayList<Row>();
        for (String[] g : groups) {
            List<String> options = new ArrayList<String>();
            for (Object o : Customers.list(store, g[1])) {
                options.add(o instanceof Map ? new Row((Map<String, ?>) o).str("name") : String.valueOf(o));
            }
            List<String> mine = new ArrayList<String>();
            for (String picked : g[2].split(",")) {
                if (options.contains(picked)) {
                    mine.add(picked);
                }
            }
            out.add(new Row().with("type", g[0]).with("title", g[0]).with("options", options).with("myOptions", mine));
        }
        return out;
    }

    /** The project the report or registration is to, as the project filter names it. */
    private static Row projectOf(Store store, Row rec) {
        Row x = NewHouses.projects(store).get(rec.str("tuanId"));
        return x == null ? new Row().with("projectId", rec.str("projectId")).with("projectName", rec.str("projectName")) : x;
    }

    /** The reports and registrations of the customer, newest first. */
    private static List<Row> projectsOf(Store store, String customerId) {
        List<Row> out = new ArrayList<Row>();
        for (Row rec : NewHouses.recommends(store).where("customerId", customerId)) {
            out.add(report(store, rec));
        }
        for (Row apply : store.table("innerApplies", "applyId").where("customerId", customerId)) {
            out.add(registration(store, apply));
        }
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return b.str("createTime").compareTo(a.str("createTime"));
            }
        });
        return out;
    }

    /** Whether the customer's wish to buy or to rent fits the filter words the picker sends. */
    private static boolean fits(Store store, Req req, Row c) {
        Row buy = Customers.buyOf(store, c.str("customerId"));
        Row rent = Customers.rentOf(store, c.str("customerId"));
        boolean buyFits = buy != null && fits(req, Customers.nameOf(Customers.list(store, "categorys"), buy.str("category")),
                Customers.nameOf(Customers.list(store, "houseTypes"), buy.str("houseType")), buy.str("acreage"),
                buy.str("areas"), buy.str("total"));
        boolean rentFits = rent != null && fits(req, Customers.nameOf(Customers.list(store, "categorys"), rent.str("category")),
                Customers.nameOf(Customers.list(store, "houseTypes"), rent.str("bedUnits")),
                Customers.nameOf(Customers.list(store, "rentAcreages"), rent.str("buildUnits")), rent.str("areas"),
                Customers.nameOf(Customers.list(store, "rentPrices"), rent.str("price")));
        boolean any = req.param("intention").isEmpty() && req.param("houseType").isEmpty()
                && req.param("acreage").isEmpty() && req.param("area").isEmpty() && req.param("price").isEmpty();
        return any || buyFits || rentFits;
    }

    private static boolean fits(Req req, String category, String houseType, String acreage, String areas, String price) {
        return (req.param("intention").isEmpty() || req.param("intention").equals(category))
                && (req.param("houseType").isEmpty() || req.param("houseType").equals(houseType))
                && (req.param("acreage").isEmpty() || req.param("acreage").equals(acreage))
                && (req.param("area").isEmpty() || Arrays.asList(areas.split(",")).contains(req.param("area")))
                && (req.param("price").isEmpty() || req.param("price").equals(price));
    }

    /** Whether one of the customer's reports is to the project (projectId) at the status (type, as the app counts). */
    private static boolean reported(Store store, Req req, Row c) {
        if (req.param("projectId").isEmpty() && req.param("type").isEmpty()) {
            return true;
        }
        for (Row p : projectsOf(store, c.str("customerId"))) {
            Row x = NewHouses.projects(store).get(p.str("tuanId"));
            if ((req.param("projectId").isEmpty() || x != null && x.str("projectId").equals(req.param("projectId")))
                    && (req.param("type").isEmpty() || req.param("type").equals(p.str("status")))) {
                return true;
            }
        }
        return false;
    }

    static void registerAgentCustomerInnerProjectService(Router r, final Store store) {
        // getApply?customerId=: the customer's reports and registrations, with their progress and follow-ups
        r.on("/api/mobile/agentCustomerInnerProjectService/getApply", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                if (!Customers.visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                return Reply.ok(new Row().with("list", projectsOf(store, c.str("customerId"))));
            }
        });
    }

    static void registerAgentCustomerService(Router r, final Store store) {
        // addSellerCustomer, posted customerId: the agent's own customer becomes a customer of the company
        r.on("/api/mobile/agentCustomerService/addSellerCustomer", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                if (c == null || c.num("state") != 1 || !c.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("客户不存在");
                }
                if ("1".equals(c.str("isSellerSource"))) {
                    return Reply.tip("该客户已是公司客源");
                }
                c.put("isSellerSource", "1");
                c.put("sellerId", a.str("sellerId"));
                Customers.touch(c);
                return Reply.ok();
            }
        });
    }

    static void registerAgentService(Router r, final Store store) {
        final String p = "/api/mobile/agentService/v4";
        // getCustomerProjectList/<token>/<cityId>: the projects of the city the agent's customers are reported or
        // registered to (a JSON array)
        r.on(p + "/getCustomerProjectList/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String[] parts = req.rest().split("/");
                Row a = store.agentByToken(parts[0]);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> records = new ArrayList<Row>(NewHouses.recommends(store).where("agentId", a.str("agentId")));
                records.addAll(store.table("innerApplies", "applyId").where("agentId", a.str("agentId")));
                List<Row> out = new ArrayList<Row>();
                List<String> seen = new ArrayList<String>();
                for (Row rec : records) {
                    Row x = projectOf(store, rec);
                    boolean inCity = parts.length < 2 || x.str("cityId").isEmpty() || x.str("cityId").equals(parts[1]);
                    if (inCity && !seen.contains(x.str("projectId"))) {
                        seen.add(x.str("projectId"));
                        out.add(new Row().with("projectId", x.str("projectId")).with("projectName", x.str("projectName")));
                    }
                }
                return Reply.ok(out);
            }
        });
        // getCustomer/0/<token>/<version>.json: the filter groups (will); getCustomer/<customerId>/<token>/...: the
        // customer (MyCustomersEntity) with its wish's groups
        r.on(p + "/getCustomer/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String[] parts = req.rest().split("/");
                Row a = store.agentByToken(parts.length > 1 ? parts[1] : req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                if ("0".equals(parts[0])) {
                    return Reply.ok(new Row().with("will", will(store, null)));
                }
                Row c = Customers.customers(store).get(parts[0]);
                if (!Customers.visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                return Reply.ok(Customers.item(store, c).with("will", will(store, Customers.buyOf(store, c.str("customerId")))));
            }
        });
        // getCustomer/listV2?level=&keyWord=&type=&projectId=&intention=&houseType=&acreage=&area=&price=&sortType=
        // &pageNum=&rowsDisplayed=: the agent's customers the picker's filters fit (the words of its groups)
        r.on(p + "/getCustomer/listV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                String k = req.param("keyWord").trim();
                List<Row> mine = new ArrayList<Row>();
                for (Row c : Customers.customers(store).where("agentId", a.str("agentId"))) {
                    if (c.num("state") == 1 && (req.param("level").isEmpty() || req.param("level").equals(c.str("customerLevel")))
                            && (k.isEmpty() || c.str("customerName").contains(k) || c.str("customerTel").contains(k))
                            && fits(store, req, c) && reported(store, req, c)) {
                        mine.add(c);
                    }
                }
                final String order = "2".equals(req.param("sortType")) ? "updateTime" : "createTime";
                Collections.sort(mine, new Comparator<Row>() {
                    @Override
                    public int compare(Row x, Row y) {
                        return y.str(order).compareTo(x.str(order));
                    }
                });
                List<Row> all = new ArrayList<Row>();
                for (Row c : mine) {
                    all.add(Customers.item(store, c));
                }
                return Reply.ok(new Row().with("list", Customers.page(all, req)).with("total", all.size()));
            }
        });
        // updateApplyCustomerPhone, posted applyId, phone: the whole number of a report made with a hidden one
        r.on(p + "/updateApplyCustomerPhone", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row rec = NewHouses.recommends(store).get(req.param("applyId"));
                if (rec == null || !rec.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("没有这条推荐");
                }
                String held = rec.str("userPhone");
                String phone = req.param("phone").replace(" ", "");
                if (!held.contains("*")) {
                    return Reply.tip("该客户电话已完整");
                }
                if (!phone.matches("1\\d{10}") || phone.length() != held.length()
                        || !phone.matches(held.replace("*", "\\d"))) {
                    return Reply.tip("号码与报备的号码不符");
                }
                rec.put("userPhone", phone);
                return Reply.ok();
            }
        });
    }
}
