/*
 * Keeps the request that was loaded for the info screen, writes the typed name and number into it,
 * and sends it through ChargerService.resetAddress. loadAddress must run before submitAddress. On
 * success, the current alarm in MyApp takes the request's new coordinates and location list and
 * the screen finishes with RESULT_OK; on error, a toast is shown.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ResetAddressRequest;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.List;

import javax.inject.Inject;

public class ChangeLocationInfoPresenter {

    private ChangeLocationInfoContract.View2 view;
    private ResetAddressRequest request;

    @Inject
    ChargerService chargerService;
    @Inject
    MyApp app;

    @Inject
    public ChangeLocationInfoPresenter(ChangeLocationInfoContract.View2 view){
        this.view = view;
    }

    public void loadAddress(ResetAddressRequest request){
        this.request = request;
        view.showAddress(request);
    }

    public void submitAddress(){
        ResetAddressRequest request = this.request;
        // alarmLoc is positional: index 1 gets the name and index 2 the number, so the list needs
        // at least three entries or set throws IndexOutOfBoundsException.
        List<String> addressList = request.getAlarmLoc();
        addressList.set(1, view.getLocationName());
        addressList.set(2, view.getLocationNumber());
        request.setAlarmLoc(addressList);

        // The blocking indicator shown here is hidden by whichever consumer runs, the success one
        // or the error one.
        UnableHelper.Ins.show(view.getContext());
        chargerService
                .resetAddress(request)
                .flatMap(new FlatMapFunction())
                .subscribe(ResetAddressSuccessConsumer.create(this, request),
                        ResetAddressErrorConsumer.getInstance());
    }

    void onResetSuccess(ResetAddressRequest request, Object ignore) throws Exception{
        // Remember the original location only the first time it is changed
        if (this.app.getCurrentAlarm().getOldAddress() == null){
            this.app.getCurrentAlarm().setOldLat(this.app.getCurrentAlarm().getBdLatitude());
            this.app.getCurrentAlarm().setOldLon(this.app.getCurrentAlarm().getBdLongitude());
            this.app.getCurrentAlarm().setOldAddress(this.app.getCurrentAlarm().getAlarmLoc());
        }

        // The new coordinates come from the request that was sent, not from the view.
        this.app.getCurrentAlarm().setLatitude(request.getNewLat());
        this.app.getCurrentAlarm().setLongitude(request.getNewLon());
        this.app.getCurrentAlarm().setAlarmLoc(request.getAlarmLoc());
        UnableHelper.Ins.hide();
        view.finishWithSuccess();
    }
}
