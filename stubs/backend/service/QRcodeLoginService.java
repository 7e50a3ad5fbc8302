// Stands in for the app's backend (the server itself can't be had): the scan-to-log-in service
// (/api/mobile/qRcodeLoginService/...): the agent confirms on the phone a login the web side shows as a code.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/**
 * A web login is a row of "webLogins" (uuid, agentId, state scanned / loggedIn / cancelled / loggedOut, time):
 * the phone reports the scan, then confirms or cancels; logging out ends the agent's web logins.
 */
public class QRcodeLoginService extends Service {

    private static final String P = "/api/mobile/qRcodeLoginService";

    @Override
    protected void register(Router r) {
        r.on(P + "/isScan", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("uuid").isEmpty()) {
                    return Reply.tip("二维码无效");
                }
                Row login = logins().first("uuid", req.param("uuid"));
                if (login == null) {
                    login = logins().add(new Row().with("uuid", req.param("uuid")));
                }
                login.with("agentId", a.str("agentId")).with("state", "scanned").with("time", Store.now());
                return Reply.ok();
            }
        });
        // isLogin=true confirms, false cancels
        r.on(P + "/validLogin", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row login = logins().first("uuid", req.param("uuid"));
                if (login == null || !login.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("二维码已失效，请重新扫描");
                }
                login.with("state", "true".equals(req.param("isLogin")) ? "loggedIn" : "cancelled").with("time", Store.now());
                return Reply.ok();
            }
        });
        r.on(P + "/logoutSystem", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                for (Row login : logins().where("agentId", a.str("agentId"))) {
                    if ("loggedIn".equals(login.str("state"))) {
                        login.with("state", "loggedOut").with("time", Store.now());
                    }
                }
                return Reply.ok();
            }
        });
    }

    private backend.Table logins() {
        return table("webLogins", "webLoginId");
    }
}
