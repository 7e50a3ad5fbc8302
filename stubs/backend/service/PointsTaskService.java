// Stands in for the app's backend (the server itself can't be had): the points task service
// (/api/mobile/pointsTaskService/...): points for sharing.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/**
 * A share the agent completed is a row of "shares" (agentId, shareType, shareData, time); it earns the points of
 * the setting "sharePoints", added to the agent's "points" and logged in "pointsLog" as GoldService reads it.
 */
public class PointsTaskService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/api/mobile/pointsTaskService/shareMakeMoney", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("shareData").isEmpty()) {
                    return Reply.tip("没有分享内容");
                }
                table("shares", "shareId").add(new Row().with("agentId", a.str("agentId"))
                        .with("shareType", req.param("shareType")).with("shareData", req.param("shareData"))
                        .with("time", Store.now()));
                int points = Integer.parseInt(store.setting("sharePoints"));
                a.put("points", a.num("points") + points);
                table("pointsLog", "pointsLogId").add(new Row().with("agentId", a.str("agentId")).with("points", points)
                        .with("activityName", "分享" + req.param("shareType")).with("activityType", "share")
                        .with("createTime", Store.now()));
                return Reply.ok(new Row().with("points", points));
            }
        });
    }
}
