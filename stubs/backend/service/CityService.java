// Stands in for the app's backend (the server itself can't be had): the city service
// (/api/mobile/cityService/...): the areas of a city that have new-house projects, to filter the project list.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The areas come from the projects of the city ("projects", see NewHouses), each with its count of projects. */
public class CityService extends Service {

    @Override
    protected void register(Router r) {
        // getCityArea?cityId=
        r.on("/api/mobile/cityService/getCityArea", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Map<String, Row> areas = new LinkedHashMap<String, Row>();
                for (Row p : NewHouses.projects(store).where("cityId", req.param("cityId"))) {
                    Row area = areas.get(p.str("areaId"));
                    if (area == null) {
                        area = new Row().with("areaId", p.str("areaId")).with("areaName", p.str("areaName"))
                                .with("areaProjectCount", 0).with("isAllowClick", true);
                        areas.put(p.str("areaId"), area);
                    }
                    area.put("areaProjectCount", area.num("areaProjectCount") + 1);
                }
                return Reply.ok(new Row().with("areaProjectList", new ArrayList<Row>(areas.values())));
            }
        });
    }
}
