// Stands in for the app's backend (the server itself can't be had): the project service
// (/api/mobile/projectService/...): the cities the app works in.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/** Cities are the rows of "cities" (cityId, cityName, sortLetters), from the seed. */
public class ProjectService extends Service {

    @Override
    protected void register(Router r) {
        // new-house projects, posters, awards and sales contacts (part 03): see NewHouses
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
    }
}
