/*
 * Runs the accepted-alarm list screen: it wires a MyRecyclerView to the presenter's AlarmAdapter
 * and turns row and button taps into navigation to dispatch, report audit, trace or status-driven
 * screens. It reloads the first page on start, pull-to-refresh, a successful dispatch result, a
 * tab change and a push broadcast. Loading goes through the presenter, which calls back
 * requestAlarms; that hands the request to the host activity. Results come back through
 * setAlarmType, showEmptyState, hideLoading and setLoadMoreEnabled. The host is set in onAttach
 * and must implement MainView; onCreate uses it to register the push receiver that onDestroy
 * unregisters.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseFragment;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.ui.alarmTrace.AlarmTraceActivity;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.ui.main.MainView;
import com.torsaro.eisp96333.utils.AlarmNavigator;
import com.torsaro.eisp96333.utils.myRecyclerView.MyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class AlarmFragment extends BaseFragment implements
        AlarmContract.AlarmContractView {

    @BindView(R.id.mrv_alarm) MyRecyclerView myRecyclerView;
    @BindView(R.id.alarm_kr) TextView tvKR;
    @BindView(R.id.alarm_gz) TextView tvGZ;
    @BindView(R.id.alarm_sr) TextView tvSR;
    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * Filled by the Dagger component in onCreate, so it is ready before onCreateView uses it.
     */
    @Inject AlarmPresenter presenter;

    /**
     * Set in onAttach and cleared in onDetach; methods that call through it work only while the
     * fragment is attached.
     */
    private MainView host;
    BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        ButterKnife.bind(this, view);

        toolbar.setTitle("接警列表");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // The presenter is initialised before its adapter is handed to the list.
        presenter.initialize();

        LinearLayoutManager layoutManager = new LinearLayoutManager(host.getContext(),
                LinearLayoutManager.VERTICAL, false);
        myRecyclerView.setLayoutManager(layoutManager);
        myRecyclerView.setAdapter(presenter.getAdapter());
        myRecyclerView.setOnRefreshListener(this::refreshAlarms);
        myRecyclerView.setLoadMoreListener(this::loadMoreAlarms);
        myRecyclerView.setEmptyText("暂无接警记录");

        // Listener on the presenter's adapter; each callback first stores the tapped alarm as the
        // app's current alarm, then opens a screen.
        presenter.getAdapter().setmOnItemClickListener(new AlarmAdapter.OnItemClickListener() {
            @Override
            public void onAlarmClick(CommonAlarm alarm) {
                // An alarm refused by the executor (ZXR_JuJing) always opens the trace screen;
                // otherwise, whether the current user is among the executors decides between
                // status-based navigation and the trace screen.
                if(alarm.getCurrentStatus().equals(OrderStatus.ZXR_JuJing)){
                    MyApp.getInstance().setCurrentAlarm(alarm);
                    ((MainActivity)getActivity()).startComponent(AlarmTraceActivity.class);
                }else{
                    MyApp.getInstance().setCurrentAlarm(alarm);

                    //如果在救援人员之列，直接进入流程,反之查看事件跟踪
                    if (AlarmNavigator.containsCurrentUser(alarm.getExecutors())) {
                        //根据不同的工单状态，自动导航
                        AlarmNavigator.navigateByStatus(alarm, host.getContext());
                    } else {
                        ((MainActivity) getActivity()).startComponent(AlarmTraceActivity.class);
                    }
                }

            }

            @Override
            public void onStepClick(int step, CommonAlarm alarm) {
                // Codes come from AlarmAdapter: 1 and 3 both open dispatch for result 1001, 2
                // opens report audit with the verify flag, and 4 tracks. Any other code only sets
                // the current alarm.
                Intent i = new Intent();
                MyApp.getInstance().setCurrentAlarm(alarm);
                switch (step){
                    case 1://派遣人员
                        i.setClass(host.getContext(), DispatchActivity.class);
                        // onActivityResult matches request code 1001 to reload the list after a
                        // dispatch succeeds.
                        startActivityForResult(i, 1001);
                        break;
                    case 2:// 报告审核
                        Intent intent = new Intent(host.getContext(),AuditReportActivity.class);
                        intent.putExtra("is-report-verify",true);
                        startActivity(intent);
                        break;
                    case 3://回修人员派遣
                        i.setClass(host.getContext(), DispatchActivity.class);
                        startActivityForResult(i, 1001);
                        break;
                    case 4://tracking
                        //如果在救援人员之列，直接进入流程,反之查看事件跟踪
                        if (AlarmNavigator.containsCurrentUser(alarm.getExecutors())) {
                            //根据不同的工单状态，自动导航
                            AlarmNavigator.navigateByStatus(alarm, host.getContext());
                        } else {
                            i.setClass(host.getContext(), AlarmTraceActivity.class);
                            startActivity(i);
                        }
                        break;
                }
            }
        });

        return view;
    }

    void refreshAlarms() {
        presenter.loadFirstPage();
    }

    void loadMoreAlarms() {
        presenter.loadNextPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the list reloads from page one.
        presenter.loadFirstPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the dispatch screen triggers a reload; other results leave
        // the list unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            presenter.loadFirstPage();
        }
    }

    public static AlarmFragment newInstance() {
        AlarmFragment fragment = new AlarmFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here, after onAttach, so host is already set when the receiver is
        // registered below.
        DaggerAlarmComponent.builder().module(new AlarmModule(this)).build().inject(this);

        //注册广播接收器
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushStepResponse pushStepResponse = (PushStepResponse) intent.getSerializableExtra("com.torsaro.eisp96333.ACTION_PUSH_STEP_PARAM");
                // A push is ignored while the top activity's class is AlarmPopupActivity or a
                // supertype of it; in every other case page one is reloaded.
                if(AppManager.INSTANCE.topActivity() != null) {
                    if (AppManager.INSTANCE.topActivity().getClass().isAssignableFrom(AlarmPopupActivity.class)) {
                        return;
                    }
                }

                presenter.loadFirstPage();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsaro.eisp96333.ACTION_PUSH_STEP");

        // Registration goes through the host, and onDestroy undoes it through the host as well.
        host.registerAlarmReceiver(receiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard skips unregistering when no host is held.
        if(host != null)
            host.unregisterAlarmReceiver(receiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that is not a MainView fails at once, since host supplies the
        // context, the loading and the receiver registration.
        if (context instanceof MainView) {
            host = (MainView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    public Context getViewContext() {
        return host.getContext();
    }

    /**
     * Each tab stores its alarm type on the presenter and then reloads from page one.
     */
    @OnClick({R.id.alarm_kr, R.id.alarm_gz, R.id.alarm_sr})
    void btnChangeAlarmType(View v) {
        switch (v.getId()) {
            case R.id.alarm_kr:
                presenter.setAlarmType(AlarmType.KunRen);
                break;
            case R.id.alarm_gz:
                presenter.setAlarmType(AlarmType.GuZhang);
                break;
            case R.id.alarm_sr:
                presenter.setAlarmType(AlarmType.ShangRen);
                break;
        }
        presenter.loadFirstPage();
    }

    /**
     * Called by the presenter: resets all three tabs to the unselected color, then highlights the
     * one matching type.
     */
    @Override
    public void setAlarmType(AlarmType type) {
        // 初始化tab为未选中
        tvKR.setTextColor(getResources().getColor(R.color.alarmTitleUnSelected));
        tvGZ.setTextColor(getResources().getColor(R.color.alarmTitleUnSelected));
        tvSR.setTextColor(getResources().getColor(R.color.alarmTitleUnSelected));

        // 选中指定tab
        switch (type) {
            case KunRen:
                tvKR.setTextColor(getResources().getColor(R.color.alarmTitleSelected));
                break;
            case GuZhang:
                tvGZ.setTextColor(getResources().getColor(R.color.alarmTitleSelected));
                break;
            case ShangRen:
                tvSR.setTextColor(getResources().getColor(R.color.alarmTitleSelected));
                break;
        }
    }

    @Override
    public void requestAlarms(boolean forward, AlarmType type,
                              io.reactivex.functions.Consumer<List<CommonAlarm>> onSuccess) {

        // Loads accepted alarms of the given type through the host. forward is passed on
        // unchanged, success goes to the presenter's consumer, and failure only stops the refresh
        // indicator.
        host.loadAlarmList(forward, type, AlarmListType.Accept, onSuccess,
                this::onLoadFailed);
    }

    void onLoadFailed(Throwable e) throws Exception {
        hideLoading();
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        myRecyclerView.setEmptyVisible(isEmpty);
    }

    @Override
    public void hideLoading() {
        // Hands the list to an observable observed on the main thread, so this can be called from
        // a failure callback on any thread while the refresh view is still changed on the UI
        // thread.
        io.reactivex.Observable.just(myRecyclerView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshDone);
    }

    void onRefreshDone(MyRecyclerView rv) throws Exception {
        myRecyclerView.setRefreshing(false);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        // Enabling resets the list's load-more state; disabling marks that there are no further
        // pages.
        if (enable) {
            myRecyclerView.resetLoadState();
        } else {
            myRecyclerView.setNoMoreData();
        }
    }
}
