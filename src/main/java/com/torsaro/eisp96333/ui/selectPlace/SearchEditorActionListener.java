/*
 * Forwards the query field's editor actions to SearchPlaceFragment.onSearchAction and returns its
 * result, so the fragment decides whether the action is consumed.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchPlaceFragment fragment;

    private SearchEditorActionListener(SearchPlaceFragment fragment) {
        this.fragment = fragment;
    }

    public static TextView.OnEditorActionListener create(SearchPlaceFragment fragment) {
        return new SearchEditorActionListener(fragment);
    }

    @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return fragment.onSearchAction(view, actionId, event);
    }
}
