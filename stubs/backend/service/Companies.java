// Stands in for the app's backend (the server itself can't be had): the company as its leader sees it: its
// members, the customers they recommended to new-house projects, and the reports they filed.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * A company is a row of "sellers"; its leader is its teamLeader, its members the agents of its sellerId. Their
 * recommended customers are the rows of "recommendCustomers" (status 1 reported, 2 visited, 4 dealt), their
 * reports the follow-ups of "customerFollows" marked report.
 */
final class Companies {

    private Companies() {
    }

    /** The company the agent leads, or null. */
    static Row led(Store store, Row agent) {
        Row s = store.table("sellers", "sellerId").get(agent.str("sellerId"));
        return s != null && s.str("teamLeader").equals(agent.str("agentId")) ? s : null;
    }

    static List<Row> members(Store store, Row seller) {
        return store.table("agents", "agentId").where("sellerId", seller.str("sellerId"));
    }

    static boolean isMember(Store store, Row seller, String agentId) {
        Row a = store.table("agents", "agentId").get(agentId);
        return a != null && a.str("sellerId").equals(seller.str("sellerId"));
    }

    /** The customers the company's members recommended, newest first. */
    static List<Row> recommended(Store store, Row seller) {
        List<Row> out = new ArrayList<Row>();
        for (Row rec : store.table("recommendCustomers", "applyId").all()) {
            if (isMember(store, seller, rec.str("agentId"))) {
                out.add(0, rec);
            }
        }
        return out;
    }

    /** The project of a recommendation: its projectId (the project of its tuanId, else the tuanId itself). */
    static String projectId(Store store, Row rec) {
        Row p = store.table("projects", "tuanId").get(rec.str("tuanId"));
        return p == null || p.str("projectId").isEmpty() ? rec.str("tuanId") : p.str("projectId");
    }

    /** One page: ?pageNumber=&pageSize= (1 and 10 if absent). */
    static List<Row> page(List<Row> rows, Req req) {
        int pageNum = Math.max(1, EsfHouses.num(req.param("pageNumber"), 1));
        int size = Math.max(1, EsfHouses.num(req.param("pageSize"), 10));
        List<Row> out = new ArrayList<Row>();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The address book's endpoints of the leader (/api/mobile/addressBook/...): members, reports, one report. */
    static void registerAddressBook(Router r, final Store store) {
        String p = "/api/mobile/addressBook";
        r.on(p + "/getAgents", new Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                List<Row> agents = new ArrayList<Row>();
                for (Row m : members(store, seller)) {
                    agents.add(new Row().with("agentId", m.str("agentId")).with("agentName", m.str("agentName")));
                }
                return Reply.ok(new Row().with("agents", agents));
            }
        });
        // ?pageNumber=&pageSize=: the reports of the members, newest first
        r.on(p + "/getPostSituationList", new Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                List<Row> rows = new ArrayList<Row>();
                for (Row f : Customers.follows(store).all()) {
                    if (f.flag("report") && isMember(store, seller, f.str("agentId"))) {
                        rows.add(0, report(store, f));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", page(rows, req)));
            }
        });
        // ?postId=: one report of a member
        r.on(p + "/getStaffPostReportingDetail", new Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                Row f = Customers.follows(store).get(req.param("postId"));
                if (f == null || !f.flag("report") || !isMember(store, seller, f.str("agentId"))) {
                    return Reply.tip("报备不存在");
                }
                return Reply.ok(report(store, f));
            }
        });
    }

    /** A report as ReportListEntity and ReportDetail read it (the avatar as a full address). */
    static Row report(Store store, Row f) {
        Row a = store.table("agents", "agentId").get(f.str("agentId"));
        if (a == null) {
            a = new Row();
        }
        return new Row().with("postId", f.str("followId")).with("agentId", a.str("agentId"))
                .with("agentName", a.str("agentName")).with("agentTel", a.str("agentTel"))
                .with("agentAvatar", "https://img.realty.example/" + a.str("agentAvatar"))
                .with("joinDateStr", a.str("createTime")).with("postType", f.str("followTypeStr"))
                .with("postTime", f.str("time")).with("postAddress", f.str("followAddress"))
                .with("postContent", f.str("followContent"));
    }

    /** An endpoint only the leader of a company may call. */
    abstract static class Leader implements Router.Endpoint {
        private final Store store;

        Leader(Store store) {
            this.store = store;
        }

        @Override
        public Reply answer(Req req) {
            Row a = store.agentByToken(req.token());
            if (a == null) {
                return Reply.needLogin();
            }
            Row seller = led(store, a);
            if (seller == null) {
                return Reply.tip("只有负责人可以查看");
            }
            return answer(req, a, seller);
        }

        abstract Reply answer(Req req, Row agent, Row seller);
    }
}
