/*
 * Adapts NaviGuideActivity's onArrivedCountdown to a Consumer of Long, passing each received value
 * unchanged to the activity.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import io.reactivex.functions.Consumer;

final class NaviGuideLongConsumer implements Consumer<Long> {
    private final NaviGuideActivity activity;

    private NaviGuideLongConsumer(NaviGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new consumer tied to the given activity.
     */
    public static Consumer<Long> create(NaviGuideActivity parent) {
        return new NaviGuideLongConsumer(parent);
    }

    @Override
    public void accept(Long aLong) throws Exception {
        this.activity.onArrivedCountdown(aLong);
    }
}
