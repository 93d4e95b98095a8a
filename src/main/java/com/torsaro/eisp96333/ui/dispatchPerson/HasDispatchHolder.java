/*
 * Holds a row for an executor already sent or waiting to accept: name, phone, location, status,
 * remark and send time texts, plus a refusal tip whose visibility the adapter sets. Views are
 * bound by ButterKnife in the constructor, and the phone text view is the only one that takes a
 * click listener.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaro.eisp96333.R;

class HasDispatchHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.executor_name)         TextView nameTv;
  @BindView(R.id.executor_phone)        TextView phoneTv;
  @BindView(R.id.dispatch_locate_tv)    TextView locateTv;
  @BindView(R.id.tv_executor_refuse_tip) TextView tipTv;
  @BindView(R.id.tv_executor_status)    TextView statusTv;
  @BindView(R.id.tv_remark)             TextView remarkTv;
  @BindView(R.id.dispatch_time)         TextView timeTv;

  HasDispatchHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void setLocateText(String text) {
    locateTv.setText(text);
  }

  public void setStatusText(String text) {
    statusTv.setText(text);
  }

  public void setRemarkText(String text) {
    remarkTv.setText(text);
  }

  public void setNameText(String text) {
    nameTv.setText(text);
  }

  public void setTimeText(String text) {
    timeTv.setText(text);
  }

  public void setPhoneText(String text) {
    phoneTv.setText(text);
  }

  /**
   * Takes a View visibility constant; the adapter passes VISIBLE only when the status text is the
   * refused one.
   */
  public void setTipVisibility(int visibility) {
    tipTv.setVisibility(visibility);
  }

  public void setPhoneTvClickListener(View.OnClickListener listener) {
    phoneTv.setOnClickListener(listener);
  }

}
