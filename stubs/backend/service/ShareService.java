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
 * url, image).
 */
public class ShareService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/share.do?command=getShareInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row share = table("shareInfo").all().isEmpty() ? new Row() : table("shareInfo").all().get(0);
                return Reply.ok(share);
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
