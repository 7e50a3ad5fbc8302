/*
 * Tests the forum topic lists and the topic detail screen against the test backend, covering
 * replies, likes and chains of quoted replies. Before any screen opens, each test starts the
 * backend, sets up Phone and logs in. Topic lists are reached through the news screen's tabs or
 * through a forum push, while detail tests open topic Id "1" and await its posts. replyChain, row,
 * shown and floor work together. Replies are made on successive rows, each row is scrolled into
 * view before it is read, and quotes are found by their text and identified by the floor number
 * beside them.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.Row;

import com.cyviro.xs.activity.AllNewsActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.TopicDetailsActivity;
import com.cyviro.xs.activity.TopicListActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.TopicListItemEntity;
import com.cyviro.xs.entity.TopicPostEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The forums' topics as the news screen and a push open them, a row opening its topic; a topic's replies, a new reply
 * and a like; a long chain of quoted replies collapsed and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void up() throws Exception {
        Backend.start();
        Phone.setUp();
        Backend.login();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Reads the subject from the adapter's entity, so the check does not depend on how the row
     * lays it out.
     */
    private static String firstTopic(TopicListActivity list) {
        return ((TopicListItemEntity) list.getListAdapter().getItem(0)).threadSubject;
    }

    @Test
    public void theNewsTopicPagesShowTheCityForumAndTheWholeNetworks() {
        AllNewsActivity news = Screens.open(AllNewsActivity.class, new Intent());
        Backend.awaitAnswer("getCityForums");
        // Tabs01 holds the city forum's topics and Tabs02 the whole network's. Both are children
        // of the one news screen and are filled once getCityForums has answered.
        assertEquals("Which district sells fastest this spring?",
                firstTopic((TopicListActivity) news.getLocalActivityManager().getActivity("Tabs01")));
        TopicListActivity network = (TopicListActivity) news.getLocalActivityManager().getActivity("Tabs02");
        View row = Screens.row(network, 0);
        assertEquals("How do you follow up after a viewing?", Screens.text(row, R.id.item_name));
        // The content tap is made through ClassesTest.tap, and the intent is read from the
        // application. It must carry the tapped topic's entity, whose thread id is "2".
        ClassesTest.tap(row.findViewById(R.id.item_content));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", ((TopicListItemEntity) started.getSerializableExtra("topicEntity")).threadId);
    }

    @Test
    public void aCityWithoutAForumShowsNoOtherCitysTopicsOrCountOnItsPage() {
        // The news screen is opened once with the starting city. The current city is then switched
        // to id "20" before a second news screen is opened.
        Screens.open(AllNewsActivity.class, new Intent());
        Backend.awaitAnswer("getCityForums");
        CityListEntity guangzhou = new CityListEntity();
        guangzhou.cityId = "20";
        guangzhou.cityName = "广州";
        GlobalApplication.sharePreferenceUtil.setCurrentCity(guangzhou);

        AllNewsActivity news = Screens.open(AllNewsActivity.class, new Intent());
        Backend.awaitAnswer("getCityForums");
        TopicListActivity city = (TopicListActivity) news.getLocalActivityManager().getActivity("Tabs01");
        assertEquals(0, city.getListAdapter().getCount());
        // item_count is looked up under the list view. Its text must be empty, so no count carried
        // over from another city shows.
        assertEquals("", Screens.text(city.getListView(), R.id.item_count));
    }

    @Test
    public void aForumPushOpensThatForum() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The push arrives as the broadcast the push SDK's receiver listens for, with the
        // notification-opened kind and an extras JSON naming the forum.
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"param_0\":\"4\",\"param_1\":\"city-756\"}"));
        Backend.settle();
        // The push starts the forum screen from the application context, so its intent is taken
        // from the application's next started activity.
        TopicListActivity forum = Screens.open(TopicListActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.awaitAnswer("getForumThreads.json");
        assertEquals("Which district sells fastest this spring?", firstTopic(forum));
    }

    @Test
    public void replyToATopicAndLikeIt() {
        TopicDetailsActivity topic = Screens.open(TopicDetailsActivity.class, new Intent().putExtra("Id", "1"));
        Backend.awaitAnswer("getThreadDetail");
        Backend.awaitAnswer("getThreadPosts.json");
        // The topic starts with exactly one post, read here as an entity.
        assertEquals(1, topic.getListAdapter().getCount());
        assertEquals("Xiangzhou, near the new metro line.", ((TopicPostEntity) topic.getListAdapter().getItem(0)).postContent);

        // The recover button opens the comment popup for a reply to the topic itself, and its text
        // box is found in the latest popup.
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
        // The like is sent through like.json and must add exactly one forumLikes row.
        assertEquals(1, Backend.server().store().table("forumLikes").size());
    }

    @Test
    public void aReplyToTheTopicAfterAReplyToAPostQuotesNoPost() {
        TopicDetailsActivity topic = Screens.open(TopicDetailsActivity.class, new Intent().putExtra("Id", "1"));
        Backend.awaitAnswer("getThreadPosts.json");
        replyChain(topic, 1);

        topic.findViewById(R.id.recover).performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.comment_content)).setText("To the topic.");
        Screens.tapPopup(R.id.sendform);
        Backend.awaitAnswer("addPost.json");
        List<Row> posts = Backend.server().store().table("forumPosts").all();
        assertEquals(3, posts.size());
        // The chain's reply quotes a post, so its quotePostId is set. The later reply to the topic
        // must not inherit that id and stores an empty one instead.
        assertFalse(posts.get(1).str("quotePostId").isEmpty());
        assertEquals("To the topic.", posts.get(2).str("postContent"));
        assertEquals("", posts.get(2).str("quotePostId"));
    }

    @Test
    public void aLongQuoteChainOpensWhenItsHiddenQuotesAreTapped() {
        TopicDetailsActivity topic = Screens.open(TopicDetailsActivity.class, new Intent().putExtra("Id", "1"));
        Backend.awaitAnswer("getThreadDetail");
        Backend.awaitAnswer("getThreadPosts.json");
        // each reply answers the newest one, so the fifth quotes five floors and is collapsed
        replyChain(topic, 5);
        // Row 5 is the fifth reply, because row 0 is the starting post. Its oldest quoted reply is
        // hidden, and a single link stands for the hidden quotes.
        assertEquals(0, shown(row(topic, 5), "Reply 1").size());
        List<View> links = shown(row(topic, 5), "Show hidden quotes");
        assertEquals(1, links.size());

        // After the link is tapped and the backend settled, the link is gone and the hidden
        // reply's text shows in the same row.
        Phone.tap(links.get(0), "Show hidden quotes");
        Backend.settle();
        assertEquals(0, shown(row(topic, 5), "Show hidden quotes").size());
        assertEquals(1, shown(row(topic, 5), "Reply 1").size());
    }

    @Test
    public void aQuoteChainKeepsItsFloorsWhenTheTopicIsReopened() {
        TopicDetailsActivity topic = Screens.open(TopicDetailsActivity.class, new Intent().putExtra("Id", "1"));
        Backend.awaitAnswer("getThreadPosts.json");
        replyChain(topic, 6);
        // The topic is finished and reopened so the chain is rebuilt from the stored posts, not
        // from the in-memory list.
        topic.finish();
        topic = Screens.open(TopicDetailsActivity.class, new Intent().putExtra("Id", "1"));
        Backend.awaitAnswer("getThreadPosts.json");
        // the sixth reply, last, quoting the seeded reply and the five before it
        assertEquals("1", floor(row(topic, 6), "Xiangzhou"));
        assertEquals("2", floor(row(topic, 6), "Reply 0"));
        // Until the link is tapped the middle quotes stay collapsed, so no view shows Reply 2.
        assertEquals(0, shown(row(topic, 6), "Reply 2").size());
        assertEquals("6", floor(row(topic, 6), "Reply 4"));
        List<View> links = shown(row(topic, 6), "Show hidden quotes");
        assertEquals(1, links.size());

        Phone.tap(links.get(0), "Show hidden quotes");
        Backend.settle();
        for (int i = 1; i <= 3; i++) {
            // Once opened, Reply 1, Reply 2 and Reply 3 show on floors 3, 4 and 5.
            assertEquals(String.valueOf(i + 2), floor(row(topic, 6), "Reply " + i));
        }
    }

    /** Replies n times on the open topic, each reply answering the newest row. */
    private static void replyChain(TopicDetailsActivity topic, int n) {
        for (int i = 0; i < n; i++) {
            // When reply i is made, row i is the newest row. Phone.tap on its comment_time view
            // with "reply" opens the reply popup for that row.
            Phone.tap(row(topic, i).findViewById(R.id.comment_time), "reply");
            ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.comment_content)).setText("Reply " + i);
            Screens.tapPopup(R.id.sendform);
            // Each reply is awaited before the next, so the new row exists when row(topic, i + 1)
            // is read.
            Backend.awaitAnswer("addPost.json");
        }
    }

    /** The floor number of the one quote of the row that shows the text. */
    private static String floor(View row, String text) {
        List<View> found = shown(row, text);
        assertEquals(1, found.size());
        // The floor number is read from the found view's parent, so floor_num must sit in the same
        // container as the quote's text.
        return Screens.text((View) found.get(0).getParent(), R.id.floor_num);
    }

    /** The list's row at that position, scrolled onto the screen. */
    private static View row(TopicDetailsActivity topic, int position) {
        ListView list = topic.getListView();
        // Header views are added to the position. setSelection scrolls the row into view, because
        // the list only has child views for visible rows.
        list.setSelection(position + list.getHeaderViewsCount());
        Backend.settle();
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted. For example, position 5 with one header and first visible position 3 gives
        // child 3.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static List<View> shown(View row, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case. A
        // longer text that holds "Reply 1" therefore matches as well.
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
