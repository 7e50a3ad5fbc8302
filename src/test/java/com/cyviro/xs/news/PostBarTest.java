/*
 * Drives the post bar tab and its publish, detail and unread-message screens against the test
 * backend. The tests check both what the screens show and what the store holds. Before each test
 * the backend is started and the user logged in. openTab opens the tab and waits for the city's
 * post list. Actions go through Screens helpers and Phone (picking pictures, returning results),
 * and each check on stored data follows an awaitAnswer for the call that changed it. As the counts
 * in the checks show, each test starts from one estate resource in the store.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import android.widget.EditText;

import backend.Row;

import com.cyviro.xs.activity.PostBarActivity_v4;
import com.cyviro.xs.activity.PostDetailActivity_v4;
import com.cyviro.xs.activity.PublishMyPostActivity_v4;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.UnReadPostBarMessageListActivity;
import com.cyviro.xs.activity.ViewPagerNoLoopActivity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The post bar (the main screen's fourth tab): the city's posts, publishing, likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class PostBarTest {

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
     * Waiting for getEstateResourceByCityId fills the adapter before the caller counts or taps
     * rows.
     */
    private static PostBarActivity_v4 openTab() {
        PostBarActivity_v4 bar = Screens.open(PostBarActivity_v4.class, new Intent().putExtra("no_title", true));
        Backend.awaitAnswer("getEstateResourceByCityId");
        return bar;
    }

    @Test
    public void publishAPost() throws Exception {
        PostBarActivity_v4 bar = openTab();
        assertEquals(1, bar.getListAdapter().getCount());

        // AddMyPublish is called directly with a null view. The intent it starts is checked to be
        // for the publish screen, and that same intent is used to open it.
        bar.AddMyPublish(null);
        Intent started = Screens.started(bar, PublishMyPostActivity_v4.class);
        PublishMyPostActivity_v4 publish = Screens.open(PublishMyPostActivity_v4.class, started);
        Backend.awaitAnswer("getEstateResourceRemarks");
        ((EditText) publish.findViewById(R.id.resource_content)).setText("Looking for a 3-room flat in Xiangzhou");
        // One picture is picked into the grid, which is why the reloaded post below has exactly
        // one image in imageAt.
        Phone.pickPicture(publish, R.id.noScrollgridview, "balcony.jpg");
        publish.findViewById(R.id.send_btn).performClick();
        Backend.awaitAnswer("saveIndividualEstateResourceV2");

        List<Row> posts = Backend.server().store().table("estateResources").all();
        // The store now holds two resources: the one present from the start at index 0, and the
        // new post at index 1.
        assertEquals(2, posts.size());
        assertEquals("Looking for a 3-room flat in Xiangzhou", posts.get(1).str("resourceContent"));
        assertEquals("756", posts.get(1).str("resourceCity"));

        // Returning the publish screen's result to the tab makes the tab ask for the list again,
        // hence the second getEstateResourceByCityId answer.
        Phone.returnResult(bar, started, publish);
        Backend.awaitAnswer("getEstateResourceByCityId");
        assertEquals(2, bar.getListAdapter().getCount());
        // The new post comes first in the reloaded list, although it is second in the store.
        PublishResourceEntity first = (PublishResourceEntity) bar.getListAdapter().getItem(0);
        assertEquals("Looking for a 3-room flat in Xiangzhou", first.resourceContent);
        assertEquals("Li Ming", Screens.text(Screens.row(bar, 0), R.id.item_name));
        assertEquals(1, first.imageAt.size());

        // its picture is kept as the other pictures are ("resource/2/file1"); the viewer puts its own "/" after the host's
        AdapterView<?> pictures = (AdapterView<?>) Screens.row(bar, 0).findViewById(R.id.item_griview);
        // A picture view for position 0 is built fresh and clicked. The click must start the
        // picture viewer with the image URLs as an extra.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Intent viewer = Screens.started(bar, ViewPagerNoLoopActivity.class);
        assertEquals("https://img.realty.example//resource/2/file1", viewer.getStringArrayListExtra("imageUrls").get(0));
    }

    @Test
    public void likeAndCommentAPost() {
        PostBarActivity_v4 bar = openTab();

        // The row's tips popup must be opened first, because tapPopup acts on the latest popup
        // window and this click is what shows it.
        Screens.clickRow(bar, 0, R.id.tips_pop);
        Screens.tapPopup(R.id.like);
        Backend.awaitAnswer("updateErpLike");
        PublishResourceEntity post = (PublishResourceEntity) bar.getListAdapter().getItem(0);
        // isLike becomes "1" on the same entity the adapter holds, and the row's like text then
        // includes the liker's name.
        assertEquals("1", post.isLike);
        assertTrue(Screens.text(Screens.row(bar, 0), R.id.resource_like).contains("Li Ming"));

        Screens.clickRow(bar, 0, R.id.tips_pop);
        Screens.tapPopup(R.id.comment);
        // The comment popup is now the latest popup, so both the text box and the send button are
        // looked up in it.
        EditText input = (EditText) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.comment_content);
        input.setText("Still available?");
        Screens.tapPopup(R.id.sendform);
        Backend.awaitAnswer("addErpComment");

        List<Row> stored = Backend.server().store().table("erpPosts").all();
        // Two erpPosts rows means one existed before. The new comment sits at index 1, and the
        // in-memory post gains its first comment.
        assertEquals(2, stored.size());
        assertEquals("Still available?", stored.get(1).str("postContent"));
        assertEquals(1, post.erpsCommentList.size());

        // reopened, the tab shows both from the stand-in
        PostBarActivity_v4 again = openTab();
        PublishResourceEntity reloaded = (PublishResourceEntity) again.getListAdapter().getItem(0);
        assertEquals("1", reloaded.isLike);
        assertEquals("Still available?", reloaded.erpsCommentList.get(0).postContent);
    }

    @Test
    public void deleteMyOwnPost() {
        // "my posts" of the self screen
        PostBarActivity_v4 mine = Screens.open(PostBarActivity_v4.class, new Intent().putExtra("self", true));
        Backend.awaitAnswer("getIndividualEstateResource");
        assertEquals(1, mine.getListAdapter().getCount());

        Screens.clickRow(mine, 0, R.id.item_del);
        // Deleting asks for confirmation first, and the latest dialog's ok button is what sends
        // the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Backend.awaitAnswer("deleteIndividualEstateResource");
        assertEquals(0, Backend.server().store().table("estateResources").size());
        // The removed post must leave both the store and the adapter's data empty.
        assertEquals(0, mine.getListAdapter().getDataCount());
    }

    @Test
    public void anotherAgentsCommentShowsAmongTheUnreadMessages() throws Exception {
        // A second agent with its own token is added, so the comment below comes from someone
        // other than the logged-in agent.
        Backend.server().store().table("agents", "agentId").add(new Row().with("agentName", "Wang Fang")
                .with("agentToken", "token-wang").with("sellerId", "2"));
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", "token-wang");
        form.put("estateResourceId", "1");
        form.put("postId", "");
        form.put("postContent", "Is the price negotiable?");
        // The comment on resource "1" is posted straight to the server under the second agent's
        // token, with no screen involved.
        Backend.server().call("http://api.realty.example/api/mobile/estateResourceService/addErpComment", form);
        // the push that comes with it raises the post bar's unread count
        GlobalApplication.sharePreferenceUtil.setPostUnReadCount("1");

        PostBarActivity_v4 bar = openTab();
        // The unread count is raised before openTab, so the tab opens with it already set. Tapping
        // the tips view then opens the unread list.
        bar.findViewById(R.id.un_read_tips).performClick();
        UnReadPostBarMessageListActivity unread = Screens.openNext(bar, UnReadPostBarMessageListActivity.class);
        Backend.awaitAnswer("getAgentUnreadEstateResourcePostNotification");
        assertEquals(1, unread.getListAdapter().getCount());
        assertEquals("Wang Fang", Screens.text(Screens.row(unread, 0), R.id.item_name));
        assertEquals("Is the price negotiable?", Screens.text(Screens.row(unread, 0), R.id.item_content));

        Screens.clickRow(unread, 0, R.id.item_ly);
        PostDetailActivity_v4 detail = Screens.openNext(unread, PostDetailActivity_v4.class);
        Backend.awaitAnswer("getEstateResourceById");
        assertEquals("Two-bedroom flat near the harbour, 89 m², for sale", Screens.text(detail.getWindow().getDecorView(), R.id.item_content));
        // Opening the post from the unread list must reset the stored unread count to 0.
        assertEquals(0, GlobalApplication.sharePreferenceUtil.getPostUnReadCount());
    }

    @Test
    public void anEmptyPostIsNotSent() {
        PublishMyPostActivity_v4 publish = Screens.open(PublishMyPostActivity_v4.class, new Intent());
        Backend.awaitAnswer("getEstateResourceRemarks");
        publish.findViewById(R.id.send_btn).performClick();
        // Settling is used instead of awaiting an answer, because no request should be sent. The
        // store still holds only its one resource.
        Backend.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.edit_post_info_empty_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.server().store().table("estateResources").size());
    }

    @Test
    public void aPickedPictureStillShowsAfterTurningThePhone() throws Exception {
        // The activity is built with an ActivityController rather than Screens.open, so that it
        // can be recreated as turning the phone does.
        ActivityController<PublishMyPostActivity_v4> publish = Robolectric.buildActivity(PublishMyPostActivity_v4.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishMyPostActivity_v4.class)).setup();
        Backend.awaitAnswer("getEstateResourceRemarks");
        Phone.pickPicture(publish.get(), R.id.noScrollgridview, "balcony.jpg");

        publish.recreate();
        // The recreated activity asks for the remarks again, so that answer is awaited before the
        // grid is read.
        Backend.awaitAnswer("getEstateResourceRemarks");
        AdapterView<?> grid = (AdapterView<?>) publish.get().findViewById(R.id.noScrollgridview);
        assertEquals(2, grid.getAdapter().getCount());
        // The picked picture must still be grid item 0, and its bitmap must not have been recycled
        // when the first activity was torn down.
        assertFalse(((Bitmap) grid.getAdapter().getItem(0)).isRecycled());
        publish.get().finish();
    }
}
