// Stands in for the app's backend (the server itself can't be had): the esfProjectService service
// (/api/mobile/esfProjectService/...): the estates, their buildings and rooms.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Estates are the rows of "esfProjects" (projectId, projectName, cityId, areaId, address), their buildings those of
 * "esfBuilds" (buildNo, projectId, buildName) and the rooms those of "esfRooms" (buildNo, roomNumber, floor,
 * roomArea, bedRoom, livingRoom, kitchenRoom, bathRoom): seeded (stubs/backend/seed/houses.json), and added to by
 * agents (EsfCustomerForSaleService addSellerProject, addProjectBuild here).
 */
public class EsfProjectService extends Service {

    private static final String P = "/api/mobile/esfProjectService";

    @Override
    protected void register(Router r) {
        // the buildings of an estate: ?projectId=
        r.on(P + "/getBuilding", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<Row> builds = new ArrayList<Row>();
                for (Row b : builds().where("projectId", req.param("projectId"))) {
                    builds.add(new Row().with("buildNo", b.str("buildNo")).with("buildName", b.str("buildName")));
                }
                // agents may add a building to any estate
                return Reply.ok(new Row().with("builds", builds).with("isAllowCreateBuilding", 1));
            }
        });
        // the rooms of a building: ?buildNo=
        r.on(P + "/getRoom", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<Row> rooms = new ArrayList<Row>();
                for (Row room : rooms().where("buildNo", req.param("buildNo"))) {
                    Row out = new Row(room);
                    out.remove("roomId");
                    rooms.add(out);
                }
                return Reply.ok(new Row().with("rooms", rooms));
            }
        });
        // a new building: projectId, buildName
        r.on(P + "/addProjectBuild", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                String projectId = req.param("projectId");
                String name = req.param("buildName").trim();
                if (table("esfProjects", "projectId").get(projectId) == null) {
                    return Reply.tip("楼盘不存在");
                }
                if (name.isEmpty()) {
                    return Reply.tip("请输入楼栋名称");
                }
                for (Row b : builds().where("projectId", projectId)) {
                    if (b.str("buildName").equals(name)) {
                        return Reply.tip("楼栋已存在");
                    }
                }
                Row b = builds().add(new Row().with("projectId", projectId).with("buildName", name));
                return Reply.ok(new Row().with("buildNo", b.str("buildNo")).with("buildName", name));
            }
        });
        // estates of a city whose name holds the words: ?cityId=&projectName=
        r.on(P + "/getEsfProjectByName", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                if (agent(req) == null) {
                    return Reply.needLogin();
                }
                List<Row> list = new ArrayList<Row>();
                for (Row p : projects(req.param("cityId"), req.param("projectName"))) {
                    list.add(new Row().with("projectId", p.str("projectId")).with("projectName", p.str("projectName"))
                            .with("address", p.str("address")));
                }
                return Reply.ok(new Row().with("esfProjects", list));
            }
        });
        // the agent's own houses on sale to pick one to post from:
        // ?pageNum=&rowsDisplayed=&cityId=&keyWord=&price=&acreage=&areaName=
        r.on(P + "/getEsfHousingResourcesInformation", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> rows = new ArrayList<Row>();
                for (Row h : table("housesForSale", "salesId").where("agentId", a.str("agentId"))) {
                    if ("1".equals(h.str("salesStatus")) && (req.param("cityId").isEmpty() || req.param("cityId").equals(h.str("cityId")))
                            && EsfHouses.matches(req.param("keyWord"), h.str("projectName"))
                            && EsfHouses.within(req.param("price"), h.str("totalPrice")) && EsfHouses.within(req.param("acreage"), h.str("acreage"))
                            && EsfHouses.inAreas(store, req.param("areaName"), h.str("projectId"))) {
                        List<Row> photos = new ArrayList<Row>();
                        for (String url : EsfHouses.photoUrls(store, "sale", h.str("salesId"))) {
                            photos.add(new Row().with("photoFile", url));
                        }
                        rows.add(0, new Row().with("salesId", h.str("salesId")).with("projectName", Cooperations.houseTitle(h))
                                .with("price", h.str("totalPrice")).with("image", photos.isEmpty() ? "" : photos.get(0).str("photoFile"))
                                .with("contents", EsfHouses.json(Cooperations.houseLines(h)))
                                .with("esfDemandLables", EsfHouses.json(EsfHouses.labels(h.str("label"))))
                                .with("esfDemandPhotoRelateds", photos));
                    }
                }
                return Reply.ok(new Row().with("total", rows.size()).with("list", EsfHouses.page(rows, req)));
            }
        });
    }

    /** The estates of the city whose name contains the words (case-insensitive); every estate of it for no words. */
    static List<Row> projects(Table projects, String cityId, String words) {
        List<Row> out = new ArrayList<Row>();
        for (Row p : projects.where("cityId", cityId)) {
            if (p.str("projectName").toLowerCase().contains(words.trim().toLowerCase())) {
                out.add(p);
            }
        }
        return out;
    }

    private List<Row> projects(String cityId, String words) {
        return projects(table("esfProjects", "projectId"), cityId, words);
    }

    private Table builds() {
        return table("esfBuilds", "buildNo");
    }

    private Table rooms() {
        return table("esfRooms", "roomId");
    }
}
