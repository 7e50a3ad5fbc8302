// Stands in for the app's backend (the server itself can't be had): the estate resource service
// (/api/mobile/estateResourceService/...): the house resources agents publish on the post bar.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * A published resource is a row of "estateResources" (resourceId, agentId, resourceCity, resourceContent,
 * resourceLabels, publishTime, status "1" shown, isTop, attachments: the pictures' urls), newest last. The lists
 * answer the fields of the app's PublishResourceEntity, with the publisher from "agents" and "sellers". Comments
 * and likes are rows of "erpPosts" (postId, estateResourceId, agentId, postType "1" comment / "2" like,
 * postContent, quotePostId: the comment answered, createTime); each one by another agent leaves a row of
 * "erpNotifications" (postNotificationId, notificationUserId: the agent told, postId, isRead) for the post's
 * publisher and the agent answered.
 */
public class EstateResourceService extends Service {

    private static final String P = "/api/mobile/estateResourceService";

    @Override
    protected void register(Router r) {
        // the cooperation posts the agent applied for, the protocol and the resource post form: see Cooperations
        Cooperations.registerEstateResourceService(r, store);
        // applying for a post from the resource lists, and the resource form: see ResourceCooperation
        ResourceCooperation.registerEstateResourceService(r, store);
        // saveImagesGetUrl/android: the small copies of the pictures a web page picked (token, imageCount, file0..);
        // each is kept in "pageImages" and its address (under the image host) goes back, in the order sent
        r.on(P + "/saveImagesGetUrl/android", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<String> urls = new ArrayList<String>();
                for (Row part : req.fileParts()) {
                    Row image = table("pageImages", "imageId").add(new Row().with("agentId", a.str("agentId"))
                            .with("fileName", part.str("fileName")).with("size", part.num("size")));
                    image.put("imgUrl", "page/small/" + image.str("imageId") + "-" + part.str("fileName"));
                    urls.add(image.str("imgUrl"));
                }
                return Reply.ok(Store.GSON.toJson(urls));
            }
        });
        // the post bar of a city: ?token=&pageNum=&rowsDisplayed=&cityId=
        r.on(P + "/getEstateResourceByCityId", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row e : resources().where("resourceCity", req.param("cityId"))) {
                    if ("1".equals(e.str("status"))) {
                        rows.add(0, e);
                    }
                }
                return page(rows, req, a);
            }
        });
        // the agent's own: ?token=&pageNum=&rowsDisplayed=&cityId=
        r.on(P + "/getIndividualEstateResource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row e : resources().where("agentId", a.str("agentId"))) {
                    rows.add(0, e);
                }
                return page(rows, req, a);
            }
        });
        // publishing: token, phoneType, resourceContent, resourceCity, resourceLabels and the pictures file1..fileN
        r.on(P + "/saveIndividualEstateResourceV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("resourceContent").trim().isEmpty()) {
                    return Reply.tip("请填写内容");
                }
                Row e = resources().add(new Row().with("agentId", a.str("agentId"))
                        .with("resourceCity", req.param("resourceCity")).with("resourceContent", req.param("resourceContent"))
                        .with("resourceLabels", req.param("resourceLabels")).with("publishTime", backend.Store.now())
                        .with("status", "1").with("isTop", "0"));
                List<String> pictures = new ArrayList<String>();
                for (Row part : req.fileParts()) {
                    pictures.add("resource/" + e.str("resourceId") + "/" + part.str("fileName"));
                }
                e.put("attachments", pictures);
                return Reply.ok(new Row().with("resourceId", e.str("resourceId")));
            }
        });
        // the agent deletes a post of its own, or a resource it published with a resource form (the id "my
        // resources" give it): ?token=&resourceId=
        r.on(P + "/deleteIndividualEstateResource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (Cooperations.deletePublished(store, req.param("resourceId"), a)) {
                    return Reply.ok();
                }
                Row e = resources().get(req.param("resourceId"));
                if (e == null || !e.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("没有找到该帖子");
                }
                resources().remove(e.str("resourceId"));
                return Reply.ok();
            }
        });
        // one post: ?token=&resourceId=
        r.on(P + "/getEstateResourceById", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row e = resources().get(req.param("resourceId"));
                if (e == null) {
                    return Reply.tip("该帖子已删除");
                }
                return Reply.ok(entry(e, a));
            }
        });
        // like, or take the like back: ?token=&estateResourceId=; answers the like
        r.on(P + "/updateErpLike", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row e = resources().get(req.param("estateResourceId"));
                if (e == null) {
                    return Reply.tip("该帖子已删除");
                }
                for (Row p : posts().where("estateResourceId", e.str("resourceId"))) {
                    if ("2".equals(p.str("postType")) && p.str("agentId").equals(a.str("agentId"))) {
                        posts().remove(p.str("postId"));
                        return Reply.ok(post(p, a));
                    }
                }
                Row p = posts().add(new Row().with("estateResourceId", e.str("resourceId")).with("agentId", a.str("agentId"))
                        .with("postType", "2").with("postContent", "").with("quotePostId", "").with("createTime", backend.Store.now()));
                tell(e.str("agentId"), p);
                return Reply.ok(post(p, a));
            }
        });
        // comment on a post (postId empty) or answer a comment: token, estateResourceId, postId, postContent
        r.on(P + "/addErpComment", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row e = resources().get(req.param("estateResourceId"));
                if (e == null) {
                    return Reply.tip("该帖子已删除");
                }
                if (req.param("postContent").trim().isEmpty()) {
                    return Reply.tip("回复内容不能为空");
                }
                Row quoted = req.param("postId").isEmpty() ? null : posts().get(req.param("postId"));
                Row p = posts().add(new Row().with("estateResourceId", e.str("resourceId")).with("agentId", a.str("agentId"))
                        .with("postType", "1").with("postContent", req.param("postContent"))
                        .with("quotePostId", quoted == null ? "" : quoted.str("postId")).with("createTime", backend.Store.now()));
                tell(e.str("agentId"), p);
                if (quoted != null && !quoted.str("agentId").equals(e.str("agentId"))) {
                    tell(quoted.str("agentId"), p);
                }
                return Reply.ok(post(p, a));
            }
        });
        // the agent deletes a comment of its own: token, postId, estateResourceId
        r.on(P + "/deleteErpComment", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row p = posts().get(req.param("postId"));
                if (p == null || !p.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("只能删除自己的评论");
                }
                posts().remove(p.str("postId"));
                return Reply.ok();
            }
        });
        // the comments and likes on the agent's posts and comments it has not seen: ?token=&pageNum=&rowsDisplayed=;
        // they count as seen once listed
        r.on(P + "/getAgentUnreadEstateResourcePostNotification", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> unread = new ArrayList<Row>();
                for (Row n : table("erpNotifications", "postNotificationId").where("notificationUserId", a.str("agentId"))) {
                    Row p = posts().get(n.str("postId"));
                    if (!n.flag("isRead") && p != null) {
                        unread.add(0, n);
                    }
                }
                int pageNum = Math.max(1, num(req.param("pageNum"), 1));
                int size = Math.max(1, num(req.param("rowsDisplayed"), 20));
                List<Row> list = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(unread.size(), pageNum * size); i++) {
                    Row n = unread.get(i);
                    Row p = posts().get(n.str("postId"));
                    Row e = resources().get(p.str("estateResourceId"));
                    Row by = table("agents", "agentId").get(p.str("agentId"));
                    n.put("isRead", "1");
                    n.put("readTime", backend.Store.now());
                    list.add(new Row().with("postNotificationId", n.str("postNotificationId")).with("postId", p.str("postId"))
                            .with("postType", p.str("postType")).with("postContent", p.str("postContent"))
                            .with("isLike", "2".equals(p.str("postType")) ? "1" : "0")
                            .with("createTime", p.str("createTime")).with("createTimeStr", p.str("createTime"))
                            .with("createUser", by == null ? "" : by.str("agentName"))
                            .with("agentAvatar", by == null ? "" : by.str("agentAvatar"))
                            .with("estateResourceId", p.str("estateResourceId"))
                            .with("resourceContent", e == null ? "" : e.str("resourceContent"))
                            .with("erpCreateTime", e == null ? "" : e.str("publishTime"))
                            .with("notificationUserId", a.str("agentId")).with("isRead", "0"));
                }
                return Reply.ok(new Row().with("total", unread.size()).with("list", list));
            }
        });
        // the notice shown above the publish form: ?token=
        r.on(P + "/getEstateResourceRemarks", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                String notice = store.setting("resourcePenaltyAnnouncement");
                return Reply.ok(new Row().with("resourcePenaltyAnnouncement", notice == null ? "" : notice));
            }
        });
    }

    private backend.Table posts() {
        return table("erpPosts", "postId");
    }

    /** Tells the agent of the comment or like, unless the agent made it. */
    private void tell(String agentId, Row post) {
        if (!agentId.equals(post.str("agentId"))) {
            table("erpNotifications", "postNotificationId").add(new Row().with("notificationUserId", agentId)
                    .with("postId", post.str("postId")).with("isRead", "0"));
        }
    }

    /** A comment or like as the app's ResourceCommentEntity, seen by the viewer. */
    private Row post(Row p, Row viewer) {
        Row by = table("agents", "agentId").get(p.str("agentId"));
        if (by == null) {
            by = new Row();
        }
        Row quoted = p.str("quotePostId").isEmpty() ? null : posts().get(p.str("quotePostId"));
        Row quotedBy = quoted == null ? null : table("agents", "agentId").get(quoted.str("agentId"));
        Row seller = table("sellers", "sellerId").get(by.str("sellerId"));
        return new Row().with("postId", p.str("postId")).with("estateResourceId", p.str("estateResourceId"))
                .with("createUserId", by.str("agentId")).with("createUser", by.str("agentName"))
                .with("createUserAvatar", by.str("agentAvatar")).with("createTime", p.str("createTime"))
                .with("postContent", p.str("postContent")).with("postType", p.str("postType")).with("postStatus", "1")
                .with("postQuote", p.str("quotePostId")).with("commentUserName", quotedBy == null ? "" : quotedBy.str("agentName"))
                .with("isOwn", by.str("agentId").equals(viewer.str("agentId")) ? "1" : "0")
                .with("starLevel", String.valueOf(by.num("starLevel"))).with("agentTel", by.str("agentTel"))
                .with("corporateName", seller == null ? "" : seller.str("sellerName"))
                .with("agentUid", by.str("agentUid")).with("agentUidV2", by.str("agentUid"));
    }

    private backend.Table resources() {
        return table("estateResources", "resourceId");
    }

    private Reply page(List<Row> rows, Req req, Row viewer) {
        int pageNum = Math.max(1, num(req.param("pageNum"), 1));
        int size = Math.max(1, num(req.param("rowsDisplayed"), 20));
        List<Row> list = new ArrayList<Row>();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            list.add(entry(rows.get(i), viewer));
        }
        return Reply.ok(new Row().with("total", rows.size()).with("list", list));
    }

    /** A post as the app's PublishResourceEntity, seen by the viewer: with its pictures, likes and comments. */
    private Row entry(Row e, Row viewer) {
        Row holder = table("agents", "agentId").get(e.str("agentId"));
        if (holder == null) {
            holder = new Row();
        }
        Row seller = table("sellers", "sellerId").get(holder.str("sellerId"));
        List<Row> pictures = new ArrayList<Row>();
        if (e.get("attachments") instanceof List) {
            for (Object url : (List<?>) e.get("attachments")) {
                pictures.add(new Row().with("attachmentUrl", url));
            }
        }
        List<Row> likes = new ArrayList<Row>();
        List<Row> comments = new ArrayList<Row>();
        String isLike = "0";
        for (Row p : posts().where("estateResourceId", e.str("resourceId"))) {
            if ("2".equals(p.str("postType"))) {
                likes.add(post(p, viewer));
                if (p.str("agentId").equals(viewer.str("agentId"))) {
                    isLike = "1";
                }
            } else {
                comments.add(post(p, viewer));
            }
        }
        return new Row().with("resourceId", e.str("resourceId")).with("resourceContent", e.str("resourceContent"))
                .with("resourceLabels", e.str("resourceLabels")).with("resourceCity", e.str("resourceCity"))
                .with("publishTime", e.str("publishTime")).with("publishTimeStr", e.str("publishTime"))
                .with("status", e.str("status")).with("isTop", e.str("isTop")).with("isLike", isLike)
                .with("agentUid", holder.str("agentUid")).with("holdId", holder.str("agentId"))
                .with("holdName", holder.str("agentName")).with("holdTel", holder.str("agentTel"))
                .with("holdAvatar", holder.str("agentAvatar")).with("starLevel", String.valueOf(holder.num("starLevel")))
                .with("holdSellerName", seller == null ? "" : seller.str("sellerShortName"))
                .with("isMe", holder.str("agentId").equals(viewer.str("agentId")) ? 1 : 0)
                .with("attachmentEntities", pictures.isEmpty() ? "[]" : backend.Store.GSON.toJson(pictures))
                .with("erpsLike", backend.Store.GSON.toJson(likes)).with("erpsComment", backend.Store.GSON.toJson(comments));
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
