// Stands in for the app's backend (the server itself can't be had): the agent service's endpoints of the agent's
// company or team (/api/mobile/agentService/...): the company and its leave application, looking a team up by the
// phone of one of its agents, joining it (directly, or by an application a company approves), and the family: the
// agents one has invited, with their reports, visits and deals.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * A company or team is a row of "sellers" (sellerId, sellerNo, sellerType a / a+ / c, sellerName, sellerShortName,
 * isDefaultSeller: the independent agents' seller, teamLeader: an agentId); an agent belongs to one by its sellerId
 * and names who invited it by inviteAgentId. A pending leave application is a row of "sellerLeaveApplies" (applyId,
 * agentId, sellerId, state audit, time), a pending application to join a company a row of "sellerJoinApplies"
 * (applyId, agentId, sellerId, inviteAgentId, state audit, time); the company's leader answers them (see Unions), or,
 * where the leader's setting checks no such step, it is done at once. An
 * agent's family are the agents it invited; their reports are the rows of "recommendCustomers" (status 2 and up:
 * visited, 4: dealt).
 */
final class Teams {

    private Teams() {
    }

    static void registerAgentService(Router r, final Store store) {
        final String p = "/api/mobile/agentService";
        // getApplyLeaveStatus?token=&agentTel=: the agent's company, and its leave application if one is pending
        r.on(p + "/getApplyLeaveStatus", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row out = new Row().with("aSellerInfoVo", team(store, a));
                Row apply = leaveApplies(store).first("agentId", a.str("agentId"));
                if (apply != null) {
                    out.with("applyLeaveASellerAudit", true).with("title", "离职申请已提交")
                            .with("content", "您申请离开" + shortName(seller(store, apply.str("sellerId"))) + "，请等待公司审核");
                }
                return Reply.ok(out);
            }
        });
        // applyLeaveASeller.json, posted token, phone
        r.on(p + "/applyLeaveASeller.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row seller = seller(store, a.str("sellerId"));
                if (seller == null || seller.flag("isDefaultSeller")) {
                    return Reply.tip("您不属于任何公司");
                }
                if (seller.str("teamLeader").equals(a.str("agentId"))) {
                    return Reply.tip("负责人不能申请离职");
                }
                if (leaveApplies(store).first("agentId", a.str("agentId")) != null) {
                    return Reply.tip("您已申请离职，请等待公司审核");
                }
                if ("0".equals(Unions.config(store, seller, "2").str("isCheck"))) {
                    a.put("sellerId", store.table("sellers", "sellerId").first("isDefaultSeller", true).str("sellerId"));
                    return Reply.ok();
                }
                leaveApplies(store).add(new Row().with("agentId", a.str("agentId")).with("sellerId", seller.str("sellerId"))
                        .with("state", "audit").with("time", Store.now()));
                return Reply.ok();
            }
        });
        // getTeamInfo/<version>.json?token=&phone=: the team of the agent with that phone, who would invite the caller
        // (or &sellerNo=: the team of that code, its leader inviting)
        r.on(p + "/getTeamInfo/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row coded = store.table("sellers", "sellerId").first("sellerNo", req.param("sellerNo"));
                Row codedLeader = coded == null ? null : agents(store).get(coded.str("teamLeader"));
                if (!req.param("sellerNo").isEmpty() && codedLeader == null) {
                    return Reply.tip("没有找到该编码的团队");
                }
                Object found = inviterByPhone(store, a, codedLeader == null ? req.param("phone") : codedLeader.str("agentTel"));
                if (found instanceof String) {
                    return Reply.tip((String) found);
                }
                Row inviter = (Row) found;
                return Reply.ok(teamOf(store, seller(store, inviter.str("sellerId")), a, inviter));
            }
        });
        // addTeamInfo, posted token, phone: joins the team of the agent with that phone at once
        r.on(p + "/addTeamInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Object found = inviterByPhone(store, a, req.param("phone"));
                if (found instanceof String) {
                    return Reply.tip((String) found);
                }
                Row inviter = (Row) found;
                a.put("sellerId", inviter.str("sellerId"));
                a.put("inviteAgentId", inviter.str("agentId"));
                return Reply.ok();
            }
        });
        // applyJoinASeller, posted token, phone: applies to join the company of the agent with that phone
        r.on(p + "/applyJoinASeller", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                if (joinApplies(store).first("agentId", a.str("agentId")) != null) {
                    return Reply.tip("您已申请加入公司，请等待审核");
                }
                Object found = inviterByPhone(store, a, req.param("phone"));
                if (found instanceof String) {
                    return Reply.tip((String) found);
                }
                Row inviter = (Row) found;
                if ("0".equals(Unions.config(store, seller(store, inviter.str("sellerId")), "1").str("isCheck"))) {
                    a.put("sellerId", inviter.str("sellerId"));
                    a.put("inviteAgentId", inviter.str("agentId"));
                    return Reply.ok();
                }
                joinApplies(store).add(new Row().with("agentId", a.str("agentId")).with("sellerId", inviter.str("sellerId"))
                        .with("inviteAgentId", inviter.str("agentId")).with("state", "audit").with("time", Store.now()));
                return Reply.ok();
            }
        });
        // getApplyJoinStatus.json?token=: the company the agent applied to join, while the application is pending
        r.on(p + "/getApplyJoinStatus.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                Row apply = joinApplies(store).first("agentId", a.str("agentId"));
                if (apply == null) {
                    return Reply.ok(new Row().with("applyJoninASellerAudit", false));
                }
                Row seller = seller(store, apply.str("sellerId"));
                return Reply.ok(new Row().with("applyJoninASellerAudit", true)
                        .with("aSellerInfoVo", teamOf(store, seller, a, agents(store).get(apply.str("inviteAgentId"))))
                        .with("message", "您已申请加入" + shortName(seller) + "，请等待公司审核"));
            }
        });
        // getTeamAgentList?token=: the family, each member as its invitation (inviteAgent* name the member)
        r.on(p + "/getTeamAgentList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row m : family(store, a)) {
                    Row seller = seller(store, m.str("sellerId"));
                    list.add(member(m).with("sellerId", m.str("sellerId")).with("sellerShortName", shortName(seller))
                            .with("sellerName", seller == null ? "" : seller.str("sellerName")));
                }
                return Reply.ok(new Row().with("list", list));
            }
        });
        r.on(p + "/v5/getRecommendList", familyReports(store, 1));
        r.on(p + "/v5/getVisitList", familyReports(store, 2));
        r.on(p + "/v5/getDealList", familyReports(store, 4));
        // v5/getFamilyCount?token=: the size of the family and of each of the three lists above
        r.on(p + "/v5/getFamilyCount", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("familyCount", family(store, a).size())
                        .with("recommendCount", reporters(store, a, 1).size()).with("visitCount", reporters(store, a, 2).size())
                        .with("dealCount", reporters(store, a, 4).size()).with("teamLeaderAppManageUrl", ""));
            }
        });
    }

    /** The "inviter" of getTeamInfo/self: who invited the agent, or null. */
    static Row inviter(Store store, Row agent) {
        Row inviter = agents(store).get(agent.str("inviteAgentId"));
        if (inviter == null) {
            return null;
        }
        return new Row().with("inviteAgentId", inviter.str("agentId")).with("inviteAgentName", inviter.str("agentName"))
                .with("inviteAgentAvatar", inviter.str("agentAvatar")).with("inviteAgentTel", inviter.str("agentTel"));
    }

    /** The agent's own company or team, as TeamDetailEntiy reads it. */
    static Row team(Store store, Row agent) {
        return teamOf(store, seller(store, agent.str("sellerId")), agent, agents(store).get(agent.str("inviteAgentId")));
    }

    /** A company or team as the viewer sees it: its leader, and the agent who invited (or would invite) the viewer. */
    private static Row teamOf(Store store, Row seller, Row viewer, Row invitedBy) {
        if (seller == null) {
            seller = new Row();
        }
        Row leader = agents(store).get(seller.str("teamLeader"));
        if (leader == null) {
            leader = new Row();
        }
        Row out = new Row().with("sellerId", seller.str("sellerId")).with("sellerNo", seller.str("sellerNo"))
                .with("sellerType", seller.str("sellerType")).with("sellerName", seller.str("sellerName"))
                .with("sellerShortName", seller.str("sellerShortName")).with("isDefaultSeller", seller.flag("isDefaultSeller"))
                .with("teamLeader", leader.str("agentId")).with("teamLeaderName", leader.str("agentName"))
                .with("teamLeaderAvatar", leader.str("agentAvatar")).with("teamLeaderTel", leader.str("agentTel"))
                .with("isLeader", !leader.isEmpty() && leader.str("agentId").equals(viewer.str("agentId")))
                .with("createTime", viewer.str("createTime"));
        if (invitedBy != null) {
            out.with("inviteAgentId", invitedBy.str("agentId")).with("inviteAgentName", invitedBy.str("agentName"))
                    .with("inviteAgentAvatar", invitedBy.str("agentAvatar")).with("inviteAgentTel", invitedBy.str("agentTel"));
        }
        return out;
    }

    /** The agent of the phone, whose team the caller would join, or the refusal (a String). */
    private static Object inviterByPhone(Store store, Row caller, String phone) {
        if (phone.trim().isEmpty()) {
            return "请输入手机号码";
        }
        Row inviter = agents(store).first("agentTel", phone.trim());
        if (inviter == null) {
            return "没有找到该手机号的经纪人";
        }
        if (inviter.str("agentId").equals(caller.str("agentId"))) {
            return "不能填写自己的手机号码";
        }
        Row seller = seller(store, inviter.str("sellerId"));
        if (seller == null || seller.flag("isDefaultSeller")) {
            return "该经纪人没有加入任何团队";
        }
        if (seller.str("sellerId").equals(caller.str("sellerId"))) {
            return "您已在该团队中";
        }
        return inviter;
    }

    /** v5/getRecommendList, getVisitList, getDealList?token=: the members with a report at that stage or later. */
    private static Router.Endpoint familyReports(final Store store, final int fromStatus) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("recommendList", reporters(store, a, fromStatus)));
            }
        };
    }

    /** The members of the agent's family with a report at that stage or later, with their counts. */
    private static List<Row> reporters(Store store, Row agent, int fromStatus) {
        List<Row> out = new ArrayList<Row>();
        for (Row m : family(store, agent)) {
            int applies = 0;
            int visits = 0;
            int deals = 0;
            for (Row rec : store.table("recommendCustomers", "applyId").where("agentId", m.str("agentId"))) {
                applies++;
                visits += rec.num("status") >= 2 ? 1 : 0;
                deals += rec.num("status") == 4 ? 1 : 0;
            }
            int atStage = fromStatus == 1 ? applies : fromStatus == 2 ? visits : deals;
            if (atStage > 0) {
                out.add(member(m).with("inviteAgentId", m.num("agentId")).with("applyCount", applies)
                        .with("visitCount", visits).with("dealCount", deals));
            }
        }
        return out;
    }

    private static Row member(Row m) {
        return new Row().with("inviteAgentId", m.str("agentId")).with("inviteAgentName", m.str("agentName"))
                .with("inviteAgentTel", m.str("agentTel")).with("inviteAgentAvatar", m.str("agentAvatar"))
                .with("createTime", m.str("createTime"));
    }

    private static List<Row> family(Store store, Row agent) {
        return agents(store).where("inviteAgentId", agent.str("agentId"));
    }

    private static String shortName(Row seller) {
        if (seller == null) {
            return "";
        }
        return seller.str("sellerShortName").isEmpty() ? seller.str("sellerName") : seller.str("sellerShortName");
    }

    private static Row seller(Store store, String sellerId) {
        return store.table("sellers", "sellerId").get(sellerId);
    }

    private static Table agents(Store store) {
        return store.table("agents", "agentId");
    }

    private static Table leaveApplies(Store store) {
        return store.table("sellerLeaveApplies", "applyId");
    }

    private static Table joinApplies(Store store) {
        return store.table("sellerJoinApplies", "applyId");
    }
}
