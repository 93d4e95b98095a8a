/*
 * Full-screen popup that pages through pending charger alarms, starting from the alarm set cached
 * in MyApp. onCreate injects ChargerService, binds views, registers receivers and shows the cached
 * alarms; onStart and each state-update broadcast call refreshAlarms, whose server reply reaches
 * onAlarmListLoaded through AlarmResponseConsumer. That method and onRejected both rebuild the
 * pager and re-run onPageSelected so the "n/total" indicator stays current, and both finish the
 * activity once no alarms remain. The back key is swallowed, so the popup closes only through
 * finish().
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.PendAlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.TreeSet;

import javax.inject.Inject;

@LayoutId(value = R.layout.activity_alarm_popup)
public class AlarmPopupActivity extends BaseActivity implements AlarmPopupClickHandler.RejectCallback {

    private AlarmPopupPagerAdapter adapter;

    /**
     * Obtained by casting MyApp.getAlarms() to TreeSet, so that method must return a TreeSet or
     * onCreate and onRejected throw ClassCastException; its size is the total shown in the page
     * indicator.
     */
    private TreeSet<CommonAlarm> alarms;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.indexIndicator)
    TextView indexIndicator;

    @Inject
    ChargerService chargerService;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // One-based display: with 3 alarms, page 0 shows "1/3".
            indexIndicator.setText((position + 1) + "/" + alarms.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the click handler and refreshAlarms are created or run, since
        // both use chargerService.
        DaggerAlarmPopupComponent.builder()
                .applicationComponent(((MyApp) getApplication()).getAppComponent())
                .build()
                .inject(this);
        bindView();
        registerPushReceiver();
        registerUpdateReceiver();
        alarms = (TreeSet<CommonAlarm>) MyApp.getInstance().getAlarms();
        adapter = new AlarmPopupPagerAdapter(new AlarmPopupClickHandler(this, chargerService, this));
        adapter.setAlarms(alarms);
        viewpager.setAdapter(adapter);
        // Removing before adding keeps exactly one registration of the listener when this sequence
        // is repeated.
        viewpager.removeOnPageChangeListener(pageChangeListener);
        viewpager.addOnPageChangeListener(pageChangeListener);
        // Called by hand because adding a listener does not report the page already showing, so
        // the indicator would stay blank until the first swipe.
        pageChangeListener.onPageSelected(viewpager.getCurrentItem());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from the server every time the popup becomes visible again.
        refreshAlarms();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The screen-on flag is held only while the activity is visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Hides the loading indicator in case a request is still in flight when the activity goes
        // away.
        UnableHelper.Ins.hide();
        unregisterActionReceivers();
        // Balances the registration made in onCreate.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * 注册广播，收到状态更新时刷新报警列表
     */
    protected void registerUpdateReceiver() {
        IntentFilter statusAlarmActionFilter = new IntentFilter();
        statusAlarmActionFilter.addAction("com.torsaro.eisp96333.ACTION_UPDATE_STATE_PARAM");
        // With a permission argument, only senders holding BROADCAST_PERMISSION can reach this
        // receiver.
        registerReceiver(updateReceiver, statusAlarmActionFilter, BROADCAST_PERMISSION, null);
    }

    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("com.torsaro.eisp96333.ACTION_UPDATE_STATE_PARAM")) {
                    refreshAlarms();
                }
        }
    };

    /**
     * UnableHelper's showing state acts as the in-flight guard: a broadcast arriving while a
     * request runs starts no second one, and the guard is released when onAlarmListLoaded or
     * ErrorConsumer hides the indicator.
     */
    private void refreshAlarms() {
        if (getContext() != null) {
            if (!UnableHelper.Ins.isShowing()) {
                UnableHelper.Ins.show(this);
                // Requests all alarm types for the charger role; the result passes through
                // FlatMapFunction before success goes to AlarmResponseConsumer and errors to
                // ErrorConsumer.
                chargerService.pendAlarmList(new PendAlarmListRequest(AlarmType.ALL, UserRole.CHARGER, 1))
                        .flatMap(new FlatMapFunction())
                        .subscribe(AlarmResponseConsumer.create(this), ErrorConsumer.getInstance());
            }
        }
    }

    void onAlarmListLoaded(AlarmListResponse response) throws Exception{
        UnableHelper.Ins.hide();
        // A null or empty server list means nothing is pending, so the popup closes instead of
        // showing zero pages.
        if (response.getCommonAlarmList() == null || response.getCommonAlarmList().size() == 0) {
            finish();
        } else {
            // Replaces MyApp's cache with the server list so onRejected and later popups start
            // from fresh data.
            MyApp.getInstance().clearAlarms();
            MyApp.getInstance().addAlarms(response.getCommonAlarmList());
            if (alarms == null) {
                alarms = new TreeSet<>();
            }
            alarms.clear();
            alarms.addAll(response.getCommonAlarmList());
            // setAlarms copies and sorts the set; notifyDataSetChanged then rebuilds every page
            // because the adapter reports POSITION_NONE.
            adapter.setAlarms(alarms);
            adapter.notifyDataSetChanged();
            viewpager.removeOnPageChangeListener(pageChangeListener);
            viewpager.addOnPageChangeListener(pageChangeListener);
            pageChangeListener.onPageSelected(viewpager.getCurrentItem());
        }
    }

    @Override
    public void onRejected() {
        // Re-reads the alarms from MyApp's cache rather than the server after a rejection, and
        // closes the popup when that cache is empty.
        alarms = (TreeSet<CommonAlarm>) (MyApp.getInstance().getAlarms());
        if (alarms == null || alarms.size() == 0) {
            finish();
        } else {
            adapter.setAlarms(alarms);
            adapter.notifyDataSetChanged();
            viewpager.removeOnPageChangeListener(pageChangeListener);
            viewpager.addOnPageChangeListener(pageChangeListener);
            pageChangeListener.onPageSelected(viewpager.getCurrentItem());
        }
    }

    /**
     * Returns true only for Back, marking it handled so the popup cannot be dismissed with it;
     * every other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 不能返回
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
