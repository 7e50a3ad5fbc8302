// Stands in for the app's backend (the server itself can't be had): the agent service's endpoints of a company's
// leader (/api/mobile/agentService/...): the requests to join or leave the company and their answers, the leader's
// settings, and the help text of the team binding screen.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests waiting for the leader are those {@link Teams} keeps: "sellerJoinApplies" (joinOrLeave "1") and
 * "sellerLeaveApplies" ("2"). The leader's answer takes a request from there and keeps it in "teamApplyAnswers"
 * (answerId, agentId, sellerId, joinOrLeave, applyTime, finishDesc "已确认" / "拒绝", answerTime); agreeing moves the
 * agent into the company, or out of it to the default seller. The leader's settings are rows of "teamConfigs"
 * (configId, sellerId, configKey "1" joining / "2" leaving, isCheck "1" checked, the default / "0"). The help text
 * of the binding screen is the seed row of "allianceSettings".
 */
final class Unions {

    private Unions() {
    }

    static void registerAgentService(Router r, final Store store) {
        String p = "/api/mobile/agentService";
        // the leader's settings: whether joining (configKey 1) and leaving (2) are checked
        r.on(p + "/getSellerJoinAndLeaveVerificationConfig", new Companies.Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                List<Row> config = new ArrayList<Row>();
                config.add(new Row().with("configKey", "1").with("configName", "加入团队需要审核")
                        .with("isCheck", config(store, seller, "1").str("isCheck")));
                config.add(new Row().with("configKey", "2").with("configName", "退出团队需要审核")
                        .with("isCheck", config(store, seller, "2").str("isCheck")));
                return Reply.ok(new Row().with("configDetail", Store.GSON.toJson(config)));
            }
        });
        // configKey: turns that setting over; answers the setting
        r.on(p + "/updateSellerJoinAndLeaveVerificationConfig", new Companies.Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                String key = req.param("configKey");
                if (!"1".equals(key) && !"2".equals(key)) {
                    return Reply.tip("没有这个设置");
                }
                Row c = config(store, seller, key);
                c.put("isCheck", "1".equals(c.str("isCheck")) ? "0" : "1");
                return Reply.ok(c);
            }
        });
        // processingStatus "1" waiting / "2" answered, pageNumber, pageSize: the requests of the leader's company
        r.on(p + "/getSellerAgentApplyList", new Companies.Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                List<Row> rows = new ArrayList<Row>();
                if ("2".equals(req.param("processingStatus"))) {
                    for (Row x : answers(store).where("sellerId", seller.str("sellerId"))) {
                        rows.add(0, item(store, x.str("answerId"), x.str("agentId"), x.str("joinOrLeave"), x.str("applyTime"))
                                .with("finishDesc", x.str("finishDesc")));
                    }
                } else {
                    for (Row x : requests(store, "1").where("sellerId", seller.str("sellerId"))) {
                        rows.add(item(store, x.str("applyId"), x.str("agentId"), "1", x.str("time")));
                    }
                    for (Row x : requests(store, "2").where("sellerId", seller.str("sellerId"))) {
                        rows.add(item(store, x.str("applyId"), x.str("agentId"), "2", x.str("time")));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", Companies.page(rows, req)));
            }
        });
        // applyId, joinOrLeave; answers the answer kept
        r.on(p + "/agreeSellerAgentApply", answer(store, true));
        r.on(p + "/refuseSellerAgentApply", answer(store, false));
        r.on(p + "/getBindScheme.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row s = Cooperations.settings(store);
                return Reply.ok(new Row().with("bindTitle", s.str("bindTitle")).with("bindList", s.get("bindList"))
                        .with("bindServiceTel", s.str("bindServiceTel")));
            }
        });
    }

    /** The requests of Teams: joining ("1") or leaving ("2"). */
    static Table requests(Store store, String joinOrLeave) {
        return "1".equals(joinOrLeave) ? store.table("sellerJoinApplies", "applyId") : store.table("sellerLeaveApplies", "applyId");
    }

    static Table answers(Store store) {
        return store.table("teamApplyAnswers", "answerId");
    }

    /** The company's setting of that key (made checked if it has none yet). */
    static Row config(Store store, Row seller, String configKey) {
        Table configs = store.table("teamConfigs", "configId");
        for (Row x : configs.where("sellerId", seller.str("sellerId"))) {
            if (x.str("configKey").equals(configKey)) {
                return x;
            }
        }
        return configs.add(new Row().with("sellerId", seller.str("sellerId")).with("configKey", configKey).with("isCheck", "1"));
    }

    /** A request as UnionTeamMateEntity reads it. */
    static Row item(Store store, String applyId, String agentId, String joinOrLeave, String time) {
        Row who = store.table("agents", "agentId").get(agentId);
        return new Row().with("applyId", applyId).with("agentName", who == null ? "" : who.str("agentName"))
                .with("agentTel", who == null ? "" : who.str("agentTel")).with("applyTime", time)
                .with("joinOrLeave", joinOrLeave).with("joinOrLeaveDesc", "1".equals(joinOrLeave) ? "申请加入团队" : "申请退出团队");
    }

    /** The leader's answer to a request (the row of "teamApplyAnswers" it keeps). */
    static Router.Endpoint answer(final Store store, final boolean agree) {
        return new Companies.Leader(store) {
            @Override
            Reply answer(Req req, Row leader, Row seller) {
                String joinOrLeave = "1".equals(req.param("joinOrLeave")) ? "1" : "2";
                Row x = requests(store, joinOrLeave).get(req.param("applyId"));
                if (x == null || !x.str("sellerId").equals(seller.str("sellerId"))) {
                    return Reply.tip("申请已处理");
                }
                requests(store, joinOrLeave).remove(x.str("applyId"));
                Row answer = answers(store).add(new Row().with("agentId", x.str("agentId"))
                        .with("sellerId", seller.str("sellerId")).with("joinOrLeave", joinOrLeave).with("applyTime", x.str("time"))
                        .with("finishDesc", agree ? "已确认" : "拒绝").with("answerTime", Store.now()));
                Row who = store.table("agents", "agentId").get(x.str("agentId"));
                if (agree && who != null && "1".equals(joinOrLeave)) {
                    who.put("sellerId", seller.str("sellerId"));
                    who.put("inviteAgentId", x.str("inviteAgentId"));
                } else if (agree && who != null) {
                    Row lone = store.table("sellers", "sellerId").first("isDefaultSeller", true);
                    who.put("sellerId", lone == null ? "" : lone.str("sellerId"));
                }
                return Reply.ok(answer);
            }
        };
    }
}
