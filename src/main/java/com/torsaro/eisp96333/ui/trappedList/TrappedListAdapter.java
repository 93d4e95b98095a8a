/*
 * Supplies trapped-alarm rows to a RecyclerView from a list it shares with its owner. Each bound
 * row gets its order number, time, location and a status-dependent action button. It also gets two
 * click listeners that capture the row's alarm, call back into this adapter, and are forwarded to
 * the registered OnTrappedClickListener. The adapter only reads the list, so the owner must edit
 * it and call notifyDataSetChanged.
 */
package com.torsaro.eisp96333.ui.trappedList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import java.util.ArrayList;
import java.util.List;

public class TrappedListAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before any row is tapped, because onProcessClick and onRefuseClick call it
     * without a null check.
     */
    private TrappedListAdapter.OnTrappedClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }

    public interface OnTrappedClickListener {
        void onProcessClick(CommonAlarm alarm);

        void onRefuseClick(CommonAlarm alarm);
    }

    /**
     * The constructor replaces this list with its argument, so the adapter reads the caller's list
     * by reference and sees the caller's later edits.
     */
    List<CommonAlarm> alarms = new ArrayList<>();

    public TrappedListAdapter(List<CommonAlarm> alarms) {
        this.alarms = alarms;
    }

    public void setOnTrappedClickListener(OnTrappedClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trapped_list, parent, false));
    }

    /**
     * Both listeners are recreated on every bind, so a recycled holder reports the alarm at its
     * newest position, not the one it showed before.
     */
    public void bindItem(MyViewHolder holder, int position) {
        CommonAlarm alarm = alarms.get(position);
        holder.orderNoText.setText(alarm.getShowOrderId());
        holder.periodTimeText.setText(alarm.getHappenTime());
        alarm.getQuLoc(holder.locationText);
        renderStatus(holder, alarm);
        holder.revAlarmButton.setOnClickListener(ProcessClickListener.create(this, alarm));
        holder.deleteText.setOnClickListener(RefuseClickListener.create(this, alarm));
    }

    void onProcessClick(final CommonAlarm alarm, View v) {
        clickListener.onProcessClick(alarm);
    }

    void onRefuseClick(final CommonAlarm alarm, View v) {
        clickListener.onRefuseClick(alarm);
    }

    /**
     * Maps the four handled statuses to a button text and background; for any other status the
     * button is not touched.
     */
    private void renderStatus(MyViewHolder holder, CommonAlarm alarm) {
        switch (alarm.getCurrentStatus()) {
            case Dai_FZR_JieJing:
                holder.revAlarmButton.setText(R.string.trapped_list_button_jiejing);
                holder.revAlarmButton.setBackgroundResource(R.drawable.shape_revalarm_jiejing);
                break;
            case FZR_JieJing:
                holder.revAlarmButton.setText(R.string.trapped_list_button_daizhipai);
                holder.revAlarmButton.setBackgroundResource(R.drawable.shape_revalarm_wait_paiqian);
                break;
            case Dai_ZXR_JieJing:
                holder.revAlarmButton.setText(R.string.trapped_list_button_dengdai_response);
                holder.revAlarmButton.setBackgroundResource(R.drawable.shape_revalarm_wait_response);
                break;
            case ZXR_JuJing:
                holder.revAlarmButton.setText(R.string.trapped_list_button_jujing);
                holder.revAlarmButton.setBackgroundResource(R.drawable.shape_revalarm_jujing);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return alarms != null ? alarms.size() : 0;
    }

}
