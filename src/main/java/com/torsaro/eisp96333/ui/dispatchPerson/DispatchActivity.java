/*
 * Shows the screen where executors are dispatched to an alarm: a list of executors backed by the
 * injected presenter, plus confirm, self, no-person and notify toggles. onCreate binds views,
 * injects the presenter, registers a receiver for pushed step updates, then attaches the
 * presenter's adapter and asks it to load executors, in that order. Child screens for refusing the
 * alarm and changing its location are started for a result. Executors returned under request codes
 * 0 and 1 are passed back to the presenter. The view interface methods let the presenter set which
 * buttons show and close the screen.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.ActivityHost;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.ui.dispatchPerson.changeLocation.ChangeLocationActivity;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.utils.LayoutId;

import java.util.List;

import javax.inject.Inject;

@LayoutId(R.layout.activity_dispatch)
public class DispatchActivity extends BaseActivity implements ActivityHost, DispatchContract.View2 {

  @BindView(R.id.rv_wait_dispatch)
  RecyclerView rvWaitDispatch;
  @BindView(R.id.dispatch_confirm)
  Button btnConfirm;
  @BindView(R.id.dispatch_no_person)
  Button btnNoPerson;
  @BindView(R.id.dispatch_self)
  Button btnSelf;
  @BindView(R.id.dispatch_confirm_fl)
  FrameLayout confirmFl;
  @BindView(R.id.dispatch_notify_sms)
  TextView smsTv;
  @BindView(R.id.dispatch_notify_call)
  TextView callTv;

  /**
   * Created in onCreate and unregistered in onDestroy only when it was created.
   */
  private BroadcastReceiver receiver2; //接收步骤信息

  @Inject DispatchPresenter presenter;
  @Inject MyApp app;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindView();

    setTitle("派遣人员");
    setupActionBar();

    // Injection has to come before the receiver and the adapter are set up, since both go through
    // presenter.
    DaggerDispatchComponent.builder().applicationComponent(((MyApp) getApplication()).getAppComponent()).dispatchModule(new DispatchModule(this)).build().inject(this);

    IntentFilter filter2 = new IntentFilter();
    filter2.addAction("com.torsaro.eisp96333.ACTION_PUSH_STEP");

    receiver2 = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        PushStepResponse param = (PushStepResponse) intent.getSerializableExtra("com.torsaro.eisp96333.ACTION_PUSH_STEP_PARAM");
        presenter.onPushStep(param);
      }
    };

    // With BROADCAST_PERMISSION given, only senders holding that permission reach this receiver.
    // The null handler makes onReceive run on the main thread.
    registerReceiver(receiver2, filter2, BROADCAST_PERMISSION, null);

    rvWaitDispatch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvWaitDispatch.setHasFixedSize(true);
    DispatchAdapter adapter = presenter.createAdapter();
    rvWaitDispatch.setAdapter(adapter);

    presenter.loadExecutors();
  }


  @OnClick(R.id.dispatch_confirm)
  void confirm() {
    presenter.dispatchSelected();
  }

  @OnClick(R.id.dispatch_self)
  void dispatchSelf() {
    // Calls dispatch with null instead of going through the selected rows.
    presenter.dispatch(null);
  }

  @OnClick(R.id.dispatch_no_person)
  void noPerson() {
    Intent intent = new Intent(this, RefuseAlarmActivity.class);
    // Request code 2000 lets onActivityResult close this screen when the refusal screen returns
    // RESULT_OK.
    intent.putExtra("com.torsaro.eisp96333.refusedAlarm", presenter.getAlarm());
    intent.putExtra("refusedFromDispatch", true); //flag下    告知RefuseAlarmActivity
    startActivityForResult(intent, 2000);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    menu.add("更换地址").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The options menu holds only the one added item, so any selection other than the home arrow
    // opens the location change screen with code 3000. Home falls through to the base handling.
    if (item.getItemId() != android.R.id.home) {
      startActivityForResult(new Intent(this, ChangeLocationActivity.class).putExtra("COMMON_ALARM", presenter.getAlarm()), 3000);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //切换派遣状态
    if (resultCode == RESULT_OK && requestCode == 2000) {
      finish();
    }
    //添加执行人员
    if (resultCode == RESULT_OK && data != null && requestCode == 0) {
      Executor executor = (Executor) data.getSerializableExtra("executor-result");
      presenter.addExecutor(executor);
    } else if (resultCode == RESULT_OK && data != null && requestCode == 1) {
      List<Executor> executors = (List<Executor>) data.getSerializableExtra("executor-resultList");
      presenter.mergeExecutors(executors);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (receiver2 != null) {
      unregisterReceiver(receiver2);
    }
  }

  @Override public Activity getActivity() {
    return this;
  }

  @Override public void close() {
    finish();
  }

  @Override public void setButtonState(boolean confirmState, boolean noPersonState, boolean selfState) {
    // The confirm button is shown and hidden through its wrapping FrameLayout, not the button
    // itself.
    confirmFl.setVisibility(confirmState ? View.VISIBLE : View.GONE);
    btnNoPerson.setVisibility(noPersonState ? View.VISIBLE : View.GONE);
    btnSelf.setVisibility(selfState ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.dispatch_notify_sms)
  void clickSms() {
    // The flag is read before it is toggled, so a true flag gets ic_circle and then turns false,
    // and a false flag gets ic_selected and then turns true.
    Drawable drawable = getResources().getDrawable(presenter.getAcceptFlag() ? R.drawable.ic_circle : R.drawable.ic_selected);
    // 这一步必须要做,否则不会显示.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    // setCompoundDrawables draws with the drawable's current bounds as they are, which is why they
    // are set to the intrinsic size just above.
    smsTv.setCompoundDrawables(drawable, null, null, null);
    presenter.toggleAcceptFlag();
  }

  @OnClick(R.id.dispatch_notify_call)
  void clickCall() {
    // Same pattern as clickSms, driven by the process flag and the call text view.
    Drawable drawable = getResources().getDrawable(presenter.getProcessFlag() ? R.drawable.ic_circle : R.drawable.ic_selected);
    // 这一步必须要做,否则不会显示.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    callTv.setCompoundDrawables(drawable, null, null, null);
    presenter.toggleProcessFlag();
  }
}
