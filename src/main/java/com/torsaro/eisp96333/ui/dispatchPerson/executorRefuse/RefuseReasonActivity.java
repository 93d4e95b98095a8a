/*
 * Shows why an executor refused a job. onCreate builds the component with this activity as the
 * view and binds the layout views. It then reads the user and order ids from the intent, shows the
 * loading overlay and asks the presenter to load the reason. The presenter reports back through
 * showRefuseReason or showLoadError, and the close button finishes the activity.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import javax.inject.Inject;

/**
 * 拒警原因查看页面
 */
@LayoutId(R.layout.activity_refuse_reson)
public class RefuseReasonActivity extends BaseActivity
        implements RefuseReasonContract.RefuseReasonView {

    @BindView(R.id.refuse_reason_tv)
    TextView reasonTv;
    @BindView(R.id.refuse_extra_tv)
    TextView extraTv;

    @Inject
    RefuseReasonPresenter presenter;

    private String userId, orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because the presenter field stays null until this chain
        // runs and is used at the end of onCreate.
        DaggerRefuseReasonComponent.builder().setApplicationComponent(MyApp.getInstance().getAppComponent())
                .setModule(new RefuseReasonModule(this)).build().inject(this);

        bindView();
        setTitle("拒警原因");
        setupActionBar();

        // Ids missing from the intent stay null and are sent to the service as they are, through
        // the getters below.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            orderId = getIntent().getStringExtra("orderId");
        }

        // The overlay shown here is hidden by the presenter on success and by ErrorConsumer on
        // failure.
        UnableHelper.Ins.show(this);
        presenter.loadRefuseInfo();
    }

    @OnClick(R.id.refuse_reason_btn)
    void finishThis() {
        finish();
    }

    @Override
    public String getExecutorUserId() {
        return userId;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void showRefuseReason(String reason, String other) {
        reasonTv.setText(reason);
        extraTv.setText(other);
    }

    @Override
    public void showLoadError() {
        ToastUtil.showToast("获取数据失败！");
    }
}
