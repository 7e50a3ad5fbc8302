// Stands in for the app's backend (the server itself can't be had): the share service
// (/api/mobile/shareAppService/...): the shares agents make of a project, kept in "projectShares".
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/** A share is a row of "projectShares" (agentId, shareFrom e.g. t_project, shareId, shareTitle, shareDesc, shareImg, shareUrl, time). */
public class ShareAppService extends Service {

    @Override
    protected void register(Router r) {
        // insertShare, posted: shareFrom, shareId, shareChannel, shareTitle, shareDesc, shareImg, shareUrl (and the token)
        r.on("/api/mobile/shareAppService/insertShare", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                table("projectShares", "projectShareId").add(new Row().with("agentId", a.str("agentId"))
                        .with("shareFrom", req.param("shareFrom")).with("shareId", req.param("shareId"))
                        .with("shareTitle", req.param("shareTitle")).with("shareDesc", req.param("shareDesc"))
                        .with("shareImg", req.param("shareImg")).with("shareUrl", req.param("shareUrl"))
                        .with("time", Store.now()));
                return Reply.ok();
            }
        });
    }
}
