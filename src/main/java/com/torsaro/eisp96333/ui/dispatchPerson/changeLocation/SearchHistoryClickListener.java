/*
 * Click handler fixed to one SearchLocationHistoryAdapter row holder; a tap passes that holder and
 * the view back to the adapter's onItemClicked, so the adapter gets the row's holder rather than a
 * position.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.view.View;

final class SearchHistoryClickListener implements View.OnClickListener{
    private final SearchLocationHistoryAdapter adapter;
    private final SearchLocationHistoryHolder holder;

    private SearchHistoryClickListener(SearchLocationHistoryAdapter adapter,
                                      SearchLocationHistoryHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(SearchLocationHistoryAdapter adapter,
                                              SearchLocationHistoryHolder holder){
        return new SearchHistoryClickListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        // The holder is captured at creation, so a listener must be made per holder and not shared
        // between rows.
        adapter.onItemClicked(holder, v);
    }
}
