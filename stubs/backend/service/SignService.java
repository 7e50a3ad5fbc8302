// Stands in for the app's backend (the server itself can't be had): the daily sign-in service
// (/api/mobile/signService/...): sign-in state, signing in for points, and signing in late for a missed day.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.time.LocalDate;

/**
 * Each day signed is a row of "signs" (agentId, date). Signing in earns the setting "signPoints"; a missed day of
 * the last seven (since the agent registered) may be signed late for "signRetroactiveCost" points.
 */
public class SignService extends Service {

    private static final String P = "/api/mobile/signService";
    private static final int LATE_DAYS = 7;

    @Override
    protected void register(Router r) {
        r.on(P + "/getAgentSignState", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                return a == null ? Reply.needLogin() : Reply.ok(state(a));
            }
        });
        r.on(P + "/sign", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                if (signed(a, LocalDate.now())) {
                    return Reply.tip("今天已签到");
                }
                addSign(a, LocalDate.now());
                addPoints(a, Integer.parseInt(store.setting("signPoints")), "签到");
                return Reply.ok(state(a));
            }
        });
        r.on(P + "/signRetroactive", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                LocalDate missed = lastMissed(a);
                if (missed == null) {
                    return Reply.tip("没有可补签的日期");
                }
                int cost = Integer.parseInt(store.setting("signRetroactiveCost"));
                if (a.num("points") < cost) {
                    return Reply.tip("积分不足");
                }
                addSign(a, missed);
                addPoints(a, -cost, "补签");
                return Reply.ok(state(a));
            }
        });
    }

    /** isSignRetroactive "1": a missed day may be signed late now (one is held and the points cover the cost). */
    private Row state(Row a) {
        int missed = 0;
        for (int i = 1; i <= LATE_DAYS; i++) {
            if (canSignLate(a, LocalDate.now().minusDays(i))) {
                missed++;
            }
        }
        int cost = Integer.parseInt(store.setting("signRetroactiveCost"));
        return new Row().with("isSign", signed(a, LocalDate.now()) ? "1" : "0")
                .with("point", store.setting("signPoints")).with("signCount", String.valueOf(streak(a, false)))
                .with("signRetroactiveCount", String.valueOf(missed))
                .with("signRetroactiveCost", store.setting("signRetroactiveCost"))
                .with("isSignRetroactive", missed > 0 && a.num("points") >= cost ? "1" : "0")
                .with("signRetroactiveStr", String.valueOf(streak(a, true)))
                .with("availablePoint", String.valueOf(a.num("points")));
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet); withLate: as if every missed day were signed late. */
    private int streak(Row a, boolean withLate) {
        LocalDate d = LocalDate.now();
        if (!signed(a, d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (signed(a, d) || (withLate && canSignLate(a, d))) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private LocalDate lastMissed(Row a) {
        for (int i = 1; i <= LATE_DAYS; i++) {
            LocalDate d = LocalDate.now().minusDays(i);
            if (canSignLate(a, d)) {
                return d;
            }
        }
        return null;
    }

    private boolean canSignLate(Row a, LocalDate d) {
        String created = a.str("createTime");
        boolean afterRegister = created.length() < 10 || !d.isBefore(LocalDate.parse(created.substring(0, 10)));
        return afterRegister && !signed(a, d) && !d.isBefore(LocalDate.now().minusDays(LATE_DAYS)) && d.isBefore(LocalDate.now());
    }

    private boolean signed(Row a, LocalDate d) {
        for (Row s : table("signs", "signId").where("agentId", a.str("agentId"))) {
            if (s.str("date").equals(d.toString())) {
                return true;
            }
        }
        return false;
    }

    private void addSign(Row a, LocalDate d) {
        table("signs", "signId").add(new Row().with("agentId", a.str("agentId")).with("date", d.toString()));
    }

    private void addPoints(Row a, int points, String activity) {
        a.put("points", a.num("points") + points);
        table("pointsLog", "pointsLogId").add(new Row().with("agentId", a.str("agentId")).with("points", points)
                .with("activityName", activity).with("activityType", "sign").with("createTime", Store.now()));
    }
}
