// Stands in for the app's backend (the server itself can't be had): the share texts (agent account host,
// /share.do?command=...) an agent posts after a withdrawal; "【0】" is where the app puts the amount.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/** The texts are the seeded one-row table "shareInfo". */
public class ShareService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/share.do?command=getShareInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row share = table("shareInfo").all().isEmpty() ? new Row() : table("shareInfo").all().get(0);
                return Reply.ok(share);
            }
        });
    }
}
