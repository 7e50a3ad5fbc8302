// Stands in for the app's backend (the server itself can't be had): the violationReport service
// (/api/mobile/violationReport/...): reports of posts that break the alliance's rules.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/**
 * A report is a row of "violationReports" (reportId, agentId, targetTable, targetId, reportSource, reportType,
 * reportContent, createTime). The types are the reportTypes of the seed row of "allianceSettings"; the app adds
 * "其他" (other), which needs a text.
 */
public class ViolationReportService extends Service {

    private static final String P = "/api/mobile/violationReport";

    @Override
    protected void register(Router r) {
        r.on(P + "/getReportTypes", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(new Row().with("reportTypes", EsfHouses.json(Cooperations.settings(store).get("reportTypes"))));
            }
        });
        // agentToken, targetTable, targetId, reportSource, reportType, reportContent
        r.on(P + "/addOneReport", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if ("sellerResourceCooperation".equals(req.param("targetTable"))
                        && Cooperations.cooperations(store).get(req.param("targetId")) == null) {
                    return Reply.tip("举报的合作已删除");
                }
                if (req.param("reportType").isEmpty()) {
                    return Reply.tip("请选择举报类型");
                }
                if ("其他".equals(req.param("reportType")) && req.param("reportContent").trim().isEmpty()) {
                    return Reply.tip("请填写举报内容");
                }
                for (Row old : table("violationReports", "reportId").where("targetId", req.param("targetId"))) {
                    if (old.str("agentId").equals(a.str("agentId")) && old.str("targetTable").equals(req.param("targetTable"))) {
                        return Reply.tip("您已举报过，请等待处理");
                    }
                }
                table("violationReports", "reportId").add(new Row().with("agentId", a.str("agentId"))
                        .with("targetTable", req.param("targetTable")).with("targetId", req.param("targetId"))
                        .with("reportSource", req.param("reportSource")).with("reportType", req.param("reportType"))
                        .with("reportContent", req.param("reportContent")).with("createTime", Store.now()));
                return Reply.ok();
            }
        });
    }
}
