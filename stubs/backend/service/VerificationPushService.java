// Stands in for the app's backend (the server itself can't be had): the push check service
// (/api/mobile/verificationPush/...): on request, sends the agent a test message through the app's push or
// through WeChat, so the agent can see that messages reach it.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/**
 * The push services are not ours: a test message sent is a row of "testPushes" (agentId, channel app / wechat,
 * time). WeChat messages need a WeChat account bound to the agent ("wxBindings").
 */
public class VerificationPushService extends Service {

    private static final String P = "/api/mobile/verificationPush";

    @Override
    protected void register(Router r) {
        r.on(P + "/verificationXfjAppPush", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                return send(a, "app");
            }
        });
        r.on(P + "/verificationXfjWxPush", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (table("wxBindings", "agentWxId").count("agentId", a.str("agentId")) == 0) {
                    return Reply.tip("请先绑定微信");
                }
                return send(a, "wechat");
            }
        });
    }

    private Reply send(Row a, String channel) {
        table("testPushes", "testPushId").add(new Row().with("agentId", a.str("agentId")).with("channel", channel)
                .with("time", Store.now()));
        Store.log("test push (" + channel + ") to agent " + a.str("agentId"));
        return Reply.ok();
    }
}
