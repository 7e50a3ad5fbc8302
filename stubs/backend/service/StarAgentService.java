// Stands in for the app's backend (the server itself can't be had): the star agent service
// (/api/mobile/starAgentService/...): the state of the agent's star-agent application.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/**
 * The entry shows while the setting "starAgentOpen" is "1". An agent with a row of "starAgentProjects" (agentId)
 * is a star agent and goes to its communities ("myProject"); any other goes to the application ("apply").
 */
public class StarAgentService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/api/mobile/starAgentService/getStarAgentApplyStatus", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                boolean star = table("starAgentProjects").count("agentId", a.str("agentId")) > 0;
                return Reply.ok(new Row().with("pageType", star ? "myProject" : "apply")
                        .with("isShow", "1".equals(store.setting("starAgentOpen")) ? 1 : 0).with("days", 0));
            }
        });
    }
}
