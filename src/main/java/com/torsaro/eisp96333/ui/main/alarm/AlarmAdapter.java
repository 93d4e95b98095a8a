/*
 * Shows accepted alarms as list rows and routes row taps to a listener. After setAlarms supplies
 * the data and setmOnItemClickListener the callbacks, onBindContentViewHolder fills one row from
 * its CommonAlarm: location, order id, executors and elapsed time. It then picks either a progress
 * StepView or a single action button, based on order status, executor count and order type. The
 * chosen action code goes to bindClickListeners, which attaches listeners that look the alarm up
 * again by the holder's position at click time. updateStepView maps each in-progress status to a
 * step index on the StepView.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torsaro.eisp96333.PicPaths;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.myRecyclerView.MyRVAdapter;

import java.util.List;

public class AlarmAdapter extends MyRVAdapter implements PicPaths {

    /**
     * Six labels used for rescue alarms (KunRen) that are not repair-return orders; other alarms
     * use the five-label list below, which lacks the rescue step, so progress indices after
     * arrival differ by one between the two lists.
     */
    private String[] rescueStepNames = new String[]{"接警", "出动", "到达", "救援", "维修", "报告"};
    private String[] stepNames = new String[]{"接警", "出动", "到达", "维修", "报告"};

    static class StepViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.step_item_alarm_location) TextView stepLocation;
        @BindView(R.id.step_item_alarm_num) TextView stepNo;
        @BindView(R.id.step_item_alarm_executors) TextView stepExecutors;
        @BindView(R.id.step_item_alarm_time) TextView stepTime;
        @BindView(R.id.step_item_alarm_step) StepView stepView;
        @BindView(R.id.step_item_alarm_click) Button stepClick;
        @BindView(R.id.step_item_expatriate) Button expatriateBtn;

        public StepViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    protected List<CommonAlarm> alarms;
    private OnItemClickListener itemClickListener;


    public void setmOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAlarms(List<CommonAlarm> alarms) {
        this.alarms = alarms;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.accept_alarm_step_item, parent, false);
        return new AlarmAdapter.StepViewHolder(view);
    }


    /**
     * Action code chosen by the current bind and handed to bindClickListeners: 0 progress shown, 1
     * dispatch, 2 report audit, 3 repair-return dispatch, 4 tracking. Because it is a field, a
     * status that matches none of the branches keeps the code left by the previous row's bind.
     */
    private int stepState = 0;
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        // Rows with no data list, or with a holder of another type, are left as they are.
        if(alarms == null || !(holder instanceof StepViewHolder)){
            return;
        }
        final CommonAlarm alarm = alarms.get(mPosition);
        if(alarm == null) return;
        // Keeps RecyclerView from putting this holder in its pool for reuse by another item, so
        // the visibility changes made below stay with this row's holder.
        holder.setIsRecyclable(false);
        // The alarm itself writes the location text into the given TextView.
        alarm.getQuLoc(((StepViewHolder)holder).stepLocation);

        ((StepViewHolder)holder).stepNo.setText(alarm.getShowOrderId());
        // A null or empty executor list shows the not-yet-dispatched label instead of names.
        if(alarm.getExecutors() == null || alarm.getExecutors().size() == 0) {
            ((StepViewHolder)holder).stepExecutors.setText("待派遣");
        } else{
            ((StepViewHolder)holder).stepExecutors.setText(alarm.getExecutorNames("派遣人员："));
        }

        ((StepViewHolder)holder).stepTime.setText(CommonUtils.getTimeAgo(alarm.getAcceptTime())+"前接警");

        // Alarms in an active status show the progress bar and hide the action button; the label
        // set depends on whether the alarm is a rescue that is not a repair-return.
        if(CommonUtils.getActiveOrderStatuses().contains(alarm.getCurrentStatus())) {
            ((StepViewHolder)holder).stepView.setVisibility(View.VISIBLE);
            ((StepViewHolder)holder).stepClick.setVisibility(View.GONE);
            if(alarm.getAlarmType() == AlarmType.KunRen && alarm.getOrderType() != OrderType.HuiXiu){
                ((StepViewHolder)holder).stepView.setLabels(rescueStepNames);
                updateStepView(((StepViewHolder)holder).stepView,alarm);
            }else{
                ((StepViewHolder)holder).stepView.setLabels(stepNames);
                updateStepView(((StepViewHolder)holder).stepView,alarm);
            }
            stepState = 0;
        } else if (alarm.getCurrentStatus() == OrderStatus.FZR_JieJing){
            ((StepViewHolder)holder).stepView.setVisibility(View.GONE);
            ((StepViewHolder)holder).stepClick.setVisibility(View.VISIBLE);

            // A freshly accepted repair-return order gets code 3 and any other order type code 1;
            // the fragment opens dispatch for both.
            if (alarm.getOrderType() == OrderType.HuiXiu) {
                ((StepViewHolder) holder).stepClick.setText("回修人员派遣");
                stepState = 3;
            } else {
                ((StepViewHolder) holder).stepClick.setText("派遣人员");
                stepState = 1;
            }
        } else if (alarm.getCurrentStatus() == OrderStatus.BaoGao_TiJiao){
            ((StepViewHolder)holder).stepView.setVisibility(View.GONE);
            ((StepViewHolder)holder).stepClick.setVisibility(View.VISIBLE);

            ((StepViewHolder)holder).expatriateBtn.setVisibility(View.GONE);

            ((StepViewHolder)holder).stepClick.setText("报告审核");
            stepState = 2;

        }

        // 多人执行时改为事件跟踪
        if(alarm.getExecutors() != null && alarm.getExecutors().size() > 1 && alarm.getCurrentStatus() != OrderStatus.BaoGao_TiJiao){
            ((StepViewHolder)holder).stepView.setVisibility(View.GONE);
            ((StepViewHolder)holder).stepClick.setVisibility(View.VISIBLE);
            ((StepViewHolder)holder).stepClick.setText("事件跟踪");
            // This check runs after the status branches, so with more than one executor it
            // overrides them unless a report is awaiting audit. For example, two executors at
            // Yi_ChuDong hide the progress bar shown above, and the button opens tracking with
            // code 4.
            stepState = 4;
        }

        // Must run after every visibility choice above, because bindClickListeners decides which
        // listeners to attach by reading the current visibility.
        bindClickListeners(holder,stepState);

        // Repair-return orders never show the separate dispatch button.
        if(alarm.getOrderType() == OrderType.HuiXiu) {
            ((StepViewHolder)holder).expatriateBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the StepView's current progress from the order status. The same status maps to a later
     * index when the six-label rescue list is in use. Example: a KunRen, non-repair-return alarm
     * at JiuYuan_WanCheng shows progress 5, while any other alarm at that status shows 4. Statuses
     * with no case hide the StepView.
     */
    void updateStepView(StepView stepView, CommonAlarm alarm) {
        switch (alarm.getCurrentStatus()) {
            case Dai_ZXR_JieJing:
                stepView.setCurrentProgress(1);
                break;
            case ZXR_JieJing:
                stepView.setCurrentProgress(2);
                break;
            case Yi_ChuDong:
                stepView.setCurrentProgress(3);
                break;
            case Yi_DaoDa:
                stepView.setCurrentProgress(4);
                break;
            case JiuYuan_WanCheng:
                if(alarm.getAlarmType() == AlarmType.KunRen && alarm.getOrderType() != OrderType.HuiXiu){
                    stepView.setCurrentProgress(5);
                }else stepView.setCurrentProgress(4);
                break;
            case WeiXiu_WanCheng:
                if(alarm.getAlarmType() == AlarmType.KunRen && alarm.getOrderType() != OrderType.HuiXiu){
                    stepView.setCurrentProgress(6);
                }else stepView.setCurrentProgress(5);
                break;
            default:
                stepView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requires setAlarms to have been called with a list; the row count is that list's size.
     */
    @Override
    public int getDataCount() {
        return alarms.size();
    }

    /**
     * onAlarmClick fires for a tap on the whole row; onStepClick fires for the action or dispatch
     * button, with the action code chosen during bind.
     */
    public interface OnItemClickListener {
        void onAlarmClick(CommonAlarm alarm);
        void onStepClick(int action, CommonAlarm alarm);
    }

    /**
     * Does nothing without a listener. The row itself is clickable only when the action button is
     * hidden. The dispatch button always reports action 1, and the action button reports the code
     * passed here.
     */
    protected void bindClickListeners(RecyclerView.ViewHolder holder,int action) {
        if (itemClickListener != null) {

            if(((StepViewHolder) holder).stepClick.getVisibility() != View.VISIBLE){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read when the tap happens rather than captured at bind time,
                        // so the alarm fetched follows the row's current layout position.
                        int layoutPosition = holder.getLayoutPosition();
                        itemClickListener.onAlarmClick(alarms.get(layoutPosition));
                    }
                });
            }

            // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a
            // double tap on dispatch yields one callback.
            if(((StepViewHolder) holder).expatriateBtn.getVisibility() == View.VISIBLE) {
                ((StepViewHolder) holder).expatriateBtn.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        itemClickListener.onStepClick(1, alarms.get(layoutPosition));
                    }
                });
            }

            if(((StepViewHolder) holder).stepClick.getVisibility() == View.VISIBLE) {
                ((StepViewHolder) holder).stepClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        itemClickListener.onStepClick(action, alarms.get(layoutPosition));
                    }
                });
            }
        }
    }
}
