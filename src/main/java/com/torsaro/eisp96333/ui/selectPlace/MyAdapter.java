/*
 * Adapter that lists either search-history keywords or lift search results, chosen by the
 * constructor flag. The history list and the result list are each filled by a setter that replaces
 * its contents. Result rows show text built from a LiftDictionary. Row clicks go through
 * ItemClickListener to onItemClick, which either passes a chosen result to the place host or
 * passes a picked keyword to the item listener.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.LiftDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MyAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Set only by the first constructor; the fragment uses it to receive picked history keywords.
     */
    private ItemSelectListener selectListener;
    /**
     * Set only by the second constructor; onItemClick checks it first.
     */
    private SearchPlaceFragment.SearchPlaceHost placeListener;
    // 1 = search history list, 2 = search result list
    private int viewMode;
    private List<String> historyItems;
    private List<LiftDictionary> results;

    public MyAdapter(boolean isHistory, ItemSelectListener listener) {
        this.viewMode = isHistory ? 1 : 2;
        selectListener = listener;
    }

    public MyAdapter(boolean isHistory, SearchPlaceFragment.SearchPlaceHost listener) {
        this.viewMode = isHistory ? 1 : 2;
        placeListener = listener;
    }

    /**
     * Clears and refills the same list, so row order follows the Set's iteration order; the caller
     * must notify the adapter itself.
     */
    public void setHistoryItems(Set<String> src) {
        if (historyItems == null) historyItems = new ArrayList<>();
        historyItems.clear();
        historyItems.addAll(src);
    }

    @Override
    public int getItemViewType(int position) {
        return viewMode;
    }

    public void setResults(List<LiftDictionary> src) {
        if (results == null) results = new ArrayList<>();
        results.clear();
        results.addAll(src);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    public ItemViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 uses the history row layout; any other value uses the result layout.
        int layout = viewType == 1 ? R.layout.list_item_simple_history : R.layout.list_item_simple_result;
        View itemView = inflater.inflate(layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        String itemInfo = "";
        if (results != null && results.get(position) != null) {
            try {
                // Takes the third dash-separated part of the region name and appends the unit,
                // lift name and lift code. For example, "A-B-C", unit "U", lift "L" and code "7"
                // give "CUL7".
                String[] addrs = results.get(position).getRegiName().split("-");
                itemInfo = addrs[2] + results.get(position).getUnitName() + results.get(position).getLiftName() +
                        (TextUtils.isEmpty(results.get(position).getLiftCode()) ? "" : results.get(position).getLiftCode());
            } catch (Exception e) {
                // With fewer than three dash parts, or any other exception, the row falls back to
                // the item's desc.
                itemInfo = results.get(position).getDesc();
            }
        }
        holder.setInfo(viewMode == 1 ? historyItems.get(position) : itemInfo);
        holder.itemView.setOnClickListener(ItemClickListener.create(this, position));
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as 0 rows, so the mode decides which list is counted.
        int count = 0;
        if (viewMode == 1) {
            if (historyItems != null) count = historyItems.size();
        } else {
            if (results != null) count = results.size();
        }
        return count;
    }

    void onItemClick(int position, View v) {
        // The place host wins when both listeners exist. desc is overwritten as
        // region&unit&lift+code, for example "A-B-C&U&L7", which SelectActivity.onPlaceChosen
        // splits on "&".
        if(placeListener != null){
            results.get(position).setDesc(results.get(position).getRegiName()
                    + "&" + results.get(position).getUnitName()
                    + "&" + results.get(position).getLiftName() +
                    (TextUtils.isEmpty(results.get(position).getLiftCode()) ? "" : results.get(position).getLiftCode()));
            placeListener.onPlaceChosen(results.get(position));
        }else if(selectListener != null){
            // History mode passes the tapped keyword to the item listener.
            selectListener.onItemPicked(historyItems.get(position));
        }
    }

    public interface ItemSelectListener {
        void onItemPicked(String keyword);
    }
}
