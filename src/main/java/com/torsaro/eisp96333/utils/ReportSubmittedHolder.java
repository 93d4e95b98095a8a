/*
 * Final timeline row when the footer is off: an executor-phone row with its divider made
 * invisible, labels drawn in the primary color, and the report-submitted icon in place of the
 * point marker.
 */
package com.torsaro.eisp96333.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

class ReportSubmittedHolder extends ExecutorPhoneHolder {
    public ReportSubmittedHolder(ViewGroup parent) {
        super(parent);
        divider.setVisibility(View.INVISIBLE);
        TextView nameTv = itemView.findViewById(R.id.tv_name);
        nameTv.setTextColor(parent.getResources().getColor(R.color.colorPrimary));
        TextView timeTv = itemView.findViewById(R.id.tv_time);
        timeTv.setTextColor(parent.getResources().getColor(R.color.colorPrimary));
        pointImage.setImageResource(R.drawable.alarm_report_submitted);
    }
}
