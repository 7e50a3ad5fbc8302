// Stands in for the app's backend (the server itself can't be had): the project service
// (/api/mobile/projectService/...): the cities the app works in.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Cities are the rows of "cities" (cityId, cityName, sortLetters), from the seed. */
public class ProjectService extends Service {

    @Override
    protected void register(Router r) {
        // new-house projects, posters, awards and sales contacts: see NewHouses
        NewHouses.registerProjectService(r, store);
        r.on("/api/mobile/projectService/getCityList.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                List<Row> cities = new ArrayList<Row>();
                for (Row c : table("cities", "cityId").all()) {
                    cities.add(new Row().with("cityId", c.str("cityId")).with("cityName", c.str("cityName"))
                            .with("sortLetters", c.str("sortLetters")));
                }
                return Reply.ok(cities);
            }
        });
        // the cities grouped by their first letter, in letter order; each group holds its cities as a JSON text
        r.on("/api/mobile/projectService/getCityListV3.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Map<String, List<Row>> groups = new TreeMap<String, List<Row>>();
                for (Row c : table("cities", "cityId").all()) {
                    if (!groups.containsKey(c.str("sortLetters"))) {
                        groups.put(c.str("sortLetters"), new ArrayList<Row>());
                    }
                    groups.get(c.str("sortLetters")).add(new Row().with("cityId", c.str("cityId"))
                            .with("cityName", c.str("cityName")).with("sortLetters", c.str("sortLetters")));
                }
                List<Row> out = new ArrayList<Row>();
                for (Map.Entry<String, List<Row>> g : groups.entrySet()) {
                    out.add(new Row().with("cityTypeName", g.getKey()).with("cityList", Store.GSON.toJson(g.getValue())));
                }
                return Reply.ok(out);
            }
        });
    }
}
