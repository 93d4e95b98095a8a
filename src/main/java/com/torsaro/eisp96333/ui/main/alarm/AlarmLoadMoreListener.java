/*
 * Forwards the recycler's load-more event to AlarmFragment.loadMoreAlarms, holding the fragment
 * passed to create.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import com.torsaro.eisp96333.utils.myRecyclerView.LoadMoreListener;

final class AlarmLoadMoreListener implements LoadMoreListener {
    private final AlarmFragment fragment;

    private AlarmLoadMoreListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    public static LoadMoreListener create(AlarmFragment fragment) {
        return new AlarmLoadMoreListener(fragment);
    }

    @Override public void onLoadMore() {
        fragment.loadMoreAlarms();
    }
}
