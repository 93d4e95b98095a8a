/*
 * Adapts NaviGuideActivity's showDistanceLoading to a Consumer of Disposable, so the activity
 * receives whatever subscription handle this consumer is given.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class NaviGuideProgressConsumer implements Consumer<Disposable> {
    private final NaviGuideActivity activity;

    private NaviGuideProgressConsumer(NaviGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new consumer; it holds the activity strongly.
     */
    public static Consumer<Disposable> create(NaviGuideActivity parent) {
        return new NaviGuideProgressConsumer(parent);
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        this.activity.showDistanceLoading(disposable);
    }
}
