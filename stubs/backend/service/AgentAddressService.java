// Stands in for the app's backend (the server itself can't be had): the agent's delivery addresses
// (/api/mobile/agentAddressService/...): the list, adding or changing one, and choosing the default.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/** Each address is a row of "addresses"; one of the agent's rows has isDefaultAddress "1" (the first one added). */
public class AgentAddressService extends Service {

    private static final String P = "/api/mobile/agentAddressService";
    private static final String[] FIELDS = {"consigneeName", "consigneeTel", "addressPostcode", "addressProvince", "addressCity",
            "addressArea", "consigneeAddress"};

    @Override
    protected void register(Router r) {
        r.on(P + "/getMyAddressList.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                return Reply.ok(new ArrayList<Row>(table("addresses", "addressId").where("agentId", a.str("agentId"))));
            }
        });
        r.on(P + "/addOrUpdateMyAddress.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (req.param("consigneeName").isEmpty() || req.param("consigneeTel").isEmpty()
                        || req.param("consigneeAddress").isEmpty()) {
                    return Reply.tip("请填写收货人、电话和详细地址");
                }
                List<Row> mine = table("addresses", "addressId").where("agentId", a.str("agentId"));
                Row address;
                if (req.param("addressId").isEmpty()) {
                    address = table("addresses", "addressId").add(new Row().with("agentId", a.str("agentId"))
                            .with("isDefaultAddress", mine.isEmpty() ? "1" : "0"));
                } else {
                    address = table("addresses", "addressId").get(req.param("addressId"));
                    if (address == null || !address.str("agentId").equals(a.str("agentId"))) {
                        return Reply.tip("地址不存在");
                    }
                }
                for (String f : FIELDS) {
                    address.put(f, req.param(f));
                }
                // the app reads the id as a number
                return Reply.ok(new Row().with("addressId", Integer.parseInt(address.str("addressId"))));
            }
        });
        r.on(P + "/setDefaultAddress.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row chosen = table("addresses", "addressId").get(req.param("addressId"));
                if (chosen == null || !chosen.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("地址不存在");
                }
                for (Row address : table("addresses", "addressId").where("agentId", a.str("agentId"))) {
                    address.put("isDefaultAddress", address == chosen ? "1" : "0");
                }
                return Reply.ok();
            }
        });
    }
}
