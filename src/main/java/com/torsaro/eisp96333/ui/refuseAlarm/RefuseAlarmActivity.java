/*
 * Screen where the user picks one refusal reason for an alarm, may add text, and confirms.
 * onCreate injects the presenter with this activity as its view, reads the alarm and a
 * from-dispatch flag from the intent, passes both to the presenter and starts loading reasons. The
 * presenter calls back showAlarmDetail to attach the adapter, showLiftStatus to preselect a row,
 * and hideLoading after a successful refusal. Text typed into the reason field passes through an
 * emoji filter.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 拒绝报警页面
 */
@LayoutId(R.layout.activity_refuse_alarm)
public class RefuseAlarmActivity extends BaseActivity implements
    RefuseAlarmContract.RefuseAlarmView {
  @BindView(R.id.lv_reason)
  ListView lvReason;

  @BindView(R.id.et_reason)
  EditText etReason;

  @BindView(R.id.confirm_refuse)
  Button confirmRefuse;

  private CommonAlarm alarm;

  /**
   * Comes from the intent extra and defaults to false when the extra is absent.
   */
  private boolean fromDispatch = false;

  @Inject
  RefuseAlarmPresenter presenter;

  @Inject
  MyApp app;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before any presenter call below. The module receives this activity as
    // the view the presenter reports to.
    DaggerRefuseAlarmComponent.builder().applicationComponent(MyApp.getInstance().getAppComponent())
        .refuseAlarmModule(new RefuseAlarmModule(this)).build().inject(this);
    bindView();
    setupActionBar();
    setTitle(R.string.refuse_alarm);
    Intent intent = getIntent();
    alarm = (CommonAlarm) intent.getSerializableExtra("com.torsaro.eisp96333.refusedAlarm");
    fromDispatch = intent.getBooleanExtra("refusedFromDispatch", false);
    // init must come first, because onReasonsLoaded reads fromDispatch when it decides whether to
    // preselect a reason.
    presenter.init(alarm, fromDispatch);
    presenter.loadReasons();

    InputFilter[] filters = {emojiFilter};
    etReason.setFilters(filters);
  }

  @OnClick(R.id.confirm_refuse)
  public void confirmRefuse() {
    // With nothing selected this returns INVALID_POSITION and the click does nothing. The typed
    // text is passed even when it is empty.
    int position = lvReason.getCheckedItemPosition();
    String reason = etReason.getText().toString();
    if (position != ListView.INVALID_POSITION) {
      presenter.refuseWithReason(position, reason);
    }
  }

  /**
   * Called by the presenter after a successful refusal. It drops the alarm locally, broadcasts the
   * push-alarm action, opens MainActivity and closes. RESULT_OK is set only when opened from
   * dispatch.
   */
  @Override
  public void hideLoading() {
    ToastUtil.showToast(getResources().getString(R.string.alarm_refuse_success));
    app.removeAlarm(alarm.getOrderId());
    Intent intent = new Intent();
    intent.setAction("com.torsaro.eisp96333.pushAlarm");
    sendBroadcast(intent);
    if (fromDispatch) {
      setResult(RESULT_OK);
    }
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  @Override
  public void showLiftStatus(int position) {
    // Simulates a tap: in single-choice mode this marks the row as checked and fires the listener
    // below, which also enables the confirm button.
    lvReason.performItemClick(lvReason.getChildAt(position), position, 0);
  }

  @Override
  public void showAlarmDetail(ReasonAdapter adapter) {
    // Single choice is what makes getCheckedItemPosition in confirmRefuse return the selected row.
    lvReason.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    lvReason.setAdapter(adapter);
    lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {//监听原因列表

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The button becomes enabled after the first pick; nothing in this class disables it
        // again.
        if (!confirmRefuse.isEnabled()) {
          confirmRefuse.setEnabled(true);
        }
      }
    });
  }

  /**
   * 表情不可输入
   */
  InputFilter emojiFilter = new InputFilter() {
    // The pattern covers surrogate-pair ranges and a block of symbol characters.
    Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]"
        , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // The whole source is scanned, not just start to end. Any match rejects the entire inserted
      // text, e.g. pasting two letters followed by one emoji inserts nothing.
      Matcher emojiMatcher = emojiPattern.matcher(source);
      if (emojiMatcher.find()) {
        ToastUtil.showToast("不支持表情输入");
        return "";
      }
      // Returning null keeps the input unchanged, while the empty string above drops it.
      return null;
    }
  };
}
