// Stands in for the app's backend (the server itself can't be had): the new-house host's mobile API
// (/mobileapi/...): the banks a card may belong to, and the agent's cash in hand for a withdrawal.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/** The banks are the seeded table "banks"; the cash is the agent's gold (see GoldService). */
public class MobileapiService extends Service {

    private static final String P = "/mobileapi";

    @Override
    protected void register(Router r) {
        // the sign-up for a group buy: see NewHouses
        NewHouses.registerMobileapiService(r, store);
        r.on(P + "/bankCard.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(new Row().with("list", table("banks", "bankId").all()));
            }
        });
        r.on(P + "/myCash.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("availableGold", GoldService.amount(GoldService.gold(a))).with("expectedTime", "七天内")
                        .with("bank", table("bankAccounts", "accountId").first("agentId", a.str("agentId"))));
            }
        });
    }
}
