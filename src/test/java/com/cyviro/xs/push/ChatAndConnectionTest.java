/*
 * Drives the app's instant-messaging handlers and its connectivity receiver inside Robolectric.
 * Each test starts the test backend, prepares the phone, logs an agent in, and stops the backend
 * afterwards. The chat tests add a second agent row and open a private conversation through the IM
 * kit's conversation URI. They then feed messages, connection states or unread counts through
 * RongIM's delivery hooks, and check the notifications, dialogs, toasts, started activities and
 * stored counts that result. The network test replaces the shadow connectivity manager's network
 * infos and broadcasts the system change, so that screens registered for it react.
 */
package com.cyviro.xs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Row;

import com.cyviro.xs.activity.ConversationActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.MySecondHandHouseResourceActivity;
import com.cyviro.xs.activity.MySelfActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The IM handlers the Application registers (invoked as the IM host would, through the stand-in), the chat input
 * bar's house button, and the network-change receiver the screens register.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndConnectionTest {

    /**
     * The Robolectric application shared by every test; its system services and started-activity
     * queue are where most assertions read their results.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Order matters here: the backend must be running before the phone is set up and before login,
     * which talks to it.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
        Phone.setUp();
        Backend.login();
    }

    @After
    public void down() {
        // Runs after every test, including a failed one, so the backend started in up is always
        // stopped.
        Backend.stop();
    }

    /** The chat with another agent, opened by the IM kit's conversation address. */
    private ConversationActivity chatWithWang() {
        // Stores the partner agent under agentUid agent-2, the same id the conversation URI below
        // names as its targetId.
        Backend.server().store().table("agents", "agentId").add(new Row().with("agentUid", "agent-2")
                .with("agentName", "Wang Fang").with("agentTel", "13900001111").with("agentToken", "token-wang").with("sellerId", "2"));
        Intent chat = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cyviro.xs.activity/conversation/private?targetId=agent-2&title=Wang%20Fang"));
        // Names the component explicitly while keeping the conversation URI as the intent's data,
        // as the IM kit's own intent would carry it.
        chat.setClass(app, ConversationActivity.class);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // Lets the screen's backend requests finish before the caller inspects the screen.
        Backend.settle();
        return conversation;
    }

    @Test
    public void aHouseCardFromTheChatPartnerInTheBackgroundIsNotifiedAndOpensTheChat() throws Exception {
        chatWithWang();
        // The body is the ext-type marker followed by JSON with extType esfSale; the notification
        // text checked below is the house-message string, not this body.
        TextMessage card = TextMessage.obtain("xfj_ext_type{\"extType\":\"esfSale\",\"title\":\"Harbour View 3-1201\"}");
        // The sender name packs the display name and phone number joined by ###, and the
        // notification title below expects only the part before the separator.
        card.setUserInfo(new UserInfo("agent-2", "Wang Fang###13900001111", null));
        Message message = Message.obtain("agent-2", Conversation.ConversationType.PRIVATE, card);
        message.setObjectName("RC:TxtMsg");
        message.setSenderUserId("agent-2");

        // Hands the message to the receive listener the Application registered, with 0 messages
        // remaining; true means the listener reported it handled.
        assertTrue(RongIM.deliverMessage(message, 0));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notification up by the fixed id under which the app posts chat notifications.
        Notification posted = shadowOf(manager).getNotification(165191051);
        assertEquals("Wang Fang", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Wang Fang:" + app.getString(R.string.second_house_rong_message),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent acts as the user's tap, and idling the main looper lets the
        // resulting activity start be recorded before it is read.
        posted.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConversationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHouseButtonOfTheChatInputBarPicksOneOfMyHouses() {
        ConversationActivity conversation = chatWithWang();
        // Walks every registered extension module's plugins for a private chat and clicks the one
        // titled with the house_resource string, as the input bar would.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(Conversation.ConversationType.PRIVATE)) {
                if (app.getString(R.string.house_resource).equals(plugin.obtainTitle(conversation))) {
                    plugin.onClick(null, new RongExtension(conversation));
                }
            }
        }
        Intent pick = shadowOf(conversation).getNextStartedActivity();
        assertEquals(MySecondHandHouseResourceActivity.class.getName(), pick.getComponent().getClassName());
        // The pick request must carry selMode set to true; false is the default, so a missing
        // extra fails the check.
        assertTrue(pick.getBooleanExtra("selMode", false));
    }

    @Test
    public void anIMConnectionKickedOffByAnotherDeviceAsksToLogInAgain() {
        // Sends the kicked-by-another-client status straight to the connection listener the
        // Application registered.
        RongIM.deliverConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该账号已经在其他设备登录，是否重新登录？",
                ((TextView) dialog.findViewById(com.app.baselibrary.R.id.content)).getText().toString());
        // logging in again without an IM token (none fetched yet): the IM refuses it
        dialog.findViewById(R.id.ok).performClick();
        // Idling lets the refused reconnect report back and show its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("连接融云Token失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenedChatConnectsWithTheAgentsImTokenAndHearsTheUnreadCount() {
        // the main screen fetches the IM token the app's server issued for the agent
        Phone.open(new Intent(app, MainActivity.class));
        // Blocks until the backend has answered the token request, so the IM holds a token before
        // the chat opens and connects.
        Backend.awaitAnswer("getAgentRongCloudToken");
        chatWithWang();
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        // The count the IM reports must reach shared preferences unchanged: 2 in, 2 stored.
        RongIM.deliverUnreadCount(2);
        assertEquals(2, GlobalApplication.sharePreferenceUtil.getRongCloudUnReadCount());
    }

    @Test
    public void aConnectionChangeReachesTheScreensThatRegisteredForIt() {
        MySelfActivity me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        Backend.settle();
        View netErr = me.findViewById(R.id.net_err_view);
        assertEquals(View.GONE, netErr.getVisibility());

        // Each call switches both mobile and wifi; the error view shows while disconnected and
        // hides again once connected.
        network(NetworkInfo.State.DISCONNECTED);
        assertEquals(View.VISIBLE, netErr.getVisibility());
        network(NetworkInfo.State.CONNECTED);
        assertEquals(View.GONE, netErr.getVisibility());
    }

    /** The phone's mobile and wifi networks change to the state, and the system says so. */
    private void network(NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Maps the state to a detailed state: CONNECTED stays CONNECTED, and any other state
        // becomes DISCONNECTED.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Both network types are replaced so that whichever one the receiver queries, it sees the
        // same state, available and with subtype 0.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_MOBILE, 0, true, state));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
        // The broadcast reaches the receivers registered for CONNECTIVITY_ACTION, and settling
        // lets them run and update their screens.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Backend.settle();
    }
}
