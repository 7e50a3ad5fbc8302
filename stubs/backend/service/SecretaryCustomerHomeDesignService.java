// Stands in for the app's backend (the server itself can't be had): recommending a customer to the decorating
// service (/api/mobile/secretaryCustomerHomeDesignService/...): sending one, the agent's list, and the commission rules.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Each recommended customer is a row of "homeDesigns" (one per customer phone); the commission rules are the
 * seeded tables "decoratingCommissionInfos" (the head) and "decoratingCommissionItems" (the list).
 */
public class SecretaryCustomerHomeDesignService extends Service {

    private static final String P = "/api/mobile/secretaryCustomerHomeDesignService";

    @Override
    protected void register(Router r) {
        r.on(P + "/addSecretaryCustomerHomeDesign", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("customerName").isEmpty() || req.param("customerTel").isEmpty() || req.param("projectId").isEmpty()
                        || req.param("houseNo").isEmpty()) {
                    return Reply.tip("请填写完整的客户信息");
                }
                if (table("homeDesigns", "homeDesignId").first("customerTel", req.param("customerTel")) != null) {
                    return Reply.tip("该客户已被推荐过");
                }
                Row project = table("esfProjects", "projectId").get(req.param("projectId"));
                List<String> contents = new ArrayList<String>();
                contents.add("楼盘：" + (project == null ? req.param("projectId") : project.str("projectName")));
                contents.add("房号：" + req.param("buildNo") + " " + req.param("houseNo"));
                if (!req.param("remark").isEmpty()) {
                    contents.add("备注：" + req.param("remark"));
                }
                table("homeDesigns", "homeDesignId").add(new Row().with("agentId", a.str("agentId"))
                        .with("customerName", req.param("customerName")).with("customerTel", req.param("customerTel"))
                        .with("cityId", req.param("cityId")).with("projectId", req.param("projectId"))
                        .with("buildNo", req.param("buildNo")).with("houseNo", req.param("houseNo"))
                        .with("priceStr", req.param("priceStr")).with("remark", req.param("remark"))
                        .with("stateStr", "待跟进").with("contents", Store.GSON.toJson(contents)).with("createTimeStr", Store.now()));
                return Reply.ok();
            }
        });
        r.on(P + "/getMySecretaryCustomerHomeDesign", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row d : table("homeDesigns", "homeDesignId").where("agentId", a.str("agentId"))) {
                    list.add(0, d);
                }
                return Reply.ok(new Row().with("count", list.size()).with("showSecretaryCustomerHomeDesigns", GoldService.page(list, req)));
            }
        });
        r.on(P + "/getCommission", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(new Row().with("commissionInfos", table("decoratingCommissionInfos").all())
                        .with("commissionDetailItems", table("decoratingCommissionItems").all()));
            }
        });
    }
}
