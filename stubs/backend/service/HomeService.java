// Stands in for the app's backend (the server itself can't be had): the Home group of the app service
// (URL_XINGFUJIA: /V2/Home/...): applying to exchange points for a gift of the shop.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/**
 * The gifts are the shop's ("goods", see GoodsService). An application is a row of "presentExchanges"
 * (exchangeId, agentId, goodsId, goodsName, goodsPoints, status "0" waiting for the staff's review, createTime):
 * the staff review it, and only then take the points, so nothing is taken here.
 */
public class HomeService extends Service {

    @Override
    protected void register(Router r) {
        // ExchangePresent, posted presentId (the gift's goodsId)
        r.on("/V2/Home/ExchangePresent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row g = table("goods", "goodsId").get(req.param("presentId"));
                if (g == null) {
                    return Reply.tip("礼品不存在");
                }
                if (g.num("realInventory") <= 0) {
                    return Reply.tip("礼品已兑完");
                }
                if (a.num("points") < g.num("goodsPoints")) {
                    return Reply.tip("积分不足");
                }
                for (Row e : table("presentExchanges", "exchangeId").where("agentId", a.str("agentId"))) {
                    if (e.str("goodsId").equals(g.str("goodsId")) && "0".equals(e.str("status"))) {
                        return Reply.tip("您已申请兑换该礼品，请等待审核");
                    }
                }
                table("presentExchanges", "exchangeId").add(new Row().with("agentId", a.str("agentId"))
                        .with("goodsId", g.str("goodsId")).with("goodsName", g.str("goodsName"))
                        .with("goodsPoints", g.str("goodsPoints")).with("status", "0").with("createTime", Store.now()));
                return Reply.ok();
            }
        });
    }
}
