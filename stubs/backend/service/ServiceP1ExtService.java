// Stands in for the app's backend (the server itself can't be had): the serviceP1Ext service
// (/api/mobile/serviceP1Ext/...): the card of an agent of the platform whom an agent may comment on.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/** The agent is a row of "agents"; its point is the mean of the comments on it ("agentComments", avgPoint). */
public class ServiceP1ExtService extends Service {

    @Override
    protected void register(Router r) {
        // getAgentInfo?agentId=
        r.on("/api/mobile/serviceP1Ext/getAgentInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = table("agents", "agentId").get(req.param("agentId"));
                if (a == null) {
                    return Reply.error("没有这位经纪人");
                }
                Row seller = table("sellers", "sellerId").get(a.str("sellerId"));
                return Reply.ok(new Row().with("agentPoint", point(store, a.str("agentId")))
                        .with("desc", a.str("agentDesc")).with("sellerName", seller == null ? "" : seller.str("sellerShortName"))
                        .with("agent", new Row().with("agentId", a.str("agentId")).with("agentName", a.str("agentName"))
                                .with("agentAvatar", a.str("agentAvatar")).with("starLevel", a.num("starLevel"))));
            }
        });
    }

    /** The agent's point: the mean of the comments on it, "5.0" before any. */
    static String point(Store store, String agentId) {
        double sum = 0;
        int n = 0;
        for (Row c : store.table("agentComments").where("targetAgentId", agentId)) {
            sum += Double.parseDouble(c.str("avgPoint").isEmpty() ? "0" : c.str("avgPoint"));
            n++;
        }
        return n == 0 ? "5.0" : String.format("%.1f", sum / n);
    }
}
