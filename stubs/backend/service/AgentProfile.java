// Stands in for the app's backend (the server itself can't be had): the agent service's endpoints of the agent's
// own profile (/api/mobile/agentService/...): avatar, introduction, labels, education, employment certificate,
// WeChat binding and closing the account.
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
 * The profile is kept on the agent's row of "agents": agentDesc, agentLabel (labels joined with "@"),
 * agentEducationBackground, and agentAvatar, agentCertificateEmploymentImage and idCardImg (names of uploaded
 * pictures). Its identity check state (autStatus 0 in review, 1 passed, 2 refused, 3 never sent) is the agent's row of
 * "authentications". The common labels and the introduction templates are the seed rows of "agentLabels" and
 * "agentDescTemplates" (text). A WeChat account bound to an agent is a row of "wxBindings" (agentWxId, agentId,
 * openId, nickName, headImgUrl ...); binding is done by WeChat scanning the agent's code, outside the app.
 */
final class AgentProfile {

    /** The most labels an agent may keep, as the label screen allows. */
    private static final int MAX_LABELS = 6;
    /** The longest introduction, as the introduction screen allows. */
    private static final int MAX_DESC = 100;

    private AgentProfile() {
    }

    static void registerAgentService(Router r, final Store store) {
        final String p = "/api/mobile/agentService";
        // the profile (URL_GET_MYSELF_LABELS and URL_Personal_Verification share it)
        r.on(p + "/v5/getAgentDesc", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("agentDesc", new Row().with("descId", a.num("agentId"))
                        .with("agentId", a.num("agentId")).with("agentLabel", a.str("agentLabel"))
                        .with("agentDesc", a.str("agentDesc")).with("autStatus", autStatus(store, a))
                        .with("agentEducationBackground", a.str("agentEducationBackground"))
                        .with("agentCertificateEmploymentImage", a.str("agentCertificateEmploymentImage"))));
            }
        });
        r.on(p + "/v5/getLabel", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("labels", texts(store.table("agentLabels"))));
            }
        });
        r.on(p + "/v5/getAgentDescTemplate", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (store.agentByToken(req.token()) == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("labels", texts(store.table("agentDescTemplates"))));
            }
        });
        r.on(p + "/v5/saveAgentLabel", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                String labels = req.param("agentLabel").trim();
                if (labels.isEmpty()) {
                    return Reply.tip("请选择标签");
                }
                if (labels.split("@").length > MAX_LABELS) {
                    return Reply.tip("最多选择" + MAX_LABELS + "个标签");
                }
                a.put("agentLabel", labels);
                return Reply.ok();
            }
        });
        r.on(p + "/v5/saveAgentDesc", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                String desc = req.param("agentDesc").trim();
                if (desc.isEmpty()) {
                    return Reply.tip("请输入个人简介");
                }
                if (desc.length() > MAX_DESC) {
                    return Reply.tip("个人简介不能超过" + MAX_DESC + "个字");
                }
                a.put("agentDesc", desc);
                return Reply.ok();
            }
        });
        r.on(p + "/v5/saveAgentEducationBackground", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("agentEducationBackground").trim().isEmpty()) {
                    return Reply.tip("请选择学历");
                }
                a.put("agentEducationBackground", req.param("agentEducationBackground").trim());
                return Reply.ok();
            }
        });
        r.on(p + "/v5/saveCertificateEmploymentImage", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                String name = picture(req, a, "certificate");
                if (name == null) {
                    return Reply.tip("请选择图片");
                }
                a.put("agentCertificateEmploymentImage", name);
                return Reply.ok(name);
            }
        });
        // the avatar the crop screen sends; the Extend is the picture's name, which the app keeps as agentAvatar
        r.on(p + "/uploadAvatar/android.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                String name = picture(req, a, "avatar");
                if (name == null) {
                    return Reply.tip("请选择图片");
                }
                a.put("agentAvatar", name);
                return Reply.ok(name);
            }
        });
        // isAnalysis: bound; sources the bound accounts, or QRcode the code WeChat scans to bind
        r.on(p + "/getBindingAllWxList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> bound = bindings(store).where("agentId", a.str("agentId"));
                Row out = new Row().with("isAnalysis", !bound.isEmpty()).with("sources", bound);
                if (bound.isEmpty()) {
                    out.with("QRcode", "http://img.realty.example/wx/bind-" + a.str("agentUid") + ".png");
                }
                return Reply.ok(out);
            }
        });
        // agentWxIdsStr: the bound accounts to drop, comma separated
        r.on(p + "/untyingWx", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                int dropped = 0;
                for (String id : req.param("agentWxIdsStr").split(",")) {
                    Row b = bindings(store).get(id.trim());
                    if (b != null && b.str("agentId").equals(a.str("agentId"))) {
                        bindings(store).remove(b.str("agentWxId"));
                        dropped++;
                    }
                }
                return dropped == 0 ? Reply.tip("没有绑定这个微信") : Reply.ok();
            }
        });
        // flag: a WeChat account is bound; shareInfoEntity what the app shares to WeChat to start a binding
        r.on(p + "/judgementBindingWxXfj", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("flag", bindings(store).count("agentId", a.str("agentId")) > 0)
                        .with("shareInfoEntity", new Row().with("mainTitle", "绑定微信，接收消息提醒")
                                .with("subTitle", a.str("agentName")).with("image", "")
                                .with("url", "http://api.realty.example/agent/bindWx?uid=" + a.str("agentUid"))));
            }
        });
        // closes the account: the code texted to the agent's phone (sms.do sendVerifyCode) confirms it
        r.on(p + "/v4/logoutXfjAgentAccount", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.token());
                if (a == null) {
                    return Reply.needLogin();
                }
                String tel = a.str("agentTel");
                if (!store.smsCodeMatches(tel, req.param("verifyCode"))) {
                    return Reply.tip("验证码错误");
                }
                store.useSmsCode(tel);
                for (Row b : bindings(store).where("agentId", a.str("agentId"))) {
                    bindings(store).remove(b.str("agentWxId"));
                }
                store.table("agents", "agentId").remove(a.str("agentId"));
                return Reply.ok();
            }
        });
    }

    /** The identity check state of the profile: 0 in review, 1 passed, 2 refused, 3 never sent. */
    static int autStatus(Store store, Row agent) {
        Row auth = store.table("authentications", "authenticationId").first("agentId", agent.str("agentId"));
        String state = auth == null ? "" : auth.str("autStatus");
        return "0".equals(state) || "1".equals(state) || "2".equals(state) ? Integer.parseInt(state) : 3;
    }

    /** Keeps the request's picture ("file") under a name of the agent's, or null when none came. */
    static String picture(Req req, Row agent, String kind) {
        byte[] file = req.file("file");
        if (file == null || file.length == 0) {
            return null;
        }
        String name = "agent/" + agent.str("agentId") + "/" + kind + "-" + System.currentTimeMillis() + ".jpg";
        Store.log("picture " + name + " (" + file.length + " bytes, sent as " + req.fileName("file") + ")");
        return name;
    }

    private static List<String> texts(Table table) {
        List<String> out = new ArrayList<String>();
        for (Row row : table.all()) {
            out.add(row.str("text"));
        }
        return out;
    }

    private static Table bindings(Store store) {
        return store.table("wxBindings", "agentWxId");
    }
}
