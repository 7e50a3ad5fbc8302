/*
 * Checks that a conversation link of the rong scheme resolves to ConversationActivity. The opened
 * chat must show the other agent's name and keep its uid as the current id. Its info button must
 * fetch that agent and show the name in a dialog. The agent is added to the store first so that
 * the uid lookup can find it.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import backend.Row;

import com.cyviro.xs.activity.ConversationActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The chat screen over the IM stand-in: opened by the IM kit's conversation address, it shows the other agent's card. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void chatWithAnotherAgent() {
        // The uid agent-2 equals the targetId in the link below, and the info request looks the
        // agent up by that uid.
        Backend.server().store().table("agents", "agentId").add(new Row().with("agentUid", "agent-2")
                .with("agentName", "Wang Fang").with("agentTel", "13900001111").with("agentToken", "token-wang").with("sellerId", "2"));
        Intent chat = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cyviro.xs.activity/conversation/private?targetId=agent-2&title=Wang%20Fang"));
        // Resolving through the package manager checks that the app declares a filter for this
        // scheme and path, not just that the class exists.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);

        ConversationActivity conversation = Screens.open(ConversationActivity.class, chat);
        // The title shows the decoded name Wang Fang, and curId holds the link's targetId.
        assertEquals("Wang Fang", Screens.text(conversation.getWindow().getDecorView(), R.id.TopbarTitle));
        assertEquals("agent-2", conversation.curId);

        conversation.findViewById(R.id.info_btn).performClick();
        // The dialog is read only after the uid request has been answered.
        Backend.awaitAnswer("getAgentInfoByUid");
        assertEquals("Wang Fang", Screens.text(ShadowDialog.getLatestDialog().findViewById(R.id.name).getRootView(), R.id.name));
    }
}
