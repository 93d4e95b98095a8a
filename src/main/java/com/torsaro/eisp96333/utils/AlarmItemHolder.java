/*
 * Base view holder for one process-step row: it inflates a shared row layout whose container frame
 * subclasses fill or restyle in their constructors. bind stores the step and writes its status
 * text and formatted time into the name and time labels. The adapter may then hide the divider on
 * the last row.
 */
package com.torsaro.eisp96333.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.ProcessInfo;

abstract class AlarmItemHolder extends RecyclerView.ViewHolder {
    protected ProcessInfo processInfo;
    FrameLayout container;
    protected View divider;
    protected ImageView pointImage;

    public AlarmItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_base, parent, false));
        container = itemView.findViewById(R.id.fl_container);
        divider = itemView.findViewById(R.id.v_line);
        pointImage = itemView.findViewById(R.id.iv_point);
    }

    public void bind(ProcessInfo processInfo) {
        this.processInfo = processInfo;
        TextView nameTv = itemView.findViewById(R.id.tv_name);
        nameTv.setText(getStatusText());
        TextView timeTv = itemView.findViewById(R.id.tv_time);
        timeTv.setText(getTimeText());
    }

    public String getStatusText() {
        return CommonUtils.getOrderStatusText(processInfo.getCurrentStatus());
    }

    public String getTimeText() {
        // Needs a non-null happen time, because the value is trimmed before it is formatted.
        return CommonUtils.formatMonthDayTime(processInfo.getHappenTime().trim());
    }


    public void hideDivider() {
        this.divider.setVisibility(View.GONE);
    }
}
