package com.cyviro.xs.part08;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.Row;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.TopicDetailsActivity;
import com.cyviro.xs.entity.TopicPostEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A forum topic as a push opens it: its replies, a new reply and a like. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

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
    public void replyToATopicAndLikeIt() {
        TopicDetailsActivity topic = Screens.open(TopicDetailsActivity.class, new Intent().putExtra("Id", "1"));
        Backend.awaitAnswer("getThreadDetail");
        Backend.awaitAnswer("getThreadPosts.json");
        assertEquals(1, topic.getListAdapter().getCount());
        assertEquals("Xiangzhou, near the new metro line.", ((TopicPostEntity) topic.getListAdapter().getItem(0)).postContent);

        topic.findViewById(R.id.recover).performClick();
        EditText input = (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.comment_content);
        input.setText("Jinwan is catching up.");
        Screens.tapPopup(R.id.sendform);
        Backend.awaitAnswer("addPost.json");
        List<Row> posts = Backend.server().store().table("forumPosts").all();
        assertEquals(2, posts.size());
        assertEquals("Jinwan is catching up.", posts.get(1).str("postContent"));

        topic.findViewById(R.id.zang).performClick();
        Backend.awaitAnswer("like.json");
        assertEquals(1, Backend.server().store().table("forumLikes").size());
    }
}
