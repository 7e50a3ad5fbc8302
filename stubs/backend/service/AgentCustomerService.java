// Stands in for the app's backend (the server itself can't be had): the agent customer service
// (/api/mobile/agentCustomerService/...): the customers the agent recommended to new-house projects.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation is a row of "recommendCustomers" (agentId, applyId, status 1 reported / 2 visited / 3 reserved
 * / 4 dealt, statusName, iconType success / money / fail, userName, userPhone, projectName, areaName, tuanId,
 * recommendPolicy, createTime), newest last.
 */
public class AgentCustomerService extends Service {

    private static final String[] STAGES = new String[]{"", "报备", "上门", "预定", "成交"};

    @Override
    protected void register(Router r) {
        // the detail of one report: its stages, steps and commission: see NewHouses
        NewHouses.registerAgentCustomerService(r, store);
        // saving the agent's own customer as the company's: see CustomerProjects
        CustomerProjects.registerAgentCustomerService(r, store);
        // ?vip=<agentTel>&pageNum=&rowsDisplayed=&status=
        r.on("/api/mobile/agentCustomerService/getRecommendCustomerList.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (!a.str("agentTel").equals(req.param("vip"))) {
                    return Reply.tip("只能查看自己的推荐");
                }
                int status = num(req.param("status"), 1);
                List<Row> mine = new ArrayList<Row>();
                for (Row c : table("recommendCustomers", "applyId").where("agentId", a.str("agentId"))) {
                    if (c.num("status") == status) {
                        mine.add(0, c);
                    }
                }
                int pageNum = Math.max(1, num(req.param("pageNum"), 1));
                int size = Math.max(1, num(req.param("rowsDisplayed"), 20));
                List<Row> list = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(mine.size(), pageNum * size); i++) {
                    Row c = mine.get(i);
                    list.add(new Row().with("applyId", c.str("applyId")).with("status", c.str("status"))
                            .with("statusName", c.str("statusName")).with("iconType", c.str("iconType"))
                            .with("userName", c.str("userName")).with("userPhone", c.str("userPhone"))
                            .with("projectName", c.str("projectName")).with("areaName", c.str("areaName"))
                            .with("tuanId", c.str("tuanId")).with("address", c.str("address"))
                            .with("recommendPolicy", c.str("recommendPolicy")).with("createTime", c.str("createTime")));
                }
                String stage = status > 0 && status < STAGES.length ? STAGES[status] : "";
                return Reply.ok(new Row().with("list", list).with("totalSize", mine.size())
                        .with("title", "共" + mine.size() + "组" + stage + "客户"));
            }
        });
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
