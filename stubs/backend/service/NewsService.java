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
 */
public class NewsService extends Service {

    private static final Pattern FIELD = Pattern.compile("(\\w+):([^,}]*)");

    /** The message boxes of the message tab, by their "pushUnreadType". */
    private static final String[] BOXES = new String[]{"points", "family", "money", "shuoshuo", "notice", "deal"};

    @Override
    protected void register(Router r) {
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
}
