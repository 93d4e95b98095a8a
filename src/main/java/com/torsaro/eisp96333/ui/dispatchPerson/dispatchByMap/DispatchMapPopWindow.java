/*
 * Shows a full-screen popup with two seek bars, one for a time in seconds and one for a distance
 * in kilometres. The current choice is kept in timeSeconds and distanceKm. A caller reads them
 * through the getters, or the public field, once its close listener fires. The constructor takes
 * starting values and then moves both bars to positions read from AppPrefs. Those moves run the
 * bar listeners, which can overwrite the values passed in. A tap above the inner layout closes the
 * popup without that click listener and shows a "setting failed" toast.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.utils.ToastUtil;

public class DispatchMapPopWindow extends PopupWindow {
    private View contentView;
    private SeekBar timeSeekBar;
    private SeekBar distanceSeekBar;
    private TextView timeText;
    private TextView distanceText;
    /**
     * Always a multiple of 30 once the time bar has reported a change, since each bar step is 30
     * seconds.
     */
    public int timeSeconds = 30;
    /**
     * Only 1, 2, 3, 5 or 10 once the distance bar has reported a change, because the listener
     * below pushes other positions onto one of those.
     */
    private int distanceKm = 2;
    private Button closeButton;

    public DispatchMapPopWindow(Activity aty, int timeSec, int distanceKm, View.OnClickListener onClickListener) {
        super(aty); //initialize
        this.distanceKm = distanceKm;
        timeSeconds = timeSec;

        LayoutInflater inflater = (LayoutInflater) aty.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //we get the view
        contentView = inflater.inflate(R.layout.dispatch_map_popwindow, null);
        //find all the views
        closeButton = (Button) contentView.findViewById(R.id.close_btn);
        timeSeekBar = (SeekBar) contentView.findViewById(R.id.pop_time_seekbar);
        distanceSeekBar = (SeekBar) contentView.findViewById(R.id.pop_distance_seekbar);
        timeText = (TextView) contentView.findViewById(R.id.pop_time_tv);
        distanceText = (TextView) contentView.findViewById(R.id.pop_distance_tv);

        // These labels show the constructor arguments until a setProgress call below changes a bar
        // and its listener rewrites them.
        timeText.setText(timeSeconds + "s");
        distanceText.setText(distanceKm + "km");

        //time seekbar listener
        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A bar position is turned into seconds by multiplying by 30, e.g. position 3
                // gives 90 s.
                timeSeconds = progress * 30;
                timeText.setText(timeSeconds + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //distance seekbar listener
        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions 3, 5, 6, 7 and 8 are not allowed and are snapped to a nearby allowed
                // one. SeekBar calls this listener again with the new position, and that second
                // call stores the distance. For example, position 3 is snapped to 2, the second
                // call stores 3 km, and the label reads "3km".
                if (progress == 3) {
                    distanceSeekBar.setProgress(2);
                } else if (progress == 5 || progress == 6) {
                    distanceSeekBar.setProgress(4);
                } else if (progress == 7 || progress == 8) {
                    distanceSeekBar.setProgress(9);
                } else {
                    //seekbar progress 0-9 => distance (1-10)km
                    DispatchMapPopWindow.this.distanceKm = progress + 1;
                    distanceText.setText(DispatchMapPopWindow.this.distanceKm + "km");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //set seekbar progress
        timeSeekBar.setProgress(AppPrefs.getSettingTime() == 0 ? 0 : AppPrefs.getSettingTime() / 30);
        // Turning the stored distance into a position here is the reverse of the mapping in the
        // listener, so a saved 5 km shows again as position 4.
        distanceSeekBar.setProgress(distanceToProgress(AppPrefs.getSettingDistance()));

        // The close button runs the caller's listener rather than one from this class, so reading
        // the chosen values and dismissing the popup are up to the caller.
        closeButton.setOnClickListener(onClickListener);

        //set pop window attributes
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take the touches and back key while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Popupwindow);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The background fills the whole screen in a partly transparent black, so the screen
        // behind stays visible but dimmed.
        this.setBackgroundDrawable(dw);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The top edge of the inner layout is measured on every touch, so any tap in the
                // dimmed band above it counts as leaving the popup.
                int fillY = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < fillY) {
                        dismiss();
                        ToastUtil.showToast(R.string.dispatch_map_setting_fail);
                    }
                }
                // Returning true consumes every touch on the content view, including those below
                // the inner layout that do nothing here.
                return true;
            }
        });
    }

    /**
     * Maps 1, 3, 5 and 10 km to positions 0, 2, 4 and 9. Every other value, 2 included, falls back
     * to position 1, which the listener reads as 2 km.
     */
    private int distanceToProgress(int d) {
        int progress = 1;
        switch (d) {
            case 1:
                progress = 0;
                break;
            case 3:
                progress = 2;
                break;
            case 5:
                progress = 4;
                break;
            case 10:
                progress = 9;
                break;
        }
        return progress;
    }

    public int getTimeSeconds() {
        return timeSeconds;
    }

    public int getDistanceKm() {
        return distanceKm;
    }

}
