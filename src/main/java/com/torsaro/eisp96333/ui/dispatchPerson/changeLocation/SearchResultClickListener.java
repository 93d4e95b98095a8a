/*
 * Click handler fixed to one SearchResultHolder of a SearchLocationAdapter; a tap calls back the
 * adapter's onItemClicked with that holder and the tapped view.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.view.View;

final class SearchResultClickListener implements View.OnClickListener{
    private final SearchLocationAdapter adapter;
    private final SearchResultHolder holder;

    private SearchResultClickListener(SearchLocationAdapter adapter, SearchResultHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(SearchLocationAdapter adapter,
                                              SearchResultHolder holder){
        return new SearchResultClickListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        // Because the holder is fixed at construction, each result row needs its own listener
        // instance.
        adapter.onItemClicked(holder, v);
    }
}
