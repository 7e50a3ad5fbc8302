// Stands in for the app's backend (the server itself can't be had): the esfCustomerToBuyService service
// (/api/mobile/esfCustomerToBuyService/...): the agents' customers and their wishes to buy.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The customers and wishes are kept as {@link Customers} says. */
public class EsfCustomerToBuyService extends Service {

    private static final String P = "/api/mobile/esfCustomerToBuyService";

    /** The form fields of a wish to buy that the app posts ("total" is kept as the price text). */
    private static final String[] FIELDS = new String[]{"total", "houseType", "areas", "acreage", "decorating",
            "hallOrientations", "floor", "category", "remark"};

    @Override
    protected void register(Router r) {
        // the add / edit form: its options, and with ?buyId=&customerId= the customer's wish (data)
        r.on(P + "/toSaveEsfCustomerToBuy", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                Row buy = c == null ? null : Customers.buyOf(store, c.str("customerId"));
                if (!req.param("customerId").isEmpty() && !Customers.visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                Row form = new Row().with("agentCustomerSexs", Customers.checked(Customers.list(store, "sexes"),
                                c == null ? "" : c.str("customerSex")))
                        .with("agentCustomerLevels", Customers.checked(Customers.list(store, "levels"),
                                c == null ? "" : c.str("customerLevel")))
                        .with("categorys", Customers.list(store, "categorys"))
                        .with("houseTypes", Customers.list(store, "houseTypes"))
                        .with("floors", Customers.list(store, "floors"))
                        .with("customerStatusList", Customers.list(store, "customerStatusList"))
                        .with("customerSourcePropertys", Customers.checked(Customers.list(store, "sourcePropertys"),
                                c == null ? "" : c.str("isSellerSource")))
                        .with("propContents", Customers.list(store, "propContents"))
                        .with("prices", Customers.list(store, "prices")).with("acreages", Customers.list(store, "acreages"))
                        .with("decoratings", Customers.list(store, "decoratings"))
                        .with("hallOrientations", Customers.list(store, "hallOrientations"))
                        .with("areas", Customers.list(store, "areas"))
                        .with("required", Store.GSON.toJson(Customers.list(store, "buyRequired")))
                        .with("customerWillType", "1").with("buyId", buy == null ? "" : buy.str("buyId"));
                if (c != null) {
                    Row b = buy == null ? new Row() : buy;
                    form.put("data", new Row().with("customerName", c.str("customerName")).with("customerTel", c.str("customerTel"))
                            .with("sexValue", c.str("customerSex")).with("levelValue", c.str("customerLevel"))
                            .with("propertyValue", c.str("isSellerSource"))
                            .with("customerStatus", c.str("customerStatus"))
                            .with("customerStatusStr", Customers.nameOf(Customers.list(store, "customerStatusList"), c.str("customerStatus")))
                            .with("price", b.str("total")).with("houseType", b.str("houseType"))
                            .with("houseTypeStr", Customers.nameOf(Customers.list(store, "houseTypes"), b.str("houseType")))
                            .with("areas", b.str("areas")).with("acreage", b.str("acreage"))
                            .with("decorating", b.str("decorating")).with("hallOrientation", b.str("hallOrientations"))
                            .with("floor", b.str("floor")).with("floorStr", Customers.nameOf(Customers.list(store, "floors"), b.str("floor")))
                            .with("category", b.str("category"))
                            .with("categoryStr", Customers.nameOf(Customers.list(store, "categorys"), b.str("category")))
                            .with("remark", b.str("remark")));
                }
                return Reply.ok(form);
            }
        });
        // a new customer to buy (or a wish to buy of the agent's customer of that phone): the customer's list entry
        r.on(P + "/addEsfCustomerToBuy", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("customerLevel").isEmpty()) {
                    return Reply.tip("请选择客户等级");
                }
                String tel = req.param("customerTel").replace(" ", "");
                for (Row c : Customers.customers(store).where("customerTel", tel)) {
                    if (c.num("state") == 1 && c.str("agentId").equals(a.str("agentId"))
                            && Customers.buyOf(store, c.str("customerId")) != null) {
                        return Reply.tip("该客户已存在");
                    }
                }
                Reply[] refusal = new Reply[1];
                Row c = Customers.customerFor(store, a, req, refusal);
                if (c == null) {
                    return refusal[0];
                }
                c.put("isSellerSource", req.param("isSellerSource"));
                if (!req.param("customerStatus").isEmpty()) {
                    c.put("customerStatus", req.param("customerStatus"));
                }
                Row buy = new Row().with("customerId", c.str("customerId")).with("isAbolish", false)
                        .with("createTime", Store.now());
                for (String f : FIELDS) {
                    buy.put(f, Customers.value(req, f));
                }
                Customers.buys(store).add(buy);
                return Reply.ok(Customers.item(store, c));
            }
        });
        // an edit of the wish to buy: buyId and the form fields; the changes go to the history. With buyId "" (the
        // load's answer for a customer with no wish to buy) the agent's customer of the form's phone gets one
        r.on(P + "/updateEsfCustomerToBuy", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row buy = Customers.buys(store).get(req.param("buyId"));
                Row c = buy == null ? null : Customers.customers(store).get(buy.str("customerId"));
                for (Row o : req.param("buyId").isEmpty() ? Customers.customers(store).where("customerTel",
                        req.param("customerTel").replace(" ", "")) : new ArrayList<Row>()) {
                    if (o.num("state") == 1 && o.str("agentId").equals(a.str("agentId")) && Customers.buyOf(store, o.str("customerId")) == null) {
                        c = o;
                    }
                }
                if (c == null || !c.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("客户不存在");
                }
                if (req.param("customerName").trim().isEmpty()) {
                    return Reply.tip("请输入客户姓名");
                }
                if (buy == null) {
                    buy = Customers.buys(store).add(new Row().with("customerId", c.str("customerId")).with("isAbolish", false)
                            .with("createTime", Store.now()));
                }
                c.put("customerName", req.param("customerName").trim());
                for (String k : new String[]{"customerSex", "customerLevel", "customerStatus", "isSellerSource"}) {
                    if (!req.param(k).isEmpty()) {
                        c.put(k, req.param(k));
                    }
                }
                Customers.update(store, "buy", buy, a, req, FIELDS);
                Customers.touch(c);
                return Reply.ok(Customers.item(store, c));
            }
        });
        // the customer's details with the wishes to buy and to rent: ?customerId=
        r.on(P + "/getLastToBuyInfoByCustomerId", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                if (!Customers.visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                return Reply.ok(detail(c, a));
            }
        });
        r.on(P + "/getEsfCustomerToBuyUpdateHistoryByCustomerId", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Customers.history(store, req, "buy");
            }
        });
        // the company's customers to buy: ?keyWord=&level=&houseType=&area=&category=&isMe=1 (the agent's only)
        r.on(P + "/getComanyCustomerList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> all = companyRows(store, req, a);
                return Reply.ok(new Row().with("sellerCustomerList", Customers.page(all, req)).with("total", all.size()));
            }
        });
        // one of the company's customers to buy: ?buyId=
        r.on(P + "/getComanyCustomerInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row buy = Customers.buys(store).get(req.param("buyId"));
                Row c = buy == null ? null : Customers.customers(store).get(buy.str("customerId"));
                if (!Customers.visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                return Reply.ok(companyDetail(store, c, a).with("buyId", buy.str("buyId")));
            }
        });
        // whether the wish to buy is complete enough to publish: isEffective 1, or 0 with content
        r.on(P + "/isEffectiveToBuy", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row buy = Customers.buys(store).get(req.param("buyId"));
                if (buy == null) {
                    return Reply.tip("客户不存在");
                }
                boolean complete = !buy.str("total").isEmpty() && !buy.str("houseType").isEmpty() && !buy.str("areas").replace(",", "").isEmpty();
                return Reply.ok(new Row().with("isEffective", complete ? 1 : 0)
                        .with("content", complete ? "" : "请补全客户的意向价格、户型和区域"));
            }
        });
        // the wish to buy given up: buyId
        r.on(P + "/cancelToBuy", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return abolish(req, Customers.buys(store).get(req.param("buyId")));
            }
        });
        // the customer gone (customerStatus 0) and back (1): customerId
        r.on(P + "/customerCancel", status("0"));
        r.on(P + "/customerEffective", status("1"));
        // the customers whose wish to buy fits a house for sale ("housesForSale", kept by the house services):
        // ?saleId=; type 3 the agent's own customer, 1 a colleague's; isOpenCooperation 1 while the house is not
        // up for cooperation (the screens then offer to publish it there)
        r.on(P + "/intelligentMatchingToBuy", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = table("housesForSale", "salesId").get(req.param("saleId"));
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row buy : Customers.buys(store).all()) {
                    Row c = Customers.customers(store).get(buy.str("customerId"));
                    String rooms = buy.str("houseType");
                    boolean roomsFit = rooms.isEmpty() || ("5".equals(rooms) ? EsfHouses.num(h.str("room"), 0) >= 5 : rooms.equals(h.str("room")));
                    if (Customers.visible(c, a) && !buy.flag("isAbolish") && roomsFit
                            && EsfHouses.within(buy.str("total"), h.str("totalPrice")) && EsfHouses.within(buy.str("acreage"), h.str("acreage"))
                            && EsfHouses.inAreas(store, buy.str("areas"), h.str("projectId"))) {
                        rows.add(0, Customers.match(store, c, a, Customers.buyText(store, buy)).with("buyId", buy.str("buyId")));
                    }
                }
                return Reply.ok(new Row().with("count", rows.size()).with("esfCustomerToBuys", Customers.page(rows, req))
                        .with("isOpenCooperation", Cooperations.upFor(store, "forSale", h.str("salesId")) == null ? 1 : 0));
            }
        });
        // ?customerTel=: the agent's recommendation of that phone to the platform ("entrusts", see ServiceP5Service)
        // with the platform's agent assigned to it and the staff's steps, and the houses of the phone: none held
        r.on(P + "/getScreenInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row task = null;
                for (Row e : table("entrusts", "taskId").where("agentId", a.str("agentId"))) {
                    if (e.str("customerTel").equals(req.param("customerTel"))) {
                        task = e;
                    }
                }
                Row screen = new Row().with("isHaveTask", task == null ? 0 : 1);
                if (task != null) {
                    Row x = table("agents", "agentId").get(task.str("xfxmAgentId"));
                    List<String> follows = new ArrayList<String>();
                    Object steps = task.get("follows");
                    for (Object f : steps instanceof List ? (List<?>) steps : new ArrayList<Object>()) {
                        follows.add(new Row((Map<String, ?>) f).str("content"));
                    }
                    screen.with("taskId", task.str("taskId")).with("topStr", task.str("statusName"))
                            .with("taskFollowList", Store.GSON.toJson(follows)).with("isShowScrren", x == null ? 0 : 1);
                    if (x != null) {
                        screen.with("agentUid", x.str("agentUid")).with("agentName", x.str("agentName"))
                                .with("agentTel", x.str("agentTel")).with("agentImg", x.str("agentAvatar"));
                    }
                }
                return Reply.ok(new Row().with("screenAgent", screen)
                        .with("customerHouseResourcesList", new ArrayList<Row>()));
            }
        });
        // the alliance's customer posts (see Cooperations): the list (?level=&keyWord=&houseType=&area=
        // &category=&price=&acreage=), a post's customer (?cooperationId=), a customer before it is posted (?buyId=)
        r.on(P + "/getSellerCustomerList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row c : Cooperations.posts(store, "toBuy", true)) {
                    Row buy = Cooperations.buy(store, c);
                    Row customer = Cooperations.customerOf(store, buy);
                    if (customer != null && Customers.matches(store, req, customer, buy, "houseType")) {
                        rows.add(Cooperations.customerItem(store, c, buy, a));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("cooperationList", EsfHouses.page(rows, req)));
            }
        });
        r.on(P + "/getSellerCustomerInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Cooperations.cooperations(store).get(req.param("cooperationId"));
                Row buy = c == null ? null : Cooperations.buy(store, c);
                Row customer = Cooperations.customerOf(store, buy);
                if (customer == null) {
                    return Reply.tip("合作已删除");
                }
                String[] holder = Customers.holder(store, customer);
                return Reply.ok(new Row().with("customerName", customer.str("customerName"))
                        .with("sellerName", Customers.sellerName(store, customer)).with("holdName", holder[0])
                        .with("holdTel", holder[1]).with("agentTel", holder[1]).with("createTimeStr", c.str("createTime"))
                        .with("cooperationStr", Cooperations.settings(store).str("moneyScale"))
                        .with("isApplyCooperation", Cooperations.applied(store, c, a) ? "1" : "0")
                        .with("priceStr", buy.str("total")).with("areaStr", buy.str("areas")).with("areas", buy.str("areas"))
                        .with("roomStr", Customers.nameOf(Customers.list(store, "houseTypes"), buy.str("houseType")))
                        .with("category", Customers.nameOf(Customers.list(store, "categorys"), buy.str("category")))
                        .with("decorating", buy.str("decorating")).with("hallOrientations", buy.str("hallOrientations"))
                        .with("floorStr", Customers.nameOf(Customers.list(store, "floors"), buy.str("floor"))));
            }
        });
        r.on(P + "/getBuyInfoByaddCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row buy = Customers.buys(store).get(req.param("buyId"));
                Row customer = Cooperations.customerOf(store, buy);
                if (!Customers.visible(customer, a)) {
                    return Reply.tip("客户不存在");
                }
                List<String> title = new ArrayList<String>();
                title.add(customer.str("customerName") + " 求购");
                title.addAll(Cooperations.buyLines(store, buy));
                Row out = new Row().with("title", Store.GSON.toJson(title)).with("customerId", customer.str("customerId"))
                        .with("sellerName", Customers.sellerName(store, customer))
                        .with("xfjSourceTips", Cooperations.settings(store).str("xfjSourceTips"));
                if (buy.str("total").isEmpty() || buy.str("houseType").isEmpty() || buy.str("areas").replace(",", "").isEmpty()) {
                    out.put("infoPerfectTips", "请补全客户的意向价格、户型和区域后再发布合作");
                }
                return Reply.ok(out);
            }
        });
    }

    private Reply abolish(Req req, Row wish) {
        Row a = agent(req);
        if (a == null) {
            return Reply.needLogin();
        }
        Row c = wish == null ? null : Customers.customers(store).get(wish.str("customerId"));
        if (c == null || !c.str("agentId").equals(a.str("agentId"))) {
            return Reply.tip("客户不存在");
        }
        wish.put("isAbolish", true);
        Customers.touch(c);
        return Reply.ok();
    }

    private Router.Endpoint status(final String status) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                if (c == null || !c.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("客户不存在");
                }
                c.put("customerStatus", status);
                Customers.touch(c);
                return Reply.ok();
            }
        };
    }

    /** The customer as the details screen reads it (CustomerDetailEntity). */
    private Row detail(Row c, Row a) {
        Row buy = Customers.buyOf(store, c.str("customerId"));
        Row rent = Customers.rentOf(store, c.str("customerId"));
        boolean own = c.str("agentId").equals(a.str("agentId"));
        Row creator = store.table("agents", "agentId").get(c.str("agentId"));
        return new Row().with("customerName", c.str("customerName"))
                .with("customerTel", own ? c.str("customerTel") : hide(c.str("customerTel")))
                .with("lables", Customers.item(store, c).str("lables"))
                .with("isPrivate", c.str("isSellerSource")).with("role", own ? "1" : "0")
                .with("customerStatus", c.str("customerStatus")).with("isCooperation", "0")
                .with("buyId", buy == null ? "" : buy.str("buyId")).with("rentId", rent == null ? "" : rent.str("rentId"))
                .with("esfCustomerToBuy", buyDetail(store, buy)).with("esfCustomerToRent", EsfCustomerToRentService.rentDetail(store, rent))
                .with("createTime", c.str("createTime")).with("sellerName", Customers.sellerName(store, c))
                .with("createUserName", creator == null ? c.str("holdName") : creator.str("agentName"))
                .with("holdUserName", Customers.holder(store, c)[0])
                .with("remindTime", c.str("remindTime")).with("isRemindTime", c.flag("isRemindTime"));
    }

    static Row buyDetail(Store store, Row buy) {
        if (buy == null) {
            return new Row().with("isEffective", false).with("isAbolish", false);
        }
        return new Row().with("buyId", buy.str("buyId")).with("totalStr", buy.str("total"))
                .with("categoryStr", Customers.nameOf(Customers.list(store, "categorys"), buy.str("category")))
                .with("decoratingStr", buy.str("decorating"))
                .with("floorStr", Customers.nameOf(Customers.list(store, "floors"), buy.str("floor")))
                .with("hallOrientationsStr", buy.str("hallOrientations")).with("areasStr", buy.str("areas"))
                .with("bedUnitsStr", Customers.nameOf(Customers.list(store, "houseTypes"), buy.str("houseType")))
                .with("buildUnitsStr", buy.str("acreage")).with("remark", buy.str("remark"))
                .with("isAbolish", buy.flag("isAbolish")).with("isEffective", true);
    }

    /** The customer as the company customer screen reads it (CompanyCustomerDetailEntity), without the wish ids. */
    static Row companyDetail(Store store, Row c, Row a) {
        String[] holder = Customers.holder(store, c);
        Row creator = store.table("agents", "agentId").get(c.str("agentId"));
        return new Row().with("customerId", c.str("customerId")).with("customerName", c.str("customerName"))
                .with("sellerName", Customers.sellerName(store, c)).with("holdName", holder[0]).with("holdTel", holder[1])
                .with("agentTel", holder[1]).with("createName", creator == null ? holder[0] : creator.str("agentName"))
                .with("createTimeStr", c.str("createTime"))
                .with("isSeller", c.str("agentId").equals(a.str("agentId")) ? "1" : "0")
                .with("toBuySourceLables", Customers.item(store, c).str("lables"))
                .with("toRentSourceLables", Customers.item(store, c).str("lables"))
                .with("customerStatusStr", Customers.nameOf(Customers.list(store, "customerStatusList"), c.str("customerStatus")))
                .with("showEsfCustomerToBuyV", buyDetail(store, Customers.buyOf(store, c.str("customerId"))))
                .with("showEsfCustomerToRentV", EsfCustomerToRentService.rentDetail(store, Customers.rentOf(store, c.str("customerId"))));
    }

    /** A colleague's customer's phone: 139****0003. */
    static String hide(String tel) {
        return tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    /** The company's customers to buy as the lists read them (CompanyCustomerEntity), newest first. */
    static List<Row> companyRows(Store store, Req req, Row a) {
        List<Row> all = new ArrayList<Row>();
        for (Row buy : Customers.buys(store).all()) {
            Row c = Customers.customers(store).get(buy.str("customerId"));
            if (!Customers.visible(c, a) || buy.flag("isAbolish") || !Customers.matches(store, req, c, buy, "houseType")
                    || ("1".equals(req.param("isMe")) && !c.str("agentId").equals(a.str("agentId")))) {
                continue;
            }
            List<String> sub = new ArrayList<String>();
            sub.add(Customers.buyText(store, buy));
            sub.add(Customers.holder(store, c)[0]);
            all.add(0, new Row().with("id", buy.str("buyId")).with("buyId", buy.str("buyId"))
                    .with("customerId", c.str("customerId")).with("type", "buy")
                    .with("mainTitle", c.str("customerName") + " 求购")
                    .with("subtitle", Store.GSON.toJson(sub))
                    .with("label", Customers.nameOf(Customers.list(store, "levels"), c.str("customerLevel")))
                    .with("createTimeStr", buy.str("createTime").length() >= 10 ? buy.str("createTime").substring(0, 10) : ""));
        }
        return all;
    }

}
