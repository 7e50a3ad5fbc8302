// Stands in for the app's backend (the server itself can't be had): the flea market of the app service
// (URL_XINGFUJIA: /V2/Flea/... and /V2/UserCenter/...Flea...): second-hand goods agents offer or look for.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An offer is a row of "fleas" (fleaId, creatorId: the agent, fleaType "0" to sell / "1" to buy, fleaTitle,
 * fleaPrice, fleaDetail, address, creatorName, creatorPhone, creatorQq, validDate, publishTime, viewCount),
 * newest last. Lists are paged by an id "cp<page>-ps<size>" and answer {"List": [...]}.
 */
public class FleaService extends Service {

    private static final Pattern PAGE = Pattern.compile("cp(\\d+)-ps(\\d+)");

    @Override
    protected void register(Router r) {
        // every offer: id=cp1-ps20
        r.on("/V2/Flea/List", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                return page(fleas().all(), req);
            }
        });
        // the agent's own: id=cp1-ps20, token
        r.on("/V2/UserCenter/MyFleaList", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                return page(fleas().where("creatorId", a.str("agentId")), req);
            }
        });
        // one offer, counted as seen once more: fleaId
        r.on("/V2/Flea/Detail", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row f = fleas().get(req.param("fleaId"));
                if (f == null) {
                    return Reply.tip("该信息已删除");
                }
                f.put("viewCount", f.num("viewCount") + 1);
                return Reply.ok(flea(f));
            }
        });
        // a new offer: fleaType, creatorName, creatorPhone, creatorQq, fleaTitle, fleaPrice, fleaDetail, validDate, token
        r.on("/V2/UserCenter/AddFlea", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("creatorName").trim().isEmpty()) {
                    return Reply.tip("姓名不能为空");
                }
                Row f = fleas().add(new Row().with("creatorId", a.str("agentId")).with("fleaType", req.param("fleaType"))
                        .with("fleaTitle", req.param("fleaTitle")).with("fleaPrice", req.param("fleaPrice"))
                        .with("fleaDetail", req.param("fleaDetail")).with("address", "")
                        .with("creatorName", req.param("creatorName")).with("creatorPhone", req.param("creatorPhone"))
                        .with("creatorQq", req.param("creatorQq")).with("validDate", req.param("validDate"))
                        .with("publishTime", Store.now()).with("viewCount", 0));
                return Reply.ok(new Row().with("fleaId", f.str("fleaId")));
            }
        });
    }

    private backend.Table fleas() {
        return table("fleas", "fleaId");
    }

    private Reply page(List<Row> rows, Req req) {
        int pageNum = 1;
        int size = 20;
        Matcher m = PAGE.matcher(req.param("id"));
        if (m.find()) {
            pageNum = Math.max(1, Integer.parseInt(m.group(1)));
            size = Math.max(1, Integer.parseInt(m.group(2)));
        }
        List<Row> newest = new ArrayList<Row>(rows);
        java.util.Collections.reverse(newest);
        List<Row> out = new ArrayList<Row>();
        for (int i = (pageNum - 1) * size; i < Math.min(newest.size(), pageNum * size); i++) {
            out.add(flea(newest.get(i)));
        }
        return Reply.ok(new Row().with("List", out).with("Total", rows.size()));
    }

    private static Row flea(Row f) {
        return new Row().with("fleaId", f.str("fleaId")).with("fleaTitle", f.str("fleaTitle"))
                .with("fleaStatus", "1").with("fleaDetail", f.str("fleaDetail")).with("address", f.str("address"))
                .with("fleaPrice", f.str("fleaPrice")).with("publishTime", f.str("publishTime"))
                .with("validDate", f.str("validDate")).with("creatorId", f.str("creatorId"))
                .with("creatorName", f.str("creatorName")).with("creatorPhone", f.str("creatorPhone"))
                .with("creatorQq", f.str("creatorQq")).with("fleaType", f.str("fleaType"))
                .with("fleaImageUrl", "").with("viewCount", f.num("viewCount")).with("isFavorite", false)
                .with("fleaImages", new ArrayList<Object>());
    }
}
