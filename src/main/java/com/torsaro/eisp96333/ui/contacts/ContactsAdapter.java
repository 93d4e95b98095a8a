/*
 * RecyclerView adapter for the contacts list. It inflates item_rescuer rows, fills each one with a
 * ContactItem's name and status text, and styles the status by its value. Every bind attaches a
 * fresh AdapterItemClickListener that routes clicks back to handleClick, which drops status 2
 * items and passes the rest to the registered OnItemClickListener. The caller owns the list
 * reference, swaps it through setItems, and must call notifyDataSetChanged itself.
 */
package com.torsaro.eisp96333.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {
    private OnItemClickListener itemClickListener;

    protected List<ContactItem> items;

    public ContactsAdapter(List<ContactItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only stores the reference. Nothing is redrawn until the caller notifies the adapter, as
     * ContactsActivity.showContacts does.
     */
    public ContactsAdapter setItems(List<ContactItem> items) {
        this.items = items;
        return this;
    }

    public ContactsAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rescuer, parent, false));

    }

    /**
     * Reads the item at position from the current list, so items must hold at least position + 1
     * entries.
     */
    public void bindItem(ContactsAdapter.ViewHolder holder, int position) {
        ContactItem item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.statusView.setText(item.getStatusText());
        // Status 2 gets the out background, and any other value, including 1, gets the normal one.
        if (item.getStatus() == 2) {
            holder.statusView.setBackgroundResource(R.drawable.shape_executor_status_out_bg);
        } else {
            holder.statusView.setBackgroundResource(R.drawable.shape_executor_status_bg);
        }

        // A new listener is set on every bind, so a recycled row reports the item it currently
        // shows.
        holder.contentView.setOnClickListener(AdapterItemClickListener.create(this, item));
    }

    /**
     * itemClickListener must be set before a selectable row is clicked, otherwise this call throws
     * NullPointerException.
     */
    void handleClick(ContactItem item, View contentView) {
        // executors with status 2 cannot be selected
        if (item.getStatus() != 2) {
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ContactsAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView statusView;
        View contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            statusView = (TextView) itemView.findViewById(R.id.tvStatus);
            contentView = itemView.findViewById(R.id.content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ContactItem item);
    }
}
