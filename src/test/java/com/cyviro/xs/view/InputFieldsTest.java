/*
 * Drives the two custom EditText fields through setText and direct edits on a plain Robolectric
 * activity and records what their callbacks report. EditViewDecimals corrects the text before
 * reporting it; PhoneNumberEditText inserts spaces and reports the length of the grouped text.
 */
package com.cyviro.xs.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The price and area fields take at most two decimals; the phone fields show the number as
 * 3-4-4 and the screens send it without the spaces.
 */
@RunWith(RobolectricTestRunner.class)
public class InputFieldsTest {

    /**
     * JUnit builds a fresh test instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void decimalsFieldKeepsTwoDecimalsAndReportsTheCorrectedText() {
        EditViewDecimals field = new EditViewDecimals(activity);
        final List<String> reported = new ArrayList<String>();
        field.setTextChangeCallBack(new EditViewDecimals.EditViewDecimalsTextChangeCallback() {
            @Override
            public void callback(String str) {
                reported.add(str);
            }
        });

        // Extra decimals are cut, not rounded: 12.345 becomes 12.34, not 12.35.
        field.setText("12.345");
        assertEquals("12.34", field.getText().toString());
        // A leading dot gets a zero put in front.
        field.setText(".5");
        assertEquals("0.5", field.getText().toString());
        field.setText("120");
        field.setText("");
        assertEquals(Arrays.asList("12.34", "0.5", "120", ""), reported);
    }

    @Test
    public void phoneFieldGroupsTheNumberAndReportsItsLength() {
        PhoneNumberEditText field = new PhoneNumberEditText(activity);
        final List<Integer> lengths = new ArrayList<Integer>();
        field.setCallBack(new PhoneNumberEditText.EditCallback() {
            @Override
            public void afterEdit(int length) {
                lengths.add(length);
            }
        });

        field.setText("13812345678");
        assertEquals("138 1234 5678", field.getText().toString());
        assertEquals("13812345678", field.getText().toString().replaceAll(" ", ""));
        field.setText("1381");
        assertEquals("138 1", field.getText().toString());
        // Deleting the 1 at index 4 leaves 138 plus a trailing space, which the field strips too,
        // giving length 3.
        field.getText().delete(4, 5);
        assertEquals("138", field.getText().toString());
        field.setText("");
        // The lengths count the spaces: 138 1234 5678 is 13 characters, 138 1 is 5.
        assertEquals(Arrays.asList(13, 5, 3, 0), lengths);
    }
}
