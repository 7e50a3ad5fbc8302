// Stands in for the app's backend (the server itself can't be had): the newhouseService service
// (/api/mobile/newhouseService/...): the new-house projects the leader's company recommended customers to.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the recommendations of the company's members (see {@link Companies}). */
public class NewhouseService extends Service {

    private static final String P = "/api/mobile/newhouseService";

    @Override
    protected void register(Router r) {
        // the projects the members recommended customers to, once each
        r.on(P + "/getApplyedProjects", new Companies.Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                Map<String, Row> projects = new LinkedHashMap<String, Row>();
                for (Row rec : Companies.recommended(store, seller)) {
                    String id = Companies.projectId(store, rec);
                    if (!projects.containsKey(id)) {
                        projects.put(id, new Row().with("projectId", id).with("projectName", rec.str("projectName")));
                    }
                }
                return Reply.ok(new Row().with("list", new ArrayList<Row>(projects.values())));
            }
        });
        // ?projectId=&agentId=&pageNumber=&pageSize=: the recommended customers, of one project or member if named
        r.on(P + "/getTeamLeaderMyCompanyStatisticDetailData", new Companies.Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                List<Row> rows = new ArrayList<Row>();
                for (Row rec : Companies.recommended(store, seller)) {
                    String projectId = Companies.projectId(store, rec);
                    if ((req.param("projectId").isEmpty() || req.param("projectId").equals(projectId))
                            && (req.param("agentId").isEmpty() || req.param("agentId").equals(rec.str("agentId")))) {
                        Row who = table("agents", "agentId").get(rec.str("agentId"));
                        rows.add(new Row().with("applyId", rec.str("applyId")).with("projectId", projectId)
                                .with("projectName", rec.str("projectName")).with("customerName", rec.str("userName"))
                                .with("customerTel", rec.str("userPhone")).with("applyStatus", rec.str("statusName"))
                                .with("applyDate", Cooperations.date(rec.str("createTime")))
                                .with("agentName", who == null ? "" : who.str("agentName"))
                                .with("agentRelaName", who == null ? "" : who.str("agentRealName"))
                                .with("agentTel", who == null ? "" : who.str("agentTel")));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", Companies.page(rows, req)));
            }
        });
    }
}
