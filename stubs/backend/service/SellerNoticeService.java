// Stands in for the app's backend (the server itself can't be had): the company notices
// (/api/mobile/sellerNotice/...): what an agent's company announces, and its deal broadcasts.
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
 * A notice is a row of "sellerNotices" (noticeId, sellerId: the company, noticeType "notice" or "deal", noticeTitle,
 * noticeContent, noticeImages: a list of picture paths, publishTime, publishUserName), put up by the company's
 * staff. An agent sees those of its own company, newest first.
 */
public class SellerNoticeService extends Service {

    private static final String P = "/api/mobile/sellerNotice";

    @Override
    protected void register(Router r) {
        // ?token=&pageNum=&rowsDisplayed=
        r.on(P + "/getNoticeNotificationSellerNoticeList", list("notice"));
        r.on(P + "/getDealNotificationSellerNoticeList", list("deal"));
    }

    private Router.Endpoint list(final String type) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> mine = new ArrayList<Row>();
                for (Row n : table("sellerNotices", "noticeId").where("sellerId", a.str("sellerId"))) {
                    if (type.equals(n.str("noticeType"))) {
                        mine.add(0, n);
                    }
                }
                int pageNum = Math.max(1, number(req.param("pageNum")));
                int size = Math.max(1, number(req.param("rowsDisplayed")));
                List<Row> out = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(mine.size(), pageNum * size); i++) {
                    Row n = mine.get(i);
                    out.add(new Row().with("noticeId", n.str("noticeId")).with("noticeTitle", n.str("noticeTitle"))
                            .with("noticeContent", n.str("noticeContent")).with("publishTime", n.str("publishTime"))
                            .with("publishUserName", n.str("publishUserName"))
                            .with("noticeImages", Store.GSON.toJson(n.get("noticeImages") == null ? new ArrayList<Object>() : n.get("noticeImages"))));
                }
                return Reply.ok(new Row().with("count", mine.size()).with("list", out));
            }
        };
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 20;
        }
    }
}
