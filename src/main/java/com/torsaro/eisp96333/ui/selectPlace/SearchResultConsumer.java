/*
 * Untyped RxJava Consumer that passes each search result to the fragment's showResults, cast to a
 * List; exceptions from showResults propagate to the caller.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SearchResultConsumer implements Consumer {
    private final SearchPlaceFragment fragment;

    private SearchResultConsumer(SearchPlaceFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SearchPlaceFragment fragment) {
        return new SearchResultConsumer(fragment);
    }

    @Override public void accept(Object result) throws Exception {
        fragment.showResults((List) result);
    }
}
