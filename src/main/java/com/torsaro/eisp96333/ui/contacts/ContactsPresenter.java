/*
 * Loads the executor list for an alarm and hands it to the contacts view. loadExecutors builds an
 * ExecutorListRequest, sends it through ChargerService, runs the response through FlatMapFunction,
 * and subscribes ExecutorListConsumer, which calls onExecutorsLoaded. That method turns each
 * Executor into a ContactItem, or calls showEmpty when the response list is null.
 */
package com.torsaro.eisp96333.ui.contacts;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ExecutorListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.response.ExecutorListResponse;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactsPresenter {
    @Inject
    ChargerService chargerService;
    @Inject
    MyApp app;

    ContactsContract.ContactsView view;

    @Inject
    ContactsPresenter(ContactsContract.ContactsView view) {
        this.view = view;
    }

    public void loadExecutors(String alarmNo, String orderId, OrderType orderType) {
        ExecutorListRequest request = new ExecutorListRequest(alarmNo, orderId, orderType);
        chargerService.executorList(request)
                .flatMap(new FlatMapFunction())
                .subscribe(ExecutorListConsumer.create(this));
    }

    void onExecutorsLoaded(ExecutorListResponse response) throws Exception {
        List<Executor> executors = response.getExecutors();

        // Only null counts as empty. An empty list still goes to showContacts and shows no rows.
        if (executors == null) {
            view.showEmpty();
        } else {
            List<ContactItem> execuors = new ArrayList<>();
            for (Executor executor : executors) {
                ContactItem item = new ContactItem(executor);
                execuors.add(item);
            }

            view.showContacts(execuors);
        }
    }
}
