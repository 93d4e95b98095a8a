/*
 * Adapts an RxJava Throwable callback so that any failure is passed on to
 * AlarmFragment.onLoadFailed.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import io.reactivex.functions.Consumer;

final class AlarmErrorConsumer implements Consumer<Throwable> {
    private final AlarmFragment fragment;

    private AlarmErrorConsumer(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<Throwable> create(AlarmFragment fragment) {
        return new AlarmErrorConsumer(fragment);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        fragment.onLoadFailed(throwable);
    }
}
