// Stands in for the app's backend (the server itself can't be had): the feedback service
// (/api/mobile/feedbackService/...): what agents write to the app's team, and the team's replies.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;
import backend.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A feedback is a row of "feedbacks" (feedbackId, agentId, title the agent's words, language the app sent them in,
 * crateTime, isReview 1 once the team has answered, content the team's reply lines, images, pointsTitle the
 * outcome). The team answers outside the app.
 */
public class FeedbackService extends Service {

    private static final String P = "/api/mobile/feedbackService";
    /** The most characters a feedback takes, as the feedback screens allow. */
    private static final int MAX_LENGTH = 300;

    @Override
    protected void register(Router r) {
        r.on(P + "/addXFJFeedback.json", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                String content = req.param("content").trim();
                if (content.isEmpty()) {
                    return Reply.tip("请输入反馈内容");
                }
                if (content.length() > MAX_LENGTH) {
                    return Reply.tip("字数不能超过" + MAX_LENGTH + "个字符");
                }
                feedbacks().add(new Row().with("agentId", a.str("agentId")).with("title", content)
                        .with("language", req.param("language")).with("crateTime", Store.now()).with("isReview", 0)
                        .with("content", "").with("images", "").with("pointsTitle", "待处理"));
                return Reply.ok();
            }
        });
        // the agent's feedbacks, newest first
        r.on(P + "/getMyXFJFeedback", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                List<Row> mine = new ArrayList<Row>(feedbacks().where("agentId", a.str("agentId")));
                Collections.reverse(mine);
                return Reply.ok(mine);
            }
        });
        r.on(P + "/getFeedbackById", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row f = feedbacks().get(req.param("feedbackId"));
                if (f == null || !f.str("agentId").equals(a.str("agentId"))) {
                    return Reply.tip("反馈不存在");
                }
                return Reply.ok(f);
            }
        });
    }

    private Table feedbacks() {
        return table("feedbacks", "feedbackId");
    }
}
