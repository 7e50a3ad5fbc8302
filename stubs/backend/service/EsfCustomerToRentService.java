// Stands in for the app's backend (the server itself can't be had): the esfCustomerToRentService service
// (/api/mobile/esfCustomerToRentService/...): the agents' customers and their wishes to rent.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The customers and wishes are kept as {@link Customers} says. */
public class EsfCustomerToRentService extends Service {

    private static final String P = "/api/mobile/esfCustomerToRentService";

    private static final String[] FIELDS = new String[]{"price", "rentMode", "bedUnits", "areas", "buildUnits",
            "decorating", "floor", "category", "remark"};

    @Override
    protected void register(Router r) {
        // the add form (toAdd…) and the edit form (toUpdate…): options with isCheck on the customer's values
        Router.Endpoint form = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                if (c != null && !Customers.visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                Row rent = c == null ? null : Customers.rentOf(store, c.str("customerId"));
                Row v = rent == null ? new Row() : rent;
                Row cv = c == null ? new Row() : c;
                List<Row> areas = new ArrayList<Row>();
                List<String> chosen = Arrays.asList(v.str("areas").split(","));
                for (Object name : Customers.list(store, "areas")) {
                    areas.add(new Row().with("name", name).with("value", name).with("isCheck", chosen.contains(name) ? 1 : 0));
                }
                return Reply.ok(new Row().with("rentId", rent == null ? "" : rent.str("rentId"))
                        .with("customerName", cv.str("customerName")).with("customerTel", cv.str("customerTel"))
                        .with("remark", v.str("remark"))
                        .with("customerSexOption", Customers.checked(Customers.list(store, "sexes"), cv.str("customerSex")))
                        .with("customerLevelOption", Customers.checked(Customers.list(store, "levels"), cv.str("customerLevel")))
                        .with("propOption", Customers.checked(Customers.list(store, "sourcePropertys"), cv.str("isSellerSource")))
                        .with("propContents", Customers.list(store, "propContents"))
                        .with("categoryOption", Customers.checked(Customers.list(store, "categorys"), v.str("category")))
                        .with("rentModeOption", Customers.checked(Customers.list(store, "rentModes"), v.str("rentMode")))
                        .with("priceOption", Customers.checked(Customers.list(store, "rentPrices"), v.str("price")))
                        .with("bedUnitsOption", Customers.checked(Customers.list(store, "houseTypes"), v.str("bedUnits")))
                        .with("buildUnitsOption", Customers.checked(Customers.list(store, "rentAcreages"), v.str("buildUnits")))
                        .with("decoratingOption", Customers.checked(Customers.list(store, "rentDecoratings"), v.str("decorating")))
                        .with("floorOption", Customers.checked(Customers.list(store, "floors"), v.str("floor")))
                        .with("areasOption", areas)
                        .with("required", Store.GSON.toJson(Customers.list(store, "rentRequired"))));
            }
        };
        r.on(P + "/toAddEsfCustomerToRent", form);
        r.on(P + "/toUpdateEsfCustomerToRent", form);
        // a new customer to rent, or a wish to rent of the agent's customer (customerId): the list entry
        r.on(P + "/addEsfCustomerToRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String tel = req.param("customerTel").replace(" ", "");
                for (Row c : Customers.customers(store).where("customerTel", tel)) {
                    if (c.num("state") == 1 && c.str("agentId").equals(a.str("agentId"))
                            && Customers.rentOf(store, c.str("customerId")) != null) {
                        return Reply.tip("该客户已存在");
                    }
                }
                Reply[] refusal = new Reply[1];
                Row c = Customers.customerFor(store, a, req, refusal);
                if (c == null) {
                    return refusal[0];
                }
                if (!req.param("isSellerToRent").isEmpty()) {
                    c.put("isSellerSource", req.param("isSellerToRent"));
                }
                Row rent = new Row().with("customerId", c.str("customerId")).with("isAbolish", false)
                        .with("createTime", Store.now());
                for (String f : FIELDS) {
                    rent.put(f, Customers.value(req, f));
                }
                Customers.rents(store).add(rent);
                return Reply.ok(Customers.item(store, c));
            }
        });
        r.on(P + "/updateEsfCustomerToRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row rent = Customers.rents(store).get(req.param("rentId"));
                Row c = rent == null ? null : Customers.customers(store).get(rent.str("customerId"));
                if (c == null || !c.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("客户不存在");
                }
                if (req.param("customerName").trim().isEmpty()) {
                    return Reply.tip("请输入客户姓名");
                }
                c.put("customerName", req.param("customerName").trim());
                for (String k : new String[]{"customerSex", "customerLevel"}) {
                    if (!req.param(k).isEmpty()) {
                        c.put(k, req.param(k));
                    }
                }
                if (!req.param("isSellerToRent").isEmpty()) {
                    c.put("isSellerSource", req.param("isSellerToRent"));
                }
                Customers.update(store, "rent", rent, a, req, FIELDS);
                Customers.touch(c);
                return Reply.ok(Customers.item(store, c));
            }
        });
        r.on(P + "/getEsfCustomerToRentUpdateHistoryByCustomerId", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Customers.history(store, req, "rent");
            }
        });
        // the company's customers to rent, filtered as those to buy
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
        r.on(P + "/getComanyCustomerInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row rent = Customers.rents(store).get(req.param("rentId"));
                Row c = rent == null ? null : Customers.customers(store).get(rent.str("customerId"));
                if (!Customers.visible(c, a)) {
                    return Reply.tip("客户不存在");
                }
                return Reply.ok(EsfCustomerToBuyService.companyDetail(store, c, a).with("rentId", rent.str("rentId")));
            }
        });
        // the customers whose wish to rent fits a house for rent ("housesForRent", kept by the house services): ?rentId=
        r.on(P + "/intelligentMatchingToRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = table("housesForRent", "rentId").get(req.param("rentId"));
                if (h == null) {
                    return Reply.tip("房源不存在");
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row rent : Customers.rents(store).all()) {
                    Row c = Customers.customers(store).get(rent.str("customerId"));
                    String price = Customers.nameOf(Customers.list(store, "rentPrices"), rent.str("price"));
                    if (Customers.visible(c, a) && !rent.flag("isAbolish") && EsfHouses.within(price, h.str("price"))
                            && (rent.str("rentMode").isEmpty() || rent.str("rentMode").equals(h.str("rentMode")))
                            && (rent.str("bedUnits").isEmpty() || rent.str("bedUnits").equals(h.str("room")))
                            && EsfHouses.inAreas(store, rent.str("areas"), h.str("projectId"))) {
                        rows.add(0, Customers.match(store, c, a, Customers.rentText(store, rent)).with("rentId", rent.str("rentId")));
                    }
                }
                return Reply.ok(new Row().with("count", rows.size()).with("esfCustomerToRents", Customers.page(rows, req)));
            }
        });
        r.on(P + "/cancelToRent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row rent = Customers.rents(store).get(req.param("rentId"));
                Row c = rent == null ? null : Customers.customers(store).get(rent.str("customerId"));
                if (c == null || !c.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("客户不存在");
                }
                rent.put("isAbolish", true);
                Customers.touch(c);
                return Reply.ok();
            }
        });
    }

    static Row rentDetail(Store store, Row rent) {
        if (rent == null) {
            return new Row().with("isEffective", false).with("isAbolish", false);
        }
        return new Row().with("rentId", rent.str("rentId"))
                .with("priceStr", Customers.nameOf(Customers.list(store, "rentPrices"), rent.str("price")))
                .with("rentModeStr", Customers.nameOf(Customers.list(store, "rentModes"), rent.str("rentMode")))
                .with("bedUnitsStr", Customers.nameOf(Customers.list(store, "houseTypes"), rent.str("bedUnits")))
                .with("floorStr", Customers.nameOf(Customers.list(store, "floors"), rent.str("floor")))
                .with("areasStr", rent.str("areas")).with("remark", rent.str("remark"))
                .with("isAbolish", rent.flag("isAbolish")).with("isEffective", true);
    }

    /** The company's customers to rent as the lists read them (CompanyCustomerEntity), newest first. */
    static List<Row> companyRows(Store store, Req req, Row a) {
        List<Row> all = new ArrayList<Row>();
        for (Row rent : Customers.rents(store).all()) {
            Row c = Customers.customers(store).get(rent.str("customerId"));
            if (!Customers.visible(c, a) || rent.flag("isAbolish") || !Customers.matches(store, req, c, rent, "bedUnits")
                    || ("1".equals(req.param("isMe")) && !c.str("agentId").equals(a.str("agentId")))) {
                continue;
            }
            List<String> sub = new ArrayList<String>();
            sub.add(Customers.rentText(store, rent));
            sub.add(Customers.holder(store, c)[0]);
            all.add(0, new Row().with("id", rent.str("rentId")).with("rentId", rent.str("rentId"))
                    .with("customerId", c.str("customerId")).with("type", "rent")
                    .with("mainTitle", c.str("customerName") + " 求租")
                    .with("subtitle", Store.GSON.toJson(sub))
                    .with("label", Customers.nameOf(Customers.list(store, "levels"), c.str("customerLevel")))
                    .with("createTimeStr", rent.str("createTime").length() >= 10 ? rent.str("createTime").substring(0, 10) : ""));
        }
        return all;
    }

}
