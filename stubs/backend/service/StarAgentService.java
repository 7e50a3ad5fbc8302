// Stands in for the app's backend (the server itself can't be had): the star agent service
// (/api/mobile/starAgentService/...): an agent applies to be the star agent of up to three communities, with its
// identity, education and employment certificate; the back office reviews the application.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The entry shows while the setting "starAgentOpen" is "1". An application is a row of "starAgentApplies"
 * (applyId, agentId, state audit / passed / refused, remark, reported once the agent has seen the result, time).
 * Its communities ("esfProjects") are rows of "starAgentProjects" (agentId, projectId, projectName, areaName,
 * status 0 in review, 1 in review replacing oldProjectId / oldProjectName, 2 the agent's), the back office's
 * decisions on them rows of "starAgentHistory" (agentId, projectName, areaName, oldProjectName, oldAreaName,
 * status 0 refused with remark, 1 passed, 2 replaced, timeStr). The back office is not the app: it sets the state
 * of an application and the status of its communities. The identity and pictures go on the agent's row
 * (agentRealName, agentIdCard, idCardImg, agentCertificateEmploymentImage, agentEducationBackground).
 * A community needs {@link #ENOUGH_HOUSES} of the agent's houses for sale ("housesForSale") to be enough.
 */
public class StarAgentService extends Service {

    private static final String P = "/api/mobile/starAgentService";
    /** The days the back office takes to review. */
    private static final int AUDIT_DAYS = 3;
    private static final int MAX_PROJECTS = 3;
    private static final int ENOUGH_HOUSES = 3;

    @Override
    protected void register(Router r) {
        // pageType: appply (sic, as the app reads it), audit, report, myProject
        r.on(P + "/getStarAgentApplyStatus", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row apply = lastApply(a);
                String page = "appply";
                if (apply != null && "audit".equals(apply.str("state"))) {
                    page = "audit";
                } else if (apply != null && !apply.flag("reported")) {
                    page = "report";
                } else if (apply != null && "passed".equals(apply.str("state"))) {
                    page = "myProject";
                }
                return Reply.ok(new Row().with("pageType", page)
                        .with("isShow", "1".equals(store.setting("starAgentOpen")) ? 1 : 0).with("days", AUDIT_DAYS));
            }
        });
        // the result of the last application; reading it counts as the agent having seen it
        r.on(P + "/getStarAgentAdvertisement", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row apply = lastApply(a);
                if (apply == null || "audit".equals(apply.str("state"))) {
                    return Reply.tip("申请审核中");
                }
                apply.put("reported", true);
                boolean passed = "passed".equals(apply.str("state"));
                List<Row> projects = new ArrayList<Row>();
                for (Row p : projects().where("agentId", a.str("agentId"))) {
                    projects.add(new Row().with("value", p.num("status") == 2 ? 1 : 0).with("name", p.str("projectName")));
                }
                return Reply.ok(new Row().with("myStarAgent", new Row().with("value", passed ? 1 : 0)
                        .with("name", passed ? "审核通过" : apply.str("remark"))).with("myProjects", projects));
            }
        });
        // the identity the application is made with
        r.on(P + "/skipStarAgentApply", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("starAgentVo", new Row().with("agentId", a.num("agentId"))
                        .with("descId", a.num("agentId")).with("agentAvatar", a.str("agentAvatar"))
                        .with("agentRealName", a.str("agentRealName")).with("agentIdCard", a.str("agentIdCard"))
                        .with("autStatus", AgentProfile.autStatus(store, a)).with("idCardImg", a.str("idCardImg"))
                        .with("agentCertificateEmploymentImage", a.str("agentCertificateEmploymentImage"))
                        .with("agentEducationBackground", a.str("agentEducationBackground"))
                        .with("agentDesc", a.str("agentDesc"))));
            }
        });
        r.on(P + "/saveAgentCertificateEmploymentImage", picture("agentCertificateEmploymentImage", "certificate"));
        r.on(P + "/saveAgentIdCardImg", picture("idCardImg", "idcard"));
        r.on(P + "/saveStarAgentApplyAgentInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("idCardImg").isEmpty() || req.param("agentCertificateEmploymentImage").isEmpty()) {
                    return Reply.tip("请上传身份证和资格证照片");
                }
                if (req.param("agentEducationBackground").isEmpty()) {
                    return Reply.tip("请选择学历");
                }
                a.with("idCardImg", req.param("idCardImg"))
                        .with("agentCertificateEmploymentImage", req.param("agentCertificateEmploymentImage"))
                        .with("agentEducationBackground", req.param("agentEducationBackground"));
                if (!req.param("agentRealName").isEmpty() && !req.param("agentIdCard").isEmpty()) {
                    a.with("agentRealName", req.param("agentRealName")).with("agentIdCard", req.param("agentIdCard"));
                }
                return Reply.ok();
            }
        });
        // projectIds "13;11;": the application itself
        r.on(P + "/saveStarAgentApplyProjectInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row last = lastApply(a);
                if (last != null && ("audit".equals(last.str("state")) || "passed".equals(last.str("state")))) {
                    return Reply.tip("您已提交过申请");
                }
                if (a.str("idCardImg").isEmpty() || a.str("agentCertificateEmploymentImage").isEmpty()) {
                    return Reply.tip("请先完善个人资料");
                }
                Set<String> ids = new LinkedHashSet<String>();
                for (String id : req.param("projectIds").split(";")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(id.trim());
                    }
                }
                if (ids.isEmpty() || ids.size() > MAX_PROJECTS) {
                    return Reply.tip("请选择1到" + MAX_PROJECTS + "个小区");
                }
                for (String id : ids) {
                    if (table("esfProjects", "projectId").get(id) == null) {
                        return Reply.tip("小区不存在");
                    }
                }
                for (Row p : projects().where("agentId", a.str("agentId"))) {
                    projects().remove(p.str("starAgentProjectId"));
                }
                for (String id : ids) {
                    projects().add(project(a, table("esfProjects", "projectId").get(id)).with("status", 0));
                }
                applies().add(new Row().with("agentId", a.str("agentId")).with("state", "audit").with("remark", "")
                        .with("reported", false).with("time", Store.now()));
                return Reply.ok();
            }
        });
        // the agent's communities: where it has houses for sale
        r.on(P + "/getStarAgentProjectList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> out = new ArrayList<Row>();
                for (Row p : table("esfProjects", "projectId").all()) {
                    if (houses(a, p) > 0) {
                        out.add(community(a, p));
                    }
                }
                return Reply.ok(out);
            }
        });
        // the communities of the agent's city whose name holds keyWord
        r.on(P + "/getStarAgentProjectSearchList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String city = a.str("citySiteId");
                String key = req.param("keyWord").trim().toLowerCase();
                List<Row> out = new ArrayList<Row>();
                for (Row p : table("esfProjects", "projectId").all()) {
                    if ((city.isEmpty() || city.equals(p.str("cityId"))) && p.str("projectName").toLowerCase().contains(key)) {
                        out.add(community(a, p));
                    }
                }
                return Reply.ok(out);
            }
        });
        // the star agent's communities with their house counts
        r.on(P + "/getMyStarAgentProjectList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> out = new ArrayList<Row>();
                for (Row sp : projects().where("agentId", a.str("agentId"))) {
                    if (sp.num("status") != 2) {
                        continue;
                    }
                    int all = 0, company = 0;
                    for (Row h : table("housesForSale", "salesId").where("projectId", sp.str("projectId"))) {
                        if ("1".equals(h.str("salesStatus"))) {
                            all++;
                            company += h.str("sellerId").equals(a.str("sellerId")) ? 1 : 0;
                        }
                    }
                    Row p = table("esfProjects", "projectId").get(sp.str("projectId"));
                    out.add(new Row().with("areaName", sp.str("areaName")).with("projectName", sp.str("projectName"))
                            .with("preview", "").with("xfjNum", all).with("myNum", p == null ? 0 : houses(a, p))
                            .with("companyNum", company));
                }
                return Reply.ok(out);
            }
        });
        r.on(P + "/getMyStarAgentProjectSetting", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row sp : projects().where("agentId", a.str("agentId"))) {
                    list.add(new Row().with("status", sp.num("status")).with("projectName", sp.str("projectName"))
                            .with("oldProjectName", sp.str("oldProjectName")).with("projectId", sp.num("projectId")));
                }
                return Reply.ok(new Row().with("projectList", list)
                        .with("projectHistoryList", table("starAgentHistory").where("agentId", a.str("agentId"))));
            }
        });
        // a star agent adds a community to a free place
        r.on(P + "/saveStarAgentApplyProject", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row p = table("esfProjects", "projectId").get(req.param("projectId"));
                if (p == null) {
                    return Reply.tip("小区不存在");
                }
                List<Row> mine = projects().where("agentId", a.str("agentId"));
                if (mine.size() >= MAX_PROJECTS) {
                    return Reply.tip("最多绑定" + MAX_PROJECTS + "个小区");
                }
                if (starProject(a, p.str("projectId")) != null) {
                    return Reply.tip(p.str("projectName") + "已存在，请重新选择");
                }
                projects().add(project(a, p).with("status", 0));
                return Reply.ok();
            }
        });
        // a star agent replaces one of its communities (oldProjectId) by another (newProjectId)
        r.on(P + "/updateStarAgentApplyProjectInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row sp = starProject(a, req.param("oldProjectId"));
                Row p = table("esfProjects", "projectId").get(req.param("newProjectId"));
                if (sp == null || sp.num("status") != 2 || p == null) {
                    return Reply.tip("该小区不能更换");
                }
                if (starProject(a, p.str("projectId")) != null) {
                    return Reply.tip(p.str("projectName") + "已存在，请重新选择");
                }
                sp.with("oldProjectId", sp.str("projectId")).with("oldProjectName", sp.str("projectName"))
                        .with("oldAreaName", sp.str("areaName")).with("status", 1);
                Row fresh = project(a, p);
                sp.with("projectId", fresh.str("projectId")).with("projectName", fresh.str("projectName"))
                        .with("areaName", fresh.str("areaName"));
                return Reply.ok();
            }
        });
        r.on(P + "/getStarAgentApplyAuditTime", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("days", AUDIT_DAYS));
            }
        });
    }

    /** Keeps the uploaded picture ("file") in the agent's field. */
    private Router.Endpoint picture(final String field, final String kind) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String name = AgentProfile.picture(req, a, kind);
                if (name == null) {
                    return Reply.tip("请选择图片");
                }
                a.put(field, name);
                return Reply.ok(name);
            }
        };
    }

    private Row lastApply(Row a) {
        List<Row> mine = applies().where("agentId", a.str("agentId"));
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    private Row starProject(Row a, String projectId) {
        for (Row sp : projects().where("agentId", a.str("agentId"))) {
            if (sp.str("projectId").equals(projectId)) {
                return sp;
            }
        }
        return null;
    }

    private Row project(Row a, Row p) {
        Row area = table("areas", "areaId").get(p.str("areaId"));
        return new Row().with("agentId", a.str("agentId")).with("projectId", p.str("projectId"))
                .with("projectName", p.str("projectName")).with("areaName", area == null ? "" : area.str("areaName"))
                .with("oldProjectId", "").with("oldProjectName", "").with("oldAreaName", "");
    }

    /** A community as the application screens list it. */
    private Row community(Row a, Row p) {
        int n = houses(a, p);
        return new Row().with("projectId", p.num("projectId")).with("projectName", p.str("projectName"))
                .with("projectNum", n).with("isEnough", n >= ENOUGH_HOUSES ? 1 : 0)
                .with("label", n >= ENOUGH_HOUSES ? "房源充足" : "房源不足" + ENOUGH_HOUSES + "套");
    }

    /** The agent's houses for sale in the community. */
    private int houses(Row a, Row p) {
        int n = 0;
        for (Row h : table("housesForSale", "salesId").where("agentId", a.str("agentId"))) {
            if (h.str("projectId").equals(p.str("projectId")) && "1".equals(h.str("salesStatus"))) {
                n++;
            }
        }
        return n;
    }

    private Table applies() {
        return table("starAgentApplies", "applyId");
    }

    private Table projects() {
        return table("starAgentProjects", "starAgentProjectId");
    }
}
