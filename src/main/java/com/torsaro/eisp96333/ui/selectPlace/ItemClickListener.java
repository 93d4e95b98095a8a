/*
 * Captures a row position and sends clicks on that row's view to MyAdapter.onItemClick. The
 * position is fixed when the row is bound, and binding the row again replaces the listener.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final MyAdapter adapter;
    private final int position;

    private ItemClickListener(MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(MyAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override public void onClick(View view) {
        adapter.onItemClick(position, view);
    }
}
