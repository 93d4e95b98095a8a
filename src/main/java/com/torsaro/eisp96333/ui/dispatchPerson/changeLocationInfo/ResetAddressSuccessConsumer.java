/*
 * Success callback that keeps the presenter and the request that was submitted, and hands both,
 * with the emitted value, to presenter.onResetSuccess.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.framework.v1.service.charger.request.ResetAddressRequest;

import io.reactivex.functions.Consumer;

final class ResetAddressSuccessConsumer implements Consumer {

    private final ChangeLocationInfoPresenter presenter;
    private final ResetAddressRequest request;

    private ResetAddressSuccessConsumer(ChangeLocationInfoPresenter presenter, ResetAddressRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    /**
     * A new instance per submission keeps each callback tied to the request that was actually
     * sent.
     */
    public static Consumer create(ChangeLocationInfoPresenter adapter,
                           ResetAddressRequest request){
        return new ResetAddressSuccessConsumer(adapter, request);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onResetSuccess(request, o);
    }
}
