// Stands in for the app's backend (the server itself can't be had): the news service
// (/api/mobile/newsService/...): the unread counts of news, forum and the agent's own pushes.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Counts rows of "news" (time "yyyy-MM-dd HH:mm:ss") newer than the caller's last look, and rows of
 * "pushNotifications" (agentId, isRead "0"/"1", pushUnreadType the message box: points, family, money, shuoshuo
 * (system), notice, deal; pushTitle, pusherContent, pushTime) the agent has not read. Those tables fill as the parts come.
 * The stories are rows of "news" (newsId, title, photoFile, simpleContent, content: html, browseCount, time).
 */
public class NewsService extends Service {

    private static final Pattern FIELD = Pattern.compile("(\\w+):([^,}]*)");

    /** The message boxes of the message tab, by their "pushUnreadType". */
    private static final String[] BOXES = new String[]{"points", "family", "money", "shuoshuo", "notice", "deal"};

    @Override
    protected void register(Router r) {
        // the stories, newest first: ?pageNum=&rowsDisplayed= (a bare list of the app's ProjectNewsEntity)
        r.on("/api/mobile/newsService/getNewsList.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> all = new ArrayList<Row>(table("news", "newsId").all());
                java.util.Collections.reverse(all);
                int pageNum = Math.max(1, number(req.param("pageNum"), 1));
                int size = Math.max(1, number(req.param("rowsDisplayed"), 20));
                List<Row> out = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(all.size(), pageNum * size); i++) {
                    Row n = all.get(i);
                    out.add(new Row().with("newsId", n.str("newsId")).with("title", n.str("title"))
                            .with("photoFile", n.str("photoFile")).with("simpleContent", n.str("simpleContent"))
                            .with("browseCount", n.str("browseCount")).with("createTimeStr", n.str("time")));
                }
                return Reply.ok(out);
            }
        });
        // the agent's points, newest first: ?token=&pageNum=&rowsDisplayed= (a bare list of the app's
        // PushIntegralEntity, from the "pointsLog" GoldService keeps)
        r.on("/api/mobile/newsService/getPointsUnreadListV5", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> log = new ArrayList<Row>();
                for (Row p : table("pointsLog", "pointsLogId").where("agentId", a.str("agentId"))) {
                    log.add(0, p);
                }
                int pageNum = Math.max(1, number(req.param("pageNum"), 1));
                int size = Math.max(1, number(req.param("rowsDisplayed"), 20));
                List<Row> out = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(log.size(), pageNum * size); i++) {
                    Row p = log.get(i);
                    out.add(new Row().with("pointsId", p.str("pointsLogId")).with("pointsType", p.str("activityName"))
                            .with("pointsOperate", p.num("points") < 0 ? "0" : "1")
                            .with("points", String.valueOf(Math.abs(p.num("points"))))
                            .with("createTime", p.str("createTime")).with("createTimeStr", p.str("createTime"))
                            .with("remark", p.str("activityName")).with("activityImage", ""));
                }
                return Reply.ok(out);
            }
        });
        // one story, counted as read once more, with what its share holds: ?newsId= (the "without title" form
        // answers the same)
        Router.Endpoint detail = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row n = table("news", "newsId").get(req.param("newsId"));
                if (n == null) {
                    n = table("softPapers", "newsId").get(req.param("newsId")); // a project's soft text
                }
                if (n == null) {
                    return Reply.tip("该资讯已删除");
                }
                n.put("browseCount", String.valueOf(n.num("browseCount") + 1));
                return Reply.ok(new Row().with("newsId", n.str("newsId")).with("title", n.str("title"))
                        .with("photoFile", n.str("photoFile")).with("simpleContent", n.str("simpleContent"))
                        .with("content", n.str("content")).with("browseCount", n.str("browseCount"))
                        .with("createTimeStr", n.str("time")).with("shareUrl", n.str("shareUrl"))
                        .with("shareInfo", n.get("shareInfo") != null ? n.get("shareInfo") : new Row()
                                .with("mainTitle", n.str("title")).with("subTitle", n.str("simpleContent"))
                                .with("image", n.str("photoFile")).with("url", n.str("shareUrl"))));
            }
        };
        r.on("/api/mobile/newsService/getNewsDetail.json", detail);
        r.on("/api/mobile/newsService/getNewsDetailWithoutTitle.json", detail);
        // soft texts of the projects and the share counts of soft texts and posters: see NewHouses
        NewHouses.registerNewsService(r, store);
        // getUnreadCountV7.json?token=&type=points&type=family...: the unread count and the latest line of each
        // message box of the agent (every box is answered; the app keeps the ones it asked for)
        r.on("/api/mobile/newsService/getUnreadCountV7.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row out = new Row();
                for (String box : BOXES) {
                    int n = 0;
                    Row latest = null;
                    for (Row p : table("pushNotifications").where("agentId", a.str("agentId"))) {
                        if (box.equals(p.str("pushUnreadType"))) {
                            latest = p;
                            if (!p.flag("isRead")) {
                                n++;
                            }
                        }
                    }
                    out.with(box + "count", n).with(box + "content", latest == null ? "" : latest.str("pusherContent"))
                            .with(box + "time", latest == null ? "" : latest.str("pushTime"));
                }
                return Reply.ok(out);
            }
        });
        // getUnreadCount/<version>.json?type={type:news,lt:...}&type={type:forum,cityId:...}&type={type:push,...}
        r.on("/api/mobile/newsService/getUnreadCount/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                List<Row> out = new ArrayList<Row>();
                for (String asked : req.params("type")) {
                    Row q = new Row();
                    Matcher m = FIELD.matcher(asked);
                    while (m.find()) {
                        q.put(m.group(1), m.group(2));
                    }
                    if ("news".equals(q.str("type"))) {
                        String since = q.str("lt").matches("\\d+")
                                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(q.str("lt"))))
                                : q.str("lt");
                        int n = 0;
                        for (Row news : table("news").all()) {
                            if (news.str("time").compareTo(since) > 0) {
                                n++;
                            }
                        }
                        out.add(new Row().with("type", "news").with("value", String.valueOf(n)));
                    } else if ("forum".equals(q.str("type"))) {
                        out.add(new Row().with("type", "forum").with("value", "0").with("values", "[]"));
                    } else if ("push".equals(q.str("type"))) {
                        if (a == null) {
                            return Reply.needLogin();
                        }
                        int n = 0;
                        for (Row p : table("pushNotifications").where("agentId", a.str("agentId"))) {
                            if (!p.flag("isRead")) {
                                n++;
                            }
                        }
                        out.add(new Row().with("type", "push").with("value", String.valueOf(n)));
                    }
                }
                return Reply.ok(out);
            }
        });
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
