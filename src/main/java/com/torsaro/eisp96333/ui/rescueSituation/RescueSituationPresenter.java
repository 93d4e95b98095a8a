/*
 * Loads the rescue situation dictionary from the common service, shows it through an adapter
 * installed on the view, preselects a default row and returns the user's choice to the caller.
 * setSituationId must come before the response arrives, because selectDefault reads it. setAlarm
 * must come before submitSituation, which reads the order and alarm numbers. onSituationsLoaded
 * and onSubmitSuccess are reached through the consumer classes subscribed here.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import android.app.Activity;
import android.content.Intent;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.RescueSituationDictionary;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.ReasonRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.RescueSituationSubmitRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.RescueSituationResponse;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.List;

import javax.inject.Inject;

public class RescueSituationPresenter {

    private final RescueSituationContract.View2 view;

    private RescueSituationAdapter adapter;

    /**
     * Null until the load response arrives; finishWithResult and submitSituation index into it
     * with the list position, so its order must match the adapter's rows.
     */
    private List<RescueSituationDictionary> dictionaries;

    private CommonAlarm alarm;

    @Inject
    MyApp app;

    @Inject
    ChargerService chargerService;

    @Inject
    ExecutorService executorService;

    @Inject
    CommonService commonService;

    private String situationId;

    public void setAlarm(CommonAlarm alarm) {
        this.alarm = alarm;
    }

    public void loadSituations() {
        // A new adapter is installed before the request goes out, so the list is empty while
        // loading.
        adapter = new RescueSituationAdapter();
        view.setAdapter(adapter);

        ReasonRequest request = new ReasonRequest(app.getUserRole());
        // SituationsLoadedConsumer casts whatever value FlatMapFunction emits to
        // RescueSituationResponse and calls onSituationsLoaded with it.
        commonService.rescueSituation(request)
                .flatMap(new FlatMapFunction())
                .subscribe(SituationsLoadedConsumer.create(this));
    }

    /**
     * Stores the list, appends it to the adapter, refreshes the rows and only then picks a
     * default, so the selection refers to the new entries.
     */
    void onSituationsLoaded(RescueSituationResponse response) throws Exception {
        dictionaries = response.getRescueSituationList();
        adapter.addDictionaries(dictionaries);
        adapter.notifyDataSetChanged();
        selectDefault();
    }

    public void selectDefault() {
        if (dictionaries != null) {
            int defIndex;

            // Preselect the given situation, otherwise the first one describing self-rescue
            if (situationId != null) {
                // Linear search by id; with ids a, b, c and situationId b it stops at 1, and with
                // no match defIndex ends equal to the size, so nothing is selected.
                defIndex = 0;
                while (defIndex < dictionaries.size()
                        && !dictionaries.get(defIndex).getId().equals(situationId)) {
                    defIndex++;
                }
            } else {
                defIndex = 0;
                // Substring search on the description, where the first match wins; if the second
                // and third of three entries both contain the phrase, index 1 is chosen.
                while (defIndex < dictionaries.size()
                        && !dictionaries.get(defIndex).getSituationDes().contains("自行脱困")) {
                    defIndex++;
                }
            }

            // This guard covers both the no-match case and an empty list, where defIndex stays 0
            // and the size is 0.
            if (defIndex < dictionaries.size()) {
                view.selectItem(defIndex);
            }
        }
    }

    /**
     * Only the view arrives through the constructor; app and the services are filled in by the
     * members injector afterwards, so they are still null inside this constructor.
     */
    @Inject
    RescueSituationPresenter(RescueSituationContract.View2 view) {
        this.view = view;
    }

    /**
     * Returns the chosen id and description as RESULT_OK extras without contacting the server;
     * index must be a valid position in dictionaries.
     */
    public void finishWithResult(int index) {
        Intent intent = new Intent();
        intent.putExtra("situationId", dictionaries.get(index).getId());
        intent.putExtra("situationDesc", dictionaries.get(index).getSituationDes());
        view.getActivity().setResult(Activity.RESULT_OK, intent);
        view.getActivity().finish();
    }

    public void submitSituation(int index) {

        // Built from the current alarm's order id, order type value and alarm number, plus the
        // chosen entry's description and id.
        RescueSituationSubmitRequest situationSubmitRequest =
                new RescueSituationSubmitRequest(alarm.getOrderId(), alarm.getOrderType().value(),
                        dictionaries.get(index).getSituationDes(),
                        dictionaries.get(index).getId(), alarm.getAlarmNo());
        // On success, SubmitSuccessConsumer finishes with the same index; on error,
        // SubmitErrorConsumer hides what the activity showed and shows a toast, leaving the screen
        // open for another try.
        commonService.rescueSituationSubmit(situationSubmitRequest)
                .flatMap(new FlatMapFunction())
                .subscribe(SubmitSuccessConsumer.create(this, index), SubmitErrorConsumer.getInstance());

    }

    /**
     * The response is ignored; the extras are the same ones finishWithResult sends, set after
     * hiding what the activity showed before submitting.
     */
    void onSubmitSuccess(int index, Object json) throws Exception {
        UnableHelper.Ins.hide();
        Intent intent = new Intent();
        intent.putExtra("situationId", dictionaries.get(index).getId());
        intent.putExtra("situationDesc", dictionaries.get(index).getSituationDes());
        view.getActivity().setResult(Activity.RESULT_OK, intent);
        view.getActivity().finish();
    }

    public void setSituationId(String situationId) {
        this.situationId = situationId;
    }
}
