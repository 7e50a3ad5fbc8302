// Stands in for the app's backend (the server itself can't be had): the gift shop (/api/mobile/goodsService/...):
// the gifts points buy, exchanging one for delivery to an address, the agent's exchanges and confirming delivery,
// and claiming a prize won in a game.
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
 * The gifts are the seeded table "goods" (goodsPoints: the price in points, realInventory: the stock; cityId ""
 * for every city). An exchange is a row of "giftOrders" with its steps in "orderLogs" (newest first). orderStatus:
 * "1" waiting to be sent, "3" sent (the agent may confirm), "4" received. Sending is done by the shop's staff:
 * a seeded order stands for one they have sent.
 */
public class GoodsService extends Service {

    private static final String P = "/api/mobile/goodsService";

    @Override
    protected void register(Router r) {
        r.on(P + "/getGoodsListV5", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> list = new ArrayList<Row>();
                for (Row g : table("goods", "goodsId").all()) {
                    if (g.str("cityId").isEmpty() || g.str("cityId").equals(req.param("cityId"))) {
                        list.add(g);
                    }
                }
                return Reply.ok(list);
            }
        });
        r.on(P + "/getGoodsDetailV5", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row g = table("goods", "goodsId").get(req.param("goodsId"));
                return g == null ? Reply.tip("礼品不存在") : Reply.ok(g);
            }
        });
        // refusals answer as errors: the app then opens its "exchange failed" screen
        r.on(P + "/exchangeGoodsV5", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row g = table("goods", "goodsId").get(req.param("goodsId"));
                Row address = table("addresses", "addressId").get(req.param("addressId"));
                if (g == null || address == null || !address.str("agentId").equals(a.str("agentId"))) {
                    return Reply.error("礼品或收货地址不存在");
                }
                if (g.num("realInventory") <= 0) {
                    return Reply.error("礼品已兑完");
                }
                int price = g.num("goodsPoints");
                if (a.num("points") < price) {
                    return Reply.error("积分不足");
                }
                a.put("points", a.num("points") - price);
                table("pointsLog", "pointsLogId").add(new Row().with("agentId", a.str("agentId")).with("points", -price)
                        .with("activityName", "兑换" + g.str("goodsName")).with("activityType", "exchange").with("createTime", Store.now()));
                g.put("realInventory", String.valueOf(g.num("realInventory") - 1));
                Row order = table("giftOrders", "orderId").add(new Row().with("agentId", a.str("agentId"))
                        .with("goodsId", g.str("goodsId")).with("goodsName", g.str("goodsName")).with("goodsUrl", g.str("goodsUrl"))
                        .with("goodsPoints", g.str("goodsPoints")).with("goodsPrice", g.str("goodsPrice")).with("goodsCount", "1")
                        .with("orderAmount", g.str("goodsPoints")).with("orderSettle", "0").with("orderType", "1")
                        .with("receiveType", "1").with("receiveTypeName", "快递")
                        .with("customerName", address.str("consigneeName")).with("customerTel", address.str("consigneeTel"))
                        .with("customerAdress", address.str("addressProvince") + address.str("addressCity") + address.str("addressArea")
                                + address.str("consigneeAddress"))
                        .with("orderLogs", new ArrayList<Row>()));
                order.put("orderCode", "DH" + (100000 + Integer.parseInt(order.str("orderId"))));
                setStatus(order, "1", "待发货");
                return Reply.ok(new Row().with("orderId", order.str("orderId")).with("orderCode", order.str("orderCode")));
            }
        });
        r.on(P + "/getMyGoodsListV5", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row o : table("giftOrders", "orderId").where("agentId", a.str("agentId"))) {
                    list.add(0, summary(o));
                }
                return Reply.ok(GoldService.page(list, req));
            }
        });
        r.on(P + "/getMyGoodsDetailV5_1", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row o = mine(a, req.param("orderId"));
                if (o == null) {
                    return Reply.tip("兑换记录不存在");
                }
                Row shipment = o.get("shipment") == null ? null : new Row((java.util.Map<String, ?>) o.get("shipment"));
                return Reply.ok(new Row().with("order", summary(o)).with("orderGoods", summary(o))
                        .with("orderLogs", o.get("orderLogs")).with("shinpmentsDetail", shipment));
            }
        });
        r.on(P + "/personalConfirmGoods", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row o = mine(a, req.param("orderId"));
                if (o == null) {
                    return Reply.tip("兑换记录不存在");
                }
                if (!"3".equals(o.str("orderStatus"))) {
                    return Reply.tip("礼品尚未发货");
                }
                setStatus(o, "4", "已收货");
                return Reply.ok();
            }
        });
        // claiming a prize won in a game (see ActivityService): sent to an address, or phone credit to a number
        r.on(P + "/receiveEntityGoods", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row address = table("addresses", "addressId").get(req.param("addressId"));
                if (address == null || !address.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("收货地址不存在");
                }
                return claim(a, req.param("chanceId"), "1", address.str("consigneeName") + " " + address.str("consigneeTel"));
            }
        });
        r.on(P + "/receiveVirtualGoods", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (!req.param("phone").matches("1\\d{10}")) {
                    return Reply.tip("请输入正确的手机号码");
                }
                return claim(a, req.param("chanceId"), "2", req.param("phone"));
            }
        });
    }

    private Row mine(Row agent, String orderId) {
        Row o = table("giftOrders", "orderId").get(orderId);
        return o == null || !o.str("agentId").equals(agent.str("agentId")) ? null : o;
    }

    /** Marks the agent's unclaimed prize of that type as claimed for the receiver; answers what to share. */
    private Reply claim(Row agent, String chanceId, String prizeType, String receiver) {
        Row chance = table("activityChances", "chanceId").get(chanceId);
        if (chance == null || !chance.str("agentId").equals(agent.str("agentId")) || !prizeType.equals(chance.str("prizeType"))) {
            return Reply.tip("奖品不存在");
        }
        if (chance.flag("received")) {
            return Reply.tip("奖品已领取");
        }
        chance.put("received", "1");
        chance.put("state", "已领取");
        chance.put("receiver", receiver);
        return Reply.ok(new Row().with("title", "我抽中了" + chance.str("prizeName")).with("content", "快来一起抽奖")
                .with("image", chance.str("goodsUrl")).with("url", "http://www.realty.example/activity/red"));
    }

    /** The order without its steps, as the lists and the detail's "order" read it. */
    private static Row summary(Row order) {
        Row s = new Row(order);
        s.remove("orderLogs");
        s.remove("shipment");
        return s;
    }

    /** A new step: the order's status, and a log row in front (the earlier steps count as done). */
    @SuppressWarnings("unchecked")
    private static void setStatus(Row order, String status, String name) {
        order.put("orderStatus", status);
        order.put("orderStatusName", name);
        order.put("orderStatusStr", name);
        List<Object> logs = (List<Object>) order.get("orderLogs");
        for (Object log : logs) {
            ((java.util.Map<String, Object>) log).put("state", "1");
        }
        logs.add(0, new Row().with("state", "1").with("logType", status).with("logTypeName", name).with("createTimeStr", Store.now()));
    }
}
