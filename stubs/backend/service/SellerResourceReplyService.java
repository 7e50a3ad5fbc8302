// Stands in for the app's backend (the server itself can't be had): the sellerResourceReplyService service
// (/api/mobile/sellerResourceReplyService/...): applications for and comments on cooperation posts.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Row;
import backend.Service;
import backend.Store;

/** Applications and comments are kept as {@link Cooperations} says. */
public class SellerResourceReplyService extends Service {

    private static final String P = "/api/mobile/sellerResourceReplyService";

    @Override
    protected void register(Router r) {
        // cooperationId, replyContent, replyType "2" an application / "1" a comment (replyId: the comment answered)
        r.on(P + "/addSellerResourceReply", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row c = Cooperations.cooperations(store).get(req.param("cooperationId"));
                if (c == null) {
                    return Reply.tip("合作已删除");
                }
                String type = req.param("replyType");
                if ("2".equals(type)) {
                    String refusal = Cooperations.applyRefusal(store, c, a);
                    if (refusal != null) {
                        return Reply.tip(refusal);
                    }
                    if (Cooperations.applied(store, c, a)) {
                        return Reply.tip("您已申请过该合作");
                    }
                } else if ("1".equals(type)) {
                    if (req.param("replyContent").trim().isEmpty()) {
                        return Reply.tip("请填写回复内容");
                    }
                } else {
                    return Reply.error("replyType");
                }
                Row reply = Cooperations.replies(store).add(new Row().with("cooperationId", c.str("cooperationId"))
                        .with("agentId", a.str("agentId")).with("replyType", type)
                        .with("content", req.param("replyContent")).with("quoteReplyId", req.param("replyId"))
                        .with("createTime", Store.now()));
                return Reply.ok(new Row().with("replyId", reply.str("replyId")));
            }
        });
        // replyId: the writer or the publisher of the post deletes it
        r.on(P + "/deleteSellerResourceReply", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                Row a = agent(req);
                if (a == null) {
                    return Reply.needLogin();
                }
                Row reply = Cooperations.replies(store).get(req.param("replyId"));
                if (reply == null) {
                    return Reply.tip("回复已删除");
                }
                Row c = Cooperations.cooperations(store).get(reply.str("cooperationId"));
                if (!reply.str("agentId").equals(a.str("agentId")) && (c == null || !c.str("agentId").equals(a.str("agentId")))) {
                    return Reply.tip("只能删除自己的回复");
                }
                Cooperations.replies(store).remove(reply.str("replyId"));
                return Reply.ok();
            }
        });
    }
}
