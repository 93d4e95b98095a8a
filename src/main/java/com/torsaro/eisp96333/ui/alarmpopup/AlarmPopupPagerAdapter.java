/*
 * Pager adapter that turns a set of alarms into one inflated page each, showing the alarm type,
 * location, a live elapsed-time counter, a status-dependent accept button and the total number of
 * KunRen alarms. The activity hands a set to setAlarms, which copies it into a list sorted by
 * happen duration, then calls notifyDataSetChanged; because getItemPosition answers POSITION_NONE,
 * every page is then destroyed and re-created from the new list. The three buttons on a page each
 * get a listener from the same AlarmPopupClickHandler for that page's alarm.
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

class AlarmPopupPagerAdapter extends PagerAdapter {

    /**
     * Stays null until the first setAlarms call; getCount treats null as zero pages.
     */
    private List<CommonAlarm> alarms;

    private AlarmPopupClickHandler listener;

    AlarmPopupPagerAdapter(AlarmPopupClickHandler listener) {
        this.listener = listener;
    }

    void setAlarms(Set<CommonAlarm> alarms) {
        if (this.alarms == null) {
            this.alarms = new ArrayList<>();
        }
        // The list is reused and refilled, so no previous alarm survives a new call.
        this.alarms.clear();
        this.alarms.addAll(alarms);
        // 按发生时长升序排列
        Collections.sort(this.alarms, (alarm1, alarm2) -> alarm1.getHappenDuration() == alarm2.getHappenDuration() ? 0
                : alarm1.getHappenDuration() < alarm2.getHappenDuration() ? -1 : 1);
    }

    /**
     * Counts KunRen alarms across the whole list, not just the current page, so every page shows
     * the same total.
     */
    private int countKunRen() {
        int num = 0;
        for (CommonAlarm alarm : alarms) {
            num = (alarm.getAlarmType()== AlarmType.KunRen)?++num : num;
        }
        return num;
    }

    @Override
    public int getCount() {
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object is its root view, since instantiateItem returns the view itself.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Shared by every page's tick listener; each tick assigns it before reading it, and ticks run
     * on the main thread, so pages do not see each other's values.
     */
    private long duration;

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated without a parent and attached to the container just before returning.
        View view = View.inflate(container.getContext(), R.layout.view_alarm_popup, null);
        TextView titleText = view.findViewById(R.id.tv_alarm_title);
        TextView locationText = view.findViewById(R.id.tv_alarm_location);
        final TextView timeModeText = view.findViewById(R.id.tv_time_mode);
        Chronometer timeDurationText = view.findViewById(R.id.time_duration);
        Button btnAccept = view.findViewById(R.id.btn_accept);
        ImageView statusIcon = view.findViewById(R.id.iv_status_icon);
        Button btnRefuse = view.findViewById(R.id.btn_refuse);
        Button btnTrapped = view.findViewById(R.id.btn_trapped);
        final TextView trappedNum = view.findViewById(R.id.tv_trapped_num);
        final CommonAlarm alarm = alarms.get(position);
        titleText.setText(CommonUtils.getAlarmTypeName(alarm.getAlarmType()));
        alarm.getQuLoc(locationText, -1);
        // The tick listener subtracts the base from System.currentTimeMillis(), so this start time
        // must be in wall-clock milliseconds rather than elapsedRealtime.
        long beginTime = MyApp.getInstance().getAlarmTime(alarm.getOrderId());
        timeDurationText.setBase(beginTime);
        timeDurationText.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                int hour = 0;
                int minute = 0;
                int second = 0;
                String hourStr = "";
                String minuteStr = "";
                String secondStr = "";
                // HuiXiu orders show no elapsed time, only "--" with a fixed description.
                if(alarm.getOrderType().equals(OrderType.HuiXiu)){
                    timeModeText.setText(MyApp.getInstance().getString(R.string.alarm_duration_time_desc));
                    chronometer.setText("--");
                }else {
                    // Example: 3,725,000 ms gives hour 1, minute 2, second 5.
                    duration = System.currentTimeMillis() - chronometer.getBase();
                    hour = (int) (duration / (3600 * 1000));
                    minute = (int) (duration - hour * 3600 * 1000) / (60 * 1000);
                    second = (int) (duration - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
                    hourStr = hour < 10 ? "0" + hour : "" + hour;
                    minuteStr = minute < 10 ? "0" + minute : "" + minute;
                    secondStr = second < 10 ? "0" + second : "" + second;
                    // Under an hour the text is "mm:ss" (125,000 ms shows "02:05"); under a day it
                    // is the whole hour count unpadded; beyond that it is whole days, so
                    // 90,000,000 ms shows "1".
                    if (duration < (60 * 60 * 1000)) {
                        chronometer.setText(minuteStr + ":" + secondStr);
                        timeModeText.setText(String.format(container.getResources().getString(R.string.alarm_duration_time_mode),
                                "分钟"));
                    } else if (duration < (24 * 60 * 60 * 1000)) {
                        chronometer.setText(hour + "");
                        timeModeText.setText(String.format(container.getResources().getString(R.string.alarm_duration_time_mode),
                                "小时"));
                    } else {
                        chronometer.setText("" + duration / (24 * 60 * 60 * 1000));
                        timeModeText.setText(String.format(container.getResources().getString(R.string.alarm_duration_time_mode),
                                "天"));
                    }
                }
            }
        });
        timeDurationText.start();
        // Clears the background first, so a status outside the four cases below keeps no stale
        // background from the layout.
        btnAccept.setBackgroundResource(0);
        switch (alarm.getCurrentStatus()) {
            case Dai_FZR_JieJing:
                btnAccept.setText(container.getResources().getString(R.string.immediately_receive_alarm));
                btnAccept.setBackground(container.getResources().getDrawable(R.drawable.selector_alarm_popup_receive));
                statusIcon.setImageResource(R.drawable.alarm_bell);
                break;
            case ZXR_JuJing:
                btnAccept.setText(container.getResources().getString(R.string.has_refused_alarm));
                btnAccept.setBackground(container.getResources().getDrawable(R.drawable.selector_alarm_popup_receive_refusal));
                statusIcon.setImageResource(R.drawable.alarm_popup_refusal);
                break;
            case FZR_JieJing:
                btnAccept.setText(container.getResources().getString(R.string.wait_for_dispatch));
                btnAccept.setBackground(container.getResources().getDrawable(R.drawable.selector_alarm_popup_receive_wait));
                statusIcon.setImageResource(R.drawable.alarm_popup_for_dispatch);
                break;
            case Dai_ZXR_JieJing:
                btnAccept.setText(container.getResources().getString(R.string.wait_for_response));
                btnAccept.setBackground(container.getResources().getDrawable(R.drawable.selector_alarm_popup_receive_wait));
                statusIcon.setImageResource(R.drawable.alarm_popup_for_response);
                break;
            default:
                break;
        }
        // Each button gets its own listener created for this page's alarm.
        btnAccept.setOnClickListener(listener.createClickListener(alarms.get(position)));
        btnRefuse.setOnClickListener(listener.createClickListener(alarms.get(position)));
        btnTrapped.setOnClickListener(listener.createClickListener(alarms.get(position)));
        // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
        // KunRen alarms.
        if(countKunRen() == 0){
            trappedNum.setVisibility(View.INVISIBLE);
        }else {
            trappedNum.setVisibility(View.VISIBLE);
            trappedNum.setText(countKunRen()+"");
        }

        // The same view that is added is returned as the page key checked by isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The page object is the root view, so removing it is the whole teardown.
        container.removeView(view);
    }
}
