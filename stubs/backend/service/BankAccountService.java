// Stands in for the app's backend (the server itself can't be had): the agent's bank cards
// (agent account host, /bankAccount.do?command=...): the list, saving a card, and the ID card a new card is opened with.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/** Each card is a row of "bankAccounts" (agentId, accountNo without spaces, accountBank, accountName, agentIdCard ...). */
public class BankAccountService extends Service {

    private static final String P = "/bankAccount.do?command=";

    @Override
    protected void register(Router r) {
        r.on(P + "getAgentAccountBankList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new ArrayList<Row>(table("bankAccounts", "accountId").where("agentId", a.str("agentId"))));
            }
        });
        r.on(P + "getAgentAccountIdCard", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row auth = table("authentications", "authenticationId").first("agentId", a.str("agentId"));
                if (auth != null && !auth.str("agentIdCard").isEmpty()) {
                    return Reply.ok(auth.str("agentIdCard"));
                }
                List<Row> cards = table("bankAccounts", "accountId").where("agentId", a.str("agentId"));
                return Reply.ok(cards.isEmpty() ? a.str("agentIdCard") : cards.get(cards.size() - 1).str("agentIdCard"));
            }
        });
        // a new card without accountId, else the agent's card of that id changed
        r.on(P + "saveAgentAccountBankInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String no = req.param("accountNo").replace(" ", "");
                if (!no.matches("\\d{12,19}")) {
                    return Reply.tip("银行卡号格式不正确");
                }
                if (req.param("accountBank").isEmpty() || req.param("accountName").isEmpty() || req.param("agentIdCard").isEmpty()) {
                    return Reply.tip("请填写完整的银行卡信息");
                }
                Row card;
                if (req.param("accountId").isEmpty()) {
                    card = table("bankAccounts", "accountId").add(new Row().with("agentId", a.str("agentId")));
                } else {
                    card = table("bankAccounts", "accountId").get(req.param("accountId"));
                    if (card == null || !card.str("agentId").equals(a.str("agentId"))) {
                        return Reply.tip("银行卡不存在");
                    }
                }
                Row bank = table("banks", "bankId").first("bankName", req.param("accountBank"));
                String nick = !req.param("accountShortTitle").isEmpty() ? req.param("accountShortTitle")
                        : bank != null ? bank.str("bankNick") : req.param("accountBank");
                card.put("accountNo", no);
                card.put("accountBank", req.param("accountBank"));
                card.put("accountName", req.param("accountName"));
                card.put("agentIdCard", req.param("agentIdCard"));
                card.put("accountType", "储蓄卡");
                card.put("accountLogo", !req.param("accountLogo").isEmpty() ? req.param("accountLogo") : bank != null ? bank.str("bankLogo") : "");
                card.put("accountShortTitle", nick.replaceAll("\\d{4}$", "") + no.substring(no.length() - 4));
                return Reply.ok(card);
            }
        });
    }
}
