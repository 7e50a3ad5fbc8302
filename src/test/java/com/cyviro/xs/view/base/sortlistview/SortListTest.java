/*
 * Tests the pieces behind the letter-sorted lists: CharacterParser turns Chinese text into pinyin,
 * PinyinComparator orders entities by sortLetters, SortAdapter maps a letter to its first row, and
 * SideBar turns a touch position into a letter. The sorting test fills sortLetters itself from the
 * parser's output, so a change in either shows up there.
 */
package com.cyviro.xs.view.base.sortlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.entity.CityListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * City and customer lists are sorted by the pinyin initial of the name, with a side bar of
 * letters to jump by.
 */
@RunWith(RobolectricTestRunner.class)
public class SortListTest {

    @Test
    public void pinyinGivesTheReadingOfNamesAndPlaces() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("beijing", parser.getSelling("北京"));
        // Polyphonic characters take their place-name reading: chang in changsha, chong in
        // chongqing.
        assertEquals("changsha", parser.getSelling("长沙"));
        assertEquals("chongqing", parser.getSelling("重庆"));
        assertEquals("zengxiaoming", parser.getSelling("曾小明"));
        // Letters, digits and spaces pass through unchanged; only the Chinese characters are
        // replaced.
        assertEquals("Azuo 3hao", parser.getSelling("A座 3号"));
    }

    @Test
    public void citiesSortByInitialWithOthersLast() {
        List<CityListEntity> cities = new ArrayList<CityListEntity>();
        for (String name : new String[]{"重庆", "北京", "123城", "长沙", "安庆"}) {
            CityListEntity city = new CityListEntity();
            city.cityName = name;
            // As the city screen fills them: the upper-case initial, or "#" for anything else.
            String initial = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
            // 123城 starts with 1, which is not A-Z, so it gets #.
            city.sortLetters = initial.matches("[A-Z]") ? initial : "#";
            cities.add(city);
        }
        // 重庆 stays ahead of 长沙 as in the input, though changsha sorts before chongqing, so the
        // order within a letter is not by full pinyin; the # city comes after every letter.
        Collections.sort(cities, new PinyinComparator());
        List<String> names = new ArrayList<String>();
        for (CityListEntity city : cities) {
            names.add(city.cityName);
        }
        assertEquals(Arrays.asList("安庆", "北京", "重庆", "长沙", "123城"), names);

        SortAdapter adapter = new SortAdapter(Robolectric.buildActivity(Activity.class).get(), cities);
        // Section C starts at row 2, the first C city; a letter with no rows gives -1.
        assertEquals(2, adapter.getPositionForSection('C'));
        assertEquals(-1, adapter.getPositionForSection('D'));
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFingerOnceAndShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        SideBar sideBar = new SideBar(activity);
        TextView dialog = new TextView(activity);
        root.addView(sideBar, new LinearLayout.LayoutParams(40, 400));
        root.addView(dialog);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> letters = new ArrayList<String>();
        sideBar.setB(new String[]{"*", "A", "B", "C"});
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });

        long t = SystemClock.uptimeMillis();
        // The expected letters fit an even split of the 400-pixel bar, 100 pixels per entry: y 150
        // is entry 1, A; 190 is still A and is not reported again; 350 is entry 3, C; 900 is past
        // the bar and reports nothing.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 150, 0));
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("A", dialog.getText().toString());
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, 190, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, 350, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 20, 900, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 900, 0));

        assertEquals(Arrays.asList("A", "C"), letters);
        // Lifting the finger hides the letter view again, INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
