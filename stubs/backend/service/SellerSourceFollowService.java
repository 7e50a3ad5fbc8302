// Stands in for the app's backend (the server itself can't be had): the sellerSourceFollowService service
// (/api/mobile/sellerSourceFollowService/...): the follow-ups agents write.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.List;

/**
 * Follow-ups of houses for sale ("housesForSale") and for rent ("housesForRent") are kept as {@link EsfHouses}
 * says; their types are the followTypes of the seed rows esfSaleOptions and esfRentOptions.
 */
public class SellerSourceFollowService extends Service {

    private static final String P = "/api/mobile/sellerSourceFollowService";

    @Override
    protected void register(Router r) {
        // the follow-ups of customers and the reports of the agent's day: see Customers
        Customers.registerFollowService(r, store);
        // the follow types of a house for sale / for rent
        r.on(P + "/getAddForSaleFollowLabel", labels("esfSaleOptions"));
        r.on(P + "/getAddForRentFollowLabel", labels("esfRentOptions"));
        // a follow-up of a house for sale: followType, followValue (salesId), followContent, buyId, pictures
        r.on(P + "/addForSaleFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return add(req, "sale", "housesForSale", "salesId", "esfSaleOptions", req.param("buyId"));
            }
        });
        // a follow-up of a house for rent: followType, followValue (rentId), followContent, rentId (a customer), pictures
        r.on(P + "/addForRentFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return add(req, "rent", "housesForRent", "rentId", "esfRentOptions", req.param("rentId"));
            }
        });
        // the follow-ups of a house: ?followValue=
        r.on(P + "/getForSaleFollowList", list("sale", "housesForSale", "salesId"));
        r.on(P + "/getForRentFollowList", list("rent", "housesForRent", "rentId"));
    }

    private Router.Endpoint labels(final String options) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<?> types = (List<?>) EsfHouses.options(store, options).get("followTypes");
                return Reply.ok(new Row().with("followList", EsfHouses.followLabels(types)));
            }
        };
    }

    private Reply add(Req req, String kind, String houses, String idKey, String options, String relValue) {
        Row a = agent(req);
        if (a == null) {
            return Reply.needLogin();
        }
        if (table(houses, idKey).get(req.param("followValue")) == null) {
            return Reply.tip("房源不存在");
        }
        if (req.param("followContent").trim().isEmpty()) {
            return Reply.tip("请输入跟进内容");
        }
        List<?> types = (List<?>) EsfHouses.options(store, options).get("followTypes");
        String typeName = EsfHouses.followTypeName(types, req.param("followType"));
        if (typeName.isEmpty()) {
            return Reply.tip("请选择跟进方式");
        }
        EsfHouses.addFollow(store, kind, a, req, typeName, relValue);
        return Reply.ok();
    }

    private Router.Endpoint list(final String kind, final String houses, final String idKey) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row h = table(houses, idKey).get(req.param("followValue"));
                String title = h == null ? "" : (h.str("projectName") + " " + h.str("buildName") + " " + h.str("roomName")).trim();
                List<Row> all = EsfHouses.followsOf(store, kind, req.param("followValue"), title);
                return Reply.ok(new Row().with("total", all.size()).with("sellerSourceFollows", EsfHouses.page(all, req)));
            }
        };
    }
}
