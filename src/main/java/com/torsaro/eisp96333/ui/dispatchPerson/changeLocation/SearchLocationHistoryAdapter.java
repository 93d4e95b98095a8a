/*
 * Lists past search keywords. It works on its own copy of the given list, limited to the first 15
 * entries. A tapped row reports its keyword string to the listener set through
 * setmOnItemClickListener.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaro.eisp96333.R;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationHistoryAdapter extends RecyclerView.Adapter {

  private List<String> history;
  private HistoryClickListener itemClickListener;

  /**
   * Copies data, so later edits to the caller's list do not show here. data must not be null,
   * since addAll would throw.
   */
  public SearchLocationHistoryAdapter(List<String> data) {
    if (history == null) {
      history = new ArrayList<>();
    }
    history.clear();
    history.addAll(data);

    // For example, 20 stored keywords leave the first 15. Because the activity keeps the newest
    // first, these are the most recent ones.
    if (history.size() > 15) {
      history = history.subList(0, 15);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHistoryHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHistory((SearchLocationHistoryHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    // A null list gives zero rows.
    return history == null ? 0 : history.size();
  }

  public SearchLocationHistoryHolder createHistoryHolder(ViewGroup parent, int viewType) {
    return new SearchLocationHistoryHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.search_location_history_item, parent, false));
  }

  public void bindHistory(SearchLocationHistoryHolder holder, int position) {
    if (history != null) {
      holder.titleTv.setText(history.get(position));
      holder.itemView.setOnClickListener(SearchHistoryClickListener.create(this, holder));
    }
  }

  public void setmOnItemClickListener(HistoryClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * Uses the holder's position at click time, and needs a listener set beforehand.
   */
  void onItemClicked(SearchLocationHistoryHolder holder, View view) {
    int pos = holder.getLayoutPosition();
    itemClickListener.onItemClick(history.get(pos));
    notifyDataSetChanged();
  }

  public interface HistoryClickListener {

    void onItemClick(String title);
  }

}
