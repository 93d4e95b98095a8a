/*
 * Shows the trace of the app's current alarm. onCreate injects the presenter and app, binds the
 * alarm and two observable strings into the data-binding layout, hands the alarm to the presenter
 * and starts it, then attaches the presenter's two adapters to the executor and detail lists. The
 * presenter calls back through ContractView to set the executor name, hide the loading indicator
 * or report a load failure. Tapping the dispatch-info row toggles the executor list. The report
 * button is shown only for two report statuses and opens the audit report through the presenter.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import android.animation.ObjectAnimator;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import javax.inject.Inject;

@LayoutId(R.layout.activity_alarm_trace)
public class AlarmTraceActivity extends BaseActivity implements AlarmTraceContract.ContractView {
    @Inject
    MyApp app;

    @Inject
    AlarmTracePresenter presenter;

    @BindView(R.id.rv_executor)
    RecyclerView rvExecutor;
    @BindView(R.id.rv_alarm)
    RecyclerView rvAlarm;
    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    ObservableField<String> executorName = new ObservableField<>();
    ObservableField<String> alarmSummary = new ObservableField<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: presenter and app stay null until inject fills them, and
        // every later step uses them.
        DaggerAlarmTraceComponent.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .module(new AlarmTraceModule(this))
                .build()
                .inject(this);

        setupActionBar();
        setTitle(R.string.alarm_trace);
        ViewDataBinding binding = bindDataBinding();

        // LinkMovementMethod makes links in the address text clickable.
        tvAddress.setMovementMethod(new LinkMovementMethod());

        CommonAlarm alarm = app.getCurrentAlarm();
        // With no current alarm nothing is bound, the presenter is never started and the lists get
        // no adapters.
        if (alarm != null) {
            binding.setVariable(12, alarm);
            binding.setVariable(21, executorName);
            // A null executor list counts as zero; for example, three executors put 3 into the
            // summary text.
            alarmSummary.set("已派遣" + (alarm.getExecutors() == null ? 0 : alarm.getExecutors().size()) + "人");
            binding.setVariable(20, alarmSummary);
            presenter.setAlarm(alarm);
            alarm.getQuLoc(tvAddress);

            if (alarm.getCurrentStatus() == OrderStatus.BaoGao_ShengHe
                    || alarm.getCurrentStatus() == OrderStatus.BaoGao_TiJiao) {
                btnReport.setVisibility(View.VISIBLE);
            }

            UnableHelper.Ins.show(this);
            // start must run before initRecyclers, because the adapters that initRecyclers fetches
            // are only created inside start.
            presenter.start();
            initRecyclers();
        }
    }

     private void initRecyclers() {
        rvExecutor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAlarm.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rvExecutor.setAdapter(presenter.getExecutorAdapter());
        rvAlarm.setAdapter(presenter.getDetailAdapter());
    }

    @OnClick(R.id.tv_dispatch_info)
    public void showDetail(View view) {
        rvExecutor.setVisibility(rvExecutor.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // Setting the pivot to the icon's centre makes it rotate in place; integer division
        // applies, so a width of 25 gives 12.
        ivOption.setPivotX(ivOption.getWidth() / 2);
        ivOption.setPivotY(ivOption.getHeight() / 2);
        // This is checked after the toggle: a list that was just hidden turns the icon back from
        // 90 to 0 degrees, and a list that was just shown turns it from 0 to 90, each over 100 ms.
        if (rvExecutor.getVisibility() == View.GONE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivOption, "rotation", 90, 0);
            animator.setDuration(100);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivOption, "rotation", 0, 90);
            animator.setDuration(100);
            animator.start();
        }
    }

    @OnClick(R.id.btn_report)
    void report() {
        presenter.openAuditReport();
    }

    @Override
    public void showLoadError() {
        UnableHelper.Ins.hide();
        ToastUtil.showToast("获取ProcessInfo失败");
    }

    @Override
    public void hideLoading() {
        UnableHelper.Ins.hide();
    }

    @Override
    public void showExecutor(Executor executor) {
        // A null executor leaves the previously shown name unchanged.
        if (executor != null) {
            executorName.set(executor.getName());
        }
    }
}
