// Stands in for the app's backend (the server itself can't be had): the good-news service
// (/api/mobile/happyTidingsService/...): deals closed in the agent's city, shown on the main screen until seen.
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
 * A piece of good news is a row of "happyTidings" (cityId, agentName, sellerShortName, dealProjectName,
 * dealCount, dealTotalPrice, time). Once the agent reports having looked (homeHappyTidingsViewSituation), only
 * newer ones are shown; each report is a row of "happyTidingsViews".
 */
public class HappyTidingsService extends Service {

    private static final String P = "/api/mobile/happyTidingsService";

    @Override
    protected void register(Router r) {
        r.on(P + "/getHomeProjectHappyTidings", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row t : table("happyTidings", "happyTidingsId").where("cityId", req.param("cityId"))) {
                    if (t.str("time").compareTo(a.str("happyTidingsSeenTime")) > 0) {
                        list.add(new Row().with("agentAvatar", t.str("agentAvatar")).with("agentName", t.str("agentName"))
                                .with("sellerShortName", t.str("sellerShortName"))
                                .with("dealProjectName", t.str("dealProjectName")).with("dealCount", t.str("dealCount"))
                                .with("dealTotalPrice", t.str("dealTotalPrice"))
                                .with("sellerShortNameAndAgentName", t.str("sellerShortName") + " " + t.str("agentName")));
                    }
                }
                return Reply.ok(new Row().with("list", list));
            }
        });
        r.on(P + "/homeHappyTidingsViewSituation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                a.put("happyTidingsSeenTime", Store.now());
                table("happyTidingsViews", "viewId").add(new Row().with("agentId", a.str("agentId"))
                        .with("totalCount", req.param("totalCount")).with("seeCount", req.param("seeCount"))
                        .with("time", Store.now()));
                return Reply.ok();
            }
        });
    }
}
