// Stands in for the app's backend (the server itself can't be had): the serviceP5 service
// (/api/mobile/serviceP5/...): the second-hand customers agents recommend to the platform.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation is a row of "entrusts" (taskId, agentId, customerName, customerTel, totalPrice, houseSize,
 * areas, cityId, approveStatus "1" new / "5" / "4" as the platform's staff set it, statusName, createTime,
 * follows: the staff's steps (state, content, followContents, agentRealName, createTimeStr), xfxmAgentId: the
 * platform's agent the staff assigned, a row of "agents"). Agents of an "a" company refer through the alliance
 * instead and are refused; a phone already recommended is refused.
 */
public class ServiceP5Service extends Service {

    private static final String P = "/api/mobile/serviceP5";

    @Override
    protected void register(Router r) {
        // a comment on the platform's agent who served a recommendation (CommentXFXMActivity): agentToken,
        // targetAgentId, dressingPoint, servicePoint, professionalPoint (1-5), sourceType, relTable, relId,
        // commentContent; kept in "agentComments" as AgentCommentService reads them
        r.on(P + "/addOneCommentXfjVer", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (table("agents", "agentId").get(req.param("targetAgentId")) == null) {
                    return Reply.error("没有这位经纪人");
                }
                if (req.param("commentContent").trim().isEmpty()) {
                    return Reply.tip("请输入评价内容");
                }
                double avg = 0;
                for (String k : new String[]{"dressingPoint", "servicePoint", "professionalPoint"}) {
                    avg += Math.min(5, Math.max(1, NewHouses.num(req.param(k), 5))) / 3.0;
                }
                table("agentComments").add(new Row().with("targetAgentId", req.param("targetAgentId"))
                        .with("sourceAgentId", a.str("agentId")).with("sourceUserName", a.str("agentName"))
                        .with("level", avg >= 4 ? "good" : avg >= 3 ? "middle" : "bad")
                        .with("commentContent", req.param("commentContent")).with("avgPoint", String.format("%.1f", avg))
                        .with("dressingPoint", req.param("dressingPoint")).with("servicePoint", req.param("servicePoint"))
                        .with("professionalPoint", req.param("professionalPoint")).with("sourceType", req.param("sourceType"))
                        .with("relId", req.param("relId")).with("createTime", Store.now()));
                return Reply.ok();
            }
        });
        // recommend a customer who wants to buy: agentName, agentTel (the customer's), totalPrice, houseSize, areas, cityId
        r.on(P + "/addMyPurchaseXfjVer", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row seller = table("sellers", "sellerId").get(a.str("sellerId"));
                if (seller != null && "a".equalsIgnoreCase(seller.str("sellerType"))) {
                    return tip("贵公司已加入联盟，请通过联盟合作推荐客户");
                }
                String tel = req.param("agentTel").trim();
                if (req.param("agentName").trim().isEmpty() || !tel.matches("1\\d{10}")) {
                    return tip("请填写客户姓名和正确的手机号");
                }
                if (entrusts().first("customerTel", tel) != null) {
                    return tip("该客户已被推荐过");
                }
                Row e = entrusts().add(new Row().with("agentId", a.str("agentId"))
                        .with("customerName", req.param("agentName").trim()).with("customerTel", tel)
                        .with("totalPrice", req.param("totalPrice")).with("houseSize", req.param("houseSize"))
                        .with("areas", req.param("areas")).with("cityId", req.param("cityId"))
                        .with("approveStatus", "1").with("statusName", "待处理").with("createTime", Store.now())
                        .with("follows", new ArrayList<Row>()));
                return Reply.ok(new Row().with("taskId", e.str("taskId")));
            }
        });
        // the agent's recommendations, newest first: ?approveStatus= ("" all) &pageNum=&rowsDisplayed=
        r.on(P + "/getEntrustListXfjVer", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row e : entrusts().where("agentId", a.str("agentId"))) {
                    if (req.param("approveStatus").isEmpty() || req.param("approveStatus").equals(e.str("approveStatus"))) {
                        rows.add(0, new Row().with("taskId", e.str("taskId")).with("customerName", e.str("customerName"))
                                .with("customerTel", e.str("customerTel")).with("titles", EsfHouses.json(titles(e)))
                                .with("statusName", e.str("statusName")).with("iconType", "")
                                .with("createTime", e.str("createTime")));
                    }
                }
                return Reply.ok(new Row().with("count", rows.size()).with("list", EsfHouses.page(rows, req)));
            }
        });
        // one recommendation: ?taskId=
        r.on(P + "/getEntrustInfoXfjVer", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row e = entrusts().get(req.param("taskId"));
                if (e == null || !e.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("推荐不存在");
                }
                Row x = table("agents", "agentId").get(e.str("xfxmAgentId"));
                Row out = new Row().with("taskId", e.str("taskId")).with("customerName", e.str("customerName"))
                        .with("customerTel", e.str("customerTel")).with("titles", EsfHouses.json(titles(e)))
                        .with("ApplyTaskFollows", EsfHouses.json(e.get("follows")))
                        .with("xfxmAgentId", x == null ? "" : x.str("agentId"));
                if (x != null) {
                    out.with("xfxmUid", x.str("agentUid")).with("xfxmName", x.str("agentName"))
                            .with("xfxmTel", x.str("agentTel")).with("xfxmImage", x.str("agentAvatar"))
                            .with("xfxmPoints", ServiceP1ExtService.point(store, x.str("agentId")));
                }
                return Reply.ok(out);
            }
        });
    }

    /** A refusal of a recommendation: the words go in Content and in Extend, where the recommend screen shows them. */
    private static Reply tip(String words) {
        return Reply.envelope(2, words, words);
    }

    private Table entrusts() {
        return table("entrusts", "taskId");
    }

    /** What the customer wants, one line each. */
    private static List<String> titles(Row e) {
        List<String> out = new ArrayList<String>();
        for (String s : new String[]{e.str("totalPrice"), e.str("houseSize").isEmpty() ? "" : e.str("houseSize") + "房", e.str("areas")}) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }
}
