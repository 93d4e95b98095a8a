/*
 * Holds the title text view of one marker row; the constructor binds it through ButterKnife, so
 * titleTv is set once construction finishes.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaro.eisp96333.R;

class WindowInfoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.marker_title)
    TextView titleTv;
    public WindowInfoHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
