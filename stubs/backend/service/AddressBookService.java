// Stands in for the app's backend (the server itself can't be had): the company address book service
// (/api/mobile/addressBook/...): the agent's answer to a company's invitation.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

public class AddressBookService extends Service {

    @Override
    protected void register(Router r) {
        // the leader's members and their reports: see Companies
        Companies.registerAddressBook(r, store);
        // myReply "1" joins the inviting company, "0" refuses
        r.on("/api/mobile/addressBook/replyInvitation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row open = null;
                for (Row i : table("invitations", "invitationId").where("agentId", a.str("agentId"))) {
                    if ("0".equals(i.str("state"))) {
                        open = i;
                    }
                }
                if (open == null) {
                    return Reply.tip("邀请已失效");
                }
                if ("1".equals(req.param("myReply"))) {
                    open.put("state", "1");
                    a.put("sellerId", open.str("sellerId"));
                    a.put("inviteAgentId", open.str("fromAgentId"));
                } else {
                    open.put("state", "2");
                }
                return Reply.ok();
            }
        });
    }
}
