/*
 * Drives the refuse-alarm screen. loadReasons gives the view an empty adapter, then asks the
 * common service for reasons for the user's role; when they arrive they fill the adapter and, for
 * a dispatch refusal, a default reason is preselected. refuseWithReason turns the chosen position
 * into a reason id, and refuseAlarm sends the refusal through the executor service or the charger
 * service. Each request chain is given subscription, termination, success and error callbacks
 * built from this presenter. init must be called before loadReasons and refuseWithReason, which
 * read the stored alarm and flag.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.RefuseReason;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.RefuseTaskRequest;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.ReasonRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReasonsResponse;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.executor.request.ExRefuseTaskRequest;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RefuseAlarmPresenter {

  private final RefuseAlarmContract.RefuseAlarmView view;

  @Inject
  MyApp app;

  @Inject
  ChargerService chargerService;

  @Inject
  ExecutorService executorService;

  @Inject
  CommonService commonService;

  /**
   * Created in loadReasons, then filled when reasons arrive.
   */
  private ReasonAdapter adapter;
  /**
   * Null until the response arrives; refuseWithReason and selectDefaultReason index into it.
   */
  private List<RefuseReason> reasons;
  private CommonAlarm alarm;
  private boolean fromDispatch;

  @Inject
  RefuseAlarmPresenter(RefuseAlarmContract.RefuseAlarmView view) {
    this.view = view;
  }

  public void loadReasons() {
    adapter = new ReasonAdapter();
    // The view gets the empty adapter before the request, so the list is attached first and fills
    // in when notifyDataSetChanged runs.
    view.showAlarmDetail(adapter);

    commonService.refuseReason(new ReasonRequest(app.getUserRole()))
        .flatMap(new FlatMapFunction())
        .subscribe(RefuseReasonsConsumer.create(this));
  }

  public void init(CommonAlarm alarm, boolean fromDispatch) {
    this.alarm = alarm;
    this.fromDispatch = fromDispatch;
  }

  void onReasonsLoaded(ReasonsResponse result) throws Exception {
    // Replaces the stored list but appends to the adapter, so adapter rows line up with reasons
    // only after a single load.
    this.reasons = result.getRefuseReasonList();
    adapter.addReasons(reasons);
    adapter.notifyDataSetChanged();
    //从派单拒绝时，自动选择含'无人'的原因
    if (fromDispatch) {
      selectDefaultReason();
    }
  }

  /**
   * Does a linear search for the first description containing the substring. For example,
   * descriptions A, B-with-it, C give i = 1 and showLiftStatus(1). With no match the loop ends at
   * i == size and nothing is selected; with reasons still null nothing happens.
   */
  public void selectDefaultReason() {
    if (reasons != null) {
      int size = reasons.size();
      int i = 0;
      //查找‘无人’字样的原因选中
      for (; i < size; i++) {
        String reasonDes = reasons.get(i).getReasonDes();
        if (reasonDes.contains("无人")) {
          break;
        }
      }
      if (i < size) {
        view.showLiftStatus(i);
      }
    }
  }

  /**
   * Only the EXECUTOR default role goes through the executor service; every other role goes
   * through the charger service. Both requests carry the same alarm number, order id, order type,
   * reason ids and text.
   */
  public void refuseAlarm(CommonAlarm alarm, List<String> checked, String content) {
    if (app.getDefaultUserRole() == UserRole.EXECUTOR) {
      executorService.refuseTask(new ExRefuseTaskRequest(alarm.getAlarmNo(), alarm.getOrderId(),
          alarm.getOrderType(), checked, content)).flatMap(new FlatMapFunction())
          .doOnSubscribe(RefuseAlarmDisposableBinder.create(this))
          .doAfterTerminate(RefuseAlarmCompleteAction.instance())
          .subscribe(RefuseAlarmResultConsumer.create(this),
              RefuseAlarmLoadErrorConsumer.instance());
    } else {
      chargerService.refuseTask(
          new RefuseTaskRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(),
              checked, content)).flatMap(new FlatMapFunction())
          .doOnSubscribe(RefuseAlarmDisposableAdder.create(this))
          .doAfterTerminate(RefuseAlarmFinallyAction.instance())
          .subscribe(RefuseAlarmNextConsumer.create(this),
              RefuseAlarmStopErrorConsumer.instance());
    }
  }

  /**
   * Shows UnableHelper over the view's context; the disposable is not kept.
   */
  void showExecutorRefuseLoading(Disposable disposable) throws Exception {
    UnableHelper.Ins.show(view.getContext());
  }

  static void hideExecutorRefuseLoading() throws Exception {
    UnableHelper.Ins.hide();
  }

  void showChargerRefuseLoading(Disposable disposable) throws Exception {
    UnableHelper.Ins.show(view.getContext());
  }

  static void hideChargerRefuseLoading() throws Exception {
    UnableHelper.Ins.hide();
  }

  void onExecutorRefuseSuccess(Object ret) throws Exception {
    view.hideLoading();
  }

  static void onExecutorRefuseError(Throwable error) throws Exception {
    // Errors are passed to RxJava's global error handler; nothing is shown on the view.
    RxJavaPlugins.getErrorHandler().accept(error);
  }

  /**
   * On success the view handles the follow-up: toast, local removal, broadcast and navigation.
   */
  void onChargerRefuseSuccess(Object ret) throws Exception {
    view.hideLoading();
  }

  static void onChargerRefuseError(Throwable error) throws Exception {
    RxJavaPlugins.getErrorHandler().accept(error);
  }

  /**
   * The list position is used as an index into reasons, so it relies on adapter rows matching the
   * reasons order. Only one id is ever sent.
   */
  public void refuseWithReason(int checked, String reason) {
    List<String> list = new ArrayList<>();
    list.add(reasons.get(checked).getId());
    refuseAlarm(alarm, list, reason);
  }
}
