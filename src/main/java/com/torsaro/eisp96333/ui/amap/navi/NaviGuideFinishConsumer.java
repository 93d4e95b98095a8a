/*
 * Adapts NaviGuideActivity's onChargerProcessed to an RxJava Consumer, passing along whatever
 * object it receives unchanged.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import io.reactivex.functions.Consumer;

final class NaviGuideFinishConsumer implements Consumer<Object> {
    private final NaviGuideActivity activity;

    private NaviGuideFinishConsumer(NaviGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new consumer bound to the given activity.
     */
    public static Consumer<Object> create(NaviGuideActivity parent) {
        return new NaviGuideFinishConsumer(parent);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.activity.onChargerProcessed(o);
    }
}
