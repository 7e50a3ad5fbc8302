// Stands in for the app's backend (the server itself can't be had): the gold service
// (/api/mobile/goldService/...): the register gift and the agent's wallet of gold and points.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;

/** Gold and points are the agent row's "gold" and "points"; every change of points is a row of "pointsLog". */
public class GoldService extends Service {

    private static final String P = "/api/mobile/goldService";

    @Override
    protected void register(Router r) {
        r.on(P + "/getRegisterMoneyState", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (a.flag("registerMoneyTaken")) {
                    return Reply.ok(new Row().with("isShow", "0"));
                }
                return Reply.ok(new Row().with("isShow", "1").with("registerMoneyTitle", store.setting("registerMoneyTitle"))
                        .with("registerMoneyPrice", store.setting("registerMoneyPrice")));
            }
        });
        r.on(P + "/getCompleteRegisterMoney", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (a.flag("registerMoneyTaken")) {
                    return Reply.tip("注册奖励已领取");
                }
                a.put("gold", a.num("gold") + Integer.parseInt(store.setting("registerMoneyPrice")));
                a.put("registerMoneyTaken", "1");
                return Reply.ok();
            }
        });
        r.on(P + "/getMyGoldV7.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> log = new ArrayList<Row>();
                for (Row p : table("pointsLog", "pointsLogId").where("agentId", a.str("agentId"))) {
                    log.add(0, new Row().with("points", p.num("points")).with("activityId", p.str("pointsLogId"))
                            .with("activityName", p.str("activityName")).with("activityType", p.str("activityType"))
                            .with("pointsOperate", "0").with("createTime", p.str("createTime")));
                }
                String gold = a.str("gold").isEmpty() ? "0" : a.str("gold");
                return Reply.ok(new Row().with("rewardMoney", store.setting("rewardMoney")).with("totalGold", gold)
                        .with("totalGoldWithUnit", gold).with("totalGoldUnit", store.setting("goldUnit"))
                        .with("availableGold", gold).with("availableXfb", gold)
                        .with("rewardMoneyTitle", store.setting("rewardMoneyTitle")).with("discountGoodsId", "")
                        .with("discountGoodsImage", "").with("goldAccountId", a.str("agentId")).with("tips", "")
                        .with("availablePoints", String.valueOf(a.num("points")))
                        .with("heroListTitle", store.setting("heroListTitle")).with("heroListUrl", "")
                        .with("pointsTaskUrl", "").with("minimumMoneyWithdrawal", store.setting("minimumMoneyWithdrawal"))
                        .with("maximumMoneyWithdrawal", store.setting("maximumMoneyWithdrawal"))
                        // a string holding the JSON list: the app reads it as text and parses it again
                        .with("agentPointsActivities", Store.GSON.toJson(log)));
            }
        });
    }
}
