// Stands in for the app's backend (the server itself can't be had): the esfCustomerForSaleService service
// (/api/mobile/esfCustomerForSaleService/...): the houses for sale agents publish.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A house for sale is a row of "housesForSale" (salesId, agentId the holder, openAgentId the creator, sellerId,
 * cityId, salesStatus "1" on sale / "0" logged out, isPrivate "0" company public / "1" company private / "2" the
 * agent's own, and the fields of the publish and edit forms under the names below), newest last. Its pictures,
 * history and follow-ups are kept as {@link EsfHouses} says. The option lists come from the seed row of
 * "esfSaleOptions".
 */
public class EsfCustomerForSaleService extends Service {

    private static final String P = "/api/mobile/esfCustomerForSaleService";

    /** Form name of the edit screen to field name of the house. */
    private static final Map<String, String> EDIT_FIELDS = new LinkedHashMap<String, String>();

    static {
        String[][] pairs = {{"houseType", "houseType"}, {"houseTypeTwo", "houseTypeTwo"}, {"projectId", "projectId"},
                {"projectStr", "projectName"}, {"bulidAcreage", "acreage"}, {"useAcreage", "useAcreage"},
                {"totalePrice", "totalPrice"}, {"unitPrice", "unitPrice"}, {"limtPrice", "limtPrice"},
                {"stauts", "stauts"}, {"buildName", "buildName"}, {"buildNo", "buildNo"}, {"roomName", "roomName"},
                {"room", "room"}, {"hall", "hall"}, {"wc", "wc"}, {"orientation", "orientation"},
                {"renovation", "renovation"}, {"infloot", "inFloor"}, {"floot", "floor"}, {"isKey", "isKey"},
                {"keyCode", "keyCode"}, {"lookHouse", "lookHouse"}, {"applyType", "applyType"},
                {"taxation", "taxation"}, {"commissionType", "commissionType"}, {"currentStauts", "currentStauts"},
                {"isOnly", "isOnly"}, {"stratTime", "startTime"}, {"endTime", "endTime"},
                {"depositMoney", "depositMoney"}, {"loan", "loan"}, {"propertyType", "propertyType"},
                {"label", "label"}, {"isPrivateStr", "isPrivate"}, {"customerName", "customerName"},
                {"customerTel", "customerTel"}};
        for (String[] p : pairs) {
            EDIT_FIELDS.put(p[0], p[1]);
        }
    }

    @Override
    protected void register(Router r) {
        // the work desk's newest houses, rentals and customers of the company: see WorkDesk
        WorkDesk.registerEsfCustomerForSaleService(r, store);
        // the options of the publish form
        r.on(P + "/toLoadSaveEsfRouce", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(options(null));
            }
        });
        // the options of the edit form with the house: ?saleId=&editType=
        r.on(P + "/toLoadEidtEsfRouce", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("saleId"));
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                return Reply.ok(options(h));
            }
        });
        // estates of the agent's city: ?cityId=&keyWord=
        r.on(P + "/getAllProject", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row p : EsfProjectService.projects(projects(), req.param("cityId"), req.param("keyWord"))) {
                    list.add(new Row().with("projectId", p.str("projectId")).with("projectName", p.str("projectName")));
                }
                return Reply.ok(new Row().with("projectList", list));
            }
        });
        // an estate the agent adds: projectName, areaId, cityId, latitude, longitude, address
        r.on(P + "/addSellerProject", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String name = req.param("projectName").trim();
                if (name.isEmpty()) {
                    return Reply.tip("请输入小区名称");
                }
                for (Row p : projects().where("cityId", req.param("cityId"))) {
                    if (p.str("projectName").equalsIgnoreCase(name)) {
                        return Reply.tip("小区已存在");
                    }
                }
                Row p = projects().add(new Row().with("projectName", name).with("cityId", req.param("cityId"))
                        .with("areaId", req.param("areaId")).with("address", req.param("address"))
                        .with("latitude", EsfHouses.dec(req.param("latitude")))
                        .with("longitude", EsfHouses.dec(req.param("longitude"))).with("sellerId", a.str("sellerId")));
                return Reply.ok(new Row().with("projectId", p.str("projectId")).with("projectName", name));
            }
        });
        // a new house for sale (multipart with the pictures as file parts)
        r.on(P + "/saveEsfCustomerForSaleV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String missing = missing(req);
                if (missing != null) {
                    return Reply.tip(missing);
                }
                Row p = projects().get(req.param("projectId"));
                Row h = new Row().with("agentId", a.str("agentId")).with("openAgentId", a.str("agentId"))
                        .with("sellerId", a.str("sellerId")).with("cityId", p.str("cityId"))
                        .with("houseType", req.param("houseType")).with("projectId", p.str("projectId"))
                        .with("projectName", p.str("projectName")).with("buildName", req.param("buildName"))
                        .with("buildNo", req.param("buildNo")).with("roomName", req.param("roomName"))
                        .with("acreage", req.param("acreage")).with("totalPrice", req.param("totalePrice"))
                        .with("room", req.param("room")).with("hall", req.param("hall")).with("wc", req.param("wc"))
                        .with("orientation", req.param("orientation")).with("renovation", req.param("renovation"))
                        .with("inFloor", req.param("infloot")).with("floor", req.param("floot"))
                        .with("isKey", req.param("isKey")).with("applyType", req.param("applyType"))
                        .with("label", req.param("label")).with("customerName", req.param("customerName"))
                        .with("customerTel", req.param("tel")).with("isPrivate", req.param("isPrivateStr"))
                        .with("salesStatus", "1").with("xfjWeb", "0").with("createTime", Store.now());
                houses().add(h);
                EsfHouses.keepPhotos(store, req, "sale", h.str("salesId"));
                EsfHouses.history(store, "sale", h.str("salesId"), a, "发布", new ArrayList<Row>());
                return Reply.ok(new Row().with("salesId", h.str("salesId")));
            }
        });
        // the edit of a house: forSaleId, delteIds, the form fields, new pictures as file parts
        r.on(P + "/editEsfCustomerForSaleV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("forSaleId"));
                if (h == null || !h.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("只能编辑自己持有的房源");
                }
                if (EsfHouses.dec(req.param("bulidAcreage")) <= 0 || EsfHouses.dec(req.param("totalePrice")) <= 0) {
                    return Reply.tip("请填写面积和价格");
                }
                EsfHouses.dropPhotos(store, "sale", h.str("salesId"), req.param("delteIds"));
                EsfHouses.keepPhotos(store, req, "sale", h.str("salesId"));
                Row p = projects().get(req.param("projectId"));
                if (p != null) {
                    h.put("cityId", p.str("cityId"));
                }
                EsfHouses.update(store, "sale", h, a, req, EDIT_FIELDS, "编辑");
                return Reply.ok();
            }
        });
        // the agent's own houses: ?pageNum=&rowsDisplayed=&cityId=&keyWord=&salesStatus=&price=&acreage=&areaName=&roomNum=
        r.on(P + "/getMyEsfCustomerForSaleList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String status = req.param("salesStatus").isEmpty() ? "1" : req.param("salesStatus");
                List<Row> rows = new ArrayList<Row>();
                for (Row h : houses().where("agentId", a.str("agentId"))) {
                    if (h.str("salesStatus").equals(status) && listed(h, req)) {
                        rows.add(0, listItem(h));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", EsfHouses.page(rows, req)));
            }
        });
        // the company's houses on sale (public and private ones of the agent's seller)
        r.on(P + "/getComayRouceListV6", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row h : houses().where("sellerId", a.str("sellerId"))) {
                    if (!"2".equals(h.str("isPrivate")) && "1".equals(h.str("salesStatus")) && listed(h, req)) {
                        rows.add(0, listItem(h));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", EsfHouses.page(rows, req)));
            }
        });
        // the detail of the agent's own house and of a company house: ?salesId=
        Router.Endpoint detail = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("salesId"));
                if (h == null || !visible(h, a)) {
                    return Reply.tip("房源不存在");
                }
                return Reply.ok(detail(h, a));
            }
        };
        r.on(P + "/getMyForSaleInfo", detail);
        r.on(P + "/getSellerHouseSaleSourceInfo", detail);
        // the causes an agent picks from when logging a house out
        r.on(P + "/causeOfCancellation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("list", options().get("logoutCauses")));
            }
        });
        // log out (take off sale): saleId, lable, remark
        r.on(P + "/downSource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null) {
                    return Reply.tip("只能注销自己持有的房源");
                }
                if (!"1".equals(h.str("salesStatus"))) {
                    return Reply.tip("房源已注销");
                }
                h.put("salesStatus", "0");
                h.put("logoutCause", req.param("lable"));
                h.put("logoutRemark", req.param("remark"));
                List<Row> changes = new ArrayList<Row>();
                changes.add(new Row().with("type", "salesStatus").with("beforeContent", "在售")
                        .with("afterContent", req.param("lable")));
                EsfHouses.history(store, "sale", h.str("salesId"), a, "注销", changes);
                return Reply.ok();
            }
        });
        // put back on sale: saleId
        r.on(P + "/upSource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null) {
                    return Reply.tip("只能上架自己持有的房源");
                }
                h.put("salesStatus", "1");
                EsfHouses.history(store, "sale", h.str("salesId"), a, "上架", new ArrayList<Row>());
                return Reply.ok();
            }
        });
        // delete the agent's own (not company) house: saleId
        r.on(P + "/deleteEsfCustomerForSale", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null || !"2".equals(h.str("isPrivate"))) {
                    return Reply.tip("公司房源不能删除");
                }
                houses().remove(h.str("salesId"));
                return Reply.ok();
            }
        });
        // make the agent's own house a company one: saleId, isPrivate
        r.on(P + "/toChangeComanySourceV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null || !"2".equals(h.str("isPrivate"))) {
                    return Reply.tip("房源已是公司房源");
                }
                h.put("isPrivate", "1".equals(req.param("isPrivate")) ? "1" : "0");
                return Reply.ok();
            }
        });
        // whether the house is complete enough for the step named by editType: ?saleId=&editType=
        r.on(P + "/isEffectiveForSale", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("saleId"));
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                boolean effective = "1".equals(h.str("salesStatus"))
                        && !EsfHouses.photosOf(store, "sale", h.str("salesId")).isEmpty()
                        && !h.str("customerTel").isEmpty();
                return Reply.ok(new Row().with("isEffective", effective ? 1 : 0).with("editType", req.param("editType")));
            }
        });
        // the title of the add-follow screen: ?saleId=
        r.on(P + "/toFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("saleId"));
                return h == null ? Reply.tip("房源不存在") : Reply.ok(new Row().with("title", title(h)));
            }
        });
        // what the public web site shows of the house: ?salesId=
        r.on(P + "/getForSaleXfjWebInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = houses().get(req.param("salesId"));
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                return Reply.ok(new Row().with("xfjWebTitle", h.str("xfjWebTitle")).with("xfjWebContent", h.str("xfjWebContent")));
            }
        });
        r.on(P + "/updateForSaleXfjWebInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = houses().get(req.param("salesId"));
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null || !h.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("房源不存在");
                }
                h.put("xfjWebTitle", req.param("xfjWebTitle"));
                h.put("xfjWebContent", req.param("xfjWebContent"));
                return Reply.ok();
            }
        });
        // the houses that fit a customer's wish to buy ("customerBuys", kept by the customer services): ?buyId=
        r.on(P + "/intelligentMatchingForSale", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row wish = table("customerBuys", "buyId").get(req.param("buyId"));
                if (wish == null) {
                    return Reply.tip("客源不存在");
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row h : houses().all()) {
                    if ("1".equals(h.str("salesStatus")) && visible(h, a) && fits(h, wish)) {
                        rows.add(0, listItem(h).with("type", "1"));
                    }
                }
                return Reply.ok(new Row().with("count", rows.size()).with("esfCustomerForSales", EsfHouses.page(rows, req)));
            }
        });
        // the edit history: ?salesId=
        r.on(P + "/getEsfCustomerForSaleUpdateHistoryBySaleId", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("list", EsfHouses.page(EsfHouses.historyOf(store, "sale", req.param("salesId")), req)));
            }
        });
        // the alliance's house posts (see Cooperations): the list of the city
        // (?cityId=&keyWord=&price=&acreage=&areaName=&roomNum=), a house before it is posted (?saleId=), a post's house
        // (or the house a resource form published)
        r.on(P + "/getSellerRouceListV6", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row c : Cooperations.posts(store, "forSale", true)) {
                    Row h = Cooperations.house(store, c);
                    if (h != null && listed(h, req)) {
                        rows.add(Cooperations.houseItem(store, c, h, a));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", EsfHouses.page(rows, req)));
            }
        });
        r.on(P + "/toAddCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("saleId"));
                if (h == null || !visible(h, a)) {
                    return Reply.tip("房源不存在");
                }
                Row out = listItem(h).with("mainTitle", title(h)).with("contents", EsfHouses.json(Cooperations.houseLines(h)))
                        .with("xfjSourceTips", Cooperations.settings(store).str("xfjSourceTips"));
                if (h.str("room").isEmpty()) {
                    out.put("infoPerfectTips", "请补全房源的户型后再发布合作");
                }
                return Reply.ok(out);
            }
        });
        r.on(P + "/getCooperationForSaleInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Cooperations.cooperations(store).get(req.param("cooperationId"));
                Row h = c == null ? null : Cooperations.house(store, c);
                if (h == null) {
                    Row published = c == null ? Cooperations.publishedResource(store, req.param("cooperationId")) : null;
                    return published != null ? Reply.ok(Cooperations.publishedHouse(store, published))
                            : Reply.tip("合作已删除");
                }
                return Reply.ok(detail(h, a).with("isCooperation", Cooperations.applied(store, c, a) ? "1" : "0")
                        .with("cooperationShow", c.str("content")).with("cooperationCreateTime", c.str("createTime"))
                        .with("holdUserName", Cooperations.companyAndHolder(store, c)));
            }
        });
    }

    private Table houses() {
        return table("housesForSale", "salesId");
    }

    private Table projects() {
        return table("esfProjects", "projectId");
    }

    private Row options() {
        return EsfHouses.options(store, "esfSaleOptions");
    }

    /** The house of ?saleId= when the agent holds it, else null. */
    private Row held(Req req, Row agent) {
        Row h = houses().get(req.param("saleId"));
        return h != null && agent != null && h.str("agentId").equals(agent.str("agentId")) ? h : null;
    }

    /** The agent's own houses, and the company houses of its seller. */
    static boolean visible(Row h, Row agent) {
        return h.str("agentId").equals(agent.str("agentId"))
                || !"2".equals(h.str("isPrivate")) && h.str("sellerId").equals(agent.str("sellerId"));
    }

    /** The first required field the publish form left empty (as the server words it), or null. */
    private String missing(Req req) {
        if (projects().get(req.param("projectId")) == null) {
            return "请选择所属楼盘";
        }
        if (EsfHouses.dec(req.param("acreage")) <= 0) {
            return "请填写面积";
        }
        if (EsfHouses.dec(req.param("totalePrice")) <= 0) {
            return "请填写价格";
        }
        if (req.param("isPrivateStr").isEmpty()) {
            return "请选择房源属性";
        }
        return null;
    }

    /** Rooms ("5" five or more), total price, size and district of the wish. */
    private boolean fits(Row h, Row wish) {
        String rooms = wish.str("houseType");
        int room = EsfHouses.num(h.str("room"), 0);
        if (!rooms.isEmpty() && !("5".equals(rooms) ? room >= 5 : rooms.equals(h.str("room")))) {
            return false;
        }
        return EsfHouses.within(wish.str("total"), h.str("totalPrice")) && EsfHouses.within(wish.str("acreage"), h.str("acreage"))
                && EsfHouses.inAreas(store, wish.str("areas"), h.str("projectId"));
    }

    /**
     * The filters of the lists: keyWord (estate, building, room), cityId, roomNum ("3房", "5房以上"), the ranges
     * price (10 000 yuan, "80-120万") and acreage ("80㎡以下"), areaName (the estate's district).
     */
    private boolean listed(Row h, Req req) {
        if (!req.param("cityId").isEmpty() && !req.param("cityId").equals(h.str("cityId"))) {
            return false;
        }
        return EsfHouses.roomsFit(req.param("roomNum"), h.str("room"))
                && EsfHouses.within(req.param("price"), h.str("totalPrice")) && EsfHouses.within(req.param("acreage"), h.str("acreage"))
                && EsfHouses.inAreas(store, req.param("areaName"), h.str("projectId"))
                && EsfHouses.matches(req.param("keyWord"), h.str("projectName"), h.str("buildName") + h.str("roomName"));
    }

    private static String title(Row h) {
        return (h.str("projectName") + " " + h.str("buildName") + " " + h.str("roomName")).trim();
    }

    private static String layout(Row h) {
        return h.str("room") + "室" + h.str("hall") + "厅" + (h.str("wc").isEmpty() ? "" : h.str("wc") + "卫");
    }

    /** Yuan per m² of a price in 10 000 yuan. */
    private static String unitPrice(Row h) {
        double acreage = EsfHouses.dec(h.str("acreage"));
        if (!h.str("unitPrice").isEmpty()) {
            return h.str("unitPrice");
        }
        return acreage <= 0 ? "" : String.valueOf(Math.round(EsfHouses.dec(h.str("totalPrice")) * 10000 / acreage));
    }

    private static String attr(Row h) {
        return "0".equals(h.str("isPrivate")) ? "公盘" : "1".equals(h.str("isPrivate")) ? "私盘" : "个人房源";
    }

    /** A row of the lists, as SecondHandHouseResourceEntity reads it. */
    private Row listItem(Row h) {
        List<String> contents = new ArrayList<String>();
        contents.add(layout(h));
        contents.add(h.str("acreage") + "㎡");
        if (!h.str("orientation").isEmpty()) {
            contents.add(h.str("orientation"));
        }
        List<String> bottom = new ArrayList<String>();
        bottom.add(attr(h));
        List<String> photos = EsfHouses.photoUrls(store, "sale", h.str("salesId"));
        return new Row().with("salesId", h.str("salesId")).with("projectName", title(h))
                .with("room", EsfHouses.num(h.str("room"), 0)).with("hall", EsfHouses.num(h.str("hall"), 0))
                .with("wc", EsfHouses.num(h.str("wc"), 0)).with("acreage", h.str("acreage"))
                .with("orientation", h.str("orientation")).with("renovation", h.str("renovation"))
                .with("floor", h.str("inFloor") + "/" + h.str("floor"))
                .with("image", photos.isEmpty() ? "" : photos.get(0))
                .with("unitPriceStr", unitPrice(h) + "元/㎡").with("toatlPriceStr", h.str("totalPrice") + "万")
                .with("totalPrice", (int) EsfHouses.dec(h.str("totalPrice")))
                .with("contents", EsfHouses.json(contents))
                .with("esfDemandLables", EsfHouses.json(EsfHouses.labels(h.str("label"))))
                .with("esfSourceDemandLables", EsfHouses.json(bottom))
                .with("isprivate", EsfHouses.num(h.str("isPrivate"), 2)).with("createTime", h.str("createTime"))
                .with("timeStr", h.str("createTime")).with("type", "sale");
    }

    /** The detail, as HouseResourceDetailEntity reads it. */
    private Row detail(Row h, Row viewer) {
        Row o = options();
        boolean holder = h.str("agentId").equals(viewer.str("agentId"));
        Row hold = holder ? null : table("agents", "agentId").get(h.str("agentId"));
        Row project = projects().get(h.str("projectId"));
        Row seller = table("sellers", "sellerId").get(h.str("sellerId"));
        String loan = h.str("loan");
        boolean hasLoan = !loan.isEmpty() && EsfHouses.dec(loan) > 0;
        return new Row().with("salesId", h.str("salesId")).with("title", title(h) + " " + layout(h))
                .with("IndentId", "ESF" + h.str("salesId"))
                .with("images", EsfHouses.json(EsfHouses.photoUrls(store, "sale", h.str("salesId"))))
                .with("totalPrice", h.str("totalPrice") + "万").with("buildArea", h.str("acreage") + "㎡")
                .with("houseArea", h.str("useAcreage").isEmpty() ? "" : h.str("useAcreage") + "㎡")
                .with("buildingDesign", layout(h))
                .with("floor", h.str("inFloor").isEmpty() ? "" : h.str("inFloor") + "/" + h.str("floor"))
                .with("unitPrice", unitPrice(h) + "元/㎡")
                .with("ownerGetFull", EsfHouses.nameOf(o.get("applyTypes"), h.str("applyType")))
                .with("salesStatus", "1".equals(h.str("salesStatus")) ? "在售" : "已注销")
                .with("salesStatusValue", "1".equals(h.str("salesStatus")) ? 1 : 0)
                .with("propertyType", h.str("propertyType")).with("houseName", h.str("buildName") + " " + h.str("roomName"))
                .with("keyInfo", "1".equals(h.str("isKey")) ? "有钥匙" : "无钥匙")
                .with("currentSituation", h.str("currentStauts")).with("inspectingTime", h.str("lookHouse"))
                .with("ishaveLoan", hasLoan ? "是" : "否").with("haveLoan", hasLoan ? loan + "万" : "")
                .with("projectName", h.str("projectName"))
                .with("projectAddress", project == null ? "" : project.str("address"))
                .with("latitude", project == null ? 0 : EsfHouses.dec(project.str("latitude")))
                .with("longitude", project == null ? 0 : EsfHouses.dec(project.str("longitude")))
                .with("decorating", h.str("renovation")).with("hallOrientation", h.str("orientation"))
                .with("taxFee", h.str("taxation")).with("category", EsfHouses.nameOf(o.get("houseTypes"), h.str("houseType")))
                .with("type", EsfHouses.nameOf(o.get("houseTypesTwo"), h.str("houseTypeTwo")))
                .with("promotion", h.str("commissionType"))
                .with("ownerInfo", holder ? (h.str("customerName") + "  " + h.str("customerTel")).trim() : "")
                .with("contactName", holder ? h.str("customerName") : hold == null ? "" : hold.str("agentName"))
                .with("contactTel", holder ? h.str("customerTel") : hold == null ? "" : hold.str("agentTel"))
                .with("contactId", h.str("customerTel").isEmpty() ? 0 : EsfHouses.num(h.str("salesId"), 0))
                .with("contactContent", EsfHouses.json(hold == null ? new String[0] : new String[]{EsfHouses.agentInfo(store, h.str("agentId"))}))
                .with("openAgentInfo", EsfHouses.agentInfo(store, h.str("openAgentId")))
                .with("holdAgentInfo", EsfHouses.agentInfo(store, h.str("agentId")))
                .with("isSellerSingleHouse", "1".equals(h.str("isOnly")) ? 1 : 0)
                .with("depositMoney", h.str("depositMoney"))
                .with("singleHouseTimeStr", h.str("startTime").isEmpty() ? "" : h.str("startTime") + " - " + h.str("endTime"))
                .with("openTime", h.str("createTime")).with("sellerName", seller == null ? "" : seller.str("sellerShortName"))
                .with("slogans", EsfHouses.json(EsfHouses.labels(h.str("label"))))
                .with("forSaleTypes", EsfHouses.json(new ArrayList<String>()))
                .with("isPrivateSource", EsfHouses.num(h.str("isPrivate"), 2)).with("role", holder ? 1 : 0)
                .with("isPublishedXfjWeb", h.str("xfjWeb")).with("isAllowSellerWriteFollow", true)
                .with("isCooperation", "0");
    }

    /** The options of the publish (house null) and edit forms, as PublishResourceOptionEntity reads them. */
    private Row options(Row h) {
        Row o = options();
        Row out = new Row().with("houseTypes", EsfHouses.json(h == null ? o.get("houseTypes") : EsfHouses.checked(o.get("houseTypes"), h.str("houseType"))))
                .with("houseTypesTwo", EsfHouses.json(o.get("houseTypesTwo")))
                .with("props", EsfHouses.json(h == null ? o.get("props") : EsfHouses.checked(o.get("props"), h.str("isPrivate"))))
                .with("propContents", EsfHouses.json(o.get("propContents")))
                .with("applyTypes", EsfHouses.json(o.get("applyTypes")))
                .with("renovations", EsfHouses.json(o.get("renovations")))
                .with("orientations", EsfHouses.json(o.get("orientations")))
                .with("labes", EsfHouses.json(o.get("labels"))).with("lookHouse", EsfHouses.json(o.get("lookHouse")))
                .with("propertyType", EsfHouses.json(o.get("propertyType")))
                .with("currentStuation", EsfHouses.json(o.get("currentStuation")))
                .with("promotion", EsfHouses.json(o.get("promotion"))).with("stautsStr", EsfHouses.json(o.get("stauts")))
                .with("required", EsfHouses.json(o.get("required")));
        if (h != null) {
            out.put("photos", EsfHouses.json(EsfHouses.photoOptions(store, "sale", h.str("salesId"))));
            out.put("data", Store.GSON.toJson(editData(h)));
        }
        return out;
    }

    /** The house as HouseEditDataEntity reads it. */
    private Row editData(Row h) {
        Row o = options();
        String loan = h.str("loan");
        return new Row().with("salesId", h.str("salesId")).with("indentId", "ESF" + h.str("salesId"))
                .with("projectId", h.str("projectId")).with("projectName", h.str("projectName"))
                .with("houseType", h.str("houseType")).with("houseTypeStr", EsfHouses.nameOf(o.get("houseTypes"), h.str("houseType")))
                .with("houseTypeTwo", h.str("houseTypeTwo"))
                .with("houseTypeTwoStr", EsfHouses.nameOf(o.get("houseTypesTwo"), h.str("houseTypeTwo")))
                .with("acreage", h.str("acreage")).with("useAcreage", h.str("useAcreage"))
                .with("totalPrice", h.str("totalPrice")).with("unitPrice", unitPrice(h))
                .with("totalPriceUnder", h.str("limtPrice")).with("teampStr", h.str("stauts"))
                .with("buildName", h.str("buildName")).with("buildNo", h.str("buildNo")).with("roomName", h.str("roomName"))
                .with("room", h.str("room")).with("hall", h.str("hall")).with("wc", h.str("wc"))
                .with("orientation", h.str("orientation")).with("renovation", h.str("renovation"))
                .with("inFloor", h.str("inFloor")).with("floor", h.str("floor"))
                .with("iskey", "1".equals(h.str("isKey")) ? "1" : "0").with("keyCode", h.str("keyCode"))
                .with("inspectingTime", h.str("lookHouse")).with("ownerGetFull", h.str("applyType"))
                .with("taxFee", h.str("taxation")).with("promotion", h.str("commissionType"))
                .with("currentSituation", h.str("currentStauts"))
                .with("isonly", "1".equals(h.str("isOnly")) ? "1" : "0").with("startTimeStr", h.str("startTime"))
                .with("endTimeStr", h.str("endTime")).with("depositMoney", h.str("depositMoney"))
                .with("isLoan", EsfHouses.dec(loan) > 0 ? "1" : "0").with("haveLoan", EsfHouses.dec(loan) > 0 ? loan : "")
                .with("propertyType", h.str("propertyType")).with("slogan", h.str("label"))
                .with("customerName", h.str("customerName")).with("customerTel", h.str("customerTel"))
                .with("isEditCustomer", 1)
                .with("openName", agentField(h.str("openAgentId"), "agentName")).with("openTel", agentField(h.str("openAgentId"), "agentTel"))
                .with("holdName", agentField(h.str("agentId"), "agentName")).with("holdTel", agentField(h.str("agentId"), "agentTel"))
                .with("CreateTimeStr", h.str("createTime")).with("salesStatus", h.str("salesStatus"));
    }

    private String agentField(String agentId, String field) {
        Row a = table("agents", "agentId").get(agentId);
        return a == null ? "" : a.str(field);
    }
}
