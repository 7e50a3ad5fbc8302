/*
 * Checks BaseListActivity's paging through a Probe whose ajaxReq only records page and loadType.
 * It covers load-more, refresh, the network-error view and its reload button.
 */
package com.cyviro.xs.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseListActivity, the base of the list screens: paging on refresh and load-more, and the network-error view
 * whose reload button asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /**
     * Records each request's page and loadType instead of sending one.
     */
    public static class Probe extends BaseListActivity {
        final List<String> asked = new ArrayList<String>();

        @Override
        public void ajaxReq() {
            asked.add("page " + page + " type " + loadType);
        }
    }

    @Test
    public void refreshAndLoadMorePageTheRequestsAndANetworkErrorOffersReload() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        probe.getListView();
        probe.onLoadMore();
        probe.onLoadMore();
        probe.onRefresh();
        // Each load-more raises the page with type 1 (from 1 to 2, then 3); refresh sets page 1
        // with type 0.
        assertEquals("[page 2 type 1, page 3 type 1, page 1 type 0]", probe.asked.toString());

        probe.callbackNetworkError("u");
        // A network error switches to child 2, the error view.
        assertEquals(2, probe.switcher.getDisplayedChild());
        View reload = probe.findViewById(R.id.error_view).findViewById(R.id.reloadbtn);
        reload.performClick();
        assertEquals("page 1 type 0", probe.asked.get(3));
        // Reload asks for page 1 with type 0 again and switches back to child 0.
        assertEquals(0, probe.switcher.getDisplayedChild());
    }
}
