/*
 * Runs the main screen: it polls for new alarms and opens the matching alarm screen, switches the
 * tab fragments in R.id.fragment_container, pages the alarm lists and handles logout. Requests
 * pick their service by app.getUserRole(): a charger uses ChargerService, any other role
 * ExecutorService, and each result returns through a small Consumer class into an on… method here.
 * The tab choice uses getDefaultUserRole() instead. MainPresenter_Factory builds it, so the
 * injected fields are still null inside the constructor. startTimer and stopTimer bracket the
 * once-a-minute poll.
 */
package com.torsaro.eisp96333.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.PendAlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.RevAlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.executor.request.AlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.executor.response.AlarmInfoResponse;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;
import com.torsaro.eisp96333.framework.v1.service.user.request.LogoutRequest;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.backstage.CheckOLClient;
import com.torsaro.eisp96333.service.backstage.TCPClient;
import com.torsaro.eisp96333.service.backstage.TCPClientService;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;
import com.torsaro.eisp96333.ui.amap.revAlarm.ExecutorRevAlarmActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.main.alarm.AlarmFragment;
import com.torsaro.eisp96333.ui.main.executorHome.ExecutorHomeAlarmFragment;
import com.torsaro.eisp96333.ui.main.history.HistoryFragment;
import com.torsaro.eisp96333.ui.main.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 首页 Presenter
 */
class MainPresenter {
    @Inject ChargerService chargerService;
    @Inject
    ExecutorService executorService;
    @Inject UserService userService;
    @Inject MyApp app;
    private final MainContract.MainFragmentHost contextProvider;
    private final String tag = getClass().getName();
    /**
     * The page loadAlarmList last requested, starting at 1. It is one counter shared by every
     * alarm type, list type and role loaded through this presenter.
     */
    private int pageNo = 1;//页数
    /**
     * Kept so stopTimer can dispose the timer; null until startTimer runs.
     */
    private Disposable disposable;

    /**
     * Every tab fragment created so far. showOnlyFragment finds the fragments to hide by walking
     * this list, so a fragment missing from it would stay visible.
     */
    List<Fragment> fragments = new ArrayList<>();
    private AlarmFragment alarmFragment;
    private ExecutorHomeAlarmFragment executorHomeAlarmFragment;
    private HistoryFragment historyFragment;
    private MineFragment mineFragment;

    @Inject
    MainPresenter(final MainContract.MainFragmentHost contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * 轮询服务器，获取报警信息
     */
    public void loadPendingAlarms() {
        // A charger asks for AlarmType.ALL and gets a list, which goes to onPendingAlarmsLoaded.
        // Any other role sends a bare TokenBase and gets one alarm, which goes to
        // onAlarmInfoLoaded. Both error consumers drop a MyException.
        if (app.getUserRole().equals(UserRole.CHARGER)) {
            chargerService.pendAlarmList(
                    new PendAlarmListRequest(AlarmType.ALL, app.getUserRole(),1))
                    .flatMap(new FlatMapFunction())
                    .subscribe(MainAlarmListConsumer.create(this), PendAlarmErrorConsumer.getInstance());
        } else {
            executorService.pendAlarmList(new TokenBase())
                    .flatMap(new FlatMapFunction())
                    .subscribe(AlarmInfoConsumer.create(this), AlarmInfoErrorConsumer.getInstance());
        }
    }

    /**
     * 当轮询服务器获取到报警信息
     *
     * @param response AlarmListResponse 报警信息的响应
     */
    void onPendingAlarmsLoaded(AlarmListResponse response) throws Exception {
        List<CommonAlarm> commonAlarmList = response.getCommonAlarmList();
        // A null or empty list stops here, so a poll with nothing new opens no screen.
        if (commonAlarmList != null && commonAlarmList.size() > 0) {
            // The alarms are stored before the DispatchActivity check, so they are kept even when
            // no popup follows.
            app.addAlarms(commonAlarmList);
            Intent intent = new Intent(contextProvider.getContext(), AlarmPopupActivity.class);
            // While DispatchActivity is on top, the alarms are only stored: no popup opens and the
            // service is not started.
            if (!(AppManager.INSTANCE.topActivity() != null && AppManager.INSTANCE.topActivity() instanceof DispatchActivity)) {
                // isAssignableFrom is true when the top activity's class is AlarmPopupActivity or
                // a superclass of it. In that case FLAG_ACTIVITY_CLEAR_TOP clears back to the open
                // popup instead of stacking a second one.
                if (AppManager.INSTANCE.topActivity() != null && AppManager.INSTANCE.topActivity().getClass().isAssignableFrom(
                        AlarmPopupActivity.class)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                contextProvider.getContext().startActivity(intent);


                // If the service is already running, Android delivers this intent to it again
                // instead of creating a new instance.
                Intent client = new Intent(contextProvider.getContext(), TCPClientService.class);
                client.putExtra("TCP_TYPE", "OL");
                contextProvider.getContext().startService(client);
            }
        }
    }

    /**
     * 监听从服务器获取到的消息，然后跳转到维修人员的接警页面
     *
     * @param alarmInfoResponse AlarmInfoResponse Executor返回的报警信息
     */
    void onAlarmInfoLoaded(AlarmInfoResponse alarmInfoResponse) throws Exception {
        CommonAlarm currentAlarm = alarmInfoResponse.getCommonAlarm();
        // A null alarm is ignored. Unlike the charger path there is no DispatchActivity check, so
        // the receive screen opens over whatever is on top.
        if (currentAlarm != null) {
            app.setCurrentAlarm(currentAlarm);
            Intent intent = new Intent(contextProvider.getContext(), ExecutorRevAlarmActivity.class);
            // The same CLEAR_TOP rule as for the popup: an open ExecutorRevAlarmActivity is
            // cleared back to instead of opened a second time.
            if (AppManager.INSTANCE.topActivity() != null && AppManager.INSTANCE.topActivity().getClass().isAssignableFrom(ExecutorRevAlarmActivity.class)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            contextProvider.getContext().startActivity(intent);
            Intent intent1 = new Intent(contextProvider.getContext(), TCPClientService.class);
            intent1.putExtra("TCP_TYPE", "OL");
            contextProvider.getContext().startService(intent1);
        }
    }

    /**
     * 根据用户角色显示首页报警 Fragment
     */
    public void showRoleFragment() {
        Log.e(tag, "created: " + app.getDefaultUserRole());
        // The default role EXECUTOR gets the executor home fragment; every other default role gets
        // AlarmFragment.
        if (app.getDefaultUserRole().equals(UserRole.EXECUTOR)) {
            // This field is shared with switchFragment, so whichever runs first creates the
            // fragment and adds it under its tag, and the other only shows it.
            if (executorHomeAlarmFragment == null) {
                executorHomeAlarmFragment = ExecutorHomeAlarmFragment.newInstance();
                fragments.add(executorHomeAlarmFragment);
                contextProvider.getHostFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, executorHomeAlarmFragment, "tagExeAlarmFragment").commit();
            }
            showOnlyFragment(executorHomeAlarmFragment);
        } else {
            if (alarmFragment == null) {
                alarmFragment = AlarmFragment.newInstance();
                fragments.add(alarmFragment);
                contextProvider.getHostFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, alarmFragment, "tagAlarmFragment").commit();
            }
            showOnlyFragment(alarmFragment);
        }
    }


    void switchFragment(String tagName) {
        // Only three tab names are handled. Any other string changes nothing, and a null name
        // throws NullPointerException from the string switch.
        switch (tagName) {
            case "strAlarmFragment":
                if (app.getDefaultUserRole().equals(UserRole.EXECUTOR)) {
                    if (executorHomeAlarmFragment == null) {
                        executorHomeAlarmFragment = ExecutorHomeAlarmFragment.newInstance();

                        fragments.add(executorHomeAlarmFragment);
                        contextProvider.getHostFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, executorHomeAlarmFragment, "tagExeAlarmFragment").commit();
                    }
                    showOnlyFragment(executorHomeAlarmFragment);
                } else {
                    if (alarmFragment == null) {
                        alarmFragment = AlarmFragment.newInstance();

                        fragments.add(alarmFragment);
                        contextProvider.getHostFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, alarmFragment, "tagAlarmFragment").commit();
                    }
                    showOnlyFragment(alarmFragment);
                }

                break;
            case "strHistoryFragment":
                if (historyFragment == null) {
                    historyFragment = HistoryFragment.Companion.newInstance();
                    fragments.add(historyFragment);
                    contextProvider.getHostFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, historyFragment, "tagHistoryFragment").commit();
                }
                showOnlyFragment(historyFragment);

                break;
            case "strMineFragment":
                if (mineFragment == null) {
                    mineFragment = MineFragment.Companion.newInstance();
                    fragments.add(mineFragment);
                    contextProvider.getHostFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, mineFragment, "tagMineFragment").commit();
                }
                showOnlyFragment(mineFragment);
                break;
        }
    }

    public void resumeFragment() {
        // At most one alarm fragment is re-run: the executor one wins if both exist, and nothing
        // happens if neither has been created.
        if (executorHomeAlarmFragment != null) {
            executorHomeAlarmFragment.onStart();
        } else if (alarmFragment != null) {
            alarmFragment.onStart();
        }
    }


    void showOnlyFragment(Fragment targetFg) {
        // Each hide and the final show are separate transactions. commit() is asynchronous, so the
        // change appears when the FragmentManager runs its pending transactions.
        for (Fragment fg : fragments) {
            // Untagged fragments are skipped, and since the target is matched by tag it is never
            // hidden. For example, with alarm, history and mine listed and mine as the target,
            // alarm and history are hidden and then mine is shown.
            if (!TextUtils.isEmpty(fg.getTag())) {
                if (!targetFg.getTag().equals(fg.getTag())) {
                    contextProvider.getHostFragmentManager().beginTransaction().hide(fg).commit();
                }
            }
        }
        contextProvider.getHostFragmentManager().beginTransaction().show(targetFg).commit();
    }

    void refreshMine() {
        // This needs the mine tab to have been opened through switchFragment first, because
        // mineFragment is only created there.
        mineFragment.updateSwitchVisibility();
    }

    /**
     * 加载报警列表
     *
     * @param refresh       判断刷新还是更多
     * @param alarmType     报警类型
     * @param listType      报警列表类型
     * @param onNext        加载的显示事件
     * @param onError       错误信息
     */
    public void loadAlarmList(boolean refresh, AlarmType alarmType, AlarmListType listType,
                              Consumer<List<CommonAlarm>> onNext, Consumer<Throwable> onError) {
        // The page changes before the request: a refresh sends page 1, each load-more sends the
        // next, e.g. 1, 2, 3. A failed load-more steps the page back so it is requested again.
        updatePageNo(refresh);
        // Runs only on failure, before the caller's onError; a successful load leaves pageNo on
        // the new page.
        Consumer<Throwable> pageRestoringError = throwable -> {
            if (!refresh) pageNo -= 1;
            onError.accept(throwable);
        };
        // The success wrapper turns a null or empty list into an empty one before calling onNext.
        // The error wrapper reports the throwable to RxJavaPlugins before pageRestoringError runs.
        if (app.getUserRole().equals(UserRole.CHARGER)) {
            chargerService.revAlarmList(
                    new RevAlarmListRequest(alarmType, listType, pageNo))
                    .flatMap(new FlatMapFunction())
                    .subscribe(AlarmListSuccessConsumer.create(onNext), AlarmListErrorConsumer.create(pageRestoringError));
        } else {
            executorService.alarmList(
                    new AlarmListRequest(alarmType, listType, pageNo))
                    .flatMap(new FlatMapFunction())
                    .subscribe(ExecutorAlarmListSuccessConsumer.create(onNext), ExecutorAlarmListErrorConsumer.create(pageRestoringError));
        }
    }

    public void logout() {
        // Only a success consumer is given, so a failed logout never reaches onLogoutDone and the
        // session stays in place. RxJava sends the unhandled error to its global handler.
        userService.logout(new LogoutRequest())
                .flatMap(new FlatMapFunction())
                .subscribe(LogoutConsumer.create(this));
    }

    /**
     * 当用户注销成功时，清除任何用户数据和设置
     *
     * @param response Object
     */
    void onLogoutDone(Object response) throws Exception {
        TCPClient.Ins.destroy();
        CheckOLClient.Instance.setOL(false);

        app.setUserRole(null);
        app.setUserInfo(null);
        AppPrefs.setToken(null);
        // Every tracked activity is finished before LoginActivity starts, so the login screen is
        // not among those closed.
        AppManager.INSTANCE.finishAllActivity();
        Intent intent = new Intent(contextProvider.getContext(), LoginActivity.class);
        contextProvider.getContext().startActivity(intent);
    }

    /**
     * 主页中的计时器
     */
    public void startTimer() {
        // 间隔时间 1分钟
        disposable = io.reactivex.Observable.interval(
                1L, TimeUnit.MINUTES)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(MainTimerConsumer.create(this));
    }

    /**
     * 当计时器打满
     */
    void onTimerTick(Long tick) throws Exception {
        // 用户在主页时，每分钟轮询一次报警信息
        if (contextProvider instanceof MainView) loadPendingAlarms();
    }

    /**
     * 关闭计时器
     */
    public void stopTimer() {
        // The disposed reference is kept. A second stopTimer call does nothing, and a later
        // startTimer replaces the reference.
        if (disposable != null) disposable.dispose();
    }

    /**
     * 更新页码。
     *
     * @param refresh Boolean: 为true时重置为第一页，为false时页码加一
     */
    private void updatePageNo(boolean refresh) {
        if (refresh) pageNo = 1;
        else pageNo += 1;
    }
}
