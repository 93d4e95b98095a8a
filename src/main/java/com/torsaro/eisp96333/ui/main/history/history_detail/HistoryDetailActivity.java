/*
 * Shows the details of one past alarm: a RecyclerView of process steps, the address, and a button
 * that opens the audit report. onCreate injects the presenter, binds the layout, and passes the
 * alarm from the intent to both the presenter and the app instance. It then shows a loading
 * overlay and starts the load. The presenter calls back through the HistoryDetailView methods to
 * attach the adapter, hide the report button and remove the overlay.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.utils.DetailAdapter;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.UnableHelper;

import javax.inject.Inject;

@LayoutId(R.layout.activity_history_detail)
public class HistoryDetailActivity extends BaseActivity implements HistoryDetailContract.HistoryDetailView{

    @Inject
    HistoryDetailPresenter presenter;

    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    @BindView(R.id.btn_look_report)
    Button btnLookReport;

    @BindView(R.id.tv_addresss)
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because every later step in onCreate that uses presenter
        // would otherwise read a null field.
        DaggerHistoryDetailComponent.builder()
                .setComponent(( (MyApp)getApplication() ).getAppComponent())
                .setModule(new HistoryDetailModule(this))
                .build()
                .inject(this);
        ViewDataBinding binding = bindDataBinding();
        setupActionBar();
        setTitle("历史详情");

        if(getIntent() != null){
            CommonAlarm alarm = (CommonAlarm) getIntent().getSerializableExtra("COMMON_ALARM");
            // This must run before loadDetail, which builds its request from this alarm; it may
            // also call back into hideReportButton.
            presenter.setAlarm(alarm);
            MyApp app = MyApp.getInstance();
            app.setCurrentAlarm(alarm);
            // bind the alarm to the layout's data-binding variable
            binding.setVariable(12, alarm);
            alarm.getQuLoc(tvAddress);
        }
  rvDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The overlay shown here stays up until the presenter calls hideLoading, on either success
        // or error.
        UnableHelper.Ins.show(this);
        presenter.loadDetail();
    }

    @Override
    public void showAdapter(DetailAdapter adapter) {
        rvDetail.setAdapter(adapter);
    }

    @OnClick(R.id.btn_look_report)
    void lookReport(){
        presenter.openAuditReport();
    }

    @Override
    public void hideReportButton() {
        btnLookReport.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        UnableHelper.Ins.hide();
    }
}
