/*
 * Row holder for one history keyword; ButterKnife binds its single text view in the constructor.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaro.eisp96333.R;

class SearchLocationHistoryHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.search_location_history_tv)
  TextView titleTv;

  public SearchLocationHistoryHolder(View itemView) {
    super(itemView);
    // Binding happens here so titleTv is ready before the adapter's first bind.
    ButterKnife.bind(this, itemView);
  }

}
