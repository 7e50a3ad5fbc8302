package com.cyviro.xs.part08;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Row;

import com.cyviro.xs.activity.AllNewsActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.TopicDetailsActivity;
import com.cyviro.xs.activity.TopicListActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.TopicListItemEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news screen's topics of the whole network: their rows and the topic a row opens. */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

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
    public void theForumsTopicsShowAndARowOpensItsTopic() {
        Backend.server().store().table("forumThreads", "threadId").add(new Row().with("threadId", "7")
                .with("forumId", "happy-1").with("threadSubject", "Open house on Saturday")
                .with("threadContent", "<p>Bring your customers.</p>").with("createTime", "2024-01-06 09:00:00")
                .with("viewCount", "0").with("isTop", "0"));
        GlobalApplication.sharePreferenceUtil.setNewsHappyId("happy-1");
        AllNewsActivity news = Screens.open(AllNewsActivity.class, new Intent().putExtra("story", 1));
        Backend.awaitAnswer("getForumThreads.json");
        TopicListActivity topics = (TopicListActivity) news.getLocalActivityManager().getActivity("Tabs02");

        View row = Screens.row(topics, 0);
        assertEquals("Open house on Saturday", Screens.text(row, R.id.item_name));
        ClassesTest.tap(row.findViewById(R.id.item_content));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", ((TopicListItemEntity) started.getSerializableExtra("topicEntity")).threadId);
    }
}
