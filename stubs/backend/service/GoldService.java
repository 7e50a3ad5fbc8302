// Stands in for the app's backend (the server itself can't be had): the gold service
// (/api/mobile/goldService/...): the register gift, the agent's wallet of gold and points, its entries and the
// withdrawals of gold.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Gold and points are the agent row's "gold" and "points"; every change of points is a row of "pointsLog", every
 * change of gold a row of "goldLog"; a withdrawal is a row of "withdrawals".
 */
public class GoldService extends Service {

    private static final String P = "/api/mobile/goldService";

    @Override
    protected void register(Router r) {
        r.on(P + "/getRegisterMoneyState", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (a.flag("registerMoneyTaken")) {
                    return Reply.ok(new Row().with("isShow", "0"));
                }
                return Reply.ok(new Row().with("isShow", "1").with("registerMoneyTitle", store.setting("registerMoneyTitle"))
                        .with("registerMoneyPrice", store.setting("registerMoneyPrice")));
            }
        });
        r.on(P + "/getCompleteRegisterMoney", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (a.flag("registerMoneyTaken")) {
                    return Reply.tip("注册奖励已领取");
                }
                a.put("gold", gold(a) + Integer.parseInt(store.setting("registerMoneyPrice")));
                a.put("registerMoneyTaken", "1");
                logGold(a, "9", store.setting("registerMoneyTitle"), Double.parseDouble(store.setting("registerMoneyPrice")), "");
                return Reply.ok();
            }
        });
        r.on(P + "/getMyGoldV7.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String gold = a.str("gold").isEmpty() ? "0" : a.str("gold");
                return Reply.ok(new Row().with("rewardMoney", store.setting("rewardMoney")).with("totalGold", gold)
                        .with("totalGoldWithUnit", gold).with("totalGoldUnit", store.setting("goldUnit"))
                        .with("availableGold", gold).with("availableXfb", gold)
                        .with("rewardMoneyTitle", store.setting("rewardMoneyTitle"))
                        .with("discountGoodsId", store.setting("discountGoodsId"))
                        .with("discountGoodsImage", "").with("goldAccountId", a.str("agentId")).with("tips", "")
                        .with("availablePoints", String.valueOf(a.num("points")))
                        .with("heroListTitle", store.setting("heroListTitle")).with("heroListUrl", store.setting("heroListUrl"))
                        .with("pointsTaskUrl", store.setting("pointsTaskUrl"))
                        .with("minimumMoneyWithdrawal", store.setting("minimumMoneyWithdrawal"))
                        .with("maximumMoneyWithdrawal", store.setting("maximumMoneyWithdrawal"))
                        // the ways to earn points (the seeded "pointsActivities", in the order the screens
                        // index them), as a string holding the JSON list: the app reads it as text and parses it again
                        .with("agentPointsActivities", Store.GSON.toJson(table("pointsActivities", "activityId").all())));
            }
        });
        // getAlipayOrderInfo/<token>, posted by a web page's pay button: type (what is bought), value (the amount);
        // the order is kept unpaid in "alipayOrders", and the Alipay order text goes back
        r.on(P + "/getAlipayOrderInfo/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = store.agentByToken(req.rest());
                if (a == null) {
                    return Reply.needLogin();
                }
                if (!req.param("value").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(req.param("value")) <= 0) {
                    return Reply.tip("金额不正确");
                }
                Row o = table("alipayOrders", "outTradeNo").add(new Row().with("agentId", a.str("agentId"))
                        .with("type", req.param("type")).with("value", req.param("value")).with("tradeState", "NOTPAY")
                        .with("time", Store.now()));
                return Reply.ok("out_trade_no=" + o.str("outTradeNo") + "&total_amount=" + o.str("value")
                        + "&subject=" + o.str("type"));
            }
        });
        // the wallet's entries: every change of gold is a row of "goldLog"; detailType "0" takes gold away. With
        // ?version= (the income screen) {list, content}; without (the wallet's income tab) the bare list
        r.on(P + "/getMyAvailableGoldList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("version").isEmpty()) {
                    return Reply.ok(goldLog(a, false));
                }
                return Reply.ok(new Row().with("list", goldLog(a, false)).with("content", "暂无收益明细"));
            }
        });
        r.on(P + "/getMyAvailableXFBDetails.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(goldLog(a, false));
            }
        });
        // all gold ever earned: what is held now and what has been taken away
        r.on(P + "/getMyTotalGoldList.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                double spent = 0;
                for (Row g : table("goldLog", "goldLogId").where("agentId", a.str("agentId"))) {
                    if ("0".equals(g.str("detailType"))) {
                        spent += Double.parseDouble(g.str("gold"));
                    }
                }
                return Reply.ok(new Row().with("list", goldLog(a, true)).with("total", amount(gold(a) + spent)));
            }
        });
        r.on(P + "/submitUserCashFeeV2", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                double cash;
                try {
                    cash = Double.parseDouble(req.param("cashFee"));
                } catch (NumberFormatException e) {
                    return Reply.tip("请输入提现金额");
                }
                if (req.param("bankNo").isEmpty() || req.param("bankAccount").isEmpty()) {
                    return Reply.tip("请填写收款账户");
                }
                if (cash < Double.parseDouble(store.setting("minimumMoneyWithdrawal"))) {
                    return Reply.tip("提现金额不能低于" + store.setting("minimumMoneyWithdrawal") + "元");
                }
                if (cash > Double.parseDouble(store.setting("maximumMoneyWithdrawal"))) {
                    return Reply.tip("提现金额不能高于" + store.setting("maximumMoneyWithdrawal") + "元");
                }
                if (cash > gold(a)) {
                    return Reply.tip("可提现金额不足");
                }
                // the fee: 0.5% of the amount, at least 1 and at most 25
                double fee = Math.min(25, Math.max(1, Math.round(cash * 0.5) / 100.0));
                a.put("gold", amount(gold(a) - cash));
                logGold(a, "0", "提现", cash, "提现到支付宝");
                // the account paid to is the one the withdrawal screen fills in next time
                Row auth = table("authentications", "authenticationId").first("agentId", a.str("agentId"));
                if (auth != null) {
                    auth.put("alipayAccount", req.param("bankNo"));
                }
                Row w = table("withdrawals", "withdrawCashId").add(new Row().with("agentId", a.str("agentId"))
                        .with("bankAccount", req.param("bankAccount")).with("bankNo", req.param("bankNo"))
                        .with("accountShortTitle", "支付宝 " + req.param("bankNo"))
                        .with("expectedTime", req.param("expectedTime")).with("withdrawStatus", "0")
                        .with("statusName", "提现中").with("withdrawGold", amount(cash)).with("withdrawFee", amount(fee))
                        .with("createTime", Store.now()).with("errorRemark", ""));
                w.put("withdrawCashNo", "TX" + w.str("withdrawCashId"));
                return Reply.ok(w);
            }
        });
        r.on(P + "/getMyWithdrawCash", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row w : table("withdrawals", "withdrawCashId").where("agentId", a.str("agentId"))) {
                    list.add(0, w);
                }
                return Reply.ok(new Row().with("list", page(list, req)));
            }
        });
        // the steps of one withdrawal: applied, in hand, paid out (or refused)
        r.on(P + "/getWithdrawCashDetails", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row w = table("withdrawals", "withdrawCashId").get(req.param("withdrawCashId"));
                if (w == null || !w.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("提现记录不存在");
                }
                String status = w.str("withdrawStatus");
                List<Row> steps = new ArrayList<Row>();
                steps.add(new Row().with("status", "1").with("title", "提交申请")
                        .with("content", "提现" + w.str("withdrawGold") + "元到" + w.str("accountShortTitle")).with("time", w.str("createTime")));
                steps.add(new Row().with("status", "1").with("title", "处理中").with("content", "预计" + w.str("expectedTime") + "到账")
                        .with("time", w.str("createTime")));
                steps.add(new Row().with("status", "0".equals(status) ? "0" : "1").with("title", "2".equals(status) ? "提现失败" : "到账成功")
                        .with("content", w.str("errorRemark")).with("time", "0".equals(status) ? "" : w.str("doneTime")));
                return Reply.ok(steps);
            }
        });
    }

    /** The agent's gold as a number. */
    static double gold(Row agent) {
        return agent.str("gold").isEmpty() ? 0 : Double.parseDouble(agent.str("gold"));
    }

    /** An amount as the app shows it: whole numbers without decimals, else two. */
    static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.2f", value);
    }

    /** Writes one change of the agent's gold (the caller has changed the balance). */
    void logGold(Row agent, String detailType, String title, double gold, String desc) {
        table("goldLog", "goldLogId").add(new Row().with("agentId", agent.str("agentId")).with("detailType", detailType)
                .with("detailTitle", title).with("gold", amount(gold)).with("detailDesc", desc).with("createTime", Store.now()));
    }

    /** The agent's gold entries, newest first; only those that brought gold where incomeOnly. */
    private List<Row> goldLog(Row agent, boolean incomeOnly) {
        List<Row> list = new ArrayList<Row>();
        for (Row g : table("goldLog", "goldLogId").where("agentId", agent.str("agentId"))) {
            if (!incomeOnly || !"0".equals(g.str("detailType"))) {
                list.add(0, g);
            }
        }
        return list;
    }

    /** One page of the list: pageNum from 1, rowsDisplayed rows (all when absent). */
    static List<Row> page(List<Row> list, Req req) {
        int pageNum = req.param("pageNum").isEmpty() ? 1 : Integer.parseInt(req.param("pageNum"));
        int rows = req.param("rowsDisplayed").isEmpty() ? list.size() : Integer.parseInt(req.param("rowsDisplayed"));
        int from = Math.min(list.size(), Math.max(0, (pageNum - 1) * rows));
        return new ArrayList<Row>(list.subList(from, Math.min(list.size(), from + rows)));
    }
}
