// Stands in for the app's backend (the server itself can't be had): the pictures of the second-hand house forms
// the web pages fill in (/api/mobile/esfDemandPhotoRelatedService/...).
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture is a row of "demandPhotos" (photoId, agentId, photoFile, photoType, relatedId: the form it is given to,
 * empty until the page submits the form, showSort, isDelete).
 */
public class EsfDemandPhotoRelatedService extends Service {

    @Override
    protected void register(Router r) {
        // addEsfDemandPhotoRelated/android: the full pictures (token, imageCount, file0..), answered with their rows
        // in the order sent, so the page can name them by photoId
        r.on("/api/mobile/esfDemandPhotoRelatedService/addEsfDemandPhotoRelated/android", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> added = new ArrayList<Row>();
                for (Row part : req.fileParts()) {
                    Row photo = table("demandPhotos", "photoId").add(new Row().with("agentId", a.str("agentId"))
                            .with("photoType", "1").with("relatedId", "").with("relatedType", "")
                            .with("showSort", String.valueOf(added.size())).with("isDelete", "0"));
                    photo.put("photoFile", "esf/demand/" + photo.str("photoId") + "-" + part.str("fileName"));
                    added.add(photo);
                }
                return Reply.ok(added);
            }
        });
    }
}
