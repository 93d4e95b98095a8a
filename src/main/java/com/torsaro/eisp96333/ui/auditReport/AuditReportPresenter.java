/*
 * Presenter for an audit report form, with an editable mode and a read-only mode chosen by
 * setEditable. In editable mode loadAlarmInfo builds an AuditChecker, picks userType from the
 * user's role, fetches any saved report, copies its fields into the presenter and downloads its
 * images into the photo picker. Field clicks open dialogs or activities, and their results come
 * back through the onXxx methods, which set fields and mark AuditChecker sections; the checker
 * then calls onAuditResult to enable or disable submit. submit sends the report, then uploadPics
 * compresses and uploads photos under the returned handle number, keeping failed parts for
 * retryFailedUploads on the next submit. setAlarm, setEditable and setLocked must come before
 * loadAlarmInfo, and the checker and picker adapter exist only after an editable load.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.framework.v1.model.ReportInfo;
import com.torsaro.eisp96333.framework.v1.model.ResourceInfo;
import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.ReportSubmitRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.ReportViewRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReportPicSubmitResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReportSubmitResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReportViewResponse;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.auditReportItem.AuditReportItemActivity;
import com.torsaro.eisp96333.ui.rescueSituation.RescueSituationActivity;
import com.torsaro.eisp96333.ui.selectPlace.SelectActivity;
import com.torsaro.eisp96333.utils.AlarmNavigator;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.RescueDialog;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;
import com.torsaro.eisp96333.utils.imagecompress.ImageCompressor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the photo grid's click listener, so taps on the add slot or on a photo reach it, and
 * as the AuditChecker callback that switches the submit button.
 */
public class AuditReportPresenter implements ImagePickerAdapter.OnItemClickListener, AuditChecker.AuditCallback {
    private final AuditReportContract.AuditView view;
    @Inject
    CommonService commonService;
    @Inject
    MyApp app;

    private AuditChecker auditChecker;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Location array sent with the report; it starts as the alarm's locations and is replaced by a
     * loaded report or by a place selection.
     */
    private String[] alarmLocs;
    private String deviceNo;
    private String rescueNum;
    private String casualties;
    private String lossNum;
    private String hurtNum;
    private String faultTypeNo;
    private String faultTypeDesc;
    private String faultReasonNo;
    private String faultReasonDesc;
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Last list returned by the picker or the preview screen, appended to or copied into
     * imageItems.
     */
    private ArrayList<ImageItem> resultItems = null;
    private String repairResult;
    private String repairReason;
    private String repairReasonDesc;
    private String expectRepairTime;
    private String rescueSituation;
    private String rescueSituationName;
    private String rescueVisitCode;
    private String rescueVisitName;
    private String userType;
    private String handleNo;
    /**
     * Set only by place selection and reset on each load; deviceNo is kept only while this is
     * true.
     */
    private boolean isUpdateAddress;
    /**
     * Per-batch upload counters that uploadPics resets. Failures count toward successCount too, so
     * successCount is the number of uploads that have answered; a non-zero failCount makes the
     * next submit resend failures instead of the report.
     */
    private int successCount = 0;
    private int failCount = 0;
    private boolean editable = true;
    /**
     * True once setRepairResult received a position other than -1; applyReportInfo then keeps the
     * local repairResult instead of taking the server's.
     */
    boolean repairResultSet = false;
    private ImageAdapter imageAdapter;
    private List<ResourceInfo> resourceInfos;
    /**
     * 1, 2 or 3 as set by resolveOrderType; only types 1 and 3 load and show report images.
     */
    private int reportType = 1;
    /**
     * Set only by the editable fetch; when non-null, submit uploads only changed photos instead of
     * every picker photo.
     */
    private ReportInfo reportInfo;
    /**
     * Server ids of downloaded images whose local path is in the submit-time diff; sent with the
     * report, and left empty when no report was loaded.
     */
    private List<String> submitPicIds = new ArrayList<>();
    /**
     * Snapshot of imageItems taken when the report's downloads finish or fail; submit diffs the
     * picker against it.
     */
    private ArrayList<ImageItem> originalImages = new ArrayList<>();
    /**
     * Pairs each downloaded resource id with its cached local path, so a path in the diff can be
     * traced back to a server id.
     */
    private List<ResourceDownload> downloaded = new ArrayList<>();
    private String partName;
    /**
     * Current picker paths that appear in the submit-time diff; for a loaded report these are the
     * only files uploaded.
     */
    private List<String> retryPaths = new ArrayList<>();
    /**
     * Multipart pieces of uploads that failed, kept so they can be resent with the same handle
     * number without compressing again.
     */
    private List<ReportRequestParts> failedParts = new ArrayList<>();
    private CommonAlarm alarm;
    private boolean locked = false;

    @Inject
    public AuditReportPresenter(AuditReportContract.AuditView view) {
        this.view = view;
    }

    /**
     * Returns without doing anything when setAlarm has not been called. resolveOrderType also
     * stores the type in reportType, which later decides whether images are fetched.
     */
    public void loadAlarmInfo() {
        if (this.alarm == null) {
            return;
        }

        if (resolveOrderType() != 0) {
            view.showCount(reportType);
        }

        // The basic section starts as checked because the alarm already carries a location, shown
        // here in the dispatch colour.
        if (isEditable()) {
            auditChecker = new AuditChecker(this.alarm);
            auditChecker.setCallback(this);
            auditChecker.setBasicChecked(true);
            view.showMessage(CommonUtils.getPositionText(alarm.getAlarmLoc()), view.getContext().getResources().getColor(R.color.dispatchBtn));
            isUpdateAddress = false;
            alarmLocs = alarm.getAlarmLoc().toArray(new String[alarm.getAlarmLoc().size()]);

            // A charger sends userType "2" unless the screen is unlocked and the charger is one of
            // the alarm's executors, in which case it sends "1". An executor always sends "1". Any
            // other role gets no userType and no fetch. userType also decides whether a fetch
            // failure shows a toast.
            UserRole userRole = app.getDefaultUserRole();
            switch (userRole) {
                case CHARGER: {
                    userType = "2";
                    if (locked) {
                        userType = "2";
                        requestReportView();
                        break;
                    }
                    boolean containsSelf = AlarmNavigator.containsCurrentUser(alarm.getExecutors());

                    if (containsSelf) {
                        userType = "1";
                        requestReportView();
                    } else {
                        requestReportView();
                    }
                    break;
                }
                case EXECUTOR:
                    userType = "1";
                    view.showAlarm(this.alarm);
                    requestReportView();
                    break;
            }
            // The limit of 8 matches showPhotoPicker, which allows 8 minus the current count per
            // pick.
            imagePickerAdapter = new ImagePickerAdapter(view.getContext(), imageItems, 8);
            imagePickerAdapter.setOnItemClickListener(this);
        } else {
            // Read-only branch: the CodeMsg stream is flat-mapped so onReportViewed receives the
            // ReportViewResponse directly, and the loading overlay is shown on subscribe and
            // hidden in doFinally whether the call succeeds or fails.
            imageAdapter = new ImageAdapter(view.getContext());
            commonService.reportView(new ReportViewRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType()))
                    .flatMap(new FlatMapFunction<>())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(() -> UnableHelper.Ins.hide())
                    .subscribe(this::onReportViewed,
                            this::onReportViewError);
        }
    }

    void showLoading(Disposable d) throws Exception {
        UnableHelper.Ins.show(view.getContext());
    }

    /**
     * Read-only result handler. It fills a local ReportInfo, so this.reportInfo stays unset, and
     * it shows thumbnail URLs instead of downloading full images; image types are the same 1 and 3
     * as in editable mode.
     */
    void onReportViewed(ReportViewResponse response) throws Exception {
        List<String> paths = new ArrayList<>();
        ReportInfo reportInfo = response.getReportInfo();
        if (reportInfo != null) {
            applyReportInfo(reportInfo);
            view.showReport(reportInfo);
            handleNo = reportInfo.getHandleNo();
            if ((reportType == 1 || reportType == 3) && reportInfo.getResourceInfoList() != null) {
                for (ResourceInfo resourceInfo : reportInfo.getResourceInfoList()) {
                    paths.add(resourceInfo.getThumbUrl());
                }
                imageAdapter.setPaths(paths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    void onReportViewError(Throwable e) throws Exception {
        ToastUtil.showToast(view.getContext().getResources().getString(R.string.get_report_info_failed));
    }

    /**
     * Loading is shown here and hidden by both result handlers. The request runs on a new thread
     * and its result is delivered on the main thread, where the handlers touch views.
     */
    private void requestReportView() {
        UnableHelper.Ins.show(view.getContext());
        commonService.reportView(new ReportViewRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReportViewResult, this::onReportViewFailure);
    }

    /**
     * Code 0 means a saved report came back. this.reportInfo is stored before the list check, so a
     * report without a resource list still switches submit to the changed-photos path even though
     * its fields are not applied.
     */
    void onReportViewResult(CodeMsg<ReportViewResponse> response) throws Exception {
        UnableHelper.Ins.hide();
        if (response.getCode() == 0) {
            this.reportInfo = response.getData().getReportInfo();
            if (reportInfo != null && reportInfo.getResourceInfoList() != null) {
                applyReportInfo(reportInfo);
                view.showReport(reportInfo);
                handleNo = reportInfo.getHandleNo();
                // The result section is marked only when both the fault type and the fault reason
                // descriptions are non-empty; refreshAudit then re-evaluates every section so the
                // submit button reflects the loaded values.
                auditChecker.forced = true;
                if (!TextUtils.isEmpty(reportInfo.getFaultTypeDesc()) && !TextUtils.isEmpty(reportInfo.getFaultReasonDesc())) {
                    auditChecker.setResultChecked(true);
                }
                auditChecker.refreshAudit();
                if (reportType == 1 || reportType == 3) {
                    // resourceInfos here is the field that applyReportInfo has just set from this
                    // report.
                    downloadImages(resourceInfos);
                }
            }
        } else {
            // Any non-zero code is treated as no saved report: casualties default to none with
            // zero injured and zero dead, so the casualty section starts as checked.
            casualties = "0";
            hurtNum = "0";
            lossNum = "0";
            view.showWarning("无伤亡", view.getContext().getResources().getColor(R.color.dispatchBtn));
            auditChecker.setFunctionChecked(true);
        }
    }

    void onReportViewFailure(Throwable e) throws Exception {
        UnableHelper.Ins.hide();
        //仅当userType为"2"时显示报错
        if ("2".equals(userType)) {
            ToastUtil.showToast(view.getContext().getResources().getString(R.string.get_report_info_failed));
        }
    }

    /**
     * Copies every report field into the presenter and replaces the alarm's own location list, so
     * openPlaceSelect later offers the report's locations as the originals.
     */
    private void applyReportInfo(ReportInfo reportInfo) {
        List<String> addressList = reportInfo.getAlarmLoc();
        alarmLocs = addressList.toArray(new String[addressList.size()]);
        alarm.setAlarmLoc(addressList);
        casualties = reportInfo.getCasualties();
        expectRepairTime = reportInfo.getExpectRepairTime();
        faultReasonDesc = reportInfo.getFaultReasonDesc();
        faultReasonNo = reportInfo.getFaultReasonNo();
        faultTypeDesc = reportInfo.getFaultTypeDesc();
        faultTypeNo = reportInfo.getFaultTypeNo();
        hurtNum = reportInfo.getHurtNum();
        rescueNum = reportInfo.getRescueNum();
        isUpdateAddress = false;
        lossNum = reportInfo.getLossNum();
        repairReason = reportInfo.getRepairReason();
        repairReasonDesc = reportInfo.getRepairReasonDesc();
        partName = reportInfo.getPartName();
        rescueSituation = reportInfo.getRescueSituation();
        rescueSituationName = reportInfo.getRescueSituationName();
        rescueVisitCode = reportInfo.getRescueVisitCode();
        rescueVisitName = reportInfo.getRescueVisitName();
        // A locally chosen repair result takes priority and is written back into the report before
        // the view shows it. For example, setRepairResult(0) sets "2"; a report arriving later
        // with "1" still shows "2". A null local value always takes the server's value.
        if (repairResult == null || !repairResultSet) {
            repairResult = reportInfo.getRepairResult();
        } else {
            reportInfo.setRepairResult(repairResult);
        }
        resourceInfos = reportInfo.getResourceInfoList();
    }

    /**
     * Empty or null lists only hide the loading overlay. Otherwise each resource is fetched in
     * order on an io thread, and each cached path is delivered on the main thread to be appended
     * to the picker.
     */
    private void downloadImages(final List<ResourceInfo> resourceInfos) {
        if (resourceInfos == null || resourceInfos.size() == 0) {
            UnableHelper.Ins.hide();
            return;
        }
        Flowable
                .<List<ResourceInfo>>just(resourceInfos)
                .flatMap(new Function<List<ResourceInfo>, org.reactivestreams.Publisher<ResourceInfo>>() {
                    @Override
                    public org.reactivestreams.Publisher<ResourceInfo> apply(List<ResourceInfo> resourceInfos) throws Exception {
                        return Flowable.fromIterable(resourceInfos);
                    }
                })
                .map(new Function<ResourceInfo, String>() {
                    @Override
                    public String apply(ResourceInfo resourceInfo) throws Exception {
                        // Glide's blocking get fetches the file at original size, since
                        // Integer.MIN_VALUE is Glide's original-size marker. It is allowed here
                        // only because this map runs on the io scheduler.
                        File imageFile = (File) Glide.with(view.getContext())
                                .load(resourceInfo.getResourceUrl())
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        // The copy's path is recorded in downloaded with its resource id; submit
                        // uses this pair to find which server images remain in the diff.
                        String imagePath = CommonUtils.copyFileToCache(imageFile, resourceInfo.getResourceUrl());
                        downloaded.add(new ResourceDownload(resourceInfo.getId(), imagePath));
                        // Asks the media scanner to index the cached copy so it is visible to
                        // gallery-based pickers.
                        view.getContext().sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + imagePath))
                        );
                        return imagePath;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> UnableHelper.Ins.hide())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        addImage(s);
                    }

                    // Only when the picker holds at least as many items as there are resources are
                    // the snapshot and adapter refreshed, so the diff baseline includes every
                    // downloaded image.
                    public void addImage(String path) throws Exception {
                        ImageItem image = new ImageItem();
                        image.path = path;
                        imageItems.add(image);
                        if(imageItems.size() >= resourceInfos.size()) {
                            originalImages.clear();
                            originalImages.addAll(imageItems);
                            imagePickerAdapter.setItems(imageItems);
                        }
                    }
                }, throwable -> {
                    // On any download failure the images received so far become the baseline and
                    // are shown, so a later submit does not treat them as changed.
                    originalImages.clear();
                    originalImages.addAll(imageItems);
                    imagePickerAdapter.setItems(imageItems);
                });
    }

    public void setAlarm(CommonAlarm alarm) {
        this.alarm = alarm;
    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }

    /**
     * Returns null until loadAlarmInfo has built the adapter for the current mode.
     */
    public RecyclerView.Adapter getAdapter() {
        return isEditable() ? imagePickerAdapter : imageAdapter;
    }

    /**
     * Clicks are ignored in read-only mode. Item screens go through startItemActivity, dialogs
     * stay in this presenter, and place and rescue-situation screens have their own launchers.
     */
    void onFieldClick(int id) {
        if (isEditable()) {
            switch (id) {
                case R.id.fl_rescuer_num:
                    showRescuerNumDialog();
                    break;
                case R.id.fl_repair_time:
                    showRepairTimeDialog();
                    break;
                case R.id.fl_casualty_situation:
                    // The first parameter is the string "true" when casualties is "1" and "false"
                    // otherwise, followed by the current dead and injured counts.
                    startItemActivity("casualty_situation", "" + ("1".equals(casualties)),
                            lossNum,
                            hurtNum);
                    break;
                case R.id.fl_rescue_review:
                    showRescueReviewDialog();
                    break;
                case R.id.fl_stoppage_type:
                    startItemActivity("stoppage_type");
                    break;
                case R.id.fl_repair_reason:
                    startItemActivity("return_repair");
                    break;
                case R.id.fl_repair_condition:
                    showRepairConditionDialog();
                    break;
                case R.id.fl_location:
                    openPlaceSelect();
                    break;
                case R.id.fl_rescue_situation:
                    openRescueSituation();
                    break;
            }
        }
    }

    /**
     * Result of the photo picker (request 100): the new photos are appended, not replaced, and the
     * safety section is marked as filled.
     */
    void onResultItems(Intent data) {
        resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (resultItems != null) {
            imageItems.addAll(resultItems);
            imagePickerAdapter.setItems(imageItems);
            auditChecker.setSafetyChecked(true);
        }
    }

    /**
     * The preview screen returns the full list after deletions, so the picker is cleared and
     * refilled from it.
     */
    void onImageItems(Intent data) {
        /*** 预览图片 ***/
        resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
        if (resultItems != null) {
            imageItems.clear();
            imageItems.addAll(resultItems);
            imagePickerAdapter.setItems(imageItems);
            auditChecker.setSafetyChecked(true);
        }
    }

    /**
     * A device number is kept only when the place screen reports an address update; otherwise it
     * is cleared so a stale device number is not submitted.
     */
    void onPlaceSelected(Intent data) {
        ArrayList<CharSequence> addressList = data.getCharSequenceArrayListExtra("oldAlarmLoc");
        isUpdateAddress = data.getBooleanExtra("SELECT_PLACE_IS_UPDATE_ADDRESS", false);
        if (isUpdateAddress) {
            deviceNo = data.getStringExtra("SELECT_PLACE_DEVICE_NO");
        } else {
            deviceNo = null;
        }
        if (addressList != null) {
            alarmLocs = addressList.toArray(new String[addressList.size()]);
            view.showMessage(CommonUtils.formatLocationArray(alarmLocs), view.getContext().getResources().getColor(R.color.dispatchBtn));
            auditChecker.setBasicChecked(true);
        }
    }

    /**
     * Result of the request-222 screen; the same situationId key is used going out in
     * openRescueSituation.
     */
    void onRescueSituationSelected(Intent data) {
        rescueSituation = data.getStringExtra("situationId");
        rescueSituationName = data.getStringExtra("situationDesc");
        auditChecker.setCleanChecked(true);
        view.showError(rescueSituationName, view.getContext().getResources().getColor(R.color.dispatchBtn));
    }

    /**
     * The local hurtNum shadows the field, hence the explicit this. An itemInfo of "0" forces
     * zeros; any other value takes the counts from the extras, for example "2" injured and "1"
     * dead are shown as "2伤1亡".
     */
    void onCasualtySelected(Intent data) {
        String casualtySituation = data.getStringExtra("itemInfo");
        String hurtNum = data.getStringExtra("CASUALTY_SITUATION_PARAM_H");
        String lostNum = data.getStringExtra("CASUALTY_SITUATION_PARAM_D");
        if (casualtySituation != null) {
            String text;
            if (casualtySituation.equals("0")) {
                casualties = "0";
                this.hurtNum = "0";
                this.lossNum = "0";
                text = "无伤亡";
            } else {
                casualties = "1";
                this.hurtNum = hurtNum;
                this.lossNum = lostNum;
                text = "" + this.hurtNum + "伤" + this.lossNum + "亡";
            }
            view.showWarning(text, view.getContext().getResources().getColor(R.color.dispatchBtn));
            auditChecker.setFunctionChecked(true);
        }
    }

    /**
     * The bundle must hold both the type and the reason dictionaries; their numbers and
     * descriptions are submitted, and the whole bundle goes back to the view.
     */
    void onStoppageSelected(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            DataDictionary type = (DataDictionary) bundle.getSerializable("stoppage_type");
            DataDictionary reason = (DataDictionary) bundle.getSerializable("stoppage_analyse");
            faultTypeNo = type.getUniqueNo();
            faultTypeDesc = type.getDesc();

            faultReasonNo = reason.getUniqueNo();
            faultReasonDesc = reason.getDesc();
            auditChecker.setResultChecked(true);
            view.restoreState(bundle);
        }
    }

    /**
     * Photos are enabled only for repair reason number "1".
     */
    void onRepairConditionSelected(Intent data) {
        DataDictionary item = (DataDictionary) data.getSerializableExtra("itemInfo");
        if (item != null) {
            repairReason = item.getUniqueNo();//return_repair
            repairReasonDesc = item.getDesc();
            auditChecker.setInspected(true);
            view.setPicsEnabled(repairReason.equals("1"));

            view.showSuccess(item.getDesc(), view.getContext().getResources().getColor(R.color.dispatchBtn));
        }
    }

    /**
     * The first value is the itemType and up to three more become ITEM_PARAM_1 to ITEM_PARAM_3;
     * every item screen shares request code 111.
     */
    void startItemActivity(String... values) {
        Intent intent = new Intent(view.getContext(), AuditReportItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("itemType", values[0]);
        if (values.length > 1) {
            bundle.putString("ITEM_PARAM_1", values[1]);
        }
        if (values.length > 2) {
            bundle.putString("ITEM_PARAM_2", values[2]);
        }
        if (values.length > 3) {
            bundle.putString("ITEM_PARAM_3", values[3]);
        }
        intent.putExtras(bundle);
        view.getActivity().startActivityForResult(intent, 111);
    }

    /**
     * Passes the alarm's own location list as the originals, the current alarmLocs as the
     * selection, and the current update flag.
     */
    void openPlaceSelect() {
        SelectActivity.start(view.getActivity(),
                CommonUtils.listToCharSequenceList(alarm.getAlarmLoc()),
                CommonUtils.toCharSequenceList(alarmLocs),
                isUpdateAddress);
    }

    void openRescueSituation() {
        Intent intent = new Intent();
        intent.setClass(view.getActivity(), RescueSituationActivity.class);
        intent.putExtra("situationId", this.rescueSituation);
        view.getActivity().startActivityForResult(intent, 222);
    }

    /**
     * A leftover dialog with the same tag is removed in the same transaction before the new one is
     * shown, so only one exists. The list is "不明" followed by 1 to 20, which makes 21 entries.
     */
    void showRescuerNumDialog() {
        FragmentTransaction fragmentTransaction = view.getActivity().getFragmentManager().beginTransaction();
        Fragment dialogFragment = view.getActivity().getFragmentManager().findFragmentByTag("rescueDialog");
        if (dialogFragment != null) {
            fragmentTransaction.remove(dialogFragment);
        }
        List<String> temp = new ArrayList<>();
        temp.add("不明");
        for (int i = 1; i <= 20; i++) {
            temp.add("" + i);
        }
        String[] list = temp.toArray(new String[temp.size()]);

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("title", "请选择解救人数");
        bundle.putStringArray("list", list);
        RescueDialog.newInstance(bundle).show(fragmentTransaction, "rescueDialog");
    }

    /**
     * Checkboxes are preset from the stored comma list: a "1" in it checks the safe box and a "2"
     * checks the hospital box.
     */
    void showRescueReviewDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.view_rescue_review, null);
        builder.setView(rootView);
        AppCompatCheckBox checkHospital = (AppCompatCheckBox) rootView.findViewById(R.id.check_hospital);
        AppCompatCheckBox checkSafe = (AppCompatCheckBox) rootView.findViewById(R.id.check_safe);
        if (!TextUtils.isEmpty(rescueVisitCode)) {
            if (rescueVisitCode.contains("1")) {
                checkSafe.setChecked(true);
            }
            if (rescueVisitCode.contains("2")) {
                checkHospital.setChecked(true);
            }
        }
        builder.setPositiveButton("确定", (dialogInterface, which) ->
                onRescueReviewConfirmed(checkHospital, checkSafe, dialogInterface, which));
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Builds comma-separated code and name lists with the hospital entry first and trims the
     * trailing comma. Both boxes checked give code "2,1" and name "送医,安全出梯". If neither box is
     * checked, the values are cleared, the final section is unmarked and a placeholder is shown.
     */
    void onRescueReviewConfirmed(AppCompatCheckBox checkHospital, AppCompatCheckBox checkSafe, DialogInterface dialogInterface, int i) {
        StringBuilder code = new StringBuilder();
        StringBuilder name = new StringBuilder();
        if (checkHospital.isChecked()) {
            code.append("2").append(",");
            name.append("送医").append(",");
            auditChecker.setFinalChecked(true);
        }
        if (checkSafe.isChecked()) {
            code.append("1").append(",");
            name.append("安全出梯").append(",");
            auditChecker.setFinalChecked(true);
        }

        if (code.length() > 0) {
            rescueVisitCode = code.substring(0, code.length() - 1);
        }
        if (name.length() > 0) {
            rescueVisitName = name.substring(0, name.length() - 1);
            view.showInfo(rescueVisitName, view.getContext().getResources().getColor(R.color.dispatchBtn));
        }

        if (code.length() == 0) {
            rescueVisitCode = null;
            rescueVisitName = null;
            auditChecker.setFinalChecked(false);
            view.showInfo("请选择", view.getContext().getResources().getColor(R.color.alarmTitleUnSelected));
        }
    }

    /**
     * The listener is attached after show, and any radio choice applies the value and closes the
     * dialog.
     */
    void showRepairConditionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        RadioGroup rootView = (RadioGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.view_repair_condition, null);
        builder.setView(rootView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
        rootView.setOnCheckedChangeListener((group, checkedId) -> onRepairConditionChecked(dialog, group, checkedId));
    }

    /**
     * Only rb_stop_repair maps to position 0; any other checked button maps to 1. When repair
     * stops, photos stay enabled only if the repair reason is "1"; when it resumes, they are
     * disabled.
     */
    void onRepairConditionChecked(AlertDialog dialog, RadioGroup group, int checkedId) {
        int position = R.id.rb_stop_repair == group.getCheckedRadioButtonId() ? 0 : 1;
        applyRepairCondition(position);
        if (R.id.rb_ok_repair == group.getCheckedRadioButtonId()) {
            view.setPicsEnabled(false);
        } else if (R.id.rb_stop_repair == group.getCheckedRadioButtonId()) {
            view.setPicsEnabled(repairReason != null && repairReason.equals("1"));
        }
        dialog.dismiss();
    }

    /**
     * The first argument is the situation id passed by setRescueSituation; a null id leaves the
     * display and the checker untouched.
     */
    private void updateSituationText(String faultTypeNo, String situationName) {
        if (faultTypeNo != null) {
            auditChecker.setCleanChecked(true);
            view.showError(situationName, view.getContext().getResources().getColor(R.color.dispatchBtn));
        }
    }

    /**
     * Position 0 maps to "2" and position 1 to "1"; any other position, such as -1, clears the
     * value and changes nothing on screen. When repair stops, the inspected and submitted sections
     * follow whether a repair reason and an expected time are already filled in.
     */
    private void applyRepairCondition(int position) {
        repairResult = position == 0 ? "2" : position == 1 ? "1" : null;
        if (repairResult != null) {
            view.setLoading(position == 0);
            if (position == 0) {
                auditChecker.onStatusSelected("停梯维修");
                auditChecker.setInspected(!TextUtils.isEmpty(repairReasonDesc));
                auditChecker.setSubmitted(!TextUtils.isEmpty(expectRepairTime));
            } else {
                auditChecker.onStatusSelected("恢复运行");
            }

            view.showReportType(view.getContext().getResources().getColor(R.color.dispatchBtn));
        }
    }

    /**
     * Offers 1 to 7 days; setRescueValue adds the "天" suffix to the chosen value.
     */
    void showRepairTimeDialog() {
        FragmentTransaction fragmentTransaction = view.getActivity().getFragmentManager().beginTransaction();
        Fragment dialogFragment = view.getActivity().getFragmentManager().findFragmentByTag("repairDialog");
        if (dialogFragment != null) {
            fragmentTransaction.remove(dialogFragment);
        }
        List<String> temp = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            temp.add("" + i);
        }
        String[] list = temp.toArray(new String[temp.size()]);

        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("title", "请选择预计修复时间(天)");
        bundle.putStringArray("list", list);
        RescueDialog.newInstance(bundle).show(fragmentTransaction, "repairDialog");
    }

    /**
     * Both options cap the selection at the free slots, for example 3 photos leave 5. The camera
     * option adds the TAKE extra, and both return through request 100 to onResultItems. The
     * listener's own view parameter shadows the field, hence AuditReportPresenter.this.view.
     */
    void showPhotoPicker() {
        List<String> actions = new ArrayList<>();
        actions.add("拍照");
        actions.add("从相册选择");
        showSelectDialog(new SelectDialog.ItemSelectListener() {
            @Override
            public void onItemChosen(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(8 - imageItems.size());
                        Intent intent = new Intent(AuditReportPresenter.this.view.getContext(), ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        AuditReportPresenter.this.view.getActivity().startActivityForResult(intent, 100);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(8 - imageItems.size());
                        Intent intent1 = new Intent(AuditReportPresenter.this.view.getActivity(), ImageGridActivity.class);
                        AuditReportPresenter.this.view.getActivity().startActivityForResult(intent1, 100);
                        break;
                }
            }
        }, actions);
    }

    /**
     * The dialog is not shown while the activity is finishing, but it is still returned.
     */
    private SelectDialog showSelectDialog(SelectDialog.ItemSelectListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(view.getActivity(), R.style.transparentFrameWindowStyle, listener, list);
        if (!view.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Position -1 is the add slot. Any other position opens the deletable preview on the adapter's
     * items, returning through request 101 to onImageItems; the cast to ArrayList is needed for
     * the serializable extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case -1:
                showPhotoPicker();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this.view.getActivity(), ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getItems());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                this.view.getActivity().startActivityForResult(intentPreview, 101);
                break;
        }
    }

    @Override
    public void onAuditResult(boolean result) {
        view.setSubmitEnabled(result);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Position -1 clears both the flag and the value, so a report loaded afterwards supplies the
     * repair result again.
     */
    public void setRepairResult(int position) {
        repairResultSet = position != -1;
        applyRepairCondition(position);
    }

    public void setRescueSituation(String situationId, String situationName) {
        this.rescueSituation = situationId;
        this.rescueSituationName = situationName;
        updateSituationText(rescueSituation, rescueSituationName);
    }

    boolean isEditable() {
        return editable;
    }

    /**
     * Stops with a toast if any audit section is incomplete. If earlier photo uploads failed, it
     * only resends them and does not submit the report again.
     */
    public void submit() {
        if (!auditChecker.refreshAudit()) {
            UnableHelper.Ins.hide();
            ToastUtil.showToast("请检查报告参数");
            return;
        }
        //重新尝试之前上传失败的照片
        if (failCount > 0) {
            ToastUtil.showToast("正在重新提交照片。。。");
            retryFailedUploads();
            return;
        }
        //判断是否对原图片进行了操作
        if (reportInfo != null) {
            List<String> changedPaths = CommonUtils.diffImagePaths(imageItems, originalImages);
            Map<String, ResourceDownload> downloadMap = new HashMap<>();
            submitPicIds.clear();
            retryPaths.clear();

            for (ResourceDownload resourceDownload : downloaded) {
                if (changedPaths.contains(resourceDownload.path)) {
                    submitPicIds.add(resourceDownload.getId());
                }
            }

            for (ImageItem item : imageItems) {
                if (changedPaths.contains(item.path)) {
                    retryPaths.add(item.path);
                }
            }
        }

        // The flat-mapped response carries the handle number that the photo uploads are filed
        // under; errors hide loading and go to the global RxJava error handler.
        commonService
                .reportSubmit(new ReportSubmitRequest(userType, alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), alarm.getAlarmType(), reportType, alarmLocs, isUpdateAddress, deviceNo, rescueNum, casualties, hurtNum, lossNum, faultTypeNo, faultTypeDesc, faultReasonNo, faultReasonDesc, repairResult, repairReason, repairReasonDesc, expectRepairTime, handleNo, submitPicIds.toArray(new String[submitPicIds.size()]), partName, rescueSituation, rescueSituationName, rescueVisitCode, rescueVisitName))
                .flatMap(new FlatMapFunction<>())
                .subscribe(this::onSubmitted, throwable -> {
                    UnableHelper.Ins.hide();
                    RxJavaPlugins.getErrorHandler().accept(throwable);
                });
    }

    void onSubmitted(ReportSubmitResponse response) throws Exception {
        uploadPics(response.getHandleNo());
    }

    /**
     * Resets the counters and failures for a new batch. A loaded report uploads only retryPaths
     * and ends the loading at once if there are none; a new report uploads every picker photo.
     * Paths are deduplicated before upload.
     */
    private void uploadPics(String handleNo) {
        successCount = 0;
        failCount = 0;
        failedParts.clear();
        List<String> allPaths = new ArrayList<>();
        if (reportInfo != null) {
            allPaths.addAll(retryPaths);
            if (retryPaths.size() <= 0) {
                view.hideLoading();
                return;
            }
        } else {
            for (ImageItem imageItem : imageItems) {
                allPaths.add(imageItem.path);
            }
        }

        List<String> removed = CommonUtils.removeDuplicates(allPaths);
        allPaths.clear();
        allPaths.addAll(removed);

        if (removed.size() == 0) {
            view.hideLoading();
            return;
        }
        ToastUtil.showToast("正在提交照片。。。");
        // Files are compressed on an io thread. doFinally fires once the last file has been handed
        // to its upload, not when the uploads answer; the counters below track the answers.
        Flowable
                .<List<String>>just(allPaths)
                .flatMap(new Function<List<String>, org.reactivestreams.Publisher<String>>() {
                    @Override
                    public org.reactivestreams.Publisher<String> apply(List<String> strings) throws Exception {
                        return Flowable.fromIterable(strings);
                    }
                })
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        return new File(path);
                    }
                })
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        return ImageCompressor.getInstance(app.getApplicationContext())
                                .compressToFile(file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doFinally(() -> UnableHelper.Ins.hide())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        uploadFile(file);
                    }

                    public void uploadFile(File file) throws Exception {
                        // Each part is sent as form data: the stored token, "2" for a charger role
                        // and "1" otherwise, the handle number, and the compressed file as
                        // filedata.
                        RequestBody pictureToken = RequestBody.create(MediaType.parse("multipart/form-data"), AppPrefs.getToken());
                        RequestBody pictureInspector = RequestBody.create(MediaType.parse("multipart/form-data"),
                                app.getUserRole() == UserRole.CHARGER ? "2" : "1");
                        RequestBody pictureReportNumber = RequestBody.create(MediaType.parse("multipart/form-data"),
                                handleNo);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("filedata", file.getName(), requestFile);
                        commonService
                                .reportPicSubmit(pictureToken, pictureInspector, pictureReportNumber, imagePart)
                                .flatMap(new FlatMapFunction<>())
                                .subscribe(response -> onPicUploaded(allPaths, response),
                                        throwable -> onPicUploadFailed(pictureToken, pictureInspector, pictureReportNumber, imagePart, allPaths, throwable));
                    }

                    // When every upload has succeeded, only loading is hidden. With failures, the
                    // view is finished once all have answered. For example, with 3 photos and 1
                    // failure, the last answer gives successCount 3 and failCount 1, so finishView
                    // runs.
                    void onPicUploaded(List allPaths, ReportPicSubmitResponse reportPicSubmitResponse) throws Exception {
                        successCount++;
                        if (successCount - failCount >= allPaths.size()) {
                            view.hideLoading();
                        } else if (failCount > 0 & successCount >= allPaths.size()) {
                            view.finishView();
                        }
                    }

                    // A failure also counts as an answer. Its parts are saved for
                    // retryFailedUploads, and it can be the last answer that finishes the view.
                    void onPicUploadFailed(RequestBody pictureToken, RequestBody pictureInspector, RequestBody pictureReportNumber, MultipartBody.Part imagePart, List allPaths, Throwable throwable) throws Exception {
                        successCount++;
                        failCount++;
                        ToastUtil.showToast("第" + failCount + "张图片提交失败");
                        failedParts.add(new ReportRequestParts(pictureToken, pictureInspector, pictureReportNumber, imagePart));
                        if (failCount > 0 & successCount >= allPaths.size()) {
                            view.finishView();
                        }
                    }
                });
    }

    public void retryFailedUploads() {
        // Nothing is sent while no failed parts are stored.
        if (failedParts == null || failedParts.size() == 0) return;
        final int[] successCount = {0};
        // Resent from a copy; each part that goes through leaves failedParts, so a later retry
        // sends only the parts still failing.
        final List<ReportRequestParts> retryBatch = new ArrayList<>(failedParts);
        Flowable
                .<List<ReportRequestParts>>just(retryBatch)
                .flatMap(new Function<List<ReportRequestParts>, org.reactivestreams.Publisher<ReportRequestParts>>() {
                    @Override
                    public org.reactivestreams.Publisher<ReportRequestParts> apply(List<ReportRequestParts> reportRequestParts) throws Exception {
                        return Flowable.fromIterable(reportRequestParts);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ReportRequestParts>() {
                    @Override
                    public void accept(ReportRequestParts parts) throws Exception {
                        uploadPart(parts);
                    }

                    public void uploadPart(ReportRequestParts parts) throws Exception {
                        // A part leaves failedParts only on success; failures stay stored and keep
                        // failCount unchanged, so the next submit tries them again.
                        commonService
                                .reportPicSubmit(parts.part1, parts.part2, parts.part3, parts.imagePart)
                                .flatMap(new FlatMapFunction<>())
                                .subscribe(response -> { failedParts.remove(parts); onPartUploaded(successCount, response); },
                                        throwable -> onPartFailed(successCount, throwable));
                    }

                    // Each successful resend lowers failCount; loading ends once it reaches zero (a later
                    // submit then goes through the normal path again) or every resent part has answered.
                    void onPartUploaded(int[] successCount, ReportPicSubmitResponse reportPicSubmitResponse) throws Exception {
                        successCount[0]++;
                        failCount--;
                        if (failCount <= 0 || successCount[0] >= retryBatch.size()) {
                            view.hideLoading();
                        }
                    }

                    // A failed resend still counts as answered, so loading ends when all of the
                    // batch has replied. For example, with 2 parts where one fails, failCount ends
                    // at 1 and only that part is resent next time.
                    void onPartFailed(int[] successCount, Throwable throwable) throws Exception {
                        successCount[0]++;
                        if (successCount[0] >= retryBatch.size()) {
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * A null order type and unmatched alarm types keep the current reportType; every other case
     * also stores the new value in reportType.
     */
    public int resolveOrderType() {
        if (alarm.getOrderType() == null) {
            return reportType;
        }
        switch (alarm.getOrderType()) {
            case WeiBao:
                if (alarm.getAlarmType() == AlarmType.KunRen || alarm.getAlarmType() == AlarmType.ShangRen) {
                    return reportType = 3;
                } else if (alarm.getAlarmType() == AlarmType.GuZhang) {
                    return reportType = 1;
                }
                return reportType;
            case HuiXiu:
                return reportType = 1;
            case JiuYuan:
                return reportType = 2;//救援
            default:
                return reportType;
        }
    }

    /**
     * Position 1 stores the rescuer count, so "3" is shown as "3人" while "不明" is shown as is; any
     * other position stores the expected repair days and marks the submitted section.
     */
    public void setRescueValue(String value, int position) {
        if (position == 1) {
            this.rescueNum = value;
            view.showNotice(!value.equals("不明") ? value + "人" : value, view.getContext().getResources().getColor(R.color.dispatchBtn));
            auditChecker.setPartsChecked(true);
        } else {
            this.expectRepairTime = value;
            view.showFailure(value + "天", view.getContext().getResources().getColor(R.color.dispatchBtn));
            auditChecker.setSubmitted(true);
        }
    }

    /**
     * Whether the picker holds local photos.
     */
    public boolean hasPhotos() {
        // Counts report images downloaded into the picker as well as photos the user added.
        return !imageItems.isEmpty();
    }

    /**
     * applyReportInfo overwrites this when a report loads afterwards.
     */
    public void setPartName(String name) {
        this.partName = name;
    }
}
