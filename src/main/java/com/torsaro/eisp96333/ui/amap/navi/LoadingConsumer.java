/*
 * Subscription callback for the executor arrival request: it takes the Disposable passed to
 * doOnSubscribe and hands it to showExecutorLoading on the activity it holds, which shows the
 * loading indicator.
 */
package com.torsaro.eisp96333.ui.amap.navi;

final class LoadingConsumer implements io.reactivex.functions.Consumer {
    private final NaviGuideActivity activity;

    private LoadingConsumer(NaviGuideActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(NaviGuideActivity activity) {
        return new LoadingConsumer(activity);
    }

    @Override
    public void accept(Object response) throws Exception {
        activity.showExecutorLoading((io.reactivex.disposables.Disposable)response);
    }
}
