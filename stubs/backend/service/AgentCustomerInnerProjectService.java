// Stands in for the app's backend (the server itself can't be had): the in-field project service
// (/api/mobile/agentCustomerInnerProjectService/...): customers an in-field sales agent registers at a project's
// sales office, and the follow-ups of each registration.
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
 * A registration is a row of "innerApplies" (applyId "in1", "in2" ..., agentId, customerId, tuanId, projectId,
 * projectName, userName, userPhone, willType "2", createTime); its follow-ups rows of "innerFollows" (applyId,
 * agentId, content, followType 0 phone / 1 visit, followCustomerLevel 1 important / 2 normal / 3 gone,
 * followCustomerStatus 1 go on / 2 stop, their words, createUserName, createTime). An agent registers only to the
 * projects of its projectStr (see NewHouses.innerProjects); the customer is the agent's (see Customers).
 */
public class AgentCustomerInnerProjectService extends Service {

    private static final String P = "/api/mobile/agentCustomerInnerProjectService";
    private static final String[] TYPES = new String[]{"电话", "上门"};
    private static final String[] LEVELS = new String[]{"", "重要", "普通", "流失"};
    private static final String[] STATES = new String[]{"", "持续", "终止"};

    @Override
    protected void register(Router r) {
        // getApply: the customer's reports and registrations with their progress (for its detail): see CustomerProjects
        CustomerProjects.registerAgentCustomerInnerProjectService(r, store);
        // addCustomer, posted projectId, userPhone, userName: registers the customer at the project
        r.on(P + "/addCustomer", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row project = null;
                for (Row x : NewHouses.innerProjects(store, a)) {
                    if (x.str("projectId").equals(req.param("projectId"))) {
                        project = x;
                    }
                }
                if (project == null) {
                    return Reply.tip("您不是该项目的内场销售");
                }
                String phone = req.param("userPhone").replace(" ", "");
                if (!phone.matches("1\\d{10}")) {
                    return Reply.tip("请输入正确的手机号码");
                }
                Table customers = Customers.customers(store);
                Row c = null;
                for (Row mine : customers.where("agentId", a.str("agentId"))) {
                    if (mine.str("customerTel").equals(phone) && mine.num("state") == 1) {
                        c = mine;
                    }
                }
                int customerState = c == null ? 1 : 2;
                if (c == null) {
                    String name = req.param("userName").trim();
                    c = customers.add(new Row().with("agentId", a.str("agentId")).with("sellerId", a.str("sellerId"))
                            .with("customerName", name.isEmpty() ? phone : name).with("customerTel", phone)
                            .with("customerSex", "").with("customerLevel", "").with("customerStatus", "1")
                            .with("isSellerSource", "0").with("state", 1).with("createTime", Store.now())
                            .with("remindTime", "").with("isRemindTime", false).with("lastFollow", ""));
                    Customers.touch(c);
                }
                Table applies = table("innerApplies", "applyId");
                Row out = new Row().with("customerState", customerState).with("customer", c);
                for (Row done : applies.where("customerId", c.str("customerId"))) {
                    if (done.str("tuanId").equals(project.str("tuanId"))) {
                        return Reply.ok(out.with("isRepeat", 1).with("applyId", done.str("applyId")));
                    }
                }
                Row apply = applies.add(new Row().with("applyId", "in" + (applies.size() + 1))
                        .with("agentId", a.str("agentId")).with("customerId", c.str("customerId"))
                        .with("tuanId", project.str("tuanId")).with("projectId", project.str("projectId"))
                        .with("projectName", project.str("projectName")).with("userName", c.str("customerName"))
                        .with("userPhone", phone).with("willType", "2").with("createTime", Store.now()));
                return Reply.ok(out.with("isFirst", 1).with("applyId", apply.str("applyId")));
            }
        });
        // getFollowList?applyId=&pageNum=&rowsDisplayed=: the follow-ups of a registration, newest first
        r.on(P + "/getFollowList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<Row> out = new ArrayList<Row>();
                for (Row f : table("innerFollows", "followId").where("applyId", req.param("applyId"))) {
                    out.add(0, f);
                }
                return Reply.ok(new Row().with("agentCustomerInnerProjectFollows", NewHouses.page(out, req)));
            }
        });
        // getNewFollow?applyId=: the words of the last follow-up, to start the next one from
        r.on(P + "/getNewFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<Row> follows = table("innerFollows", "followId").where("applyId", req.param("applyId"));
                if (follows.isEmpty()) {
                    return Reply.ok(new Row().with("followTypeCn", TYPES[0]).with("followCustomerLevelCn", LEVELS[1])
                            .with("followCustomerStatusCn", STATES[1]));
                }
                Row last = follows.get(follows.size() - 1);
                return Reply.ok(new Row().with("followTypeCn", last.str("followTypeCn"))
                        .with("followCustomerLevelCn", last.str("followCustomerLevelCn"))
                        .with("followCustomerStatusCn", last.str("followCustomerStatusCn")));
            }
        });
        // addFollow, posted applyId, content, followType, followCustomerLevel, followCustomerStatus
        r.on(P + "/addFollow", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row apply = table("innerApplies", "applyId").get(req.param("applyId"));
                if (apply == null || !apply.str("agentId").equals(a.str("agentId"))) {
                    return Reply.error("没有这条登记");
                }
                if (req.param("content").trim().isEmpty()) {
                    return Reply.tip("请输入跟进内容");
                }
                int type = NewHouses.num(req.param("followType"), 0) == 1 ? 1 : 0;
                int level = Math.min(3, Math.max(1, NewHouses.num(req.param("followCustomerLevel"), 1)));
                int state = NewHouses.num(req.param("followCustomerStatus"), 1) == 2 ? 2 : 1;
                table("innerFollows", "followId").add(new Row().with("applyId", apply.str("applyId"))
                        .with("customerId", apply.str("customerId")).with("agentId", a.str("agentId"))
                        .with("content", req.param("content")).with("followType", type).with("followTypeCn", TYPES[type])
                        .with("followCustomerLevel", level).with("followCustomerLevelCn", LEVELS[level])
                        .with("followCustomerStatus", state).with("followCustomerStatusCn", STATES[state])
                        .with("createUserName", a.str("agentName")).with("createTime", Store.now()));
                return Reply.ok();
            }
        });
    }
}
