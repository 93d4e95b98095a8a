/*
 * Backs the list of refusal reasons. Reasons are appended through addReasons, and each row shows a
 * reason's description in a reused ReasonItemView. A row's item and its id are both tied to its
 * position in the list.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsaro.eisp96333.framework.v1.model.RefuseReason;

import java.util.ArrayList;
import java.util.List;

public class ReasonAdapter extends BaseAdapter {
    /**
     * Null until the first addReasons call; getCount treats that state as an empty list.
     */
    private List<RefuseReason> reasons;

    public void addReasons(List<RefuseReason> reasons) {
        if (this.reasons == null) {
            this.reasons = new ArrayList<>();
        }
        // Appends without removing anything, so adding the same list twice shows each reason
        // twice. Callers must call notifyDataSetChanged afterwards for the list to redraw.
        this.reasons.addAll(reasons);
    }

    @Override
    public int getCount() {
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the description string, not the RefuseReason object.
        return reasons.get(position).getReasonDes();
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so id and index always agree, e.g. row 2 has id 2.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonItemView itemView;
        // A recycled row is reused as is. The cast requires that every view passed back as
        // convertView was produced by this method.
        if (convertView == null) {
            itemView = new ReasonItemView(parent.getContext());
        } else {
            itemView = (ReasonItemView) convertView;
        }

        itemView.setText(reasons.get(position).getReasonDes());
        return itemView;
    }
}
