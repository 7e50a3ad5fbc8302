// Stands in for the app's backend (the server itself can't be had): the prize games (/api/mobile/activity/...):
// the address of the red-bag game, and a prize the agent won there ("chance").
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/**
 * The prizes won are the seeded table "activityChances" (prizeType 1: a thing sent to an address, 2: phone credit;
 * state: "未领取" until claimed through the goods service).
 */
public class ActivityService extends Service {

    private static final String P = "/api/mobile/activity";

    @Override
    protected void register(Router r) {
        // the token is the last part of the path: red/url/<token>.json
        r.on(P + "/red/url/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.rest().replace(".json", "")) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("activityUrl", "/activity/red/index.html"));
            }
        });
        r.on(P + "/getActivityPhoneChanceById", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row chance = table("activityChances", "chanceId").get(req.param("chanceId"));
                if (chance == null || !chance.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("奖品不存在");
                }
                return Reply.ok(chance);
            }
        });
    }
}
