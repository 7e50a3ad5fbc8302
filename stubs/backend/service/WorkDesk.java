// Stands in for the app's backend (the server itself can't be had): the agent's work desk, what the second-hand
// house service and the home page service answer it: the company's newest houses, rentals and customers, and the
// alliance's picks of the city.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The houses are those of "housesForSale" and "housesForRent", the customers' wishes those of "customerBuys" and
 * "customerRents" (see {@link Customers}), the picks the cooperation posts that are up (see {@link Cooperations}).
 * Each section holds the newest few.
 */
final class WorkDesk {

    private static final int NEWEST = 5;
    private static final int PICKS = 6;

    private WorkDesk() {
    }

    private static List<Row> firstOf(List<Row> rows, int n) {
        return new ArrayList<Row>(rows.subList(0, Math.min(n, rows.size())));
    }

    /** The company's houses on sale the agent may see (the company's, and the agent's own), newest first. */
    private static List<Row> housesForSale(Store store, Row a) {
        List<Row> out = new ArrayList<Row>();
        for (Row h : store.table("housesForSale", "salesId").where("sellerId", a.str("sellerId"))) {
            if (EsfCustomerForSaleService.visible(h, a) && "1".equals(h.str("salesStatus"))) {
                out.add(0, new Row().with("salesId", h.str("salesId")).with("projectName", Cooperations.houseTitle(h))
                        .with("contents", EsfHouses.json(Cooperations.houseLines(h)))
                        .with("toatlPriceStr", h.str("totalPrice") + "万").with("image", Cooperations.image(store, h))
                        .with("esfDemandLables", EsfHouses.json(EsfHouses.labels(h.str("label"))))
                        .with("esfSourceDemandLables", EsfHouses.json(new ArrayList<String>()))
                        .with("tableStr", "出售").with("createTime", h.str("createTime")));
            }
        }
        return out;
    }

    /** The company's houses for rent (and the agent's own) that are listed, newest first. */
    private static List<Row> housesForRent(Store store, Row a) {
        List<Row> out = new ArrayList<Row>();
        for (Row h : store.table("housesForRent", "rentId").where("sellerId", a.str("sellerId"))) {
            boolean visible = "1".equals(h.str("isSellerForRent")) || h.str("agentId").equals(a.str("agentId"));
            if (visible && "1".equals(h.str("status"))) {
                List<String> lines = new ArrayList<String>();
                lines.add(Customers.join(h.str("room").isEmpty() ? "" : h.str("room") + "室" + h.str("hall") + "厅",
                        h.str("houseArea").isEmpty() ? "" : h.str("houseArea") + "㎡"));
                List<String> photos = EsfHouses.photoUrls(store, "rent", h.str("rentId"));
                out.add(0, new Row().with("rentId", h.str("rentId")).with("agentId", h.str("agentId"))
                        .with("projectName", Customers.join(h.str("projectName"), h.str("rentTitle")))
                        .with("priceStr", h.str("price") + "元/月").with("contents", EsfHouses.json(lines))
                        .with("image", photos.isEmpty() ? "" : photos.get(0))
                        .with("esfDemandLables", EsfHouses.json(EsfHouses.labels(h.str("label"))))
                        .with("esfSourceDemandLables", EsfHouses.json(new ArrayList<String>())).with("tableStr", "出租"));
            }
        }
        return out;
    }

    /** The company's customers' wishes to buy and to rent, newest first (customerId as the number the app reads). */
    private static List<Row> customers(Store store, Req req, Row a) {
        List<Row> out = new ArrayList<Row>();
        for (Row c : EsfCustomerToBuyService.companyRows(store, req, a)) {
            out.add(c.with("customerDemandTable", "esf_customer_to_buy").with("tableStr", "求购")
                    .with("customerId", EsfHouses.num(c.str("customerId"), 0)));
        }
        for (Row c : EsfCustomerToRentService.companyRows(store, req, a)) {
            out.add(c.with("customerDemandTable", "esf_customer_to_rent").with("tableStr", "求租")
                    .with("customerId", EsfHouses.num(c.str("customerId"), 0)));
        }
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row x, Row y) {
                return y.str("createTimeStr").compareTo(x.str("createTimeStr"));
            }
        });
        return out;
    }

    static void registerEsfCustomerForSaleService(Router r, final Store store) {
        // getComayRouceListNew?token=: the work desk's newest houses, rentals and customers of the company
        r.on("/api/mobile/esfCustomerForSaleService/getComayRouceListNew", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row seller = Cooperations.seller(store, a);
                return Reply.ok(new Row().with("forSaleList", firstOf(housesForSale(store, a), NEWEST))
                        .with("forRentList", firstOf(housesForRent(store, a), NEWEST))
                        .with("sellerCustomerNewestDemandList", firstOf(customers(store, req, a), NEWEST))
                        .with("sellerInfo", new Row().with("sellerId", seller.str("sellerId"))
                                .with("shortSellerName", seller.str("sellerShortName")).with("sellerName", seller.str("sellerName"))
                                .with("sellerPic", "")));
            }
        });
    }

    /** A post as a pick (HandPickResourceEntity); resourceId is the post, as the picks open it. */
    private static Row pick(Store store, Row coop) {
        String sub;
        String image = "";
        if ("forSale".equals(coop.str("kind"))) {
            Row h = Cooperations.house(store, coop);
            sub = Customers.join(h.str("totalPrice") + "万", h.str("acreage") + "㎡");
            image = Cooperations.image(store, h);
        } else {
            sub = Customers.buyText(store, Cooperations.buy(store, coop));
        }
        int id = EsfHouses.num(coop.str("cooperationId"), 0);
        return new Row().with("selectedId", id).with("resourceId", id).with("mainTitle", Cooperations.title(store, coop))
                .with("subTitle", sub).with("createUser", EsfHouses.num(coop.str("agentId"), 0))
                .with("createTime", coop.str("createTime")).with("imageUrl", image)
                .with("resourceMoneyScale", Cooperations.settings(store).str("moneyScale"));
    }

    private static List<Row> picks(Store store, String kind, String cityId) {
        List<Row> out = new ArrayList<Row>();
        for (Row c : Cooperations.posts(store, kind, true)) {
            boolean held = "forSale".equals(kind) ? Cooperations.house(store, c) != null : Cooperations.buy(store, c) != null;
            if (held && c.str("cityId").equals(cityId) && out.size() < PICKS) {
                out.add(pick(store, c));
            }
        }
        return out;
    }

    static void registerIndexService(Router r, final Store store) {
        // getCoopereateList?ver=&token=&cityId=: the alliance's newest posts of the city, customers and houses
        r.on("/api/mobile/indexV6/getCoopereateList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("toBuyList", picks(store, "toBuy", req.param("cityId")))
                        .with("esfForSaleList", picks(store, "forSale", req.param("cityId"))));
            }
        });
    }
}
