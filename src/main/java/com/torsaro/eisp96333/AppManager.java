/*
 * Process-wide registry of live activities, kept in creation order so the last entry is the
 * newest. Every access to the list is synchronized on the single enum constant. finishAllActivity
 * copies and clears the list under the lock, then finishes each activity outside it.
 */
package com.torsaro.eisp96333;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the live activities, in the order they were created (BaseActivity adds and removes them).
 */
public enum AppManager {
    INSTANCE;

    private final List<Activity> activities = new ArrayList<>();

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity topActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized int activitySize() {
        return activities.size();
    }

    /**
     * Because finishing happens on the copy, a removeActivity call made while an activity finishes
     * does not change the list being iterated.
     */
    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            activity.finish();
        }
    }

    public void AppExit() {
        finishAllActivity();
    }
}
