/*
 * Builds one debounced click listener per alarm for the alarm popup's accept, refuse and trapped
 * buttons, choosing the action by the clicked view's id. Accepting either opens the dispatch
 * screen directly or first asks ChargerService to move the order to FZR_JieJing, and stores the
 * alarm as the app's current alarm on success. Refusing and the trapped list each open their own
 * screen. Every listener it creates shares the context, service and callback given to the
 * constructor.
 */
package com.torsaro.eisp96333.ui.alarmpopup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ProcessRequest;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.ui.trappedList.TrappedListActivity;
import com.torsaro.eisp96333.utils.MyException;
import com.torsaro.eisp96333.utils.ToastUtil;

public class AlarmPopupClickHandler {

    private ChargerService chargerService;
    private Context context;
    private RejectCallback rejectCallback;

    /**
     * Invoked only when processing fails with MyException code 824, after the alarm has already
     * been removed from the app.
     */
    public interface RejectCallback {
        void onRejected();
    }

    public AlarmPopupClickHandler(Context context,ChargerService chargerService,RejectCallback rejectCallback) {
        this.chargerService = chargerService;
        this.context = context;
        this.rejectCallback = rejectCallback;
    }

    /**
     * Each call returns a new listener bound to one alarm; DebouncingOnClickListener ignores
     * repeat clicks that arrive before its re-enable post runs, so one tap cannot send the request
     * twice.
     */
    public DebouncingOnClickListener createClickListener(final CommonAlarm alarm) {
        return new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_accept:
                        // Only an alarm still in Dai_FZR_JieJing needs the server step; any other
                        // status goes straight to dispatch with the alarm stored as current.
                        if (!alarm.getCurrentStatus().equals(OrderStatus.Dai_FZR_JieJing)) {
                            MyApp.getInstance().setCurrentAlarm(alarm);
                            Intent intent = new Intent(context, DispatchActivity.class);
                            context.startActivity(intent);
                        } else {
                            chargerService.process(new ProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), OrderStatus.FZR_JieJing, "" ))
                                    .flatMap(new FlatMapFunction<>())
                                    .subscribe(this::onProcessSuccess, throwable -> onProcessFailure(alarm, throwable));
                        }
                        break;
                    case R.id.btn_refuse:
                        Intent refuseItent = new Intent(context, RefuseAlarmActivity.class);
                        // The alarm travels as an Intent extra under this key, so whatever reads
                        // it back needs the same key string.
                        refuseItent.putExtra("com.torsaro.eisp96333.refusedAlarm", alarm);
                        context.startActivity(refuseItent);
                        break;
                    case R.id.btn_trapped:
                        Intent trappedIntent = new Intent(context, TrappedListActivity.class);
                        context.startActivity(trappedIntent);
                        break;
                }
            }

            void onProcessSuccess(Object o) throws Exception {
                // Mirrors the accepted change locally before storing the alarm, so
                // DispatchActivity sees FZR_JieJing as the current status.
                alarm.setCurrentStatus(OrderStatus.FZR_JieJing); // Remember to update current status
                MyApp.getInstance().setCurrentAlarm(alarm);
                Intent intent = new Intent(context, DispatchActivity.class);
                context.startActivity(intent);
            }

            // The alarm parameter shadows the captured one but is passed the same object. Code 824
            // is the only failure handled here; any other error, including ones that are not
            // MyException, goes to the RxJava global error handler.
            void onProcessFailure(CommonAlarm alarm, Throwable throwable) throws Exception {
                if (throwable instanceof MyException) {
                    MyException exception = (MyException) throwable;
                    if (exception.getCode() == 824) {
                        ToastUtil.showToast("分平台已经拒警");
                        MyApp.getInstance().removeAlarm(alarm.getOrderId());
                        rejectCallback.onRejected();
                        return;
                    }
                }
                io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
            }
        };
    }

}
