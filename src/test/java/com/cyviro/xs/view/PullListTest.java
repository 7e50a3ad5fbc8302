/*
 * Exercises the two pull lists, XListView and PullDownView, inside a plain activity: synthetic
 * touches pull the header, footer clicks ask for more, and the listeners append to the shared
 * calls list, which each test compares with what it expects. Between steps the tests read the hint
 * texts and the footer's visibility, which change back only when the test reports a result through
 * stopRefresh, stopLoadMore or the notifyDid methods.
 */
package com.cyviro.xs.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.base.PullDownView;
import com.cyviro.xs.view.base.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pull lists behind the paged screens: pulling down refreshes, the footer loads more, and
 * each shows its state until the screen reports the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PullListTest {

    private Activity activity;
    /**
     * Filled by both kinds of listener in call order; each test gets a new instance, so it starts
     * empty.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View view) {
        FrameLayout root = new FrameLayout(activity);
        // A fixed 800-pixel height gives the list a real size, so the touch coordinates below land
        // inside it.
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ArrayAdapter<String> rows(int count) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            items.add("row " + i);
        }
        return new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
    }

    /**
     * A finger put down at the top and pulled down by 400 pixels, then lifted.
     */
    private void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        // Twenty moves, y = 25, 45, … 405, 20 pixels apart and timed t + y, so the finger travels
        // 400 pixels from its down at y = 5.
        for (int y = 25; y <= 405; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 405, 0));
        // Runs anything the lift posted to the main thread before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private XListView xListView() {
        XListView list = new XListView(activity);
        list.setAdapter(rows(30));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        show(list);
        return list;
    }

    @Test
    public void xListViewRefreshesOnPullAndShowsItUntilStopped() {
        XListView list = xListView();
        list.setPullRefreshEnable(true);

        pullDown(list);
        // One pull gives one refresh call; the header then holds the refreshing hint and its
        // progress view until stopRefresh.
        assertEquals(Arrays.asList("refresh"), calls);
        assertEquals("正在刷新…", text(list, R.id.pull_list_header_hint));
        assertEquals(View.VISIBLE, list.findViewById(R.id.pull_list_header_progress).getVisibility());

        list.stopRefresh();
        list.setRefreshTime("刚刚");
        assertEquals("下拉刷新", text(list, R.id.pull_list_header_hint));
        assertEquals("刚刚", text(list, R.id.pull_list_header_time));

        // With pull refresh turned off, the same pull must add no second refresh.
        list.setPullRefreshEnable(false);
        pullDown(list);
        assertEquals(Arrays.asList("refresh"), calls);
    }

    @Test
    public void xListViewFooterLoadsOnceUntilStoppedAndShowsTheScreensText() {
        XListView list = xListView();
        View footer = list.findViewById(R.id.pull_list_footer_content);
        assertEquals(View.GONE, footer.getVisibility());

        list.setPullLoadEnable(true);
        list.setFooterText("共30条数据");
        assertEquals("共30条数据", text(list, R.id.pull_list_footer_hint));

        // The second click comes while the first load is still open, so it must not call
        // onLoadMore again.
        footer.performClick();
        footer.performClick();
        assertEquals(Arrays.asList("more"), calls);
        assertEquals("正在加载…", text(list, R.id.pull_list_footer_hint));

        list.stopLoadMore();
        // Empty footer text falls back to the default see-more hint.
        list.setFooterText("");
        assertEquals("查看更多", text(list, R.id.pull_list_footer_hint));

        list.setPullLoadEnable(false);
        // Turning paging off hides the footer, and a click on the hidden footer calls nothing.
        assertEquals(View.GONE, footer.getVisibility());
        footer.performClick();
        assertEquals(Arrays.asList("more"), calls);
    }

    private PullDownView pullDownView(int pageSize) {
        PullDownView view = new PullDownView(activity);
        view.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onMore() {
                calls.add("more");
            }
        }, pageSize);
        view.getListView().setAdapter(rows(30));
        show(view);
        return view;
    }

    @Test
    public void pullDownViewPagesUntilAPageComesShort() {
        PullDownView view = pullDownView(20);
        View footer = view.findViewById(R.id.pull_list_footer_content);
        // Before the screen reports its first page, the footer already shows the loading hint.
        assertEquals("正在加载…", text(view, R.id.pull_list_footer_hint));

        // A full page, 20 of page size 20, means more may follow, so the footer offers more.
        view.notifyDidLoad(20);
        assertEquals("查看更多", text(view, R.id.pull_list_footer_hint));
        footer.performClick();
        footer.performClick();
        assertEquals(Arrays.asList("more"), calls);
        assertEquals("正在加载…", text(view, R.id.pull_list_footer_hint));

        // -1 ends the load with no page; the footer offers more again, and the next click does
        // call onMore.
        view.notifyDidMore(-1);
        assertEquals("查看更多", text(view, R.id.pull_list_footer_hint));
        footer.performClick();
        // 7 is fewer than 20, so that page was the last: the footer goes and later clicks do
        // nothing, leaving two more calls in all.
        view.notifyDidMore(7);
        assertEquals(View.GONE, footer.getVisibility());
        footer.performClick();
        assertEquals(Arrays.asList("more", "more"), calls);
    }

    @Test
    public void pullDownViewRefreshesOnPullAndAFullPageBringsPagingBack() {
        PullDownView view = pullDownView(20);
        // A short first page of 3 hides the footer from the start.
        view.notifyDidLoad(3);
        assertEquals(View.GONE, view.findViewById(R.id.pull_list_footer_content).getVisibility());

        pullDown(view);
        assertEquals(Arrays.asList("refresh"), calls);
        assertEquals("正在刷新…", text(view, R.id.pull_list_header_hint));

        // A refresh that brings a full page of 20 resets the header and shows the footer again.
        view.notifyDidRefresh(20);
        assertEquals("下拉刷新", text(view, R.id.pull_list_header_hint));
        assertEquals(View.VISIBLE, view.findViewById(R.id.pull_list_footer_content).getVisibility());
    }

    /**
     * The second of two fingers, both at y, touching or lifting.
     */
    private static MotionEvent twoFingers(long t, int action, float y) {
        // Both pointers share the same y, fingers at x 50 and 150; the index bits set in the
        // action name pointer 1, so POINTER_DOWN or POINTER_UP applies to the second finger.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 50 + 100 * i;
            coords[i].y = y;
        }
        return MotionEvent.obtain(t, t, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
                props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pullDownViewRefreshesOnlyWhenTheLastFingerLifts() {
        PullDownView view = pullDownView(20);
        view.notifyDidLoad(20);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        for (int y = 25; y <= 405; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(twoFingers(t + 420, MotionEvent.ACTION_POINTER_DOWN, 405));
        view.dispatchTouchEvent(twoFingers(t + 440, MotionEvent.ACTION_POINTER_UP, 405));
        // The second finger lifting ends no gesture: no refresh yet, and the header still shows
        // the release hint the 400-pixel pull reached.
        assertEquals(Arrays.asList(), calls);
        assertEquals("松开刷新", text(view, R.id.pull_list_header_hint));

        // Only the last finger's ACTION_UP starts the refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 405, 0));
        assertEquals(Arrays.asList("refresh"), calls);
    }
}
