/*
 * Holds the adapter's trailing add row, whose two text views are bound by ButterKnife in the
 * constructor. After the holder is built, the adapter attaches click listeners to those views
 * through the two setters.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaro.eisp96333.R;

class AddHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.dispatch_add_by_list) TextView listDispatchTv;
  @BindView(R.id.dispatch_add_by_map)  TextView mapDispatchTv;

  AddHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void setListDispatchBtnListener(View.OnClickListener listener) {
    listDispatchTv.setOnClickListener(listener);
  }

  public void setMapDispatchTvBtnListener(View.OnClickListener listener) {
    mapDispatchTv.setOnClickListener(listener);
  }
}
