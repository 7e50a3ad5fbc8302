// Stands in for the app's backend (the server itself can't be had): the agent service
// (/api/mobile/agentService/...): the login page data, city site, app update check, IM token, token check,
// profile and team of the agent.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

public class AgentService extends Service {

    private static final String P = "/api/mobile/agentService";

    @Override
    protected void register(Router r) {
        // recommending (reporting) a customer to a new-house project: see NewHouses
        NewHouses.registerAgentService(r, store);
        // the agent's customers: see Customers
        Customers.registerAgentService(r, store);
        // the agent's own profile, WeChat binding and closing the account: see AgentProfile
        AgentProfile.registerAgentService(r, store);
        // the agent's company or team, joining one, and the agents one invited: see Teams
        Teams.registerAgentService(r, store);
        // the agent's company or team: finding one, joining, leaving, the leader's answers: see Unions
        Unions.registerAgentService(r, store);
        // what a newer version of the app brings: see AppDownloadService
        AppDownloadService.registerAgentService(r, store);
        // the customers' projects, the filter groups and a customer of the picker, a report's phone: see CustomerProjects
        CustomerProjects.registerAgentService(r, store);
        r.on(P + "/v4/getRegisterLoginInterface", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return Reply.ok(new Row().with("registerLoginInterface_all", store.setting("registerLoginInterface_all")));
            }
        });
        r.on(P + "/addAgentCitySite.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (table("cities", "cityId").get(req.param("cityId")) == null) {
                    return Reply.tip("没有这个城市");
                }
                a.put("citySiteId", req.param("cityId"));
                return Reply.ok();
            }
        });
        // the app's version against the versions the stand-in holds (see AppDownloadService)
        r.on(P + "/v4/checkAppUpdateForAndroid", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return AppDownloadService.check(store, req);
            }
        });
        // the IM service is not ours: the token is one the stand-in makes and keeps per agent
        r.on(P + "/v5/getAgentRongCloudToken", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (a.str("rongCloudToken").isEmpty()) {
                    a.put("rongCloudToken", Store.newToken());
                }
                return Reply.ok(new Row().with("rongCloudToken", a.str("rongCloudToken")));
            }
        });
        r.on(P + "/checkToken.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                a.put("mobileVersion", req.param("mobileVersion"));
                a.put("mobileModel", req.param("mobileModel"));
                return Reply.ok();
            }
        });
        r.on(P + "/v5/getAgentByUid", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row a = table("agents", "agentId").first("agentUid", req.param("uid"));
                if (a == null) {
                    return Reply.tip("没有这个经纪人");
                }
                Row seller = table("sellers", "sellerId").get(a.str("sellerId"));
                return Reply.ok(new Row().with("agentUid", a.str("agentUid")).with("agentName", a.str("agentName"))
                        .with("agentAvatar", a.str("agentAvatar")).with("agentTel", a.str("agentTel"))
                        .with("isOpenOldApi", a.str("isOpenOldApi"))
                        .with("sellerCityId", seller == null ? "" : seller.str("sellerCityId")));
            }
        });
        // the card of the agent one chats with: ?token=&agentUid= (as the post bar's PublishResourceEntity holds it)
        r.on(P + "/v5/getAgentInfoByUid", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                Row a = table("agents", "agentId").first("agentUid", req.param("agentUid"));
                if (a == null) {
                    return Reply.tip("没有这个经纪人");
                }
                Row seller = table("sellers", "sellerId").get(a.str("sellerId"));
                return Reply.ok(new Row().with("agentUid", a.str("agentUid")).with("holdId", a.str("agentId"))
                        .with("holdName", a.str("agentName")).with("holdTel", a.str("agentTel"))
                        .with("holdAvatar", a.str("agentAvatar")).with("starLevel", String.valueOf(a.num("starLevel")))
                        .with("holdSellerName", seller == null ? "" : seller.str("sellerShortName"))
                        .with("corporateName", seller == null ? "" : seller.str("sellerName")));
            }
        });
        // "getTeamInfo/self/" + app version + ".json"
        r.on(P + "/getTeamInfo/self/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row seller = table("sellers", "sellerId").get(a.str("sellerId"));
                if (seller == null) {
                    seller = new Row();
                }
                Row leader = table("agents", "agentId").get(seller.str("teamLeader"));
                if (leader == null) {
                    leader = new Row();
                }
                Row self = new Row().with("sellerId", seller.str("sellerId")).with("sellerNo", seller.str("sellerNo"))
                        .with("sellerType", seller.str("sellerType")).with("sellerName", seller.str("sellerName"))
                        .with("sellerShortName", seller.str("sellerShortName"))
                        .with("isDefaultSeller", seller.flag("isDefaultSeller"))
                        .with("teamLeader", leader.str("agentId")).with("teamLeaderName", leader.str("agentName"))
                        .with("teamLeaderAvatar", leader.str("agentAvatar")).with("teamLeaderTel", leader.str("agentTel"))
                        .with("isLeader", !leader.isEmpty() && leader.str("agentId").equals(a.str("agentId")))
                        .with("inviteAgentId", a.str("inviteAgentId")).with("createTime", a.str("createTime"));
                Row inviter = table("agents", "agentId").get(a.str("inviteAgentId"));
                if (inviter != null) {
                    self.with("inviteAgentName", inviter.str("agentName")).with("inviteAgentAvatar", inviter.str("agentAvatar"))
                            .with("inviteAgentTel", inviter.str("agentTel"));
                }
                return Reply.ok(new Row().with("self", self).with("inviter", Teams.inviter(store, a)));
            }
        });
    }
}
