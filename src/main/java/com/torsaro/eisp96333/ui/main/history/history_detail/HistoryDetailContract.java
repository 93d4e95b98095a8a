/*
 * Defines the calls the presenter makes back to its screen: attach the list adapter, hide the
 * report button, and hide the loading overlay. It also gives the presenter the context it gets
 * through ContextProvider.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.utils.DetailAdapter;

public interface HistoryDetailContract {
    interface HistoryDetailView extends ContextProvider<Object> {
        void showAdapter(DetailAdapter adapter);
        void hideReportButton();
        void hideLoading();
    }
}
