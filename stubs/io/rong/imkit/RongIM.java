// Stands in for RongCloud IM's io.rong.imkit.RongIM (not served). Reaches no IM server: connect takes a non-empty
// token (the one the app's server issued) as good, the status becomes CONNECTED and the callback hears onSuccess
// (with an empty user id: there is no server to tell whose token it is); an empty token is refused as incorrect
// (onTokenIncorrect). Callbacks run on the main thread. A send reports an error, no message ever arrives.
// The listeners set here are kept; an IM host hands them a received message, a status change or the count of unread
// messages (deliverMessage, deliverConnectionStatus, deliverUnreadCount). init, as in a new process, starts
// disconnected with no unread-count listener.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM instance = new RongIM();
    private static Context context;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    private OnReceiveUnreadCountChangedListener unreadCountChangedListener;
    private RongIMClient.ConnectionStatusListener.ConnectionStatus status =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    public static void init(Context appContext) {
        context = appContext;
        instance.status = RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        instance.unreadCountChangedListener = null;
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                deliverConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        });
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** The IM host's side: a message arrives, handed to the listener the app set. */
    public static boolean deliverMessage(Message message, int left) {
        return receiveMessageListener != null && receiveMessageListener.onReceived(message, left);
    }

    /** The IM host's side: the connection status changes, reported to the listener the app set. */
    public static void deliverConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        instance.status = status;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    /** The IM host's side: the count of unread messages changes, reported to the listener the app set, if any. */
    public static void deliverUnreadCount(int count) {
        if (instance.unreadCountChangedListener != null) {
            instance.unreadCountChangedListener.onMessageIncreased(count);
        }
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        if (callback != null) {
            callback.onError(null, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadCountChangedListener = listener;
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface ConversationBehaviorListener {
    }
}
