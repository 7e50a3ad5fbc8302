// Stands in for the app's backend (the server itself can't be had): what the services of the alliance's
// cooperation posts share (the posts, their applications and comments, and how the screens read them).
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
import java.util.List;

/**
 * A cooperation post is a row of "cooperations" (cooperationId, kind "forSale" a house of "housesForSale" /
 * "toBuy" a customer's wish of "customerBuys", resourceId the salesId or buyId, agentId the publisher, sellerId,
 * cityId, content, status "1" up / "2" taken down, createTime, refreshTime, order). Only agents of an alliance
 * company (seller type "a+") publish and apply. An application (replyType "2") or a comment (replyType "1") is a
 * row of "cooperationReplies" (replyId, cooperationId, agentId, replyType, content, quoteReplyId, createTime).
 * The alliance's texts are the seed row of "allianceSettings".
 */
final class Cooperations {

    private static int lastOrder;

    private Cooperations() {
    }

    static Table cooperations(Store store) {
        return store.table("cooperations", "cooperationId");
    }

    static Table replies(Store store) {
        return store.table("cooperationReplies", "replyId");
    }

    static Row settings(Store store) {
        List<Row> rows = store.table("allianceSettings").all();
        return rows.isEmpty() ? new Row() : rows.get(0);
    }

    static Row seller(Store store, Row agent) {
        Row s = store.table("sellers", "sellerId").get(agent.str("sellerId"));
        return s == null ? new Row() : s;
    }

    /** Whether the agent's company is of the alliance (seller type "a+", as the app compares it). */
    static boolean inAlliance(Store store, Row agent) {
        return "a+".equals(seller(store, agent).str("sellerType"));
    }

    static Row house(Store store, Row coop) {
        return store.table("housesForSale", "salesId").get(coop.str("resourceId"));
    }

    static Row buy(Store store, Row coop) {
        return Customers.buys(store).get(coop.str("resourceId"));
    }

    static Row customerOf(Store store, Row buy) {
        return buy == null ? null : Customers.customers(store).get(buy.str("customerId"));
    }

    /** A new post, put first in the lists. */
    static Row add(Store store, String kind, String resourceId, Row agent, String cityId, String content) {
        String now = Store.now();
        return cooperations(store).add(new Row().with("kind", kind).with("resourceId", resourceId)
                .with("agentId", agent.str("agentId")).with("sellerId", agent.str("sellerId")).with("cityId", cityId)
                .with("content", content).with("status", "1").with("createTime", now).with("refreshTime", now)
                .with("order", nextOrder()));
    }

    /** Puts the post (or a resource of a resource form) first in the lists again. */
    static void refresh(Row coop) {
        coop.put("refreshTime", Store.now());
        coop.put("order", nextOrder());
    }

    private static synchronized int nextOrder() {
        return ++lastOrder;
    }

    /** The up post of the resource, or null. */
    static Row upFor(Store store, String kind, String resourceId) {
        for (Row c : cooperations(store).where("resourceId", resourceId)) {
            if (c.str("kind").equals(kind) && "1".equals(c.str("status"))) {
                return c;
            }
        }
        return null;
    }

    /** The posts of the kind, newest (or last refreshed) first; only up ones when upOnly. */
    static List<Row> posts(Store store, String kind, boolean upOnly) {
        List<Row> out = new ArrayList<Row>();
        for (Row c : cooperations(store).where("kind", kind)) {
            if (!upOnly || "1".equals(c.str("status"))) {
                out.add(c);
            }
        }
        Collections.sort(out, NEWEST);
        return out;
    }

    /** Newest (or last put first) first: posts, and resources of the resource forms. */
    static final Comparator<Row> NEWEST = new Comparator<Row>() {
        @Override
        public int compare(Row a, Row b) {
            int t = b.str("refreshTime").compareTo(a.str("refreshTime"));
            if (t != 0) {
                return t;
            }
            return b.num("order") != a.num("order") ? b.num("order") - a.num("order")
                    : b.str("cooperationId").compareTo(a.str("cooperationId"));
        }
    };

    static List<Row> repliesOf(Store store, Row coop, String replyType) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : replies(store).where("cooperationId", coop.str("cooperationId"))) {
            if (r.str("replyType").equals(replyType)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Whether the agent has applied for the post. */
    static boolean applied(Store store, Row coop, Row agent) {
        for (Row r : repliesOf(store, coop, "2")) {
            if (r.str("agentId").equals(agent.str("agentId"))) {
                return true;
            }
        }
        return false;
    }

    /** Why the agent may not apply for the post, as the app shows it; null when it may. */
    static String applyRefusal(Store store, Row coop, Row agent) {
        if (!"1".equals(coop.str("status"))) {
            return "合作已取消";
        }
        if (coop.str("agentId").equals(agent.str("agentId"))) {
            return "不能申请自己发布的合作";
        }
        if (!inAlliance(store, agent)) {
            return "加入联盟后才能申请合作";
        }
        return null;
    }

    static String date(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    static String houseTitle(Row h) {
        return Customers.join(h.str("projectName"), h.str("buildName"), h.str("roomName"));
    }

    /** The lines under a house's title: layout and size, floor and facing. */
    static List<String> houseLines(Row h) {
        List<String> lines = new ArrayList<String>();
        lines.add(Customers.join(h.str("room").isEmpty() ? "" : h.str("room") + "室" + h.str("hall") + "厅",
                h.str("acreage") + "㎡"));
        String floor = h.str("inFloor").isEmpty() ? "" : h.str("inFloor") + "/" + h.str("floor") + "层";
        String more = Customers.join(floor, h.str("orientation"), h.str("renovation"));
        if (!more.isEmpty()) {
            lines.add(more);
        }
        return lines;
    }

    static String image(Store store, Row h) {
        List<String> photos = EsfHouses.photoUrls(store, "sale", h.str("salesId"));
        return photos.isEmpty() ? "" : photos.get(0);
    }

    /** The wish of a customer in words, as the lines under its title. */
    static List<String> buyLines(Store store, Row buy) {
        List<String> lines = new ArrayList<String>();
        lines.add(Customers.buyText(store, buy));
        String more = Customers.join(buy.str("acreage"), buy.str("decorating"), buy.str("hallOrientations"));
        if (!more.isEmpty()) {
            lines.add(more);
        }
        return lines;
    }

    static String companyAndHolder(Store store, Row coop) {
        Row a = store.table("agents", "agentId").get(coop.str("agentId"));
        return Customers.join(seller(store, a == null ? new Row() : a).str("sellerShortName"), a == null ? "" : a.str("agentName"));
    }

    /** The title of the post as one text: the house, or the customer's wish. */
    static String title(Store store, Row coop) {
        if ("forSale".equals(coop.str("kind"))) {
            Row h = house(store, coop);
            return h == null ? "" : houseTitle(h);
        }
        Row buy = buy(store, coop);
        return buy == null ? "" : "求购 " + Customers.buyText(store, buy);
    }

    /** The keyword or tags of a list: every one must be in the title (or the company). */
    static boolean tagged(Store store, Row coop, List<String> tags) {
        return tagged(tags, title(store, coop), companyAndHolder(store, coop));
    }

    static boolean tagged(List<String> tags, String... texts) {
        for (String t : tags) {
            if (!t.isEmpty() && !"全部".equals(t) && !EsfHouses.matches(t, texts)) {
                return false;
            }
        }
        return true;
    }

    /** A house post as the allied list reads it (SecondHandHouseResourceEntity). */
    static Row houseItem(Store store, Row coop, Row h, Row viewer) {
        List<String> labels = EsfHouses.labels(h.str("label"));
        return new Row().with("cooperationId", coop.str("cooperationId")).with("salesId", h.str("salesId"))
                .with("isCooperation", applied(store, coop, viewer) ? 1 : 0).with("image", image(store, h))
                .with("projectName", houseTitle(h)).with("mainTitle", houseTitle(h))
                .with("timeStr", date(coop.str("refreshTime"))).with("teampStr", settings(store).str("moneyScale"))
                .with("toatlPriceStr", h.str("totalPrice") + "万").with("totalPrice", (int) EsfHouses.dec(h.str("totalPrice")))
                .with("labels", EsfHouses.json(labels)).with("esfDemandLables", EsfHouses.json(labels))
                .with("contents", EsfHouses.json(houseLines(h))).with("comanyname", companyAndHolder(store, coop));
    }

    /** A customer post as the allied list reads it (AlliedCustomerEntity). */
    static Row customerItem(Store store, Row coop, Row buy, Row viewer) {
        List<String> sub = buyLines(store, buy);
        sub.add(companyAndHolder(store, coop));
        return new Row().with("cooperationId", coop.str("cooperationId")).with("mainTitle", title(store, coop))
                .with("subtitle", EsfHouses.json(sub)).with("createTimeStr", date(coop.str("refreshTime")))
                .with("cooperationStr", settings(store).str("moneyScale"))
                .with("isApplyCooperation", applied(store, coop, viewer) ? "1" : "0");
    }

    /** A post of the agent's own, or one it applied for, as "my resources" read it (ResourceEntity). */
    static Row mine(Store store, Row coop, Row viewer) {
        Row a = store.table("agents", "agentId").get(coop.str("agentId"));
        String image = "";
        if ("forSale".equals(coop.str("kind")) && house(store, coop) != null) {
            image = image(store, house(store, coop));
        }
        return new Row().with("resourceId", coop.str("cooperationId")).with("name", title(store, coop))
                .with("title", coop.str("content")).with("image", image)
                .with("resourceMoneyScale", settings(store).str("moneyScale"))
                .with("publishName", a == null ? "" : a.str("agentName")).with("publishTime", date(coop.str("refreshTime")))
                .with("isCooperate", applied(store, coop, viewer) ? 1 : 0)
                .with("cooperateCount", repliesOf(store, coop, "2").size())
                .with("status", coop.str("status"));
    }

    /**
     * Whether a list of the agent's posts of the kind shows the resource it published with a resource form
     * ("esfEstateResources"): a house finding customers with the houses, a customer finding a house with the customers.
     */
    static boolean listedWith(String kind, Row resource) {
        String k = resource.str("kind");
        return "forSale".equals(kind) ? k.equals("houseFindsCustomer") || k.equals("有房找客")
                : k.equals("customerFindsHouse") || k.equals("有客找房");
    }

    /**
     * A resource the agent published with a resource form, as "my resources" read it (ResourceEntity), under an id
     * apart from the posts' ("esf" and its own), which the posts' detail answers with {@link #publishedDetail}.
     */
    static Row published(Store store, Row e) {
        Row a = store.table("agents", "agentId").get(e.str("agentId"));
        boolean house = listedWith("forSale", e);
        String name = house ? e.str("projectName") : "求购 " + Customers.join(e.str("room"), e.str("wantToBuyHouseType"),
                e.str("price"), e.str("budget"), e.str("areas"), e.str("area"));
        return new Row().with("resourceId", "esf" + e.str("resourceId")).with("name", name)
                .with("title", e.str("resourceContent")).with("image", house ? e.str("ImageUrls").split(",")[0] : "")
                .with("resourceMoneyScale", e.str("resourceMoneyScale"))
                .with("publishName", a == null ? "" : a.str("agentName")).with("publishTime", date(e.str("refreshTime")))
                .with("isCooperate", 0).with("cooperateCount", 0).with("status", e.str("status"));
    }

    /** The resource published with a resource form under the id the lists give it ("esf" and its own), or null. */
    static Row publishedResource(Store store, String id) {
        return id.startsWith("esf") ? store.table("esfEstateResources", "resourceId").get(id.substring(3)) : null;
    }

    /** The resource the agent published with a resource form under the list's id, or null. */
    static Row ownPublished(Store store, String id, Row agent) {
        Row e = publishedResource(store, id);
        return e == null || agent == null || !e.str("agentId").equals(agent.str("agentId")) ? null : e;
    }

    /** Deletes the resource the agent published with a resource form under the list's id; false if it has none. */
    static boolean deletePublished(Store store, String id, Row agent) {
        Row e = ownPublished(store, id, agent);
        return e != null && store.table("esfEstateResources", "resourceId").remove(e.str("resourceId"));
    }

    /** Keeps a resource of a resource form, up and first in the agent's lists. */
    static void publish(Store store, Row e) {
        e.with("createTime", Store.now()).with("status", "1");
        refresh(e);
        store.table("esfEstateResources", "resourceId").add(e);
    }

    // the two forms name the layout and the price apart: room and hall or sellHouseType, price or sellTotalMoney (a
    // house, in 万) or budget (a customer)
    static String publishedLayout(Row e) {
        return !listedWith("forSale", e) ? "" : e.str("room").isEmpty() ? e.str("sellHouseType").replace("#", "")
                : e.str("room") + "室" + e.str("hall") + "厅";
    }

    static String publishedArea(Row e) {
        return listedWith("forSale", e) && !e.str("acreage").isEmpty() ? e.str("acreage") + "㎡" : e.str("acreage");
    }

    static String publishedPrice(Row e) {
        boolean house = listedWith("forSale", e);
        String price = Customers.join(e.str("price"), e.str(house ? "sellTotalMoney" : "budget"));
        return house && !price.isEmpty() ? price + "万" : price;
    }

    /**
     * A resource published with a resource form as the posts' detail reads it (PublishResourceEntity): the form's
     * values as a post of its own, up, under the list's id, with no applications or comments.
     */
    static Row publishedDetail(Store store, Row e, Row viewer) {
        Row listed = published(store, e);
        Row post = new Row().with("cooperationId", listed.str("resourceId")).with("agentId", e.str("agentId"))
                .with("content", e.str("resourceContent")).with("status", e.str("status"))
                .with("createTime", e.str("createTime")).with("refreshTime", e.str("refreshTime"));
        String line = Customers.join(publishedLayout(e), publishedArea(e), e.str("orientation"), e.str("renovation"));
        return detail(store, post, viewer).with("resourceId", e.str("resourceId"))
                .with("mainTitle", EsfHouses.json(Collections.singletonList(listed.str("name"))))
                .with("subTitle", EsfHouses.json(line.isEmpty() ? null : Collections.singletonList(line)))
                .with("toatlPriceStr", publishedPrice(e)).with("image", listed.str("image"))
                .with("resourceMoneyScale", listed.str("resourceMoneyScale"));
    }

    /** A house published with a resource form as the house detail reads it (HouseResourceDetailEntity): the form's values. */
    static Row publishedHouse(Store store, Row e) {
        Row listed = published(store, e);
        return new Row().with("title", listed.str("name")).with("projectName", e.str("projectName"))
                .with("images", EsfHouses.json(listed.str("image").isEmpty() ? null
                        : Collections.singletonList(listed.str("image"))))
                .with("totalPrice", publishedPrice(e)).with("buildingDesign", publishedLayout(e))
                .with("buildArea", publishedArea(e))
                .with("hallOrientation", e.str("orientation")).with("decorating", e.str("renovation"))
                .with("cooperationCreateTime", e.str("createTime")).with("holdUserName", companyAndHolder(store, e));
    }

    /** An application or comment as the detail reads it (ResourceCommentEntity). */
    static Row reply(Store store, Row r) {
        Row a = store.table("agents", "agentId").get(r.str("agentId"));
        if (a == null) {
            a = new Row();
        }
        Row quoted = replies(store).get(r.str("quoteReplyId"));
        Row quotedAgent = quoted == null ? null : store.table("agents", "agentId").get(quoted.str("agentId"));
        return new Row().with("postId", r.str("replyId")).with("estateResourceId", r.str("cooperationId"))
                .with("createUserId", a.str("agentId")).with("createUser", a.str("agentName"))
                .with("createUserAvatar", a.str("agentAvatar")).with("createTime", r.str("createTime"))
                .with("postContent", r.str("content")).with("postType", r.str("replyType"))
                .with("commentUserName", quotedAgent == null ? "" : quotedAgent.str("agentName"))
                .with("starLevel", a.str("starLevel").isEmpty() ? "0" : a.str("starLevel"))
                .with("agentTel", a.str("agentTel")).with("agentUid", a.str("agentUid"))
                .with("corporateName", seller(store, a).str("sellerName"));
    }

    /** The post as its detail reads it (PublishResourceEntity): the publisher sees the applications. */
    static Row detail(Store store, Row coop, Row viewer) {
        Row a = store.table("agents", "agentId").get(coop.str("agentId"));
        if (a == null) {
            a = new Row();
        }
        boolean isMe = a.str("agentId").equals(viewer.str("agentId"));
        boolean applied = applied(store, coop, viewer);
        List<String> mainTitle = new ArrayList<String>();
        List<String> subTitle = new ArrayList<String>();
        List<String> properties = new ArrayList<String>();
        String price = "";
        String image = "";
        if ("forSale".equals(coop.str("kind"))) {
            Row h = house(store, coop);
            if (h != null) {
                mainTitle.add(houseTitle(h));
                subTitle.addAll(houseLines(h));
                price = h.str("totalPrice") + "万";
                image = image(store, h);
                properties.add(String.join("#", EsfHouses.labels(h.str("label"))));
            }
        } else {
            Row buy = buy(store, coop);
            if (buy != null) {
                mainTitle.add(title(store, coop));
                subTitle.addAll(buyLines(store, buy));
                price = buy.str("total");
                properties.add(buy.str("remark"));
            }
        }
        List<Row> likes = new ArrayList<Row>();
        if (isMe) {
            for (Row r : repliesOf(store, coop, "2")) {
                likes.add(reply(store, r));
            }
        }
        List<Row> comments = new ArrayList<Row>();
        for (Row r : repliesOf(store, coop, "1")) {
            comments.add(reply(store, r));
        }
        Row seller = seller(store, a);
        return new Row().with("cooperationId", coop.str("cooperationId")).with("resourceId", coop.str("resourceId"))
                .with("status", coop.str("status")).with("mainTitle", EsfHouses.json(mainTitle))
                .with("subTitle", EsfHouses.json(subTitle)).with("toatlPriceStr", price).with("image", image)
                .with("protocolContent", settings(store).str("protocolContent"))
                .with("holdId", a.str("agentId")).with("holdName", a.str("agentName")).with("holdTel", a.str("agentTel"))
                .with("holdAvatar", a.str("agentAvatar")).with("agentUid", a.str("agentUid"))
                .with("holdSellerName", seller.str("sellerShortName")).with("corporateName", seller.str("sellerName"))
                .with("starLevel", a.str("starLevel").isEmpty() ? "0" : a.str("starLevel"))
                .with("publishTimeStr", coop.str("refreshTime")).with("publishTime", coop.str("createTime"))
                .with("resourcePropertyList", EsfHouses.json(properties))
                .with("resourceMoneyScale", settings(store).str("moneyScale"))
                .with("resourceContent", coop.str("content")).with("showType", 0)
                .with("isMe", isMe ? 1 : 0).with("isCooperate", applied ? 1 : 0).with("canDelete", isMe ? 1 : 0)
                .with("erpsLike", EsfHouses.json(likes)).with("erpsComment", EsfHouses.json(comments));
    }

    /** The tags of a "my resources" list: every tags= and the keyWord. */
    static List<String> tags(Req req) {
        List<String> tags = new ArrayList<String>(req.params("tags"));
        tags.add(req.param("keyWord"));
        return tags;
    }

    /**
     * The estate resource service's endpoints (/api/mobile/estateResourceService/...): the posts the
     * agent applied for, the protocol of a post, and the resource post form (its prefills and the resources it posts).
     */
    static void registerEstateResourceService(Router r, final Store store) {
        String p = "/api/mobile/estateResourceService";
        // ?token=&pageNum=&rowsDisplayed=&tags=...: houses and customers alike
        r.on(p + "/getEsfIndividualApplyEstateResource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row c : cooperations(store).all()) {
                    if (applied(store, c, a) && tagged(store, c, tags(req))) {
                        rows.add(0, mine(store, c, a));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", EsfHouses.page(rows, req)));
            }
        });
        // the wish of the agent's customer (?customerId=) and the house (?salesId=) a resource starts from
        r.on(p + "/getCustomerWill", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Customers.customers(store).get(req.param("customerId"));
                Row buy = Customers.buyOf(store, req.param("customerId"));
                if (!Customers.visible(c, a) || buy == null) {
                    return Reply.ok(new Row());
                }
                return Reply.ok(new Row().with("area", buy.str("areas").replace(",", "#")).with("price", buy.str("total"))
                        .with("acreage", buy.str("acreage")).with("room", buy.str("houseType"))
                        .with("orientation", buy.str("hallOrientations")).with("renovation", buy.str("decorating")));
            }
        });
        r.on(p + "/getEsfCustomerForSaleInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row h = store.table("housesForSale", "salesId").get(req.param("salesId"));
                if (h == null || !h.str("sellerId").equals(a.str("sellerId"))) {
                    return Reply.tip("房源不存在");
                }
                return Reply.ok(new Row().with("projectName", h.str("projectName")).with("price", h.str("totalPrice"))
                        .with("acreage", h.str("acreage")).with("room", h.str("room")).with("hall", EsfHouses.num(h.str("hall"), 0))
                        .with("wc", EsfHouses.num(h.str("wc"), 0)).with("orientation", h.str("orientation"))
                        .with("renovation", h.str("renovation")).with("floor", h.str("inFloor")));
            }
        });
        // a resource of the post form: "has a house, finds customers" and "has a customer, finds a house"; every
        // field of the form is kept on a row of "esfEstateResources" (resourceId, kind, agentId, the fields, photos)
        r.on(p + "/addEsfEstateResourceToBuy", addResource(store, "houseFindsCustomer"));
        r.on(p + "/addEsfEstateResourceBegBuy", addResource(store, "customerFindsHouse"));
        r.on(p + "/getEsfEstateResourceProtocol", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("add_esf_estate_resource_protocol", settings(store).str("resourceProtocol")));
            }
        });
    }

    private static Router.Endpoint addResource(final Store store, final String kind) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("resourceContent").trim().isEmpty()) {
                    return Reply.tip("请填写资源描述");
                }
                Row e = new Row(req.paramMap());
                e.remove("token");
                e.with("kind", kind).with("agentId", a.str("agentId")).with("photoCount", req.fileParts().size());
                publish(store, e);
                return Reply.ok(new Row().with("resourceId", e.str("resourceId")));
            }
        };
    }
}
