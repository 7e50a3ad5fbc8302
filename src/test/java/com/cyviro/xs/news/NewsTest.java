/*
 * Reads a story through the news screen's stories page and its detail screen, against the test
 * backend. The test opens the news screen on its stories page and taps the first story. It opens
 * the detail from the intent that tap started, then shares the story and checks the loaded page.
 * Finally it checks that reading the story raised its browse count, both in the store and in the
 * stories list's entity.
 */
package com.cyviro.xs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.cyviro.xs.activity.AllNewsActivity;
import com.cyviro.xs.activity.ITNewsActivity;
import com.cyviro.xs.activity.ITNewsDetailActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news (资讯) screen's stories page and a story's detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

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
    public void readAStory() {
        // the points screen's "share story" opens the news on its stories page
        AllNewsActivity news = Screens.open(AllNewsActivity.class, new Intent().putExtra("story", 2));
        Backend.awaitAnswer("getNewsList.json");
        // The stories page is a child activity hosted under the tag "Tabs03", and it is fetched
        // through the news screen's local activity manager.
        ITNewsActivity stories = (ITNewsActivity) news.getLocalActivityManager().getActivity("Tabs03");
        assertEquals(3, stories.getListAdapter().getCount());
        assertEquals("New metro line opens in Xiangzhou", Screens.text(Screens.row(stories, 0), R.id.title));

        ListView list = stories.getListView();
        // The click is made on the list itself, so the started intent is read from the application
        // rather than from the stories activity.
        list.performItemClick(Screens.row(stories, 0), 1, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ITNewsDetailActivity.class.getName(), started.getComponent().getClassName());
        ITNewsDetailActivity detail = Screens.open(ITNewsDetailActivity.class, started);
        Backend.awaitAnswer("getNewsDetail.json");

        // The share button is placed on screen first. lastShown is cleared so the title check
        // below can only see the share this click makes.
        Phone.onScreen(detail.findViewById(R.id.shareBtn));
        OnekeyShare.lastShown = null;
        detail.findViewById(R.id.shareBtn).performClick();
        Screens.tapPopup(R.id.wechat_ly);
        assertEquals("New metro line opens in Xiangzhou", OnekeyShare.lastShown.getShareParams().getTitle());
        WebView page = (WebView) detail.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Line 2 links Xiangzhou and Jinwan"));
        // "13" is checked in the news store row "2" and in the list's first entity. No second list
        // answer is awaited, so the list's own entity must already carry the new count.
        assertEquals("13", Backend.server().store().table("news").get("2").str("browseCount"));
        assertEquals("13", ((ProjectNewsEntity) stories.getListAdapter().getItem(0)).browseCount);
    }
}
