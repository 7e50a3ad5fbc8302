// Stands in for the app's backend (the server itself can't be had): the company invitation service
// (/api/mobile/sellerAgentInvitationService/...): whether a company has invited the agent to join it.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/**
 * An invitation is a row of "invitations": agentId (the invited agent), sellerId (the company), fromAgentId (who
 * invited), state "0" open, "1" accepted, "2" refused. The app only answers them (AddressBookService); they come
 * from the seed or from a test.
 */
public class SellerAgentInvitationService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/api/mobile/sellerAgentInvitationService/isShowInvitationWindow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row open = openInvitation(a);
                if (open == null) {
                    return Reply.ok(new Row().with("isShow", "0"));
                }
                Row seller = table("sellers", "sellerId").get(open.str("sellerId"));
                Row from = table("agents", "agentId").get(open.str("fromAgentId"));
                return Reply.ok(new Row().with("isShow", "1").with("title1", "邀请加入")
                        .with("title2", "邀请您加入")
                        .with("title3", seller == null ? "" : seller.str("sellerShortName"))
                        .with("title4", from == null ? "" : "邀请人：" + from.str("agentName")));
            }
        });
    }

    /** The agent's newest open invitation, or null. */
    private Row openInvitation(Row agent) {
        Row open = null;
        for (Row i : table("invitations", "invitationId").where("agentId", agent.str("agentId"))) {
            if ("0".equals(i.str("state"))) {
                open = i;
            }
        }
        return open;
    }
}
