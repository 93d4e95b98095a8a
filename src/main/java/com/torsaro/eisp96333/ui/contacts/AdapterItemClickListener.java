/*
 * Forwards a list row's click to ContactsAdapter.handleClick along with the ContactItem captured
 * when the row was bound, so the adapter decides whether the click counts.
 */
package com.torsaro.eisp96333.ui.contacts;

import android.view.View;

final class AdapterItemClickListener implements View.OnClickListener {
    private final ContactsAdapter adapter;
    private final ContactItem item;

    private AdapterItemClickListener(ContactsAdapter adapter, ContactItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(ContactsAdapter adapter, ContactItem item) {
        return new AdapterItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View view) {
        this.adapter.handleClick(this.item, view);
    }
}
