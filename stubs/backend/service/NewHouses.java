// Stands in for the app's backend (the server itself can't be had): the new-house projects, their posters and soft
// texts, group buys, and the customers agents recommend (report) to a project, which the project, news, index, agent
// and new-house services share.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A project is a row of "projects" (tuanId, projectId, projectName, cityId, cityName, areaId, areaName, scope: local
 * lists it in its city, whole also on the nationwide tab, overseas on the overseas tab; projectTag 1 on sale / 3
 * ended; the texts, house types, photos, parameters, awards, report rules and sales contacts the detail shows), from
 * the seed. Its posters are rows of "posters" (posterId, projectId, shareCount ...), its soft texts rows of
 * "softPapers" (newsId, tuanId, title, content, time, shareCount ...; NewsService answers their detail). A
 * recommendation is a row of "recommendCustomers" (see AgentCustomerService) with the agent's customer (see
 * Customers); a group-buy sign-up a row of "groupBuyApplies" (tuanId, agentId, nickname, phone, time). joinCount of
 * a project is the number of customers reported to it. Also here: a report's detail (stages 1 reported, 2 visited,
 * 3 reserved, 4 dealt), the reports of a family member, an in-field sales agent's projects (its projectStr), a
 * follow-up of a customer, and the partnership agreement (the seed's one row of "partnershipAgreement").
 */
final class NewHouses {

    private NewHouses() {
    }

    static Table projects(Store store) {
        return store.table("projects", "tuanId");
    }

    static Table recommends(Store store) {
        return store.table("recommendCustomers", "applyId");
    }

    /** The project as the app reads it (ProjectEntity): its row, with the count of customers reported to it. */
    static Row project(Store store, Row p) {
        Row out = new Row(p);
        out.put("joinCount", String.valueOf(recommends(store).count("tuanId", p.str("tuanId"))));
        return out;
    }

    static List<Row> page(List<Row> rows, Req req) {
        int pageNum = Math.max(1, num(req.param("pageNum"), 1));
        int size = Math.max(1, num(req.param("rowsDisplayed"), 20));
        List<Row> out = new ArrayList<Row>();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The projects whose name holds the words, of the city the request names (of every city when it names none). */
    static List<Row> search(Store store, Req req) {
        String words = req.param("projectName").isEmpty() ? req.param("keyWords") : req.param("projectName");
        List<Row> out = new ArrayList<Row>();
        for (Row p : projects(store).all()) {
            if (p.str("projectName").toLowerCase().contains(words.toLowerCase())
                    && (req.param("cityId").isEmpty() || p.str("cityId").equals(req.param("cityId")))) {
                out.add(project(store, p));
            }
        }
        return out;
    }

    static void registerProjectService(Router r, final Store store) {
        final String p = "/api/mobile/projectService";
        // getProjectAllTypeList/<version>.json?cityId=&type=local|whole|overseas&areaId=
        r.on(p + "/getProjectAllTypeList/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String type = req.param("type");
                List<Row> out = new ArrayList<Row>();
                for (Row x : projects(store).all()) {
                    boolean listed;
                    if ("overseas".equals(type)) {
                        listed = "overseas".equals(x.str("scope"));
                    } else if ("whole".equals(type)) {
                        listed = "whole".equals(x.str("scope"));
                    } else {
                        listed = !"overseas".equals(x.str("scope")) && x.str("cityId").equals(req.param("cityId"))
                                && (req.param("areaId").isEmpty() || x.str("areaId").equals(req.param("areaId")));
                    }
                    if (listed) {
                        out.add(project(store, x));
                    }
                }
                return Reply.ok(out);
            }
        });
        // getProjectDetailV6/2.json?tuanId=: the project with its soft texts and other projects of its city
        r.on(p + "/getProjectDetailV6/2.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).get(req.param("tuanId"));
                if (x == null) {
                    return Reply.error("没有这个项目");
                }
                Row out = project(store, x);
                List<Row> others = new ArrayList<Row>();
                for (Row o : projects(store).where("cityId", x.str("cityId"))) {
                    if (!o.str("tuanId").equals(x.str("tuanId")) && "1".equals(o.str("projectTag"))) {
                        others.add(project(store, o));
                    }
                }
                out.put("recommendList", others);
                out.put("newsTitleList", store.table("softPapers", "newsId").where("tuanId", x.str("tuanId")));
                List<Row> tools = new ArrayList<Row>();
                Object given = x.get("extensionCustomerTool");
                for (Object t : given instanceof List ? (List<?>) given : new ArrayList<Object>()) {
                    Row tool = new Row((Map<String, ?>) t);
                    if ("softWen".equals(tool.str("name"))) {
                        tool.put("count", store.table("softPapers", "newsId").count("tuanId", x.str("tuanId")));
                    } else if ("poster".equals(tool.str("name"))) {
                        tool.put("count", store.table("posters", "posterId").count("projectId", x.str("projectId")));
                    }
                    tools.add(tool);
                }
                out.put("extensionCustomerTool", tools);
                return Reply.ok(out);
            }
        });
        r.on(p + "/getProjectParam.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).get(req.param("tuanId"));
                if (x == null) {
                    return Reply.error("没有这个项目");
                }
                Object param = x.get("projectParam");
                return Reply.ok(param instanceof Map ? new Row((Map<String, ?>) param) : new Row());
            }
        });
        // getReportRulesDetail?projectId=: the rules in words
        r.on(p + "/getReportRulesDetail", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).first("projectId", req.param("projectId"));
                return x == null ? Reply.error("没有这个项目") : Reply.ok(x.str("reportRulesDetail"));
            }
        });
        Router.Endpoint rewards = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).get(req.param("tuanId"));
                if (x == null) {
                    return Reply.error("没有这个项目");
                }
                return Reply.ok(new Row().with("commissionInfos", listOf(x, "commissionInfos"))
                        .with("commissionDetailItems", listOf(x, "commissionDetailItems")));
            }
        };
        r.on(p + "/getRewardInfo", rewards);
        r.on(p + "/getProjectRewardInfo", rewards);
        // getProjectPosterList?projectId=: the posters of the project
        r.on(p + "/getProjectPosterList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(new Row().with("projectPosters",
                        store.table("posters", "posterId").where("projectId", req.param("projectId"))));
            }
        });
        // getPosterLabelList?cityId=&pageNum=&rowsDisplayed= (or ?posterId=): the posters of the city, newest first
        r.on(p + "/getPosterLabelList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Table posters = store.table("posters", "posterId");
                List<Row> out = new ArrayList<Row>();
                if (!req.param("posterId").isEmpty()) {
                    out.addAll(posters.where("posterId", req.param("posterId")));
                } else {
                    for (Row x : posters.where("cityId", req.param("cityId"))) {
                        out.add(0, x);
                    }
                    out = page(out, req);
                }
                return Reply.ok(new Row().with("projectPosters", out));
            }
        });
        // getProjectSimpleList.json?cityId=: the projects on sale in the city, to pick for a recommendation
        r.on(p + "/getProjectSimpleList.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> out = new ArrayList<Row>();
                for (Row x : projects(store).where("cityId", req.param("cityId"))) {
                    if ("1".equals(x.str("projectTag"))) {
                        out.add(new Row().with("projectId", x.str("projectId")).with("projectName", x.str("projectName"))
                                .with("tuanId", x.str("tuanId")).with("recommendPolicy", x.str("recommendPolicy"))
                                .with("tuanGiftPhone", x.str("tuanGiftPhone")).with("areaName", x.str("areaName")));
                    }
                }
                return Reply.ok(out);
            }
        });
        // getProjectProtectedPeriod?tuanId=: how long a report and a visit keep the customer the agent's
        r.on(p + "/getProjectProtectedPeriod", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).get(req.param("tuanId"));
                return x == null ? Reply.error("没有这个项目")
                        : Reply.ok(new Row().with("projectProtectedPeriod", listOf(x, "projectProtectedPeriod")));
            }
        });
        r.on(p + "/getProjectCommissioners", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).get(req.param("tuanId"));
                return x == null ? Reply.error("没有这个项目") : Reply.ok(new Row().with("sales", listOf(x, "sales")));
            }
        });
    }

    static void registerNewsService(Router r, final Store store) {
        final String p = "/api/mobile/newsService";
        r.on(p + "/getSoftPaperList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> out = new ArrayList<Row>();
                for (Row x : store.table("softPapers", "newsId").where("cityId", req.param("cityId"))) {
                    out.add(0, x);
                }
                return Reply.ok(new Row().with("softPaperList", page(out, req)));
            }
        });
        r.on(p + "/addSoftPaperShareCount", shareCount(store, "softPapers", "newsId"));
        r.on(p + "/addPosterShareCount", shareCount(store, "posters", "posterId"));
    }

    /** Counts one more share of the row whose id the request names. */
    static Router.Endpoint shareCount(final Store store, final String table, final String idKey) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = store.table(table, idKey).get(req.param(idKey));
                if (x == null) {
                    return Reply.error("没有这一项");
                }
                x.put("shareCount", x.num("shareCount") + 1);
                return Reply.ok(String.valueOf(x.num("shareCount")));
            }
        };
    }

    static void registerIndexService(Router r, final Store store) {
        // search/project/android/<version>?cityId=&projectName=&isAll=1
        r.on("/api/mobile/indexV6/search/project/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(new Row().with("projects", search(store, req)));
            }
        });
        r.on("/api/mobile/indexV6/getProjects", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(new Row().with("projects", search(store, req)));
            }
        });
    }

    static void registerAgentService(Router r, final Store store) {
        registerAgentServiceMore(r, store);
        final String p = "/api/mobile/agentService";
        // v4/getAgentRecommendRemarksV1?tuanId=: the project's report rules, protection and ready-made remarks.
        // Extend is a JSON object here: one caller reads it as an object (OkHttpUtils.request), the other as text.
        r.on(p + "/v4/getAgentRecommendRemarksV1", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).get(req.param("tuanId"));
                if (x == null) {
                    return Reply.error("没有这个项目");
                }
                Map<String, Object> rules = mapOf(x, "phoneReportRules");
                Row out = new Row().with("phoneReportRules", Store.GSON.toJson(rules))
                        .with("phoneReportRulesHK", Store.GSON.toJson(mapOf(x, "phoneReportRulesHK")))
                        .with("reportRulesContent", rules.isEmpty() ? "" : String.valueOf(rules.values().iterator().next()))
                        .with("brokerageDesc", x.str("brokerageDesc")).with("newBrokerageDes", x.str("brokerageDesc"))
                        .with("isSellerNoDefault", false)
                        .with("projectProtectedPeriodTitle", x.str("projectProtectedPeriodTitle"))
                        .with("projectProtectedPeriodContent", x.str("projectProtectedPeriodContent"))
                        .with("arrays", listOf(x, "recommendRemarks"));
                Map<String, Object> env = new LinkedHashMap<String, Object>();
                env.put("StatusCode", 1);
                env.put("ResultCode", 1);
                env.put("Title", "");
                env.put("Content", "");
                env.put("Extend", out);
                return Reply.json(env);
            }
        });
        // v4/apply/<tuanId>/<customerId>/<token>/<version>.json, posted: tuanId, customerId (0: a new customer),
        // username, phone, remarkContent. Reports the customer to the project; answers the customer's id.
        r.on(p + "/v4/apply/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row x = projects(store).get(req.param("tuanId"));
                if (x == null) {
                    return Reply.error("没有这个项目");
                }
                String name = req.param("username").trim();
                String phone = req.param("phone").replace(" ", "");
                if (name.isEmpty() || phone.isEmpty()) {
                    return Reply.tip("请填写客户姓名和电话");
                }
                if (!phone.matches("1\\d{10}|85[23]\\d{8}") && !hidden(x, phone)) {
                    return Reply.tip("客户电话号码不正确");
                }
                if ("3".equals(x.str("projectTag"))) {
                    return Reply.tip(x.str("projectName") + "已结束，不能再报备");
                }
                for (Row done : recommends(store).where("tuanId", x.str("tuanId"))) {
                    if (done.str("userPhone").equals(phone)) {
                        return Reply.tip("客户" + phone + "已报备过" + x.str("projectName") + "，不能重复报备");
                    }
                }
                Table customers = Customers.customers(store);
                Row c = customers.get(req.param("customerId"));
                if (c == null || !c.str("agentId").equals(a.str("agentId"))) {
                    c = null;
                    for (Row mine : customers.where("agentId", a.str("agentId"))) {
                        if (mine.str("customerTel").equals(phone) && mine.num("state") == 1) {
                            c = mine;
                        }
                    }
                }
                if (c == null) {
                    c = customers.add(new Row().with("agentId", a.str("agentId")).with("sellerId", a.str("sellerId"))
                            .with("customerName", name).with("customerTel", phone).with("customerSex", "")
                            .with("customerLevel", "").with("customerStatus", "1").with("isSellerSource", "0")
                            .with("state", 1).with("createTime", Store.now()).with("remindTime", "")
                            .with("isRemindTime", false).with("lastFollow", ""));
                    Customers.touch(c);
                }
                recommends(store).add(new Row().with("agentId", a.str("agentId")).with("customerId", c.str("customerId"))
                        .with("status", 1).with("statusName", "报备成功").with("iconType", "success")
                        .with("userName", name).with("userPhone", phone).with("projectName", x.str("projectName"))
                        .with("areaName", x.str("areaName")).with("tuanId", x.str("tuanId")).with("address", "")
                        .with("recommendPolicy", x.str("recommendPolicy")).with("remarkContent", req.param("remarkContent"))
                        .with("createTime", Store.now()).with("statusFollows", Arrays.asList(new Row().with("statusName", "报备成功")
                                .with("createTime", Store.now()).with("iconType", "success")
                                .with("attachmentUrlList", new ArrayList<String>()))));
                return Reply.ok(c.str("customerId"));
            }
        });
    }

    static void registerAgentServiceMore(Router r, final Store store) {
        final String p = "/api/mobile/agentService";
        // v5/getInnerProjectSalesProject: the projects an in-field sales agent registers customers to
        r.on(p + "/v5/getInnerProjectSalesProject", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> out = new ArrayList<Row>();
                for (Row x : innerProjects(store, a)) {
                    out.add(new Row().with("projectId", x.str("projectId")).with("projectName", x.str("projectName"))
                            .with("tuanId", x.str("tuanId")).with("areaName", x.str("areaName"))
                            .with("recommendPolicy", x.str("recommendPolicy")));
                }
                return Reply.ok(new Row().with("InnerProjectSalesProjects", out)
                        .with("defaultProjectId", out.isEmpty() ? "" : out.get(0).str("projectId")));
            }
        });
        // v5/getFamilyRecommendTypeCount?applyUser=: the counts of a family member's reports, visits and deals
        r.on(p + "/v5/getFamilyRecommendTypeCount", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                int all = 0;
                int visits = 0;
                int deals = 0;
                for (Row rec : recommends(store).where("agentId", req.param("applyUser"))) {
                    all++;
                    visits += rec.num("status") >= 2 ? 1 : 0;
                    deals += rec.num("status") == 4 ? 1 : 0;
                }
                return Reply.ok(new Row().with("familyRecommendCount", all).with("familyVisitCount", visits)
                        .with("familyDealCount", deals));
            }
        });
        r.on(p + "/v5/getFamilyRecommend", familyList(store, 1, 4));
        r.on(p + "/v5/getFamilyVisit", familyList(store, 2, 4));
        r.on(p + "/v5/getFamilyDeal", familyList(store, 4, 4));
        // v5/getpArtnershipAgreement: the partnership agreement an agent signs (html)
        r.on(p + "/v5/getpArtnershipAgreement", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> rows = store.table("partnershipAgreement").all();
                return Reply.ok(new Row().with("text", rows.isEmpty() ? "" : rows.get(0).str("text")));
            }
        });
        // v4/addFollow/<customerId>/<token>/<version>.json, posted customerId, content: a follow-up of the customer
        r.on(p + "/v4/addFollow/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                if (!Customers.visible(c, a)) {
                    return Reply.error("没有这个客户");
                }
                if (req.param("content").trim().isEmpty()) {
                    return Reply.tip("请输入跟进内容");
                }
                Customers.follows(store).add(new Row().with("customerId", c.str("customerId"))
                        .with("agentId", a.str("agentId")).with("followType", "").with("followTypeStr", "跟进")
                        .with("followContent", req.param("content")).with("saleId", "").with("rentId", "")
                        .with("followAddress", "").with("report", false).with("images", new ArrayList<String>())
                        .with("time", Store.now()));
                c.put("lastFollow", req.param("content"));
                Customers.touch(c);
                return Reply.ok();
            }
        });
    }

    private static final String[] STAGES = new String[]{"", "报备", "上门", "预定", "成交"};

    /** The steps of a report so far, as its detail lists them; the report's own when it keeps them. */
    static List<?> stepsOf(Row rec) {
        Object kept = rec.get("statusFollows");
        if (kept instanceof List) {
            return (List<?>) kept;
        }
        List<Row> out = new ArrayList<Row>();
        for (int i = 1; i <= Math.min(rec.num("status"), 4); i++) {
            out.add(0, new Row().with("statusName", STAGES[i]).with("createTime", rec.str("createTime"))
                    .with("iconType", i == 4 ? "money" : "success").with("attachmentUrlList", new ArrayList<String>()));
        }
        return out;
    }

    static void registerAgentCustomerService(Router r, final Store store) {
        // getRecommendCustomerDetail.json?vip=<agentTel>&applyId=: one report of the agent, its stages and commission
        r.on("/api/mobile/agentCustomerService/getRecommendCustomerDetail.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row rec = recommends(store).get(req.param("applyId"));
                if (rec == null || !rec.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("没有这条推荐");
                }
                Row x = projects(store).get(rec.str("tuanId"));
                int stage = Math.max(1, Math.min(4, rec.num("status")));
                boolean failed = "fail".equals(rec.str("iconType"));
                List<Row> stages = new ArrayList<Row>();
                for (int i = 1; i < STAGES.length; i++) {
                    String state = i < stage || (i == 4 && stage == 4) ? "1" : i == stage ? (failed ? "4" : "2") : "3";
                    stages.add(new Row().with("name", STAGES[i]).with("status", state));
                }
                boolean dealt = stage == 4 && !failed;
                Row commission = new Row().with("isHasCommission", dealt)
                        .with("totalCommission", dealt ? rec.str("recommendPolicy") : "")
                        .with("totalCommissionContent", x == null ? "" : x.str("brokerageDesc"))
                        .with("payCommission", dealt && "money".equals(rec.str("iconType")) ? rec.str("recommendPolicy") : "0")
                        .with("unPayCommission", dealt && "money".equals(rec.str("iconType")) ? "0" : rec.str("recommendPolicy"))
                        .with("overCommissionContent", dealt ? "" : "成交后可查看佣金结算");
                return Reply.ok(new Row().with("customer", new Row().with("userName", rec.str("userName"))
                        .with("userPhone", rec.str("userPhone")).with("tuanId", num(rec.str("tuanId"), 0))
                        .with("projectName", rec.str("projectName")).with("isOverStatus", failed)
                        .with("overContent", failed ? rec.str("statusName") : ""))
                        .with("statusList", stages).with("statusFollowList", stepsOf(rec))
                        .with("protectedPeriods", x == null ? new ArrayList<Object>() : listOf(x, "projectProtectedPeriod"))
                        .with("commissionDetail", commission));
            }
        });
    }

    /** A report as the family lists read it (OneOfMyFamilyRecommendEntity). */
    static Row familyItem(Store store, Row rec) {
        Row x = projects(store).get(rec.str("tuanId"));
        return new Row().with("applyId", num(rec.str("applyId"), 0)).with("tuanId", num(rec.str("tuanId"), 0))
                .with("customerId", num(rec.str("customerId"), 0)).with("status", rec.num("status"))
                .with("statusText", rec.str("statusName")).with("userName", rec.str("userName"))
                .with("userPhone", rec.str("userPhone")).with("projectName", rec.str("projectName"))
                .with("tuanName", rec.str("projectName")).with("areaName", rec.str("areaName"))
                .with("cityName", x == null ? "" : x.str("cityName")).with("createTime", rec.str("createTime"));
    }

    /** The reports of the agent applyUser names (a member of the caller's family) at that stage or later. */
    static Router.Endpoint familyList(final Store store, final int fromStatus, final int toStatus) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                List<Row> out = new ArrayList<Row>();
                for (Row rec : recommends(store).where("agentId", req.param("applyUser"))) {
                    if (rec.num("status") >= fromStatus && rec.num("status") <= toStatus) {
                        out.add(0, familyItem(store, rec));
                    }
                }
                return Reply.ok(new Row().with("familyRecommendList", page(out, req)));
            }
        };
    }

    /** The agent's in-field projects: the projects whose tuanId the agent's projectStr names. */
    static List<Row> innerProjects(Store store, Row agent) {
        List<Row> out = new ArrayList<Row>();
        if (agent.num("isInnerProjectSales") != 1) {
            return out;
        }
        for (String tuanId : agent.str("projectStr").split(",")) {
            Row x = projects(store).get(tuanId.trim());
            if (x != null) {
                out.add(x);
            }
        }
        return out;
    }

    /** The new-house host's sign-up for a group buy: apply.json, posted tuanid, nickname, phone (and xfjid, the agent). */
    static void registerMobileapiService(Router r, final Store store) {
        r.on("/mobileapi/apply.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row x = projects(store).get(req.param("tuanid"));
                if (x == null) {
                    return Reply.error("没有这个团购");
                }
                String phone = req.param("phone").replace(" ", "");
                if (req.param("nickname").trim().isEmpty() || phone.isEmpty()) {
                    return Reply.tip("姓名和手机不能为空");
                }
                if ("3".equals(x.str("projectTag"))) {
                    return Reply.tip("团购已结束");
                }
                Table applies = store.table("groupBuyApplies", "applyId");
                for (Row done : applies.where("tuanId", x.str("tuanId"))) {
                    if (done.str("phone").equals(phone)) {
                        return Reply.tip("您已报名参加" + x.str("projectName") + "的团购");
                    }
                }
                applies.add(new Row().with("tuanId", x.str("tuanId")).with("agentId", req.param("xfjid"))
                        .with("nickname", req.param("nickname").trim()).with("phone", phone).with("time", Store.now()));
                return Reply.ok();
            }
        });
    }

    /**
     * Whether the phone is hidden as a report rule of the project hides it: the rule's first three digits are the
     * digits shown first, the stars and the digits shown last (a "3-4-4" rule takes 139****5678), as the report form
     * reads them.
     */
    static boolean hidden(Row x, String phone) {
        for (Object rule : mapOf(x, "phoneReportRules").values()) {
            String d = String.valueOf(rule).replaceAll("[^0-9]", "");
            if (d.length() >= 3
                    && phone.matches("\\d{" + d.charAt(0) + "}\\*{" + d.charAt(1) + "}\\d{" + d.charAt(2) + "}")) {
                return true;
            }
        }
        return false;
    }

    static List<?> listOf(Row x, String key) {
        Object o = x.get(key);
        return o instanceof List ? (List<?>) o : new ArrayList<Object>();
    }

    static Map<String, Object> mapOf(Row x, String key) {
        Object o = x.get(key);
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                out.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return out;
    }

    static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
