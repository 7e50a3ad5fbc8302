// Stands in for the app's backend (the server itself can't be had): the download host of the app (UPDATE_SERVER,
// /dl/...): the version file the update check reads and the installers it downloads; and the agent service's answers
// of the update check.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * The versions of the app the stand-in holds are the rows of "appVersions" (verCode, verName, apkname,
 * updateContent: html, mustUpdate true: every older version must update, preview true: a build offered only to the
 * phones of previewPhones), seeded with the app's own version. A newer row is a newer app on offer.
 */
public class AppDownloadService extends Service {

    @Override
    protected void register(Router r) {
        // ver_xfj100.json: a bare array whose first element names the newest version and the newest preview build
        r.on("/dl/ver_xfj100.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row release = newest(store, false);
                if (release == null) {
                    return Reply.text(404, "no version");
                }
                Row preview = newest(store, true);
                if (preview == null) {
                    preview = release;
                }
                List<Row> out = new ArrayList<Row>();
                out.add(new Row().with("verCode", release.str("verCode")).with("verName", release.str("verName"))
                        .with("apkname", release.str("apkname")).with("phone_preview", preview.str("previewPhones"))
                        .with("verCode_preview", preview.str("verCode")).with("verName_preview", preview.str("verName"))
                        .with("apkname_preview", preview.str("apkname")));
                return Reply.json(out);
            }
        });
        // the installer of a version (its apkname): a stand-in's installer is a few bytes naming the version
        r.on("/dl/*", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row v = versions(store).first("apkname", req.rest());
                if (v == null) {
                    return Reply.text(404, "no such file");
                }
                return Reply.file("application/vnd.android.package-archive", "installer of version " + v.str("verName"));
            }
        });
    }

    static List<Row> versions(Store store, boolean preview) {
        List<Row> out = new ArrayList<Row>();
        for (Row v : versions(store).all()) {
            if (v.flag("preview") == preview) {
                out.add(v);
            }
        }
        return out;
    }

    static backend.Table versions(Store store) {
        return store.table("appVersions", "verCode");
    }

    /** The release (or preview build) of the highest verCode, or null. */
    static Row newest(Store store, boolean preview) {
        Row best = null;
        for (Row v : versions(store, preview)) {
            if (best == null || v.num("verCode") > best.num("verCode")) {
                best = v;
            }
        }
        return best;
    }

    /**
     * checkAppUpdateForAndroid?sdkVersion=&appVersionCode=: "no_update" when no release is newer than the app's
     * version, "must_update" when a newer one says every older version must update, else "update" (the app may).
     */
    static Reply check(Store store, Req req) {
        int app;
        try {
            app = Integer.parseInt(req.param("appVersionCode").trim());
        } catch (NumberFormatException e) {
            return Reply.error("appVersionCode");
        }
        String answer = "no_update";
        for (Row v : versions(store, false)) {
            if (v.num("verCode") > app) {
                answer = v.flag("mustUpdate") ? "must_update" : "no_update".equals(answer) ? "update" : answer;
            }
        }
        return Reply.ok(answer);
    }

    /** The agent service's v5/getUpdateContent?verCode=: what the version brings, as html. */
    static void registerAgentService(Router r, final Store store) {
        r.on("/api/mobile/agentService/v5/getUpdateContent", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row v = versions(store).get(req.param("verCode"));
                if (v == null) {
                    return Reply.tip("没有这个版本");
                }
                return Reply.ok(new Row().with("updateContent", v.str("updateContent")));
            }
        });
    }
}
