// Stands in for the app's backend (the server itself can't be had): the area service
// (/api/mobile/area/...): the districts of a city.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/** Districts are the rows of "areas" (areaId, cityId, areaName, sort, isShow), from the seed. */
public class AreaService extends Service {

    @Override
    protected void register(Router r) {
        // the districts of a city: ?cityId=
        Router.Endpoint areas = new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<Row> areas = new ArrayList<Row>();
                for (Row a : table("areas", "areaId").where("cityId", req.param("cityId"))) {
                    areas.add(new Row(a));
                }
                return Reply.ok(new Row().with("areas", areas));
            }
        };
        r.on("/api/mobile/area/getSellerCityAreaList", areas);
        r.on("/api/mobile/area/getAreaList", areas);
    }
}
