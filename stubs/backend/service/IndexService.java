// Stands in for the app's backend (the server itself can't be had): the home page service
// (/api/mobile/indexV6/...): the home list of a city.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home list is what the operators put on the home page: rows of "homeRecommends" (cityId, "" for every
 * city; sort; xfjTitle, xfjImage, xfjType 1 group-buy / 2 house / 3 news / 4 web page, xfjKey the id or address).
 */
public class IndexService extends Service {

    @Override
    protected void register(Router r) {
        // the project search: see NewHouses
        NewHouses.registerIndexService(r, store);
        // the work desk's picks of the alliance: see WorkDesk
        WorkDesk.registerIndexService(r, store);
        r.on("/api/mobile/indexV6/getIndexInfoV6_1", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String cityId = req.param("cityId");
                List<Row> rows = new ArrayList<Row>();
                for (Row h : table("homeRecommends").all()) {
                    if (h.str("cityId").isEmpty() || h.str("cityId").equals(cityId)) {
                        rows.add(h);
                    }
                }
                Collections.sort(rows, new Comparator<Row>() {
                    @Override
                    public int compare(Row a, Row b) {
                        return a.num("sort") - b.num("sort");
                    }
                });
                int pageNum = Math.max(1, num(req.param("pageNum"), 1));
                int size = Math.max(1, num(req.param("rowsDisplayed"), 20));
                List<Row> list = new ArrayList<Row>();
                for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
                    Row h = rows.get(i);
                    list.add(new Row().with("xfjTitle", h.str("xfjTitle")).with("xfjImage", h.str("xfjImage"))
                            .with("xfjType", h.str("xfjType")).with("xfjKey", h.str("xfjKey")));
                }
                return Reply.ok(new Row().with("list", list).with("total", rows.size()));
            }
        });
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
