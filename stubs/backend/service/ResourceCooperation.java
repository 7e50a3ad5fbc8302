// Stands in for the app's backend (the server itself can't be had): applying for an alliance post from the
// resource lists, publishing a resource with the resource form, and the messages on the agent's posts, which the
// estate resource service and the seller resource cooperation service answer.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The posts, their applications (replyType "2") and comments (replyType "1") are kept as {@link Cooperations}
 * says. A message of an agent is an application or comment by another agent on one of its posts, or a comment
 * answering one of its own; once listed it counts as read (a row of "cooperationReads": replyId, agentId, readTime).
 * A published resource is a row of "esfEstateResources" (kind: the form's type, the form's fields, agentId, photos:
 * the names of its pictures, createTime, status and refreshTime as a post's, order); the agent's own lists of posts
 * show it too, and take it down or put it first (SellerResourceCooperationService).
 */
final class ResourceCooperation {

    private static final List<String> RESOURCE_TYPES = Arrays.asList("有房找客", "有客找房", "出租", "求租");

    private ResourceCooperation() {
    }

    static void registerEstateResourceService(Router r, final Store store) {
        final String p = "/api/mobile/estateResourceService";
        // applyEsfEstateResourceCooperation?estateResourceId=&cooperationContent=: applies for the post, or takes the
        // agent's application back when it has applied
        r.on(p + "/applyEsfEstateResourceCooperation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Cooperations.cooperations(store).get(req.param("estateResourceId"));
                if (c == null) {
                    return Reply.tip("合作已删除");
                }
                if (Cooperations.applied(store, c, a)) {
                    for (Row reply : Cooperations.repliesOf(store, c, "2")) {
                        if (reply.str("agentId").equals(a.str("agentId"))) {
                            Cooperations.replies(store).remove(reply.str("replyId"));
                        }
                    }
                    return Reply.ok();
                }
                String refusal = Cooperations.applyRefusal(store, c, a);
                if (refusal != null) {
                    return Reply.tip(refusal);
                }
                Cooperations.replies(store).add(new Row().with("cooperationId", c.str("cooperationId"))
                        .with("agentId", a.str("agentId")).with("replyType", "2")
                        .with("content", req.param("cooperationContent").trim()).with("quoteReplyId", "")
                        .with("createTime", Store.now()));
                return Reply.ok();
            }
        });
        // addEsfEstateResource, multipart: type (有房找客, 有客找房, 出租, 求租), resourceContent, resourceMoneyScale,
        // resourceCity, the fields of the type and the pictures file1..fileN
        r.on(p + "/addEsfEstateResource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                if (!RESOURCE_TYPES.contains(req.param("type"))) {
                    return Reply.tip("请选择资源类型");
                }
                if (req.param("resourceContent").trim().isEmpty()) {
                    return Reply.tip("请填写资源描述");
                }
                Row e = new Row(req.paramMap());
                e.remove("token");
                List<String> photos = new ArrayList<String>();
                for (Row part : req.fileParts()) {
                    photos.add(part.str("fileName"));
                }
                e.with("kind", req.param("type")).with("agentId", a.str("agentId")).with("photos", photos);
                Cooperations.publish(store, e);
                return Reply.ok(new Row().with("resourceId", e.str("resourceId")));
            }
        });
    }

    static void registerSellerResourceCooperationService(Router r, final Store store) {
        final String p = "/api/mobile/sellerResourceCooperationService";
        // ?token=&pageNum=&rowsDisplayed=: every message, those on houses not yet read, those on customers not yet read
        r.on(p + "/getNotificationList", messages(store, "", false));
        r.on(p + "/getForSaleUnreadNotificationList", messages(store, "forSale", true));
        r.on(p + "/getToBuyUnreadNotificationList", messages(store, "toBuy", true));
    }

    private static Table reads(Store store) {
        return store.table("cooperationReads", "readId");
    }

    private static boolean read(Store store, Row reply, Row a) {
        for (Row seen : reads(store).where("replyId", reply.str("replyId"))) {
            if (seen.str("agentId").equals(a.str("agentId"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the reply is a message to the agent: on its post, or answering its own reply, by someone else. */
    private static boolean toAgent(Store store, Row reply, Row c, Row a) {
        if (reply.str("agentId").equals(a.str("agentId"))) {
            return false;
        }
        Row quoted = Cooperations.replies(store).get(reply.str("quoteReplyId"));
        return c.str("agentId").equals(a.str("agentId")) || quoted != null && quoted.str("agentId").equals(a.str("agentId"));
    }

    private static Router.Endpoint messages(final Store store, final String kind, final boolean unreadOnly) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> found = new ArrayList<Row>();
                for (Row reply : Cooperations.replies(store).all()) {
                    Row c = Cooperations.cooperations(store).get(reply.str("cooperationId"));
                    if (c != null && (kind.isEmpty() || kind.equals(c.str("kind"))) && toAgent(store, reply, c, a)
                            && !(unreadOnly && read(store, reply, a))) {
                        found.add(0, reply);
                    }
                }
                List<Row> list = new ArrayList<Row>();
                for (Row reply : EsfHouses.page(found, req)) {
                    list.add(message(store, reply, a));
                    if (!read(store, reply, a)) {
                        reads(store).add(new Row().with("replyId", reply.str("replyId")).with("agentId", a.str("agentId"))
                                .with("readTime", Store.now()));
                    }
                }
                return Reply.ok(new Row().with("total", found.size()).with("list", list));
            }
        };
    }

    /** A message as the message lists read it (UnReadResourceMsgEntity). */
    private static Row message(Store store, Row reply, Row a) {
        Row c = Cooperations.cooperations(store).get(reply.str("cooperationId"));
        Row by = store.table("agents", "agentId").get(reply.str("agentId"));
        boolean house = "forSale".equals(c.str("kind"));
        Row h = house ? Cooperations.house(store, c) : null;
        String content = reply.str("content").isEmpty() && "2".equals(reply.str("replyType")) ? "申请合作" : reply.str("content");
        return new Row().with("postId", reply.str("replyId")).with("postType", reply.str("replyType"))
                .with("createTime", reply.str("createTime")).with("createTimeStr", reply.str("createTime"))
                .with("createUser", by == null ? "" : by.str("agentName")).with("agentAvatar", by == null ? "" : by.str("agentAvatar"))
                .with("postContent", content).with("resourceContent", Cooperations.title(store, c))
                .with("attachmentUrl", h == null ? "" : Cooperations.image(store, h)).with("postStatus", c.str("status"))
                .with("estateResourceId", c.str("cooperationId")).with("erpCreateTime", c.str("createTime"))
                .with("isRead", read(store, reply, a) ? "1" : "0").with("notificationUserId", a.str("agentId"))
                .with("isLike", "2".equals(reply.str("replyType")) ? "1" : "0").with("cooperationType", house ? "1" : "2");
    }
}
