// Stands in for the app's backend (the server itself can't be had): the star level service
// (/api/mobile/agentStarLevelService/...): the agent's stars, counts and type, read on the main screen and "mine".
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/**
 * Counts what the store holds of the agent: rows with its "agentId" in "esfHouses" (second-hand houses) and
 * "customers"; rows of "agentComments" with "targetAgentId" (comments on it, "level" good / middle / bad) and
 * "sourceAgentId" (its comments on others). Those tables fill as the app's parts post to the stand-in.
 */
public class AgentStarLevelService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/api/mobile/agentStarLevelService/getAgentStarLevel", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String id = a.str("agentId");
                Row seller = table("sellers", "sellerId").get(a.str("sellerId"));
                String sellerType = seller == null ? "" : seller.str("sellerType");
                int good = 0, middle = 0, bad = 0;
                for (Row c : table("agentComments").where("targetAgentId", id)) {
                    if ("good".equals(c.str("level"))) {
                        good++;
                    } else if ("middle".equals(c.str("level"))) {
                        middle++;
                    } else if ("bad".equals(c.str("level"))) {
                        bad++;
                    }
                }
                int onMe = table("agentComments").count("targetAgentId", id);
                int byMe = table("agentComments").count("sourceAgentId", id);
                String projects = a.str("projectStr");
                return Reply.ok(new Row().with("maxStarLevel", store.setting("maxStarLevel"))
                        .with("agentStarLevel", a.num("starLevel"))
                        .with("esfCount", table("esfHouses").count("agentId", id))
                        .with("customerCount", table("customers").count("agentId", id))
                        .with("isOpenXfjweb", a.num("isOpenXfjweb"))
                        .with("allCommentCount", onMe).with("goodCommentCount", good)
                        .with("middleCommentCount", middle).with("badCommentCount", bad)
                        .with("sellerCount", projects.isEmpty() ? 0 : projects.split(",").length)
                        .with("teamLeaderAppManageUrl", "").with("shareEsfUrl", "")
                        .with("agentCommentSumCount", onMe + byMe).with("agentCommentTargetCount", byMe)
                        .with("agentCommentSourceCount", onMe)
                        .with("isInnerProjectSales", a.num("isInnerProjectSales")).with("sellerTypeV2", sellerType)
                        .with("isCTypeSellerLeader", "c".equals(sellerType) && seller.str("teamLeader").equals(id) ? 1 : 0));
            }
        });
    }
}
