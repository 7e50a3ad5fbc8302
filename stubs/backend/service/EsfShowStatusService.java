// Stands in for the app's backend (the server itself can't be had): the esfShowStatusService service
// (/api/mobile/esfShowStatusService/...): the houses shown on the public web site.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/**
 * A house for sale ("housesForSale", ?salesId=) or for rent ("housesForRent", ?rentId=) shown on the web site has
 * xfjWeb "1", its xfjWebTitle and xfjWebContent, and xfjWebTime (when it was published or last refreshed). Only the
 * agent who holds the house may show, refresh or withdraw it.
 */
public class EsfShowStatusService extends Service {

    private static final String P = "/api/mobile/esfShowStatusService";

    @Override
    protected void register(Router r) {
        for (final String kind : new String[]{"Sale", "Rent"}) {
            r.on(P + "/saveEsfShowStatusFor" + kind, new Router.Endpoint() {
                @Override
                public Reply answer(Req req) {
                    Row a = agent(req);
                    if (a == null) {
                        return Reply.needLogin();
                    }
                    Row h = house(kind, req, a);
                    if (h == null) {
                        return Reply.tip("房源不存在");
                    }
                    if (req.param("xfjWebTitle").trim().length() < 5 || req.param("xfjWebContent").trim().isEmpty()) {
                        return Reply.tip("请填写标题和描述");
                    }
                    h.put("xfjWeb", "1");
                    h.put("xfjWebTitle", req.param("xfjWebTitle"));
                    h.put("xfjWebContent", req.param("xfjWebContent"));
                    h.put("xfjWebTime", Store.now());
                    return Reply.ok(new Row().with("returnContent", "已发布到官网"));
                }
            });
            r.on(P + "/updateEsfShowStatusUpdateTimeFor" + kind, new Router.Endpoint() {
                @Override
                public Reply answer(Req req) {
                    Row a = agent(req);
                    if (a == null) {
                        return Reply.needLogin();
                    }
                    Row h = house(kind, req, a);
                    if (h == null || !"1".equals(h.str("xfjWeb"))) {
                        return Reply.tip("房源未在官网展示");
                    }
                    h.put("xfjWebTime", Store.now());
                    return Reply.ok(new Row().with("returnContent", "刷新成功"));
                }
            });
            r.on(P + "/deleteEsfShowStatusFor" + kind, new Router.Endpoint() {
                @Override
                public Reply answer(Req req) {
                    Row a = agent(req);
                    if (a == null) {
                        return Reply.needLogin();
                    }
                    Row h = house(kind, req, a);
                    if (h == null) {
                        return Reply.tip("房源不存在");
                    }
                    h.put("xfjWeb", "0");
                    return Reply.ok(new Row().with("returnContent", "已取消官网展示"));
                }
            });
        }
    }

    /** The house the agent holds, of ?salesId= or ?rentId=; null if none. */
    private Row house(String kind, Req req, Row agent) {
        Row h = "Sale".equals(kind) ? table("housesForSale", "salesId").get(req.param("salesId"))
                : table("housesForRent", "rentId").get(req.param("rentId"));
        return h != null && h.str("agentId").equals(agent.str("agentId")) ? h : null;
    }
}
