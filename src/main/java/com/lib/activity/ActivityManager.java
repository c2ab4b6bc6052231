package com.lib.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of live activities: screens push themselves when created and pop when destroyed.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Takes the activity off the stack (it is being destroyed).
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the activity on top of the stack.
     */
    public void popTopActivity() {
        if (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack.
     */
    public void popAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    /**
     * Finishes the log-in screens (log in, register, find password) once the user is logged in.
     */
    public void popLoginActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        for (Activity activity : all) {
            String name = activity.getClass().getSimpleName();
            if (name.equals("LoginActivity") || name.equals("RegisterActivity") || name.equals("FindPassActivity")) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * True when there is a screen under the current one to go back to; false when the current
     * screen is the last one.
     */
    public boolean popBackStackImmediate() {
        return activityStack.size() > 1;
    }
}
