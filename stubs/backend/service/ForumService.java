// Stands in for the app's backend (the server itself can't be had): the forum of the news screen's topics
// (/api/mobile/forumService/...): topics, their replies and likes.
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
 * A forum is a row of "forums" (forumId, forumName, forumLevel "1" the whole network's forum, parent of the cities'
 * forums of level "2", cityId the city of a level-2 forum, forumLogo, forumTips).
 * A topic is a row of "forumThreads" (threadId, forumId, threadSubject, threadContent, attachments: picture paths,
 * createTime, viewCount, isTop), put up by the operators; a reply a row of "forumPosts" (postId, threadId, agentId,
 * postContent, quotePostId: the reply answered, createTime); a like a row of "forumLikes" (likeId, threadId,
 * agentId). Lists are newest first.
 */
public class ForumService extends Service {

    private static final String P = "/api/mobile/forumService";

    @Override
    protected void register(Router r) {
        // getCityForums/{cityId}?token=: the whole network's forum and the city's own, each with its counts
        r.on(P + "/getCityForums/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> forums = new ArrayList<Row>();
                for (Row f : table("forums", "forumId").all()) {
                    if ("1".equals(f.str("forumLevel")) || f.str("cityId").equals(req.rest())) {
                        List<Row> threads = table("forumThreads", "threadId").where("forumId", f.str("forumId"));
                        int posts = 0;
                        for (Row t : threads) {
                            posts += posts().count("threadId", t.str("threadId"));
                        }
                        forums.add(new Row(f).with("threadsCount", String.valueOf(threads.size()))
                                .with("postsCount", String.valueOf(posts)));
                    }
                }
                return Reply.ok(forums);
            }
        });
        // ?forumId=&pageNum=&rowsDisplayed=&token= (token may be empty)
        r.on(P + "/getForumThreads.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> threads = new ArrayList<Row>();
                String last = "";
                for (Row t : table("forumThreads", "threadId").where("forumId", req.param("forumId"))) {
                    threads.add(0, t);
                    last = t.str("createTime").compareTo(last) > 0 ? t.str("createTime") : last;
                }
                int pageNum = Math.max(1, number(req.param("pageNum"), 1));
                int size = Math.max(1, number(req.param("rowsDisplayed"), 20));
                List<Row> out = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(threads.size(), pageNum * size); i++) {
                    out.add(thread(threads.get(i), agent(req)));
                }
                return Reply.ok(new Row().with("lastTime", last).with("totalSize", String.valueOf(threads.size())).with("list", out));
            }
        });
        // ?threadId=&token=: one topic, counted as seen once more
        r.on(P + "/getThreadDetail/", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row t = table("forumThreads", "threadId").get(req.param("threadId"));
                if (t == null) {
                    return Reply.tip("该话题已删除");
                }
                t.put("viewCount", t.num("viewCount") + 1);
                return Reply.ok(thread(t, agent(req)));
            }
        });
        // ?threadId=&token=&limit=1&pageNum=&rowsDisplayed=: the replies, each with its chain of quoted replies, oldest
        // first, the one it answers last
        r.on(P + "/getThreadPosts.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                // oldest first: the app adds a new reply below the last page it holds
                List<Row> posts = new ArrayList<Row>(posts().where("threadId", req.param("threadId")));
                int pageNum = Math.max(1, number(req.param("pageNum"), 1));
                int size = Math.max(1, number(req.param("rowsDisplayed"), 20));
                List<Row> out = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(posts.size(), pageNum * size); i++) {
                    Row p = post(posts.get(i));
                    List<Row> quote = new ArrayList<Row>();
                    for (Row q = posts().get(posts.get(i).str("quotePostId")); q != null; q = posts().get(q.str("quotePostId"))) {
                        quote.add(0, post(q));
                    }
                    out.add(p.with("postQuote", quote.isEmpty() ? "" : Store.GSON.toJson(quote)));
                }
                return Reply.ok(new Row().with("totalSize", posts.size()).with("list", out));
            }
        });
        // a reply: threadId, token, postContent, postId (the reply answered, if any); answers the new reply's id
        r.on(P + "/addPost.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row t = table("forumThreads", "threadId").get(req.param("threadId"));
                if (t == null) {
                    return Reply.tip("该话题已删除");
                }
                if (req.param("postContent").trim().isEmpty()) {
                    return Reply.tip("回复内容不能为空");
                }
                Row p = posts().add(new Row().with("threadId", t.str("threadId")).with("agentId", a.str("agentId"))
                        .with("postContent", req.param("postContent")).with("quotePostId", req.param("postId"))
                        .with("createTime", Store.now()));
                return Reply.ok(p.str("postId"));
            }
        });
        // like, or take the like back: threadId, token
        r.on(P + "/like.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row like = null;
                for (Row l : table("forumLikes", "likeId").where("threadId", req.param("threadId"))) {
                    if (l.str("agentId").equals(a.str("agentId"))) {
                        like = l;
                    }
                }
                if (like != null) {
                    table("forumLikes", "likeId").remove(like.str("likeId"));
                } else {
                    table("forumLikes", "likeId").add(new Row().with("threadId", req.param("threadId")).with("agentId", a.str("agentId")));
                }
                return Reply.ok();
            }
        });
    }

    private backend.Table posts() {
        return table("forumPosts", "postId");
    }

    private Row thread(Row t, Row viewer) {
        String liked = "0";
        List<Row> likes = table("forumLikes", "likeId").where("threadId", t.str("threadId"));
        for (Row l : likes) {
            if (viewer != null && l.str("agentId").equals(viewer.str("agentId"))) {
                liked = "1";
            }
        }
        List<Row> pictures = new ArrayList<Row>();
        if (t.get("attachments") instanceof List) {
            for (Object path : (List<?>) t.get("attachments")) {
                pictures.add(new Row().with("attachment", path).with("forumId", t.str("forumId")));
            }
        }
        List<Row> replies = posts().where("threadId", t.str("threadId"));
        return new Row().with("threadId", t.str("threadId")).with("forumId", t.str("forumId"))
                .with("threadSubject", t.str("threadSubject")).with("threadContent", t.str("threadContent"))
                .with("createTime", t.str("createTime")).with("createTimeStr", t.str("createTime"))
                .with("viewCount", String.valueOf(t.num("viewCount"))).with("attachments", Store.GSON.toJson(pictures))
                .with("like", liked).with("likeCount", String.valueOf(likes.size()))
                .with("replyCount", String.valueOf(replies.size()))
                .with("lastPostTime", replies.isEmpty() ? t.str("createTime") : replies.get(replies.size() - 1).str("createTime"))
                .with("isTop", t.flag("isTop")).with("shareUrl", "").with("sharePic", "");
    }

    private Row post(Row p) {
        Row by = table("agents", "agentId").get(p.str("agentId"));
        return new Row().with("postId", p.str("postId")).with("threadId", p.str("threadId"))
                .with("createUserId", p.str("agentId")).with("createUser", by == null ? "" : by.str("agentName"))
                .with("agentAvatar", by == null ? "" : by.str("agentAvatar")).with("createTime", p.str("createTime"))
                .with("createStr", p.str("createTime")).with("postContent", p.str("postContent")).with("postStatus", "1");
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
