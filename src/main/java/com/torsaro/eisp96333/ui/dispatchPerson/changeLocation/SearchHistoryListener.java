/*
 * Bridges the history adapter's HistoryClickListener to the activity: a tapped history word is
 * passed unchanged to ChangeLocationActivity.searchKeyword and searched again as a keyword.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

final class SearchHistoryListener implements SearchLocationHistoryAdapter.HistoryClickListener{
    private final ChangeLocationActivity activity;

    private SearchHistoryListener(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    public static SearchLocationHistoryAdapter.HistoryClickListener create(ChangeLocationActivity activity){
        return new SearchHistoryListener(activity);
    }

    @Override
    public void onItemClick(String historyWord) {
        activity.searchKeyword(historyWord);
    }
}
