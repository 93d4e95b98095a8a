/*
 * Android screen for filling in, or only viewing, an audit report for the alarm held by the
 * application object, with the injected presenter doing the data work and calling this activity
 * back through the view contract. onCreate injects dependencies, reads the intent extras that
 * decide editability and locking, hands the alarm and the extras to the presenter and asks it to
 * load. The presenter then drives the UI: showCount records the report type and hides whole
 * sections, and showReport fills the remaining rows, so showCount has to run first or no
 * type-dependent row is filled. Field taps and picker results are forwarded to the presenter, and
 * submission shows a blocking overlay that hideLoading or finishView removes.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.framework.v1.model.ReportInfo;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.RescueDialog;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import javax.inject.Inject;

/**
 * @see AuditReportPresenter
 */

@LayoutId(R.layout.activity_audit_report)
public class AuditReportActivity extends BaseActivity implements AuditReportContract.AuditView, RescueDialog.RescueListener {
    /**
     * Supplies the current alarm in onCreate; it is filled by the Dagger injection, so it is null
     * before that call.
     */
    @Inject
    MyApp myApp;
    //提交报告按钮
    @BindView(R.id.btn_report)
    Button btnReport;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //故障类型栏
    @BindView(R.id.tv_stoppage_type)
    TextView tvStoppageType;
    @BindView(R.id.fl_stoppage_type)
    FrameLayout flStoppageType;
    @BindView(R.id.ll_stoppage_analyse_container)
    LinearLayout llStoppageAnalyseContainer;
    @BindView(R.id.tv_stoppage_analyse)
    TextView tvStoppageAnalyse;
    @BindView(R.id.tv_detail_analyse)
    TextView tvDetailAnalyse;
    //故障类型界面
    @BindView(R.id.ll_stoppage_container)
    LinearLayout llStoppageContainer;
    //救援情况
    @BindView(R.id.fl_rescue_situation)
    FrameLayout flRescueSituation;
    @BindView(R.id.tv_rescue_situation)
    TextView tvRescueSituation;
    //配件名称
    @BindView(R.id.fl_repair_partname)
    FrameLayout flPartName;
    @BindView(R.id.tv_repair_partname)
    TextView tvPartName;
    @BindView(R.id.ll_rescue_container)
    LinearLayout llRescueContainer;
    //救援情况-人数
    @BindView(R.id.fl_rescuer_num)
    FrameLayout flRescuerNum;
    @BindView(R.id.tv_rescuer_num)
    TextView tvRescuerNum;
    //救援情况-救援回访
    @BindView(R.id.fl_rescue_review)
    FrameLayout flRescueReview;
    @BindView(R.id.tv_rescue_review)
    TextView tvRescueReview;
    //救援情况-人员伤亡
    @BindView(R.id.fl_casualty_situation)
    FrameLayout flCasualtySituation;
    @BindView(R.id.tv_casualty_situation)
    TextView tvCasualtySituation;
    //照片
    @BindView(R.id.rl_photos)
    RelativeLayout rlPhotos;
    //位置
    @BindView(R.id.fl_location)
    LinearLayout flLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    //维修情况
    @BindView(R.id.ll_repair_container)
    LinearLayout llRepairContainer;
    @BindView(R.id.fl_repair_condition)
    FrameLayout flRepairCondition;
    @BindView(R.id.tv_repair_condition)
    TextView tvRepairCondition;
    //维修情况-故障原因
    @BindView(R.id.fl_repair_reason)
    FrameLayout flRepairReason;
    @BindView(R.id.tv_repair_reason)
    TextView tvRepairReason;
    //维修情况-预计维修时间
    @BindView(R.id.fl_repair_time)
    FrameLayout flRepairTime;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;


    @Inject
    AuditReportPresenter presenter;

    /**
     * Cleared only when the intent carries the read-only extra; it gates highlightView, the
     * part-name dialog and the binding variable.
     */
    private boolean editable = true;
    /**
     * Stays 0 until showCount runs; with 0, showReport fills only the rescue situation, part name
     * and location rows.
     */
    private int reportType;
    /**
     * Read from the intent and passed to the presenter as its locked flag; the activity does not
     * read it again.
     */
    private boolean reportVerify = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before every other step, because presenter and myApp are used
        // straight after it.
        DaggerAuditReportComponent.builder()
                .setApplicationComponent(((MyApp)getApplication()).getAppComponent())
                .setModule(new AuditReportModule(this))
                .build()
                .inject(this);

        setupActionBar();
        setTitle(R.string.audit_report);

        // The alarm, locked flag and editable flag are all given to the presenter before
        // loadAlarmInfo, so they are in place when loading starts.
        presenter.setAlarm(myApp.getCurrentAlarm());
        android.databinding.ViewDataBinding binding = bindDataBinding();

        if (getIntent() != null) {
            String unEditAble = getIntent().getStringExtra("unEditAble");
            // Read-only only when the extra is exactly "unEditAble"; a missing extra or any other
            // value leaves the screen editable.
            editable = unEditAble == null || !"unEditAble".equals(unEditAble);
            reportVerify = getIntent().getBooleanExtra("is-report-verify", false);

            presenter.setLocked(reportVerify);
            if (!editable) {
                setTitle("查看报告");
                // setPadding takes pixels, so this 13 px right inset is not scaled by screen
                // density.
                tvLocation.setPadding(0, 0, 13, 0);
            }
            presenter.setEditable(editable);
        }
        presenter.loadAlarmInfo();

        // Defaults to -1 when the intent has no lift_info extra or there is no intent.
        int liftInfo = getIntent() != null ? getIntent().getIntExtra("lift_info", -1) : -1;
        presenter.setRepairResult(liftInfo);

        String situationId = getIntent() != null ? getIntent().getStringExtra("situationId") : null;
        String situationDesc = getIntent() != null ? getIntent().getStringExtra("situationDesc") : null;

        presenter.setRescueSituation(situationId, situationDesc);

        // Passes the editable flag to the layout's data binding under the generated variable id.
        binding.setVariable(17, editable);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        // The adapter comes from the presenter, which therefore owns the photo list the grid
        // shows.
        recyclerView.setAdapter(presenter.getAdapter());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes on result code first and request code second; a result with null data is ignored
        // in every branch.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                presenter.onResultItems(data);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                presenter.onImageItems(data);
            }
        }
        else if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result is told apart by request code: 678 is treated as a place choice,
            // 222 as a rescue-situation choice.
            if (data != null && requestCode == 678) {
                presenter.onPlaceSelected(data);
            } else if (data != null && requestCode == 222) {
                presenter.onRescueSituationSelected(data);
            }
        }
        else if (resultCode == 666) {
            // Request code 111 is shared by three pickers, which are told apart only by result
            // code 666, 667 or 668.
            if (data != null && requestCode == 111) {
                presenter.onCasualtySelected(data);
            }
        }
        else if (resultCode == 667) {
            if (data != null && requestCode == 111) {
                presenter.onStoppageSelected(data);
            }
        }
        else if (resultCode == 668 && data != null && requestCode == 111) {
            presenter.onRepairConditionSelected(data);
        }
    }

    @OnClick({R.id.fl_rescue_situation, R.id.fl_rescuer_num, R.id.fl_location, R.id.fl_casualty_situation, R.id.fl_repair_condition,
            R.id.fl_repair_reason, R.id.fl_repair_time, R.id.fl_rescue_review, R.id.fl_stoppage_type})
    public void select(View view) {
        // All nine rows listed above go to the presenter by view id; the part-name row is handled
        // here in showPartNameDialog instead.
        presenter.onFieldClick(view.getId());
    }

    /**
     *
     * 提交
     */

    @OnClick(R.id.btn_report)
    public void commitReport(View view) {
        // The overlay goes up before submitting; hideLoading and finishView are the view callbacks
        // that take it down again.
        UnableHelper.Ins.show(this);
        presenter.submit();

    }


    @Override
    public void setLoading(boolean loading) {
        // Despite its name this switches the repair-condition block: true shows the
        // stopped-for-repair wording with the reason and time rows, false shows the
        // back-in-service wording and hides the part-name, reason and time rows.
        if (loading) {
            tvRepairCondition.setText("停梯维修");
            flRepairReason.setVisibility(View.VISIBLE);
            flRepairTime.setVisibility(View.VISIBLE);
        } else {
            flPartName.setVisibility(View.GONE);
            tvRepairCondition.setText("恢复运行");
            flRepairReason.setVisibility(View.GONE);
            flRepairTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailure(String value, int color) {
        tvRepairTime.setText(value);
        tvRepairTime.setTextColor(color);
    }

    @Override
    public AuditReportActivity getActivity() {
        return this;
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        btnReport.setEnabled(enabled);
    }

    /**
     * Only the location text changes; the reset argument is not used.
     */
    @Override
    public void showMessage(CharSequence charSequence, int reset) {
        tvLocation.setText(charSequence);
    }

    @Override
    public void showWarning(String value, int color) {
        tvCasualtySituation.setText(value);
        tvCasualtySituation.setTextColor(color);
    }

    @Override
    public void showInfo(String value, int color) {
        tvRescueReview.setText(value);
        tvRescueReview.setTextColor(color);
    }

    /**
     * Switches the stoppage row from its single label to the two-line analysis view and fills both
     * lines from the serializable entries under "stoppage_type" and "stoppage_analyse".
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        tvStoppageType.setVisibility(View.INVISIBLE);
        llStoppageAnalyseContainer.setVisibility(View.VISIBLE);

        DataDictionary dataDictionary1 = (DataDictionary) savedInstanceState.getSerializable("stoppage_type");
        tvStoppageAnalyse.setText(String.format(getResources().getString(R.string.stoppage_type), dataDictionary1.getDesc()));
        tvStoppageAnalyse.setTextColor(getResources().getColor(R.color.dispatchBtn));

        DataDictionary dataDictionary2 = (DataDictionary) savedInstanceState.getSerializable("stoppage_analyse");
        tvDetailAnalyse.setText(String.format(getResources().getString(R.string.detail_analyse), dataDictionary2.getDesc()));
        tvDetailAnalyse.setTextColor(getResources().getColor(R.color.dispatchBtn));
    }

    @Override
    public void showSuccess(String stoppageReasonDesc, int primary) {
        tvRepairReason.setText(stoppageReasonDesc);
        tvRepairReason.setTextColor(primary);
    }

    @Override
    public void showError(String rescueSituationDesc, int primary) {
        tvRescueSituation.setText(rescueSituationDesc);
        tvRescueSituation.setTextColor(primary);
    }

    @Override
    public void showNotice(String notice, int primary) {
        tvRescuerNum.setText(notice);
        tvRescuerNum.setTextColor(primary);
    }

    @Override
    public void showReportType(int type) {
        // The type argument is not used; this only recolours the repair-condition text.
        tvRepairCondition.setTextColor(getResources().getColor(R.color.dispatchBtn));
    }

    @Override
    public void showReport(ReportInfo reportInfo) {
        // Each optional text is written only when non-empty, so an empty value leaves the row's
        // current text in place.
        if (!TextUtils.isEmpty(reportInfo.getRescueSituationName())) {
            tvRescueSituation.setText(reportInfo.getRescueSituationName());
            highlightView(tvRescueSituation);
        }

        if (!TextUtils.isEmpty(reportInfo.getPartName())) {
            flPartName.setVisibility(View.VISIBLE);
            tvPartName.setText(reportInfo.getPartName());
            highlightView(tvPartName);
        }

        // Location is always overwritten, whatever the report type.
        tvLocation.setText(CommonUtils.formatLocationList(reportInfo.getAlarmLoc()));
        // Rescue rows are filled for types 2 and 3, matching showCount, which hides the rescue
        // section only for type 1.
        if (reportType == 2 || reportType == 3) {
            String rescueNumber;
            // Empty, "0" or the literal string "null" show the unknown wording; otherwise the
            // count gets the person suffix, e.g. "3" becomes "3人".
            if (TextUtils.isEmpty(reportInfo.getRescueNum()) || reportInfo.getRescueNum().equals("0") || reportInfo.getRescueNum().equals("null")) {
                rescueNumber = "不明";
            } else {
                rescueNumber = reportInfo.getRescueNum() + "人";
            }

            tvRescuerNum.setText(rescueNumber);
            highlightView(tvRescuerNum);

            if (!TextUtils.isEmpty(reportInfo.getRescueVisitName())) {
                tvRescueReview.setText(reportInfo.getRescueVisitName());
                highlightView(tvRescueReview);
            }

            // "0" shows the no-casualty text and "1" fills the casualty template with hurt and
            // loss counts; any other value leaves the row unchanged.
            if ("0".equals(reportInfo.getCasualties())) {
                tvCasualtySituation.setText(getResources().getString(R.string.no_causalty));
                highlightView(tvCasualtySituation);
            } else if ("1".equals(reportInfo.getCasualties())) {
                tvCasualtySituation.setText(String.format(getResources().getString(R.string.has_causalty), reportInfo.getHurtNum(), reportInfo.getLossNum()));
                highlightView(tvCasualtySituation);
            }
        }

        // Stoppage and repair rows are filled for types 1 and 3, the types for which showCount
        // leaves those sections visible.
        if (reportType == 1 || reportType == 3) {
            if (!TextUtils.isEmpty(reportInfo.getFaultTypeNo())) {
                tvStoppageType.setVisibility(View.GONE);
                llStoppageAnalyseContainer.setVisibility(View.VISIBLE);

                tvStoppageAnalyse.setText(getString(R.string.stoppage_type, reportInfo.getFaultTypeDesc()));
                tvDetailAnalyse.setText(getString(R.string.detail_analyse, reportInfo.getFaultReasonDesc()));

                highlightView(tvStoppageAnalyse);
                highlightView(tvDetailAnalyse);
            }

            // The photo area is hidden only when the report has no resources and the presenter
            // holds no local photos either.
            if ((reportInfo.getResourceInfoList() == null || reportInfo.getResourceInfoList().size() == 0)
                    && !presenter.hasPhotos()) {
                rlPhotos.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(reportInfo.getRepairResult())) {

                if ("2".equals(reportInfo.getRepairResult())) {
                    // setLoading and the following setPicsEnabled can hide the part-name row shown
                    // earlier; e.g. repair result "1" with a filled part name still ends with the
                    // row hidden.
                    setLoading(true);
                } else if ("1".equals(reportInfo.getRepairResult())) {
                    setLoading(false);
                }

                // The part-name row stays visible only when repair reason is "1" and repair result
                // is "2".
                setPicsEnabled(!TextUtils.isEmpty(reportInfo.getRepairReason()) &&
                        reportInfo.getRepairReason().equals("1") && "2".equals(reportInfo.getRepairResult()));
                highlightView(tvRepairCondition);

                // Skips null, the literal "null" and empty descriptions, all of which can come
                // back from the report data.
                if (reportInfo.getRepairReasonDesc() != null && !reportInfo.getRepairReasonDesc().equals("null")
                        && !TextUtils.isEmpty(reportInfo.getRepairReasonDesc())) {
                    tvRepairReason.setText(reportInfo.getRepairReasonDesc());
                    highlightView(tvRepairReason);
                }

                if (reportInfo.getExpectRepairTime() != null && !reportInfo.getExpectRepairTime().equals("null")
                        && !TextUtils.isEmpty(reportInfo.getExpectRepairTime())) {
                    // The value is shown with a day suffix, e.g. "5" becomes "5天".
                    tvRepairTime.setText(reportInfo.getExpectRepairTime() + "天");
                    highlightView(tvRepairTime);
                }
            }
        }
    }

    /**
     * Recolours a filled-in value only in edit mode; in read-only mode the text keeps its layout
     * colour.
     */
    private void highlightView(TextView textView) {
        if (editable) {
            textView.setTextColor(getResources().getColor(R.color.dispatchBtn));
        }
    }

    @Override
    public void showAlarm(CommonAlarm alarm) {
        setTitle(R.string.audit_report_tijiao);
        btnReport.setText(R.string.audit_report_submit);
        tvLocation.setText(alarm.getQuLoc(null));
    }

    /**
     * Besides hiding the overlay this opens MainActivity; this activity is not finished here.
     */
    @Override
    public void hideLoading() {
        UnableHelper.Ins.hide();
        Intent intent =new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the overlay and shows a toast saying part of the images failed to upload, asking the
     * user to submit again; the screen stays open so the report can be resubmitted.
     */
    @Override
    public void finishView() {
        UnableHelper.Ins.hide();
        ToastUtil.showToast("图片部分上传失败，请重新提交");
    }

    @Override
    public void showCount(int type) {
        // The type is stored for showReport; 1 hides the rescue section, 2 hides the stoppage and
        // repair sections, and any other value keeps all three.
        this.reportType = type;
        switch (type){
            case 1:
                llRescueContainer.setVisibility(View.GONE);
                break;
            case 2:
                llStoppageContainer.setVisibility(View.GONE);
                llRepairContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name this only shows or hides the part-name row.
     */
    @Override
    public void setPicsEnabled(boolean enabled) {
        flPartName.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.fl_repair_partname})
    void showPartNameDialog() {
        // In read-only mode the row does nothing when tapped.
        if (editable) {
            View view = LayoutInflater.from(this).inflate(R.layout.edit_dialog, null);
            TextView editText = (TextView) view.findViewById(R.id.edit_dialog_title_tv);
            EditText editContent = (EditText) view.findViewById(R.id.edit_dialog_et);
            final Button editBtn = (Button) view.findViewById(R.id.edit_dialog_btn);
            final Button cancelBtn = (Button) view.findViewById(R.id.edit_dialog_cancel_btn);

            // Prefills the editor with the current name unless the label is empty or still shows
            // the "点击填写" placeholder, and puts the cursor at the end.
            if (!TextUtils.isEmpty(this.tvPartName.getText().toString()) && !this.tvPartName.getText().toString().equals("点击填写")) {
                editContent.setText(this.tvPartName.getText().toString());
                editContent.setSelection(this.tvPartName.getText().toString().length());
            }

            // Not cancelable and not closed by outside touches, so only the two dialog buttons
            // dismiss it.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false).create();

            cancelBtn.setOnClickListener(v -> dialog.dismiss());
            editBtn.setOnClickListener(v -> onPartNameConfirmed(editContent, dialog, v));
            editText.setText("配件名称");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Empty input is accepted: the label and the presenter both get whatever text is in the
     * editor, including an empty string.
     */
    void onPartNameConfirmed(EditText editContent, AlertDialog dialog, View v) {
        this.tvPartName.setText(editContent.getText().toString());
        highlightView(this.tvPartName);
        presenter.setPartName(editContent.getText().toString());
        dialog.dismiss();
    }

    /**
     * 救援情况的选择框
     *
     */
    @Override
    public void onRescueSelected(String str, int pos) {
        // Callback from RescueDialog; the chosen text and its position go straight to the
        // presenter, which decides what to display.
        presenter.setRescueValue(str, pos);
    }
}
