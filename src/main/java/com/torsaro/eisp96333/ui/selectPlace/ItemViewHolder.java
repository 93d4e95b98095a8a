/*
 * Row holder shared by both adapter modes; it looks up tv_info once so setInfo can set a row's
 * text without searching the view again.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    private TextView infoView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        infoView = (TextView) itemView.findViewById(R.id.tv_info);
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }
}
