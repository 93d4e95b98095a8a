/*
 * Adapts NaviGuideActivity's showChargerLoading to a Consumer of Disposable, handing the received
 * subscription handle straight to the activity.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class NaviGuideShowProgressConsumer implements Consumer<Disposable> {
    private final NaviGuideActivity activity;

    private NaviGuideShowProgressConsumer(NaviGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new consumer; it holds the activity strongly.
     */
    public static Consumer<Disposable> create(NaviGuideActivity parent) {
        return new NaviGuideShowProgressConsumer(parent);
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        activity.showChargerLoading(disposable);
    }
}
