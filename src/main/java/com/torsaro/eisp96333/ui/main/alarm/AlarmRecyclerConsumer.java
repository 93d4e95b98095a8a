/*
 * Passes a finished recycler view to AlarmFragment.onRefreshDone, so that RxJava code can complete
 * a refresh through a Consumer.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import com.torsaro.eisp96333.utils.myRecyclerView.MyRecyclerView;

import io.reactivex.functions.Consumer;

final class AlarmRecyclerConsumer implements Consumer<MyRecyclerView> {
    private final AlarmFragment fragment;

    private AlarmRecyclerConsumer(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<MyRecyclerView> create(AlarmFragment fragment) {
        return new AlarmRecyclerConsumer(fragment);
    }

    @Override public void accept(MyRecyclerView recyclerView) throws Exception {
        fragment.onRefreshDone(recyclerView);
    }
}
