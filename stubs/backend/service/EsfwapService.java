// Stands in for the app's backend (the server itself can't be had): the second-hand web site's pages
// (/esfwap/...): the listings it gathered from other sites.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/** Gathered listings are the rows of "gatheredListings" (record_id, city_id, project_id, source_title ...), from the seed. */
public class EsfwapService extends Service {

    @Override
    protected void register(Router r) {
        // the listings gathered for the agent's city, newest first: ?page=&pageSize=
        r.on("/esfwap/gatherRecordLists_json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row g : table("gatheredListings", "record_id").where("city_id", a.str("citySiteId"))) {
                    rows.add(0, new Row(g));
                }
                int page = Math.max(1, EsfHouses.num(req.param("page"), 1));
                int size = Math.max(1, EsfHouses.num(req.param("pageSize"), 20));
                List<Row> out = new ArrayList<Row>();
                for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                    out.add(rows.get(i));
                }
                // resultType 1: nothing gathered for the city yet
                return Reply.ok(new Row().with("resultType", rows.isEmpty() ? 1 : 0).with("estateResourceSelecteds", out));
            }
        });
    }
}
