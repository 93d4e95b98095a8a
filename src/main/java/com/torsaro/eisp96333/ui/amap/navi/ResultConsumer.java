/*
 * Success callback for the executor arrival request: it passes the response to onExecutorProcessed
 * on the activity it holds, which opens the rescue-complete screen and finishes the navigation
 * screen.
 */
package com.torsaro.eisp96333.ui.amap.navi;

final class ResultConsumer implements io.reactivex.functions.Consumer {
    private final NaviGuideActivity activity;

    private ResultConsumer(NaviGuideActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(NaviGuideActivity activity) {
        return new ResultConsumer(activity);
    }

    @Override
    public void accept(Object response) throws Exception {
        activity.onExecutorProcessed(response);
    }
}
