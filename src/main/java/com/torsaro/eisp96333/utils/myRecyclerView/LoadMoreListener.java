/*
 * Callback MyRecyclerView calls from its scroll listener to request the next page.
 */
package com.torsaro.eisp96333.utils.myRecyclerView;

public interface LoadMoreListener {
    void onLoadMore();
}
