// Stands in for the app's backend (the server itself can't be had): the sellerResourceCooperationService service
// (/api/mobile/sellerResourceCooperationService/...): the cooperation posts of the alliance's agents.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The posts are kept as {@link Cooperations} says; the agent's own lists also show the resources it published with
 * a resource form, kept as {@link ResourceCooperation} says.
 */
public class SellerResourceCooperationService extends Service {

    private static final String P = "/api/mobile/sellerResourceCooperationService";

    @Override
    protected void register(Router r) {
        // the messages on the agent's posts: see ResourceCooperation
        ResourceCooperation.registerSellerResourceCooperationService(r, store);
        // a post of a house of the company: resourceId (salesId), cooperationContent
        r.on(P + "/addForSaleSellerResourceCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = table("housesForSale", "salesId").get(req.param("resourceId"));
                if (h == null || !"1".equals(h.str("salesStatus")) || !h.str("sellerId").equals(a.str("sellerId"))
                        || "2".equals(h.str("isPrivate")) && !h.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("请选择公司在售的房源");
                }
                Reply refused = check(a, req, "forSale", h.str("salesId"));
                if (refused != null) {
                    return refused;
                }
                Row c = Cooperations.add(store, "forSale", h.str("salesId"), a, h.str("cityId"), req.param("cooperationContent"));
                return Reply.ok(new Row().with("cooperationId", c.str("cooperationId")));
            }
        });
        // a post of a customer's wish to buy: resourceId (buyId), cooperationContent
        r.on(P + "/addToBuySellerResourceCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row buy = Customers.buys(store).get(req.param("resourceId"));
                Row customer = Cooperations.customerOf(store, buy);
                if (buy == null || buy.flag("isAbolish") || !Customers.visible(customer, a)) {
                    return Reply.tip("请选择公司的客户");
                }
                Reply refused = check(a, req, "toBuy", buy.str("buyId"));
                if (refused != null) {
                    return refused;
                }
                Row seller = Cooperations.seller(store, a);
                Row c = Cooperations.add(store, "toBuy", buy.str("buyId"), a, seller.str("sellerCityId"), req.param("cooperationContent"));
                return Reply.ok(new Row().with("cooperationId", c.str("cooperationId")));
            }
        });
        // the detail of a post (house or customer): ?cooperationId=
        r.on(P + "/getCooperationInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Cooperations.cooperations(store).get(req.param("cooperationId"));
                if (c == null) {
                    Row published = Cooperations.publishedResource(store, req.param("cooperationId"));
                    return published != null ? Reply.ok(Cooperations.publishedDetail(store, published, a))
                            : Reply.tip("合作已删除");
                }
                return Reply.ok(Cooperations.detail(store, c, a));
            }
        });
        // the publisher takes the post (or a resource of a resource form) down (no more applications), puts it first
        // again, or deletes it
        r.on(P + "/downSellerResourceCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row c = ownOrPublished(req);
                if (c == null) {
                    return refusal(req);
                }
                c.put("status", "2");
                return Reply.ok();
            }
        });
        r.on(P + "/updateCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row c = ownOrPublished(req);
                if (c == null) {
                    return refusal(req);
                }
                if (!"1".equals(c.str("status"))) {
                    return Reply.tip("合作已取消，不能刷新");
                }
                Cooperations.refresh(c);
                return Reply.ok();
            }
        });
        r.on(P + "/deleteSellerResourceCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row c = own(req);
                if (c == null) {
                    return Cooperations.deletePublished(store, req.param("cooperationId"), agent(req)) ? Reply.ok()
                            : refusal(req);
                }
                for (Row reply : Cooperations.replies(store).where("cooperationId", c.str("cooperationId"))) {
                    Cooperations.replies(store).remove(reply.str("replyId"));
                }
                Cooperations.cooperations(store).remove(c.str("cooperationId"));
                return Reply.ok();
            }
        });
        // the agent's own posts, and resources of the resource forms: ?pageNum=&rowsDisplayed=&tags=...&keyWord=
        r.on(P + "/getMyForSaleCooperationList", mine("forSale"));
        r.on(P + "/getMyToBuyCooperationList", mine("toBuy"));
    }

    /** The refusal of a post, or null: an alliance company, a text, no second up post of the same resource. */
    private Reply check(Row a, Req req, String kind, String resourceId) {
        if (!Cooperations.inAlliance(store, a)) {
            return Reply.tip("加入联盟后才能发布合作");
        }
        if (req.param("cooperationContent").trim().isEmpty()) {
            return Reply.tip("请填写合作内容");
        }
        if (Cooperations.upFor(store, kind, resourceId) != null) {
            return Reply.tip("已发布过合作，请勿重复发布");
        }
        return null;
    }

    /** The post of ?cooperationId= when the agent published it, else null. */
    private Row own(Req req) {
        Row a = agent(req);
        Row c = Cooperations.cooperations(store).get(req.param("cooperationId"));
        return a != null && c != null && c.str("agentId").equals(a.str("agentId")) ? c : null;
    }

    /** The post, or else the resource of a resource form, of ?cooperationId= when the agent published it, else null. */
    private Row ownOrPublished(Req req) {
        Row c = own(req);
        return c != null ? c : Cooperations.ownPublished(store, req.param("cooperationId"), agent(req));
    }

    private Reply refusal(Req req) {
        if (agent(req) == null) {
            return Reply.needLogin();
        }
        return Cooperations.cooperations(store).get(req.param("cooperationId")) == null
                ? Reply.tip("合作已删除") : Reply.tip("只能操作自己发布的合作");
    }

    private Router.Endpoint mine(final String kind) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> found = new ArrayList<Row>();
                for (Row e : table("esfEstateResources", "resourceId").where("agentId", a.str("agentId"))) {
                    if (Cooperations.listedWith(kind, e)) {
                        found.add(0, e);
                    }
                }
                for (Row c : Cooperations.posts(store, kind, false)) {
                    if (c.str("agentId").equals(a.str("agentId"))) {
                        found.add(c);
                    }
                }
                // the posts and the resources published with a resource form, newest (or last refreshed) first
                Collections.sort(found, Cooperations.NEWEST);
                List<Row> rows = new ArrayList<Row>();
                for (Row r : found) {
                    Row item = r.str("cooperationId").isEmpty() ? Cooperations.published(store, r)
                            : Cooperations.mine(store, r, a);
                    if (Cooperations.tagged(Cooperations.tags(req), item.str("name"),
                            Cooperations.companyAndHolder(store, r))) {
                        rows.add(item);
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", EsfHouses.page(rows, req)));
            }
        };
    }
}
