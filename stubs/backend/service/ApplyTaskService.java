// Stands in for the app's backend (the server itself can't be had): the missions a secretary hands to agents
// (/api/mobile/applyTaskService/...): the agent's missions, asking whether one is still free, and accepting it.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * A mission is one customer (taskId) offered to several agents: a row of "applyTasks" per agent (taskAgentId).
 * acceptStatus 0 offered, 1 accepted by this agent, 2 taken by another agent first. The missions are seeded: the
 * secretaries hand them out.
 */
public class ApplyTaskService extends Service {

    private static final String P = "/api/mobile/applyTaskService";

    @Override
    protected void register(Router r) {
        r.on(P + "/getMyApplyTaskAssignAgentList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                int accepted = 0;
                for (Row t : table("applyTasks", "taskAgentId").where("agentId", a.str("agentId"))) {
                    list.add(0, t);
                    if (t.num("acceptStatus") == 1) {
                        accepted++;
                    }
                }
                return Reply.ok(new Row().with("list", GoldService.page(list, req)).with("count", list.size()).with("sumCount", accepted));
            }
        });
        r.on(P + "/checkApplyTaskAssignAgent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row t = offered(a, req.param("taskAgentId"));
                if (t == null) {
                    return taken();
                }
                return Reply.ok(new Row().with("title", "接单确认")
                        .with("returnContent", "[\"客户：" + t.str("customerName") + "\",\"接单后请在24小时内跟进\"]")
                        .with("remarks", "接单后该客户将加入您的客户列表"));
            }
        });
        r.on(P + "/acceptApplyTaskAssignAgent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row t = offered(a, req.param("taskAgentId"));
                if (t == null) {
                    return taken();
                }
                for (Row other : table("applyTasks", "taskAgentId").where("taskId", t.str("taskId"))) {
                    other.put("acceptStatus", other == t ? 1 : 2);
                }
                return Reply.ok();
            }
        });
    }

    /**
     * The agent's mission of that id while it is still free; a mission another agent has taken is marked so and
     * gives null.
     */
    private Row offered(Row agent, String taskAgentId) {
        Row t = table("applyTasks", "taskAgentId").get(taskAgentId);
        if (t == null || !t.str("agentId").equals(agent.str("agentId")) || t.num("acceptStatus") != 0) {
            return null;
        }
        for (Row other : table("applyTasks", "taskAgentId").where("taskId", t.str("taskId"))) {
            if (other.num("acceptStatus") == 1) {
                t.put("acceptStatus", 2);
                return null;
            }
        }
        return t;
    }

    /** The tip the app shows in its dialog (returnCode 1). */
    private static Reply taken() {
        return Reply.envelope(2, "任务已被抢", new Row().with("returnCode", 1).with("title", "很遗憾")
                .with("returnContent", "[\"该任务已被其他经纪人接单\"]"));
    }
}
