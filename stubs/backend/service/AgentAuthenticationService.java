// Stands in for the app's backend (the server itself can't be had): the agent's identity check
// (/api/mobile/agentAuthenticationService/...): the real name and ID card an agent has sent, and the Alipay account
// gold is paid out to.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/**
 * One row of "authentications" per agent that has sent its identity. autStatus: "4" never sent, "0" in review,
 * "1" passed, "2" refused. alipayLock "0": the agent may still change its Alipay account.
 */
public class AgentAuthenticationService extends Service {

    private static final String P = "/api/mobile/agentAuthenticationService";

    @Override
    protected void register(Router r) {
        r.on(P + "/findIndividualAuthenticationV5", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row auth = table("authentications", "authenticationId").first("agentId", a.str("agentId"));
                if (auth == null) {
                    auth = new Row().with("authenticationId", "").with("agentId", a.str("agentId")).with("agentIdCard", "")
                            .with("agentRealName", "").with("alipayAccount", "").with("alipayLock", "0")
                            .with("autStatus", "4").with("isAuthentication", "0").with("idCardImg", "")
                            .with("authenticationCardImg", "").with("errorRemark", "").with("authenticationIdCard", "");
                }
                return Reply.ok(auth);
            }
        });
        Router.Endpoint add = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("agentRealName").isEmpty() || req.param("agentIdCard").isEmpty()) {
                    return Reply.tip("请填写真实姓名和身份证号");
                }
                Row auth = table("authentications", "authenticationId").first("agentId", a.str("agentId"));
                if (auth == null) {
                    auth = table("authentications", "authenticationId").add(new Row().with("agentId", a.str("agentId"))
                            .with("alipayAccount", "").with("alipayLock", "0").with("idCardImg", ""));
                }
                String image = req.file("file") != null ? "idcard/" + a.str("agentId") + ".jpg" : req.param("idCardImg");
                if (image.isEmpty() && auth.str("idCardImg").isEmpty()) {
                    return Reply.tip("请上传身份证照片");
                }
                if (!image.isEmpty()) {
                    auth.put("idCardImg", image);
                }
                auth.put("authenticationCardImg", auth.str("idCardImg"));
                auth.put("agentRealName", req.param("agentRealName"));
                auth.put("agentIdCard", req.param("agentIdCard"));
                auth.put("authenticationIdCard", req.param("agentIdCard"));
                auth.put("autStatus", "0");
                auth.put("isAuthentication", "0");
                auth.put("errorRemark", "");
                return Reply.ok();
            }
        };
        r.on(P + "/addAgentAuthentication/android", add);
        r.on(P + "/addAgentAuthenticationNoFile", add);
    }
}
