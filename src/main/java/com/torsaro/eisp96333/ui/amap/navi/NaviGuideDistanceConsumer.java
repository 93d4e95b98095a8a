/*
 * Adapts a NaviGuideActivity method to an RxJava Consumer: each DistanceSwitchResponse this
 * consumer receives is handed unchanged to that activity's onDistanceSwitched.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import com.torsaro.eisp96333.framework.v1.service.common.response.DistanceSwitchResponse;

import io.reactivex.functions.Consumer;

final class NaviGuideDistanceConsumer implements Consumer<DistanceSwitchResponse> {
    /**
     * Strong reference to the activity, kept for as long as whoever holds this consumer keeps it.
     */
    private final NaviGuideActivity activity;

    private NaviGuideDistanceConsumer(NaviGuideActivity activity) {
        this.activity = activity;
    }

    public static Consumer<DistanceSwitchResponse> create(NaviGuideActivity parent) {
        return new NaviGuideDistanceConsumer(parent);
    }

    @Override
    public void accept(DistanceSwitchResponse distanceSwitchResponse) throws Exception {
        this.activity.onDistanceSwitched(distanceSwitchResponse);
    }
}
