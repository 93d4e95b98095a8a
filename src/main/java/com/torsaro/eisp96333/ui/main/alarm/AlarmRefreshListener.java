/*
 * Turns a swipe-to-refresh gesture into a call to AlarmFragment.refreshAlarms.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import android.support.v4.widget.SwipeRefreshLayout;

final class AlarmRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final AlarmFragment fragment;

    private AlarmRefreshListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(AlarmFragment fragment) {
        return new AlarmRefreshListener(fragment);
    }

    @Override public void onRefresh() {
        fragment.refreshAlarms();
    }
}
