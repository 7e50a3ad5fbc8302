// Stands in for the app's backend (the server itself can't be had): the push server's message lists
// (push host, /interface.do?command=...): the messages pushed to an agent, by its phone number as alias.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of "pushNotifications" (pushId, agentId, pushUnreadType: the message box, points, family, money,
 * shuoshuo (system); pushTitle, pusherContent, pushTime, isRead, operateObject) as NewsService counts them. A box
 * listed counts as read.
 */
public class PushService extends Service {

    @Override
    protected void register(Router r) {
        // &pushUnreadType=&pageNum=&rowsDisplayed=&alias=<agentTel>: one box, newest first
        r.on("/interface.do?command=getPushNotificationsListV5", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return list(req, req.param("pushUnreadType"));
            }
        });
        // alias, pageNum, rowsDisplayed: every box
        r.on("/interface.do?command=getPushNotificationsList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return list(req, null);
            }
        });
    }

    private Reply list(Req req, String box) {
        Row a = table("agents", "agentId").first("agentTel", req.param("alias"));
        if (a == null) {
            return Reply.tip("没有该用户");
        }
        List<Row> rows = new ArrayList<Row>();
        for (Row p : table("pushNotifications", "pushId").where("agentId", a.str("agentId"))) {
            if (box == null || box.equals(p.str("pushUnreadType"))) {
                rows.add(p);
            }
        }
        java.util.Collections.sort(rows, new java.util.Comparator<Row>() {
            @Override
            public int compare(Row x, Row y) {
                return y.str("pushTime").compareTo(x.str("pushTime"));
            }
        });
        int pageNum = Math.max(1, number(req.param("pageNum"), 1));
        int size = Math.max(1, number(req.param("rowsDisplayed"), 20));
        List<Row> out = new ArrayList<Row>();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            Row p = rows.get(i);
            p.put("isRead", "1");
            out.add(new Row().with("pushId", p.str("pushId")).with("pid", p.str("pushId"))
                    .with("pushType", p.str("pushUnreadType")).with("pushTitle", p.str("pushTitle"))
                    .with("pusherContent", p.str("pusherContent")).with("pushTime", p.str("pushTime"))
                    .with("operateObject", p.str("operateObject")).with("familyType", p.str("familyType")));
        }
        return Reply.ok(new Row().with("List", out).with("total", rows.size()));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
