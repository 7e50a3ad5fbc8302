// Stands in for the app's backend (the server itself can't be had): the sellerService service
// (/api/mobile/sellerService/...): a company's application to join the alliance.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/**
 * An application is a row of "allianceApplies" (applyId, sellerId, agentId, status "0" waiting for the alliance's
 * review, createTime); the review is done outside the app.
 */
public class SellerService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/api/mobile/sellerService/applyPlusASeller", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row seller = Cooperations.seller(store, a);
                if (Cooperations.inAlliance(store, a)) {
                    return Reply.tip("贵公司已是联盟商");
                }
                if (seller.flag("isDefaultSeller")) {
                    return Reply.tip("请先加入公司再申请");
                }
                for (Row old : table("allianceApplies", "applyId").where("sellerId", seller.str("sellerId"))) {
                    if ("0".equals(old.str("status"))) {
                        return Reply.tip("贵公司已提交申请，请等待审核");
                    }
                }
                table("allianceApplies", "applyId").add(new Row().with("sellerId", seller.str("sellerId"))
                        .with("agentId", a.str("agentId")).with("status", "0").with("createTime", Store.now()));
                return Reply.ok();
            }
        });
    }
}
