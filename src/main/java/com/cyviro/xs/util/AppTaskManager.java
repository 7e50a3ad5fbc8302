/*
 * Lazily creates one shared holder of an activity stack. getInstance is synchronized, so
 * concurrent first calls get the same instance, and getAllActivity returns the live stack itself
 * rather than a copy.
 */
package com.cyviro.xs.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities.
 */
public class AppTaskManager {
    private static AppTaskManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppTaskManager() {
    }

    public static synchronized AppTaskManager getInstance() {
        if (instance == null) {
            instance = new AppTaskManager();
        }
        return instance;
    }

    public Stack<Activity> getAllActivity() {
        return activityStack;
    }
}
