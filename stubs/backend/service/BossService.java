// Stands in for the app's backend (the server itself can't be had): the bossService service
// (/api/mobile/bossService/...): the numbers of the leader's company.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

/** Counts the customers the company's members recommended (see {@link Companies}). */
public class BossService extends Service {

    @Override
    protected void register(Router r) {
        // count1 recommended, count2 visited, count3 dealt
        r.on("/api/mobile/bossService/getTeamLeaderMyCompanyStatisticData", new Companies.Leader(store) {
            @Override
            Reply answer(Req req, Row agent, Row seller) {
                int visited = 0;
                int dealt = 0;
                java.util.List<Row> all = Companies.recommended(store, seller);
                for (Row rec : all) {
                    visited += rec.num("status") >= 2 ? 1 : 0;
                    dealt += rec.num("status") == 4 ? 1 : 0;
                }
                return Reply.ok(new Row().with("count1", String.valueOf(all.size())).with("count2", String.valueOf(visited))
                        .with("count3", String.valueOf(dealt)));
            }
        });
    }
}
