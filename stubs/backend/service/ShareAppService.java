// Stands in for the app's backend (the server itself can't be had): the share service
// (/api/mobile/shareAppService/...): the shares agents make of a project, kept in "projectShares".
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/** A share is a row of "projectShares" (agentId, shareTitle, shareDesc, shareImg, shareUrl, time). */
public class ShareAppService extends Service {

    @Override
    protected void register(Router r) {
        // insertShare, posted: shareTitle, shareDesc, shareImg, shareUrl (and the token)
        r.on("/api/mobile/shareAppService/insertShare", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                table("projectShares", "shareId").add(new Row().with("agentId", a.str("agentId"))
                        .with("shareTitle", req.param("shareTitle")).with("shareDesc", req.param("shareDesc"))
                        .with("shareImg", req.param("shareImg")).with("shareUrl", req.param("shareUrl"))
                        .with("time", Store.now()));
                return Reply.ok();
            }
        });
    }
}
