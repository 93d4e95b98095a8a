/*
 * Holds one alarm row of the trapped list. Its child views are looked up once, when the holder is
 * built, so TrappedListAdapter.bindItem can fill them for any position without searching the view
 * tree again.
 */
package com.torsaro.eisp96333.ui.trappedList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView deleteText;
    public LinearLayout itemLayout;
    public TextView orderNoText;
    public TextView locationText;
    public TextView periodTimeText;
    public Button revAlarmButton;


    public MyViewHolder(View itemView) {
        super(itemView);

        // Each lookup casts to the widget type the row layout is expected to contain. An id that
        // is absent leaves the field null, and a different widget type throws ClassCastException
        // here.
        deleteText = (TextView) itemView.findViewById(R.id.tvDelete);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        orderNoText = (TextView) itemView.findViewById(R.id.tvNo);
        locationText = (TextView) itemView.findViewById(R.id.tvLoc);
        periodTimeText = (TextView) itemView.findViewById(R.id.tvPeriodTime);
        revAlarmButton = (Button) itemView.findViewById(R.id.btnRevAlarm);
    }
}
