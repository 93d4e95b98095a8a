/*
 * Hosts the main screen's three tabs (alarm, history, mine), tracked in pageSelection, and leaves
 * fragment switching, the timer and list loading to the injected MainPresenter. onCreate injects
 * dependencies before anything touches presenter or app. It then binds views, starts the parameter
 * sync, shows the role fragment and schedules a one-off push-alias check five seconds later. Alarm
 * state changes arrive in onNewIntent as a StateChangeRequest, which jumps to the alarm tab and
 * shows a dialog whose buttons call back through CallConfirmListener or ReloadCancelListener.
 */
package com.torsaro.eisp96333.ui.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.framework.v1.tcp.request.StateChangeRequest;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.service.com.ComParamsService;
import com.torsaro.eisp96333.utils.BackExitHandler;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.widget.MyDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@LayoutId(R.layout.activity_main)
public class MainActivity extends BaseActivity implements MainView, MainContract.MainFragmentHost {

    @Inject
    MainPresenter presenter;

    @Inject
    MyApp app;

    @BindView(R.id.tv_mine)
    TextView tvMine;


    /**
     * Selected tab index, where 0 is alarm, 1 is history and 2 is mine; it starts on 0.
     */
    ObservableField<Integer> pageSelection = new ObservableField<>(0);

    private MyDialog dialog;
    private StateChangeRequest stateChangeRequest;

    /**
     * A tab switches only when it differs from the current one, so repeated taps don't reload the
     * fragment.
     */
    @OnClick({R.id.tv_alarm, R.id.tv_history, R.id.tv_mine})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.tv_mine:
                if (pageSelection.get() != 2) {
                    clickCount = 0;
                    pageSelection.set(2);
                    presenter.switchFragment("strMineFragment");
                }
                // Seven consecutive taps, counted from the tap that opened the mine tab, unlock
                // debug mode: that tap makes clickCount 1 and six more reach 7. After that,
                // counting stops, the flag is passed to app.setShowSwitch and the mine page is
                // refreshed.
                if (!isDebug) {
                    clickCount++;
                    if (clickCount == 7) {
                        isDebug = true;
                        app.setShowSwitch(isDebug);
                        presenter.refreshMine();
                    }
                }
                break;

            case R.id.tv_alarm:
                if (pageSelection.get() != 0) {
                    pageSelection.set(0);
                    presenter.switchFragment("strAlarmFragment");
                }
                break;

            case R.id.tv_history:
                if (pageSelection.get() != 1) {
                    pageSelection.set(1);
                    presenter.switchFragment("strHistoryFragment");
                }
                break;
            default:
                break;

        }
    }

    private BackExitHandler keyHandler;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Created lazily on the first key press. Every key code, not only back, goes to the
        // handler, and its result is returned as-is.
        if (keyHandler == null) {
            keyHandler = new BackExitHandler(this);
        }

        return keyHandler.handleBackKey(keyCode);
    }

    private Disposable disposable;
    /**
     * Loaded from app.isShowSwitch() in onCreate and written back when the tap counter unlocks it.
     */
    boolean isDebug = false;
    private int clickCount = 0;
    /**
     * alarmType and previousAlarmType both start as KunRen and are only stored and returned by the
     * accessors below.
     */
    private AlarmType alarmType = AlarmType.KunRen;

    private AlarmType previousAlarmType = AlarmType.KunRen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first because every later step in this method uses presenter or app.
        DaggerMainComponent.builder()
                .applicationComponent(getAppComponent())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);

        ViewDataBinding bind = bindDataBinding();
        // Hands pageSelection to the layout binding, so later set() calls from click and
        // onNewIntent reach the bound views through it.
        bind.setVariable(39, pageSelection);
        ButterKnife.bind(this, bind.getRoot());

        CommonUtils.writeLog("app open by user");
        // Syncs the system params once a token is stored; the result goes to MyApp.setConfig.
        startService(new Intent(this, ComParamsService.class));

        presenter.showRoleFragment();

        isDebug = app.isShowSwitch();

        // Observable.timer emits once, after five seconds, and delivers on the main thread. The
        // subscription is kept so that onDestroy can dispose it if the activity ends first.
        disposable = io.reactivex.Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MainActivityCreateConsumer.create(this));
    }

    void onTimerTick(Long i) throws Exception {
        ensureLoggedIn();
    }

    @SuppressLint("MissingPermission")
    protected void showAlarmDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        String content = stateChangeRequest.getContent();
        String title = stateChangeRequest.getTitle();
        if (!TextUtils.isEmpty(stateChangeRequest.getHandleType()) && "1".equals(stateChangeRequest.getHandleType())) {
            dialog = builder.setMessage(stateChangeRequest.getContent())
                    .setLeftText("知道了")
                    .setRightText("拨打96333")
                    .setTitle(title)
                    .setLeftTextColor(R.color.grayText)
                    .setLeftListener(() -> { })
                    .setRightListener(CallConfirmListener.create(this))
                    .setCanceledOnTouchOutside(false)
                    .build();
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {

            // For a charger whose order is revoked, the comma-separated content is rebuilt around
            // the alarm number. For example, "a,b,c" becomes the revocation line, then "a" and "b"
            // as separate paragraphs, and the extra parts are dropped. Content without a comma
            // throws on split[1] and falls back to the raw content.
            if (app.getDefaultUserRole().value() == UserRole.CHARGER.value() && stateChangeRequest.getCurrentStatus() == OrderStatus.Yi_CheXiao.value()) {
                try {
                    String[] split = content.split(",");
                    content = "96333已" + "撤销报警:" + stateChangeRequest.getAlarmNo() + "\n\n" + split[0] + "\n\n" + split[1];
                } catch (Exception e) {
                    content = stateChangeRequest.getContent();
                }
            } else if (stateChangeRequest.getCurrentStatus() == OrderStatus.ZXR_WuBao.value()) {
                content = stateChangeRequest.getContent() + "\n\n报警已被维保人员标记为误报，请前往接警历史查看详情！";
            }

            dialog = builder.setTitle(title)
                    .setMessage(content)
                    .setLeftText("确定")
                    .setLeftBold(true)
                    .setLeftListener(ReloadCancelListener.create(this))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build();
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }


    /**
     * ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission
     * granted; without it, startActivity throws SecurityException.
     */
    void dialHotline() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "96333"));
        startActivity(intent);
    }

    void reload() {
        presenter.showRoleFragment();
    }

    /**
     * Checks only the stored push alias; if it is null or empty, app.addPushAlias() is called.
     */
    private void ensureLoggedIn() {
        if (TextUtils.isEmpty(AppPrefs.getPushAlias())) {
            app.addPushAlias();
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the five-second check if it has not fired yet.
        disposable.dispose();
        LocationService.endTracking();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the presenter timer that onStart started, and lets the screen turn off again while
        // the activity is hidden.
        presenter.stopTimer();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart() {

        super.onStart();

        presenter.startTimer();
        LocationService.endTracking();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // The extra is cast to StateChangeRequest, so a value of another type under this key
            // would throw ClassCastException.
            stateChangeRequest = (StateChangeRequest) intent.getSerializableExtra("com.torsaro.eisp96333.ACTION_CHANGE_STATE");
            if (stateChangeRequest != null) {
                // An alarm update forces the alarm tab (index 0) before showing the dialog.
                presenter.resumeFragment();
                pageSelection.set(0);
                presenter.switchFragment("strAlarmFragment");
                showAlarmDialog();
            } else {
                // Without the extra, the tab index resets to 0 and the role fragment is shown
                // again.
                pageSelection.set(0);
                presenter.showRoleFragment();
            }

        }
    }

    @Override
    public void loadAlarmList(boolean refresh, AlarmType type, AlarmListType listType, Consumer<List<CommonAlarm>> onSuccess, Consumer<Throwable> onError) {
        // A refresh reloads pending alarms before requesting the list; a non-refresh call goes
        // straight to the list load.
        if(refresh){
            presenter.loadPendingAlarms();
        }

        presenter.loadAlarmList(refresh,type,listType,onSuccess,onError);
    }

    @Override
    public void logout() {
        presenter.logout();
    }

    @Override
    public ApplicationComponent getAppComponent() {
        // Reads the component from the Application object instead of the app field, so it works in
        // onCreate before injection.
        return ((MyApp) getApplication()).getAppComponent();
    }

    public void setAlarmType(AlarmType alarmType) {
        this.alarmType = alarmType;
    }

    public AlarmType getAlarmType() {
        return alarmType;
    }

    public AlarmType getPreviousAlarmType() {
        return previousAlarmType;
    }

    public void setPreviousAlarmType(AlarmType previousAlarmType) {
        this.previousAlarmType = previousAlarmType;
    }

    @Override
    public void registerAlarmReceiver(BroadcastReceiver alarmPubReceiver, IntentFilter alarmIntentFilter) {
        // Only broadcasts sent by holders of BROADCAST_PERMISSION reach the receiver, and the null
        // handler means onReceive runs on the main thread.
        registerReceiver(alarmPubReceiver,alarmIntentFilter, BROADCAST_PERMISSION, null);
    }

    @Override
    public void unregisterAlarmReceiver(BroadcastReceiver alarmPubReceiver) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not currently
        // registered.
        unregisterReceiver(alarmPubReceiver);
    }
}
