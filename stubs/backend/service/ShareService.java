// Stands in for the app's backend (the server itself can't be had): the share texts (agent account host,
// /share.do?command=...) an agent posts after a withdrawal; "【0】" is where the app puts the amount; and the
// operators' activity pages (/api/mobile/shareService/...).
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/**
 * The texts are the seeded one-row table "shareInfo"; the activity pages the seeded "appActivities" (slot, title,
 * url, image). The activities agents share are the seeded "shareActivities" (shareId, shareTitle, shareUrl, the
 * texts and images of each platform, isShare "1" shareable, viewCount, shareCount); each share an agent reports is
 * a row of "shareLogs" (logUid, shareId, agentId, sharePlatform 1 to 4, createTime).
 */
public class ShareService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/share.do?command=getShareInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(table("shareInfo").all().isEmpty() ? new Row() : table("shareInfo").all().get(0));
            }
        });
        // getShareDetail.json?shareId=: the activity, counted as seen once more
        r.on("/api/mobile/shareService/getShareDetail.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row s = table("shareActivities", "shareId").get(req.param("shareId"));
                if (s == null) {
                    return Reply.tip("活动不存在");
                }
                s.put("viewCount", String.valueOf(s.num("viewCount") + 1));
                return Reply.ok(s);
            }
        });
        // addShareLog.json, posted logUid, shareId, sharePlatform: a share the agent made (counted once per logUid)
        r.on("/api/mobile/shareService/addShareLog.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row s = table("shareActivities", "shareId").get(req.param("shareId"));
                if (s == null) {
                    return Reply.tip("活动不存在");
                }
                if (!req.param("sharePlatform").matches("[1-4]") || req.param("logUid").isEmpty()) {
                    return Reply.error("sharePlatform");
                }
                if (table("shareLogs", "logUid").get(req.param("logUid")) == null) {
                    table("shareLogs", "logUid").add(new Row().with("logUid", req.param("logUid")).with("shareId", s.str("shareId"))
                            .with("agentId", a.str("agentId")).with("sharePlatform", req.param("sharePlatform"))
                            .with("createTime", backend.Store.now()));
                    s.put("shareCount", String.valueOf(s.num("shareCount") + 1));
                }
                return Reply.ok();
            }
        });
        // getActivityV6?token=: the activity pages by slot (activityTitleV6_<slot>, activityUrlV6_<slot>,
        // activityImageV6_<slot>); myShopUrl empty: the app opens its own shop address
        r.on("/api/mobile/shareService/getActivityV6", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row page = new Row().with("myShopUrl", "");
                for (Row a : table("appActivities", "slot").all()) {
                    page.with("activityTitleV6_" + a.str("slot"), a.str("title"))
                            .with("activityUrlV6_" + a.str("slot"), a.str("url"))
                            .with("activityImageV6_" + a.str("slot"), a.str("image"));
                }
                return Reply.ok(page);
            }
        });
    }
}
