// Stands in for the app's backend (the server itself can't be had): the comments on agents
// (/api/mobile/agentCommentService/...): what customers and colleagues said of an agent, and what it said of others.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of "agentComments" as AgentStarLevelService counts them: targetAgentId (the agent commented on),
 * sourceAgentId (the agent who commented, if one did), sourceUserName, level good / middle / bad, commentContent,
 * avgPoint, professionalPoint, dressingPoint, servicePoint, sourceType, sourceTypeStr, createTime.
 */
public class AgentCommentService extends Service {

    @Override
    protected void register(Router r) {
        // ?token=&type=targetAgentId (on the agent) or sourceUserId (by the agent)&pageNum=&rowsDisplayed=
        r.on("/api/mobile/agentCommentService/getAgentCommentListV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String key = "sourceUserId".equals(req.param("type")) ? "sourceAgentId" : "targetAgentId";
                List<Row> rows = new ArrayList<Row>();
                for (Row c : table("agentComments").where(key, a.str("agentId"))) {
                    rows.add(0, c);
                }
                int pageNum = Math.max(1, number(req.param("pageNum"), 1));
                int size = Math.max(1, number(req.param("rowsDisplayed"), 20));
                List<Row> out = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
                    out.add(comment(rows.get(i)));
                }
                return Reply.ok(new Row().with("count", rows.size()).with("agentCommentByUsers", out));
            }
        });
        r.on("/api/mobile/agentCommentService/getAgentListByNameV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return peerAgents(req);
            }
        });
    }

    /** getAgentListByNameV2?token=&keyWord=: the other agents whose name or phone holds the word, to comment on. */
    private Reply peerAgents(Req req) {
        Row a = agent(req);
        if (a == null) {
            return Reply.needLogin();
        }
        String word = req.param("keyWord").trim();
        List<Row> out = new ArrayList<Row>();
        for (Row x : table("agents", "agentId").all()) {
            if (word.isEmpty() || x.str("agentId").equals(a.str("agentId"))
                    || !(x.str("agentName").contains(word) || x.str("agentTel").contains(word))) {
                continue;
            }
            Row seller = table("sellers", "sellerId").get(x.str("sellerId"));
            List<Row> comments = table("agentComments").where("targetAgentId", x.str("agentId"));
            int points = 0;
            for (Row c : comments) {
                points += c.num("avgPoint");
            }
            out.add(new Row().with("agentId", x.str("agentId")).with("agentName", x.str("agentName"))
                    .with("agentTel", x.str("agentTel")).with("agentAvatar", x.str("agentAvatar"))
                    .with("sellerId", x.str("sellerId")).with("sellerName", seller == null ? "" : seller.str("sellerName"))
                    .with("starLevel", x.num("starLevel")).with("introduce", x.str("agentDesc"))
                    .with("avgPoints", comments.isEmpty() ? 0 : points / comments.size())
                    .with("createTime", x.str("createTime")));
        }
        return Reply.ok(new Row().with("agents", out));
    }

    private Row comment(Row c) {
        Row source = table("agents", "agentId").get(c.str("sourceAgentId"));
        Row target = table("agents", "agentId").get(c.str("targetAgentId"));
        String sourceName = source != null ? source.str("agentName") : c.str("sourceUserName");
        return new Row().with("avgPoint", c.num("avgPoint")).with("professionalPoint", c.num("professionalPoint"))
                .with("dressingPoint", c.num("dressingPoint")).with("servicePoint", c.num("servicePoint"))
                .with("sourceUserName", sourceName).with("sourceAgentName", sourceName)
                .with("sourceAgentAvatar", source == null ? "" : source.str("agentAvatar"))
                .with("targetAgentId", c.num("targetAgentId"))
                .with("targetAgentName", target == null ? "" : target.str("agentName"))
                .with("targetAgentAvatar", target == null ? "" : target.str("agentAvatar"))
                .with("commentContent", c.str("commentContent")).with("createTime", c.str("createTime"))
                .with("createTimeStr", c.str("createTime")).with("sourceType", c.num("sourceType"))
                .with("sourceTypeStr", c.str("sourceTypeStr"));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
