// Stands in for the app's backend (the server itself can't be had): the classes service
// (/api/mobile/happySchoolService/...): paid classes, their courses, invite codes and the pay orders.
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
 * A class is a row of "trainTopics" (topicId, teacherId, teacherName, topicTitle, topicBrief, topicContent: html,
 * topicCoverImg, subscribePrice, limitTimePrice, topicOriginalPriceDesc, inviteCashBackUrl); its courses rows of
 * "trainCourses" (courseId, topicId, courseTitle, courseContent, videoId, courseType, courseDurationDesc,
 * publishTimeDesc, browseTimes, isShowAudition "1" free to try). An agent has a class once a row of
 * "classSubscriptions" (agentId, topicId) says so: only a paid order would add one, and the pay services answer
 * unpaid here, so the orders ("classOrders": outTradeNo, agentId, topicId, subscribePrice, inviteCode, payWay,
 * tradeState "NOTPAY") stay unpaid. "classInviteCodes" (inviteCode, topicId, discount in yuan) lower the price.
 * Paths carry /token/topicId (or /token/courseId) after the endpoint.
 */
public class HappySchoolService extends Service {

    private static final String P = "/api/mobile/happySchoolService";

    @Override
    protected void register(Router r) {
        // getTrainTopic/<token>/<topicId>: the class as the agent sees it
        r.on(P + "/getTrainTopic/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = pathAgent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row t = topics().get(id(req));
                if (t == null) {
                    return Reply.tip("该课程已下架");
                }
                return Reply.ok(topic(t, a));
            }
        });
        // getTrainCourse/list/<token>/<topicId>?pageNum=&rowsDisplayed=: the courses, locked ones shadowed
        r.on(P + "/getTrainCourse/list/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = pathAgent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                boolean has = subscribed(a, id(req));
                List<Row> list = new ArrayList<Row>();
                for (Row c : courses(id(req))) {
                    list.add(course(c).with("isShowShadow", has || c.flag("isShowAudition") ? 0 : 1)
                            .with("userSubscribeCount", has ? "1" : "0"));
                }
                return Reply.ok(new Row().with("courseCount", list.size()).with("courseList", list));
            }
        });
        // getTrainCourse/<token>/<courseId>?topicId=, and the course before or after it: only to those who have
        // the class, or a course free to try
        r.on(P + "/getTrainCourse/*", courseEndpoint(0));
        r.on(P + "/getPreviousCourse/*", courseEndpoint(-1));
        r.on(P + "/getNextCourse/*", courseEndpoint(1));
        // getTopicSubscribeById/<token>/<topicId>?inviteCode=: the class with the price to pay
        r.on(P + "/getTopicSubscribeById/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = pathAgent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row t = topics().get(id(req));
                if (t == null) {
                    return Reply.tip("该课程已下架");
                }
                Row out = topic(t, a).with("subscribePrice", price(t, req.param("inviteCode")));
                Row code = inviteCode(t.str("topicId"), req.param("inviteCode"));
                if (code != null) {
                    out.with("isVerifyPass", 1).with("usedInviteCodeDiscountDesc", "已使用邀请码，立减" + code.str("discount") + "元");
                }
                return Reply.ok(out);
            }
        });
        // verifyInviteCode/<token>/<topicId>?inviteCode=
        r.on(P + "/verifyInviteCode/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (pathAgent(req) == null) {
                    return Reply.needLogin();
                }
                Row code = inviteCode(id(req), req.param("inviteCode"));
                if (code == null) {
                    return Reply.tip("邀请码无效");
                }
                return Reply.ok(new Row().with("inviteCode", code.str("inviteCode")));
            }
        });
        // the orders: token, topicId, subscribePrice, inviteCode (and teacherId or spbillCreateIp)
        r.on(P + "/getAlipayOrderInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row o = order(req, "alipay");
                if (o == null) {
                    return Reply.needLogin();
                }
                return Reply.ok("out_trade_no=" + o.str("outTradeNo") + "&total_amount=" + o.str("subscribePrice")
                        + "&subject=" + o.str("topicId"));
            }
        });
        r.on(P + "/getWeiXinPreparePayOrderInfo", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row o = order(req, "wechat");
                if (o == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new Row().with("outTradeNo", o.str("outTradeNo")).with("prepay_id", "prepay-" + o.str("outTradeNo"))
                        .with("mch_id", "").with("nonce_str", o.str("outTradeNo")).with("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .with("sign", ""));
            }
        });
        // getWeiXinPayOrderStatus/<token>?token=&outTradeNo=
        r.on(P + "/getWeiXinPayOrderStatus/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row o = table("classOrders", "outTradeNo").get(req.param("outTradeNo"));
                if (o == null || !o.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("没有该订单");
                }
                return Reply.ok(new Row().with("tradeState", o.str("tradeState")));
            }
        });
    }

    private Router.Endpoint courseEndpoint(final int step) {
        return new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = pathAgent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = table("trainCourses", "courseId").get(id(req));
                if (c == null) {
                    return Reply.tip("该课程已下架");
                }
                List<Row> all = courses(c.str("topicId"));
                int at = all.indexOf(c) + step;
                if (at < 0 || at >= all.size()) {
                    return Reply.tip(step < 0 ? "已经是第一节" : "已经是最后一节");
                }
                c = all.get(at);
                Row t = topics().get(c.str("topicId"));
                if (!subscribed(a, c.str("topicId")) && !c.flag("isShowAudition")) {
                    return Reply.tip("订阅后才能观看");
                }
                c.put("browseTimes", c.num("browseTimes") + 1);
                Row out = topic(t, a);
                out.putAll(course(c));
                out.put("courseContent", c.str("courseContent"));
                // what the player shares: the course under its class, with the class's cover
                out.put("shareInfo", new Row().with("mainTitle", c.str("courseTitle")).with("subTitle", t.str("topicTitle"))
                        .with("image", t.str("topicCoverImg")).with("url", c.str("shareUrl")));
                return Reply.ok(out);
            }
        };
    }

    private backend.Table topics() {
        return table("trainTopics", "topicId");
    }

    private List<Row> courses(String topicId) {
        return table("trainCourses", "courseId").where("topicId", topicId);
    }

    /** The token and id of a path ".../<token>/<id>" (rest "<token>/<id>" or "<token>"). */
    private static String[] parts(Req req) {
        return req.rest().split("/");
    }

    private static String id(Req req) {
        String[] p = parts(req);
        return p.length > 1 ? p[p.length - 1] : "";
    }

    /** The agent of the token in the path, or of the "token" parameter. */
    private Row pathAgent(Req req) {
        Row a = store.agentByToken(parts(req)[0]);
        return a != null ? a : agent(req);
    }

    private boolean subscribed(Row agent, String topicId) {
        for (Row s : table("classSubscriptions", "subscriptionId").where("agentId", agent.str("agentId"))) {
            if (s.str("topicId").equals(topicId)) {
                return true;
            }
        }
        return false;
    }

    private Row inviteCode(String topicId, String code) {
        if (code.isEmpty()) {
            return null;
        }
        for (Row c : table("classInviteCodes", "inviteCode").where("inviteCode", code)) {
            if (c.str("topicId").isEmpty() || c.str("topicId").equals(topicId)) {
                return c;
            }
        }
        return null;
    }

    /** The price to pay: the limited-time price, less an invite code's discount. */
    private String price(Row topic, String code) {
        Row c = inviteCode(topic.str("topicId"), code);
        double p = Double.parseDouble(topic.str("limitTimePrice"));
        if (c != null) {
            p = Math.max(0, p - Double.parseDouble(c.str("discount")));
        }
        return p == Math.floor(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    private Row order(Req req, String payWay) {
        Row a = agent(req);
        if (a == null) {
            return null;
        }
        Row t = topics().get(req.param("topicId"));
        String topicId = t == null ? req.param("topicId") : t.str("topicId");
        return table("classOrders", "outTradeNo").add(new Row().with("agentId", a.str("agentId")).with("topicId", topicId)
                .with("subscribePrice", t == null ? req.param("subscribePrice") : price(t, req.param("inviteCode")))
                .with("inviteCode", req.param("inviteCode")).with("payWay", payWay).with("tradeState", "NOTPAY")
                .with("time", Store.now()));
    }

    private Row topic(Row t, Row a) {
        int subscribers = table("classSubscriptions", "subscriptionId").count("topicId", t.str("topicId"));
        return new Row().with("topicId", t.str("topicId")).with("teacherId", t.str("teacherId"))
                .with("teacherName", t.str("teacherName")).with("topicTitle", t.str("topicTitle"))
                .with("topicBrief", t.str("topicBrief")).with("topicContent", t.str("topicContent"))
                .with("topicCoverImg", t.str("topicCoverImg")).with("subscribeCount", String.valueOf(subscribers))
                .with("userSubscribeCount", subscribed(a, t.str("topicId")) ? 1 : 0)
                .with("subscribePrice", t.str("limitTimePrice")).with("limitTimePrice", t.str("limitTimePrice"))
                .with("topicOriginalPriceDesc", t.str("topicOriginalPriceDesc"))
                .with("inviteCashBackUrl", t.str("inviteCashBackUrl"))
                .with("inviteCodeDiscountDesc", "使用邀请码").with("changeInviteCodeDesc", "更换邀请码")
                .with("usedInviteCodeDiscountDesc", "").with("isVerifyPass", 0);
    }

    private static Row course(Row c) {
        return new Row().with("courseId", c.str("courseId")).with("videoId", c.str("videoId"))
                .with("courseTitle", c.str("courseTitle")).with("courseType", c.num("courseType"))
                .with("courseDurationDesc", c.str("courseDurationDesc")).with("publishTimeDesc", c.str("publishTimeDesc"))
                .with("browseTimes", c.num("browseTimes")).with("isShowAudition", c.flag("isShowAudition") ? 1 : 0);
    }
}
