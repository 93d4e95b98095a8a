/*
 * Shows point-of-interest search results as rows with a title and a snippet. A tapped row reports
 * its PoiItem to the listener given through setmOnItemClickListener. The activity creates a new
 * adapter for every successful search.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.torsaro.eisp96333.R;

import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter {

  /**
   * The caller's list itself is kept, not a copy.
   */
  private List<PoiItem> items;
  private OnPoiItemClickListener itemClickListener;

  public SearchLocationAdapter(List<PoiItem> data) {
    items = data;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createResultHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindResult((SearchResultHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    // A null list simply gives zero rows.
    return items == null ? 0 : items.size();
  }

  public SearchResultHolder createResultHolder(ViewGroup parent, int viewType) {
    return new SearchResultHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.search_location_item, parent,
            false));
  }

  public void bindResult(SearchResultHolder holder, int position) {
    if (items != null) {
      holder.titleTv.setText(items.get(position).getTitle());
      holder.snippetTv.setText(items.get(position).getSnippet());
      // A new click handler tied to this holder is attached on every bind.
      holder.itemView.setOnClickListener(SearchResultClickListener.create(this, holder));
    }
  }

  public void setmOnItemClickListener(OnPoiItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * Reads the holder's position at click time, so rows are not mapped to stale indexes. A listener
   * must already be set; the activity sets one right after creating the adapter.
   */
  void onItemClicked(SearchResultHolder holder, View view) {
    int pos = holder.getLayoutPosition();
    itemClickListener.onItemClick(items.get(pos));
    // Rebinds every row after the click has been reported.
    notifyDataSetChanged();
  }

  public interface OnPoiItemClickListener {

    void onItemClick(PoiItem poiItem);
  }
}
