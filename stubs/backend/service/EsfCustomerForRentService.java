// Stands in for the app's backend (the server itself can't be had): the esfCustomerForRentService service
// (/api/mobile/esfCustomerForRentService/...): the houses for rent agents publish.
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
 * A house for rent is a row of "housesForRent" (rentId, agentId the holder, openAgentId the creator, sellerId,
 * cityId, status "1" listed / "0" logged out, isSellerForRent "1" a company house / "0" the agent's own, isPrivate,
 * and the fields of the publish form under its names), newest last. Pictures, history and follow-ups are kept as
 * {@link EsfHouses} says; the option lists come from the seed row of "esfRentOptions".
 */
public class EsfCustomerForRentService extends Service {

    private static final String P = "/api/mobile/esfCustomerForRentService";

    /** The fields of the publish and edit form, kept under their form names. */
    private static final String[] FORM = {"category", "projectId", "buildName", "roomName", "room", "hall", "wc",
            "houseArea", "price", "rentMode", "inFloor", "floor", "orientation", "renovation", "rentStatus", "label",
            "rentTitle", "rentDesc", "includedBed", "includedTelevision", "includedWaterHeater",
            "includedAirConditioner", "includedWasher", "includedRefrigerator", "includedKitchenRange",
            "includedBroadband", "customerName", "customerTel", "isSellerForRent"};

    private static final String[] FACILITIES = {"includedBed", "includedTelevision", "includedWaterHeater",
            "includedAirConditioner", "includedWasher", "includedRefrigerator", "includedKitchenRange",
            "includedBroadband"};

    @Override
    protected void register(Router r) {
        // the options of the publish form
        r.on(P + "/toAddEsfCustomerForRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return agent(req) == null ? Reply.needLogin() : Reply.ok(form(null));
            }
        });
        // the options of the edit form with the house: ?rentId=&editType=
        r.on(P + "/toUpdateEsfCustomerForRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("rentId"));
                return h == null ? Reply.tip("房源不存在") : Reply.ok(form(h));
            }
        });
        // the labels an agent may give a house for rent
        r.on(P + "/getSlogan", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("slogans", EsfHouses.json(options().get("slogans"))));
            }
        });
        // a new house for rent (multipart with the pictures as file parts)
        r.on(P + "/addEsfCustomerForRent", new Router.Endpoint() {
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
                Row h = new Row().with("agentId", a.str("agentId")).with("openAgentId", a.str("agentId"))
                        .with("sellerId", a.str("sellerId")).with("status", "1").with("xfjWeb", "0")
                        .with("createTime", Store.now());
                for (String f : FORM) {
                    h.put(f, req.param(f));
                }
                Row p = table("esfProjects", "projectId").get(req.param("projectId"));
                h.put("projectName", p.str("projectName"));
                h.put("cityId", p.str("cityId"));
                houses().add(h);
                EsfHouses.keepPhotos(store, req, "rent", h.str("rentId"));
                EsfHouses.history(store, "rent", h.str("rentId"), a, "发布", new ArrayList<Row>());
                return Reply.ok(new Row().with("rentId", h.str("rentId")));
            }
        });
        // the edit of a house: rentId, delteIds, the form fields, new pictures as file parts
        r.on(P + "/updateEsfCustomerForRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("rentId"));
                if (h == null || !h.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("只能编辑自己持有的房源");
                }
                String missing = missing(req);
                if (missing != null) {
                    return Reply.tip(missing);
                }
                EsfHouses.dropPhotos(store, "rent", h.str("rentId"), req.param("delteIds"));
                EsfHouses.keepPhotos(store, req, "rent", h.str("rentId"));
                Map<String, String> fields = new LinkedHashMap<String, String>();
                for (String f : FORM) {
                    fields.put(f, f);
                }
                fields.put("projectStr", "projectName");
                EsfHouses.update(store, "rent", h, a, req, fields, "编辑");
                return Reply.ok(new Row().with("rentId", h.str("rentId")));
            }
        });
        // the agent's own houses: ?pageNum=&rowsDisplayed=&cityId=&keyWord=&forRentStatus=&bedUnits=&priceInterval=&buildAreaInterval=&area=
        r.on(P + "/getMyEsfCustomerForRentList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String status = req.param("forRentStatus").isEmpty() ? "1" : req.param("forRentStatus");
                List<Row> rows = new ArrayList<Row>();
                for (Row h : houses().where("agentId", a.str("agentId"))) {
                    if (h.str("status").equals(status) && listed(h, req)) {
                        rows.add(0, listItem(h));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("esfCustomerForRents", EsfHouses.page(rows, req)));
            }
        });
        // the company's listed houses (those of the agent's seller made company houses)
        r.on(P + "/getSellerEsfCustomerForRentList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row h : houses().where("sellerId", a.str("sellerId"))) {
                    if ("1".equals(h.str("isSellerForRent")) && "1".equals(h.str("status")) && listed(h, req)) {
                        rows.add(0, listItem(h));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("esfCustomerForRents", EsfHouses.page(rows, req)));
            }
        });
        // the detail of the agent's own house and of a company house: ?rentId=
        Router.Endpoint detail = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("rentId"));
                if (h == null || !(h.str("agentId").equals(a.str("agentId"))
                        || "1".equals(h.str("isSellerForRent")) && h.str("sellerId").equals(a.str("sellerId")))) {
                    return Reply.tip("房源不存在");
                }
                return Reply.ok(detail(h, a));
            }
        };
        r.on(P + "/getMyEsfCustomerForRentInfo", detail);
        r.on(P + "/getSellerEsfCustomerForRentInfo", detail);
        r.on(P + "/causeOfCancellation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return agent(req) == null ? Reply.needLogin() : Reply.ok(new Row().with("list", options().get("logoutCauses")));
            }
        });
        // log out (rentStatus 0, lable, remark) or list again (rentStatus 1): rentId
        r.on(P + "/updateRentStatus", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null) {
                    return Reply.tip("只能修改自己持有的房源");
                }
                String to = "0".equals(req.param("rentStatus")) ? "0" : "1";
                if (to.equals(h.str("status"))) {
                    return Reply.tip("0".equals(to) ? "房源已注销" : "房源已上架");
                }
                h.put("status", to);
                List<Row> changes = new ArrayList<Row>();
                if ("0".equals(to)) {
                    h.put("logoutCause", req.param("lable"));
                    h.put("logoutRemark", req.param("remark"));
                    changes.add(new Row().with("type", "status").with("beforeContent", "在租").with("afterContent", req.param("lable")));
                }
                EsfHouses.history(store, "rent", h.str("rentId"), a, "0".equals(to) ? "注销" : "上架", changes);
                return Reply.ok(new Row().with("content", "0".equals(to) ? "注销成功" : "上架成功"));
            }
        });
        // delete the agent's own (not company) house: rentId
        r.on(P + "/deleteEsfCustomerForRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null || "1".equals(h.str("isSellerForRent"))) {
                    return Reply.tip("公司房源不能删除");
                }
                houses().remove(h.str("rentId"));
                return Reply.ok();
            }
        });
        // make the agent's own house a company one: rentId, isPrivate
        r.on(P + "/toChangeComanySource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null || "1".equals(h.str("isSellerForRent"))) {
                    return Reply.tip("房源已是公司房源");
                }
                h.put("isSellerForRent", "1");
                h.put("isPrivate", "1".equals(req.param("isPrivate")) ? "1" : "0");
                return Reply.ok();
            }
        });
        // whether the house is complete enough for the step named by editType: ?rentId=&editType=
        r.on(P + "/isEffectiveForRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row h = houses().get(req.param("rentId"));
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                boolean effective = "1".equals(h.str("status")) && !EsfHouses.photosOf(store, "rent", h.str("rentId")).isEmpty()
                        && !h.str("rentDesc").isEmpty();
                Row out = new Row().with("isEffective", effective ? 1 : 0).with("editType", req.param("editType"));
                if (!effective) {
                    out.put("content", "请补全房源的图片和描述");
                }
                return Reply.ok(out);
            }
        });
        r.on(P + "/getForRentXfjWebInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                return Reply.ok(new Row().with("xfjWebTitle", h.str("xfjWebTitle")).with("xfjWebContent", h.str("xfjWebContent")));
            }
        });
        r.on(P + "/updateForRentXfjWebInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                Row h = held(req, a);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                h.put("xfjWebTitle", req.param("xfjWebTitle"));
                h.put("xfjWebContent", req.param("xfjWebContent"));
                return Reply.ok();
            }
        });
        // the houses that fit a customer's wish to rent ("customerRents", kept by the customer services): ?rentId=
        r.on(P + "/intelligentMatchingForRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row wish = table("customerRents", "rentId").get(req.param("rentId"));
                if (wish == null) {
                    return Reply.tip("客源不存在");
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row h : houses().all()) {
                    boolean visible = h.str("agentId").equals(a.str("agentId"))
                            || "1".equals(h.str("isSellerForRent")) && h.str("sellerId").equals(a.str("sellerId"));
                    if ("1".equals(h.str("status")) && visible && fits(h, wish)) {
                        rows.add(0, listItem(h).with("type", "1").with("price", h.str("price") + "元/月"));
                    }
                }
                return Reply.ok(new Row().with("count", rows.size()).with("esfCustomerForRents", EsfHouses.page(rows, req)));
            }
        });
        r.on(P + "/getEsfCustomerForRentUpdateHistoryByRentId", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("list", EsfHouses.page(EsfHouses.historyOf(store, "rent", req.param("rentId")), req)));
            }
        });
    }

    private Table houses() {
        return table("housesForRent", "rentId");
    }

    private Row options() {
        return EsfHouses.options(store, "esfRentOptions");
    }

    private Row held(Req req, Row agent) {
        Row h = houses().get(req.param("rentId"));
        return h != null && agent != null && h.str("agentId").equals(agent.str("agentId")) ? h : null;
    }

    /** The first field the server requires that the form left empty, or null. */
    private String missing(Req req) {
        if (table("esfProjects", "projectId").get(req.param("projectId")) == null) {
            return "请选择所属楼盘";
        }
        if (EsfHouses.dec(req.param("houseArea")) <= 0) {
            return "请填写面积";
        }
        if (EsfHouses.dec(req.param("price")) <= 0) {
            return "请填写租金";
        }
        if (req.param("rentTitle").trim().isEmpty()) {
            return "请填写标题";
        }
        return null;
    }

    /** Rent (the customer options' rentPrices entry the wish names), mode, rooms and district of the wish. */
    private boolean fits(Row h, Row wish) {
        List<Row> prices = EsfHouses.checked(EsfHouses.options(store, "customerOptions").get("rentPrices"), "");
        String price = EsfHouses.nameOf(prices, wish.str("price"));
        if (!EsfHouses.within(price, h.str("price"))) {
            return false;
        }
        if (!wish.str("rentMode").isEmpty() && !wish.str("rentMode").equals(h.str("rentMode"))) {
            return false;
        }
        if (!wish.str("bedUnits").isEmpty() && !wish.str("bedUnits").equals(h.str("room"))) {
            return false;
        }
        return EsfHouses.inAreas(store, wish.str("areas"), h.str("projectId"));
    }

    /**
     * The filters of the lists: keyWord (estate, title), cityId, bedUnits ("2房", "5房以上"), the ranges
     * priceInterval (yuan a month, "500-800元") and buildAreaInterval ("50㎡以下"), area (the estate's district).
     */
    private boolean listed(Row h, Req req) {
        if (!req.param("cityId").isEmpty() && !req.param("cityId").equals(h.str("cityId"))) {
            return false;
        }
        return EsfHouses.roomsFit(req.param("bedUnits"), h.str("room"))
                && EsfHouses.within(req.param("priceInterval"), h.str("price"))
                && EsfHouses.within(req.param("buildAreaInterval"), h.str("houseArea"))
                && EsfHouses.inAreas(store, req.param("area"), h.str("projectId"))
                && EsfHouses.matches(req.param("keyWord"), h.str("projectName"), h.str("rentTitle"));
    }

    private static String layout(Row h) {
        return h.str("room") + "室" + h.str("hall") + "厅" + (h.str("wc").isEmpty() ? "" : h.str("wc") + "卫");
    }

    /** A row of the lists, as RentHouseListEntity reads it. */
    private Row listItem(Row h) {
        Row o = options();
        List<String> contents = new ArrayList<String>();
        contents.add(layout(h));
        contents.add(h.str("houseArea") + "㎡");
        String mode = EsfHouses.nameOf(o.get("rentMode"), h.str("rentMode"));
        if (!mode.isEmpty()) {
            contents.add(mode);
        }
        List<String> bottom = new ArrayList<String>();
        bottom.add("1".equals(h.str("isSellerForRent")) ? "公司房源" : "个人房源");
        List<String> photos = EsfHouses.photoUrls(store, "rent", h.str("rentId"));
        return new Row().with("rentId", h.str("rentId")).with("agentId", h.str("agentId"))
                .with("projectName", (h.str("projectName") + " " + h.str("rentTitle")).trim())
                .with("priceStr", h.str("price") + "元/月").with("image", photos.isEmpty() ? "" : photos.get(0))
                .with("contents", EsfHouses.json(contents))
                .with("esfDemandLables", EsfHouses.json(EsfHouses.labels(h.str("label"))))
                .with("esfSourceDemandLables", EsfHouses.json(bottom));
    }

    /** The detail, as RentHouseDetailEntity reads it. */
    private Row detail(Row h, Row viewer) {
        Row o = options();
        boolean holder = h.str("agentId").equals(viewer.str("agentId"));
        Row hold = holder ? null : table("agents", "agentId").get(h.str("agentId"));
        Row seller = table("sellers", "sellerId").get(h.str("sellerId"));
        Row out = new Row().with("rentId", h.str("rentId")).with("indentId", "ZF" + h.str("rentId"))
                .with("projectName", h.str("projectName")).with("buildName", h.str("buildName"))
                .with("roomName", h.str("roomName")).with("rentTitle", h.str("rentTitle")).with("rentDesc", h.str("rentDesc"))
                .with("priceStr", h.str("price") + "元/月").with("houseArea", h.str("houseArea") + "㎡")
                .with("roomStr", layout(h))
                .with("floorStr", h.str("inFloor").isEmpty() ? "" : h.str("inFloor") + "/" + h.str("floor"))
                .with("decorating", h.str("renovation")).with("hallOrientation", h.str("orientation"))
                .with("categoryStr", EsfHouses.nameOf(o.get("category"), h.str("category")))
                .with("rentMode", EsfHouses.nameOf(o.get("rentMode"), h.str("rentMode")))
                .with("rentStatusStr", EsfHouses.nameOf(o.get("rentStatus"), h.str("rentStatus")))
                .with("rentStatus", "1".equals(h.str("status")) ? 1 : 0)
                .with("rentStatusValue", "1".equals(h.str("status")) ? 1 : 0)
                .with("customerName", holder ? h.str("customerName") : "").with("customerTel", holder ? h.str("customerTel") : "")
                .with("contactId", h.str("customerTel").isEmpty() ? 0 : EsfHouses.num(h.str("rentId"), 0))
                .with("contactName", holder ? h.str("customerName") : hold == null ? "" : hold.str("agentName"))
                .with("contactTel", holder ? h.str("customerTel") : hold == null ? "" : hold.str("agentTel"))
                .with("contactUid", hold == null ? "" : hold.str("agentUid"))
                .with("contactContent", EsfHouses.json(hold == null ? new String[0] : new String[]{EsfHouses.agentInfo(store, h.str("agentId"))}))
                .with("openAgentStr", EsfHouses.agentInfo(store, h.str("openAgentId")))
                .with("holdAgentStr", EsfHouses.agentInfo(store, h.str("agentId")))
                .with("createTime", h.str("createTime").length() >= 10 ? h.str("createTime").substring(0, 10) : "")
                .with("createTimeV2", h.str("createTime"))
                .with("images", EsfHouses.json(EsfHouses.photoUrls(store, "rent", h.str("rentId"))))
                .with("slogans", EsfHouses.json(EsfHouses.labels(h.str("label"))))
                .with("forRentTypes", EsfHouses.json(new ArrayList<String>()))
                .with("isSellerForRent", "1".equals(h.str("isSellerForRent")) ? "1" : "0").with("role", holder ? 1 : 0)
                .with("isPublishedXfjWeb", h.str("xfjWeb")).with("isAllowSellerWriteFollow", true)
                .with("sellerName", seller == null ? "" : seller.str("sellerShortName"));
        for (String f : FACILITIES) {
            out.put(f, EsfHouses.num(h.str(f), 0));
        }
        return out;
    }

    /** The options of the publish (house null) and edit forms, as PublishRentHouseOptionEntity reads them. */
    private Row form(Row h) {
        Row o = options();
        Row out = new Row()
                .with("categoryOption", EsfHouses.json(h == null ? o.get("category") : EsfHouses.checked(o.get("category"), h.str("category"))))
                .with("decoratingOption", EsfHouses.json(h == null ? o.get("decorating") : checkedByName(o.get("decorating"), h.str("renovation"))))
                .with("rentStatusOption", EsfHouses.json(h == null ? o.get("rentStatus") : EsfHouses.checked(o.get("rentStatus"), h.str("rentStatus"))))
                .with("hallOrientationOption", EsfHouses.json(h == null ? o.get("hallOrientation") : checkedByName(o.get("hallOrientation"), h.str("orientation"))))
                .with("rentModeOption", EsfHouses.json(h == null ? o.get("rentMode") : EsfHouses.checked(o.get("rentMode"), h.str("rentMode"))))
                .with("propOption", EsfHouses.json(h == null ? o.get("props") : EsfHouses.checked(o.get("props"), h.str("isSellerForRent"))))
                .with("propContents", EsfHouses.json(o.get("propContents")))
                .with("required", EsfHouses.json(o.get("required")));
        if (h != null) {
            for (String f : new String[]{"rentTitle", "customerTel", "projectId", "buildName", "roomName",
                    "customerName", "rentDesc", "inFloor", "price", "floor", "wc", "projectName", "hall", "houseArea",
                    "room", "rentId"}) {
                out.put(f, h.str(f));
            }
            out.put("slogan", EsfHouses.json(EsfHouses.labels(h.str("label"))));
            out.put("photos", EsfHouses.json(EsfHouses.photoOptions(store, "rent", h.str("rentId"))));
            for (String f : FACILITIES) {
                out.put(f, EsfHouses.num(h.str(f), 0));
            }
        }
        return out;
    }

    /** The option list with isCheck 1 on the entry of that name (the form posts these by name). */
    private static List<Row> checkedByName(Object list, String name) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : EsfHouses.checked(list, "")) {
            r.put("isCheck", r.str("name").equals(name) ? 1 : 0);
            out.add(r);
        }
        return out;
    }
}
