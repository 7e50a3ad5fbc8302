// Stands in for the app's backend (the server itself can't be had): the estate resource service
// (/api/mobile/estateResourceService/...): the house resources agents publish on the post bar.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * A published resource is a row of "estateResources" (resourceId, agentId, resourceCity, resourceContent,
 * resourceLabels, publishTime, status "1" shown, isTop), newest last. The lists answer the fields of the app's
 * PublishResourceEntity, with the publisher from "agents" and "sellers".
 */
public class EstateResourceService extends Service {

    private static final String P = "/api/mobile/estateResourceService";

    @Override
    protected void register(Router r) {
        // the post bar of a city: ?token=&pageNum=&rowsDisplayed=&cityId=
        r.on(P + "/getEstateResourceByCityId", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row e : resources().where("resourceCity", req.param("cityId"))) {
                    if ("1".equals(e.str("status"))) {
                        rows.add(0, e);
                    }
                }
                return page(rows, req, a);
            }
        });
        // the agent's own: ?token=&pageNum=&rowsDisplayed=&cityId=
        r.on(P + "/getIndividualEstateResource", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row e : resources().where("agentId", a.str("agentId"))) {
                    rows.add(0, e);
                }
                return page(rows, req, a);
            }
        });
    }

    private backend.Table resources() {
        return table("estateResources", "resourceId");
    }

    private Reply page(List<Row> rows, Req req, Row viewer) {
        int pageNum = Math.max(1, num(req.param("pageNum"), 1));
        int size = Math.max(1, num(req.param("rowsDisplayed"), 20));
        List<Row> list = new ArrayList<Row>();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            Row e = rows.get(i);
            Row holder = table("agents", "agentId").get(e.str("agentId"));
            if (holder == null) {
                holder = new Row();
            }
            Row seller = table("sellers", "sellerId").get(holder.str("sellerId"));
            list.add(new Row().with("resourceId", e.str("resourceId")).with("resourceContent", e.str("resourceContent"))
                    .with("resourceLabels", e.str("resourceLabels")).with("resourceCity", e.str("resourceCity"))
                    .with("publishTime", e.str("publishTime")).with("publishTimeStr", e.str("publishTime"))
                    .with("status", e.str("status")).with("isTop", e.str("isTop"))
                    .with("agentUid", holder.str("agentUid")).with("holdId", holder.str("agentId"))
                    .with("holdName", holder.str("agentName")).with("holdTel", holder.str("agentTel"))
                    .with("holdAvatar", holder.str("agentAvatar")).with("starLevel", holder.str("starLevel"))
                    .with("holdSellerName", seller == null ? "" : seller.str("sellerShortName"))
                    .with("isMe", holder.str("agentId").equals(viewer.str("agentId")) ? 1 : 0)
                    .with("attachmentEntities", "[]").with("erpsLike", "[]").with("erpsComment", "[]"));
        }
        return Reply.ok(new Row().with("total", rows.size()).with("list", list));
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
