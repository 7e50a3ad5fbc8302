package com.cyviro.xs.util;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the fields an activity marks with {@link BindView} with the views of those ids, and sets
 * the activity as click listener where click = true.
 */
public class AnnotateUtil {

    /** Call after setContentView. */
    public static void initBindView(Activity activity) {
        for (Field field : activity.getClass().getDeclaredFields()) {
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView == null) {
                continue;
            }
            View view = activity.findViewById(bindView.id());
            try {
                field.setAccessible(true);
                field.set(activity, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (bindView.click() && view != null && activity instanceof View.OnClickListener) {
                view.setOnClickListener((View.OnClickListener) activity);
            }
        }
    }
}
