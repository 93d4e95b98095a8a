/*
 * Row holder for one search result; ButterKnife binds its title and snippet views in the
 * constructor, before the adapter uses them.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaro.eisp96333.R;

class SearchResultHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.search_location_title_tv)
  TextView titleTv;
  @BindView(R.id.search_location_snippet_tv)
  TextView snippetTv;

  public SearchResultHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
