/*
 * RxJava consumer that casts each emitted value to ExecutorListResponse and passes it to the
 * presenter's onExecutorsLoaded. A value of any other type throws ClassCastException.
 */
package com.torsaro.eisp96333.ui.contacts;

import com.torsaro.eisp96333.framework.v1.service.charger.response.ExecutorListResponse;

import io.reactivex.functions.Consumer;

final class ExecutorListConsumer implements Consumer {
    private final ContactsPresenter presenter;

    private ExecutorListConsumer(ContactsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ContactsPresenter presenter) {
        return new ExecutorListConsumer(presenter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onExecutorsLoaded((ExecutorListResponse) value);
    }
}
