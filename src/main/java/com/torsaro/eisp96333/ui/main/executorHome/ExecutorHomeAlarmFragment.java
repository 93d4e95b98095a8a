/*
 * Shows the current accepted alarm on the executor's home screen and lets the user continue it.
 * onAttach takes the host as MainView. onCreateView inflates the data-bound layout, binds the
 * views and injects the presenter, and onStart or becoming visible again triggers
 * AlarmPresenter.refresh. The load runs through the host's loadAlarmList: success goes to the
 * presenter and failure goes to onLoadError. The presenter then calls showAlarm or showNoAlarm,
 * which update the observable fields tied to the layout and the alarm kept for the continue
 * button.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseFragment;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.ui.main.MainView;
import com.torsaro.eisp96333.utils.AlarmNavigator;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class ExecutorHomeAlarmFragment extends BaseFragment implements AlarmContract.View2{

    private final String logTag = getClass().getName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tv_first)
    TextView tvFirst;

    @BindView(R.id.tv_second)
    TextView tvSecond;

    /**
     * Host activity seen as MainView. It is set in onAttach and cleared in onDetach, so loadAlarms
     * only works while the fragment is attached.
     */
    private MainView listener;

    /**
     * Alarm last shown. It is null before any load and after showNoAlarm, and while it is null a
     * click on the continue button does nothing.
     */
    private CommonAlarm alarm;


    /**
     * Set by component.inject in onCreateView, so it is null until the view has been created.
     */
    @Inject
    AlarmPresenter presenter;

    @Inject
    MyApp app;

    /**
     * Starts true. showAlarm sets it false and showNoAlarm sets it back to true, so it is true
     * exactly when no alarm is held.
     */
    ObservableField<Boolean> buttonEnabled = new ObservableField<>(true);
    /**
     * These fields are handed to the binding in inflateBinding, so setting one updates the
     * matching layout view without touching the views directly.
     */
    ObservableField<String> orderId = new ObservableField<>();
    ObservableField<String> alarmType = new ObservableField<>();
    ObservableField<String> alarmSource = new ObservableField<>();

    ObservableField<String> acceptTime = new ObservableField<>();

    ObservableField<String> remark = new ObservableField<>();

    ObservableField<String> status = new ObservableField<>();

    /**
     * The arguments are an empty Bundle; nothing in this class reads them.
     */
    public static ExecutorHomeAlarmFragment newInstance() {
        ExecutorHomeAlarmFragment fragment = new ExecutorHomeAlarmFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Must come first: it also binds the ButterKnife fields, so tvAddress and toolbar are null
        // before it runs.
        ViewDataBinding binding = inflateBinding(inflater, container);
        // Makes links inside the address text respond to taps. getQuLoc in showAlarm writes into
        // this view.
        tvAddress.setMovementMethod(new LinkMovementMethod());

        toolbar.setTitle("接警任务");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // A fresh component is built on each view creation, and this fragment is the view that the
        // module hands to the presenter.
        ExecutorHomeComponent component = ExecutorHomeComponentImpl.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .module(new ExecutorHomeModule(this))
                .build();
        // Injection happens here, and onStart always follows onCreateView, so presenter is set
        // before refresh first runs.
        component.inject(this);

        return binding.getRoot();
    }
    @OnClick(R.id.btnContinueTask)
    void continueTask(View view){
        // Without a shown alarm the click is ignored.
        if (alarm != null) {
            AlarmNavigator.navigateByStatus(alarm, getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, so a changed alarm appears when the user returns
        // to the screen.
        presenter.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show/hide switching, where onStart does not run again; only the change to visible
        // triggers a reload.
        if (!hidden) {
            presenter.refresh();
        }
    }

    @Override
    public void loadAlarms(boolean withProgress, AlarmType alarmType, Consumer<List<CommonAlarm>> onSuccess) {
        // Always asks for the Accept list. The progress flag and alarm type come from the
        // presenter, and errors are routed to onLoadError through FragmentErrorConsumer.
        listener.loadAlarmList(withProgress, alarmType, AlarmListType.Accept, onSuccess,
                FragmentErrorConsumer.create(this));
    }


    /**
     * A failed load is shown the same way as an empty list.
     */
    void onLoadError(Throwable e) throws Exception {
        showNoAlarm();
    }
    private ViewDataBinding inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_executor_home_alarm,container,false);
        // variable ids generated for fragment_executor_home_alarm
        binding.setVariable(25,orderId);
        binding.setVariable(18,buttonEnabled);
        binding.setVariable(7,alarmType);
        binding.setVariable(3,alarmSource);
        binding.setVariable(5,acceptTime);
        binding.setVariable(2,remark);
        binding.setVariable(4,status);
        // Binding ButterKnife to the binding's root fills the @BindView fields and wires the
        // continue button's click.
        ButterKnife.bind(this, binding.getRoot());
        return binding;
    }

    @Override
    public void showAlarm(CommonAlarm alarm) {
        // Kept so that continueTask can navigate with it later.
        this.alarm = alarm;
        Log.e(logTag, "onFetchAlarmListSuccess: ");
        buttonEnabled.set(false);
        orderId.set(alarm.getShowOrderId());
        alarmType.set(alarm.getAlarmTypeStr());
        // Writes the location straight into tvAddress instead of going through an observable
        // field.
        alarm.getQuLoc(tvAddress,-1);
        // Both lines use formatted string resources, with the accept time or the alarm source as
        // the argument.
        acceptTime.set(MyApp.getInstance().getString(R.string.lable_accept_time_desc,alarm.getAcceptTime()));
        alarmSource.set(MyApp.getInstance().getString(R.string.lable_alarm_source,alarm.getAlarmFrom()));
        // KunRen alarms label order types differently from the other branch. For example WeiBao
        // shows two labels here, 维修 then 救援, but only 维修 in the other branch. Any order type not
        // listed leaves both labels as the previous alarm set them.
        if(alarm.getAlarmType() == AlarmType.KunRen){
            switch (alarm.getOrderType()){
                case JiuYuan:
                    tvFirst.setText("救援");
                    tvSecond.setText("");
                    tvFirst.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.GONE);
                    break;
                case WeiBao:
                    tvFirst.setText("维修");
                    tvSecond.setText("救援");
                    tvFirst.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.VISIBLE);
                    break;
                case HuiXiu:
                    tvFirst.setText("维修");
                    tvSecond.setText("");
                    tvFirst.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }else{
            // Here each listed order type shows only tvFirst, and HuiXiu gets its own label 回修
            // instead of 维修.
            switch (alarm.getOrderType()){
                case JiuYuan:
                    tvFirst.setText("救援");
                    tvSecond.setText("");
                    tvFirst.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.GONE);
                    break;
                case WeiBao:
                    tvFirst.setText("维修");
                    tvSecond.setText("");
                    tvFirst.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.GONE);
                    break;
                case HuiXiu:
                    tvFirst.setText("回修");
                    tvSecond.setText("");
                    tvFirst.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // The remark depends on the signed-in user's id, so app must already have been injected.
        remark.set(alarm.getRemark(app.getUserInfo().getId()));
        status.set(statusText(alarm.getCurrentStatus()));
    }
    /**
     * Maps six order statuses to a text that starts with 等待, and any other status to a text asking
     * for a refresh. For example, Yi_ChuDong gives 等待到达.
     */
    private String statusText(OrderStatus status){
        String statusStr;
        switch (status) {
            case Dai_ZXR_JieJing:

                statusStr = "等待" + "接受";
                break;
            case ZXR_JieJing:

                statusStr = "等待" + "出动";
                break;
            case Yi_ChuDong:

                statusStr ="等待" + "到达";
                break;
            case Yi_DaoDa:

                statusStr ="等待" + "救援";
                break;
            case JiuYuan_WanCheng:

                statusStr ="等待" + "维修";
                break;
            case WeiXiu_WanCheng:

                statusStr ="等待" + "报告";
                break;
            default:
                statusStr ="未知，请刷新";
        }
        return statusStr;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainView fails at once here, because loadAlarms depends on
        // listener.
        if(context instanceof MainView){
            listener = (MainView) context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer refers to the activity after it detaches.
        listener = null;
    }

    @Override
    public void showNoAlarm(){
        // Clearing the alarm makes continueTask do nothing until another alarm is shown.
        alarm = null;
        buttonEnabled.set(true);
    }

}
