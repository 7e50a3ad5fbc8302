// Stands in for the app's backend (the server itself can't be had): the agent account service of
// Define.URL_AGENT_ACCOUNT (/account.do, /password.do, /accountV4.do): login, register, password reset.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;
import backend.Table;

/**
 * Accounts live in the table "agents" (id "agentId"), the companies they belong to in "sellers". An SMS code is
 * one the store made and logged (Store.sendSmsCode); the step that completes a register, reset or SMS login
 * spends it.
 */
public class AccountService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/account.do?command=checkLogin", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (req.param("agentTel").isEmpty() || req.param("agentLoginPassword").isEmpty()) {
                    return Reply.tip("请输入手机号和密码");
                }
                Row a = agents().first("agentTel", req.param("agentTel"));
                if (a == null || !a.str("agentLoginPassword").equals(req.param("agentLoginPassword"))) {
                    return Reply.tip("手机号或密码错误");
                }
                return Reply.ok(login(a, req, a.str("agentLoginPassword")));
            }
        });
        r.on("/accountV4.do?command=checkLogin", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String tel = req.param("agentTel");
                Row a = agents().first("agentTel", tel);
                if (a == null) {
                    return Reply.tip("该手机号未注册");
                }
                if (!store.smsCodeMatches(tel, req.param("verifyCode"))) {
                    return Reply.tip("验证码错误");
                }
                store.useSmsCode(tel);
                return Reply.ok(login(a, req, ""));
            }
        });
        // the code for a new account (register, first step)
        r.on("/account.do?command=checkAgentTelV24", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String tel = req.param("agentTel");
                if (tel.isEmpty()) {
                    return Reply.tip("请输入手机号");
                }
                if (agents().first("agentTel", tel) != null) {
                    return Reply.tip("该手机号已注册，请直接登录");
                }
                store.sendSmsCode(tel);
                return Reply.ok();
            }
        });
        // the code for an existing account (password reset, SMS login)
        r.on("/password.do?command=resetPasswordFirstStep", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String tel = req.param("agentTel");
                if (tel.isEmpty()) {
                    return Reply.tip("请输入手机号");
                }
                if (agents().first("agentTel", tel) == null) {
                    return Reply.tip("该手机号未注册");
                }
                store.sendSmsCode(tel);
                return Reply.ok();
            }
        });
        // checks a code without spending it: the next step sends it again
        r.on("/account.do?command=verificationSMSCodeV24", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (!store.smsCodeMatches(req.param("agentTel"), req.param("verifyCode"))) {
                    return Reply.tip("验证码错误");
                }
                return Reply.ok();
            }
        });
        r.on("/account.do?command=agentRegisterV24", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String tel = req.param("agentTel");
                if (agents().first("agentTel", tel) != null) {
                    return Reply.tip("该手机号已注册，请直接登录");
                }
                if (!store.smsCodeMatches(tel, req.param("verifyCode"))) {
                    return Reply.tip("验证码错误");
                }
                if (req.param("agentName").isEmpty() || req.param("agentLoginPassword").isEmpty()) {
                    return Reply.tip("请输入昵称和密码");
                }
                store.useSmsCode(tel);
                Row seller = table("sellers", "sellerId").first("isDefaultSeller", true);
                Row a = agents().add(new Row());
                a.with("agentUid", "agent-" + a.str("agentId")).with("agentToken", Store.newToken())
                        .with("agentTel", tel).with("agentLoginPassword", req.param("agentLoginPassword"))
                        .with("agentName", req.param("agentName")).with("agentRealName", "").with("agentSex", "0")
                        .with("agentIdCard", "").with("agentAvatar", "")
                        .with("sellerId", seller == null ? "" : seller.str("sellerId")).with("formal", "")
                        .with("isInnerProjectSales", 0).with("projectStr", "").with("starLevel", 0)
                        .with("isOpenXfjweb", 0).with("points", 0).with("gold", 0).with("registerMoneyTaken", "0")
                        .with("citySiteId", "").with("newLoginTime", "").with("createTime", Store.now())
                        .with("browserCanvasCode", req.param("browserCanvasCode"));
                return Reply.ok();
            }
        });
        r.on("/password.do?command=resetPasswordThirdStep", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String tel = req.param("agentTel");
                Row a = agents().first("agentTel", tel);
                if (a == null) {
                    return Reply.tip("该手机号未注册");
                }
                if (!store.smsCodeMatches(tel, req.param("verifyCode"))) {
                    return Reply.tip("验证码错误");
                }
                if (req.param("newPassword").isEmpty()) {
                    return Reply.tip("请输入新密码");
                }
                if (!req.param("newPassword").equals(req.param("verifyPassword"))) {
                    return Reply.tip("两次输入的密码不一致");
                }
                store.useSmsCode(tel);
                a.put("agentLoginPassword", req.param("newPassword"));
                return Reply.ok();
            }
        });
        // the profile screens send only the field they change (name, real name, sex, ID card)
        r.on("/account.do?command=updateAgentInfoAll", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null || !a.str("agentUid").equals(req.param("agentUid"))) {
                    return Reply.needLogin();
                }
                for (String field : new String[]{"agentName", "agentRealName", "agentSex", "agentIdCard"}) {
                    if (req.paramMap().containsKey(field)) {
                        if (req.param(field).trim().isEmpty()) {
                            return Reply.tip("内容不能为空");
                        }
                        a.put(field, req.param(field).trim());
                    }
                }
                return Reply.ok();
            }
        });
        // a new password gives a new token (the Extend), which the app keeps
        r.on("/password.do?command=updateAgentLoginPassword", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (!a.str("agentLoginPassword").equals(req.param("oldPassword"))) {
                    return Reply.tip("原密码错误");
                }
                if (req.param("newPassword").isEmpty()) {
                    return Reply.tip("请输入新密码");
                }
                a.put("agentLoginPassword", req.param("newPassword"));
                a.put("agentToken", Store.newToken());
                return Reply.ok(a.str("agentToken"));
            }
        });
    }

    private Table agents() {
        return table("agents", "agentId");
    }

    /** Records the login and answers the AgentEntity fields the app reads; password is echoed only to who sent it. */
    private Row login(Row a, Req req, String password) {
        a.put("newLoginTime", Store.now());
        a.put("mobileDeviceId", req.param("mobileDeviceId"));
        a.put("mobileVersion", req.param("mobileVersion"));
        a.put("mobileModel", req.param("mobileModel"));
        Row seller = table("sellers", "sellerId").get(a.str("sellerId"));
        return new Row().with("formal", a.str("formal")).with("agentId", a.str("agentId"))
                .with("agentTel", a.str("agentTel")).with("agentName", a.str("agentName"))
                .with("agentRealName", a.str("agentRealName")).with("agentSex", a.str("agentSex"))
                .with("agentIdCard", a.str("agentIdCard")).with("newLoginTime", a.str("newLoginTime"))
                .with("agentLoginPassword", password).with("sellerId", a.str("sellerId"))
                .with("sellerShortName", seller == null ? "" : seller.str("sellerShortName"))
                .with("sellerNo", seller == null ? "" : seller.str("sellerNo"))
                .with("sellerCityId", seller == null ? "" : seller.str("sellerCityId"))
                .with("sellerTypeV2", seller == null ? "" : seller.str("sellerType"))
                .with("agentUid", a.str("agentUid")).with("agentToken", a.str("agentToken"))
                .with("agentAvatar", a.str("agentAvatar")).with("isInnerProjectSales", a.num("isInnerProjectSales"))
                .with("projectStr", a.str("projectStr")).with("starLevel", a.num("starLevel"));
    }
}
