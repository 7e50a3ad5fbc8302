/*
 * Checks the comments view of the agent's own screen. A comment added straight to the store for
 * agent 1 must show under the received tab, whose title counts it as one, while the given tab
 * stays empty. The backend is started and logged in before the test and stopped after it.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import backend.Row;

import com.cyviro.xs.activity.AllAgentCommentActivity;
import com.cyviro.xs.activity.MyReceiveCommentActivity_v6;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "My evaluations" of the self screen: the comments on the agent and those it gave. */
@RunWith(RobolectricTestRunner.class)
public class AgentCommentsTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * The comment is added to the store before the screen opens, so the screen's first load
     * already includes it.
     */
    @Test
    public void aCustomersCommentOnTheAgent() {
        // a customer rated the seeded agent on the web
        Backend.server().store().table("agentComments").add(new Row().with("targetAgentId", "1").with("sourceAgentId", "")
                .with("sourceUserName", "Chen Jie").with("level", "good").with("commentContent", "Patient and honest")
                .with("avgPoint", 5).with("professionalPoint", 5).with("dressingPoint", 4).with("servicePoint", 5)
                .with("sourceType", 1).with("sourceTypeStr", "customer").with("createTime", "2024-01-08"));

        // Opened with an empty intent; the star-level request and then any remaining ones finish
        // before the tab title and lists are read.
        AllAgentCommentActivity mine = Screens.open(AllAgentCommentActivity.class, new Intent());
        Backend.awaitAnswer("getAgentStarLevel");
        Backend.settle();
        // The received tab's title carries the count in brackets, (1) for the one comment.
        assertEquals(mine.getString(R.string.agent_comment_tab_receive) + "(1)", Screens.text(mine.getWindow().getDecorView(), R.id.id_tv1));
        // Tabs00 holds the received comments and Tabs01 the given ones, both the same activity
        // class.
        MyReceiveCommentActivity_v6 received = (MyReceiveCommentActivity_v6) mine.getLocalActivityManager().getActivity("Tabs00");
        assertEquals(1, received.getListAdapter().getCount());
        assertEquals("Patient and honest", Screens.text(Screens.row(received, 0), R.id.comment_detail));
        MyReceiveCommentActivity_v6 given = (MyReceiveCommentActivity_v6) mine.getLocalActivityManager().getActivity("Tabs01");
        // The comment was stored as received by agent 1, so the given list has none.
        assertEquals(0, given.getListAdapter().getCount());
    }
}
