/*
 * Screen where the user completes a chosen place's details before it becomes the alarm's new
 * location. onCreate builds the Dagger component, which injects the presenter, then reads the
 * ResetAddressRequest from the intent and passes it to presenter.loadAddress, which calls back
 * showAddress to fill the fields. The confirm button checks that both fields are non-empty, then
 * asks the presenter to submit. The presenter reads the fields back through getLocationName and
 * getLocationNumber and, on success, calls finishWithSuccess, which returns RESULT_OK.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ResetAddressRequest;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;

import javax.inject.Inject;

@LayoutId(R.layout.activity_change_location_info)
public class ChangeLocationInfoActivity extends BaseActivity implements ChangeLocationInfoContract.View2{

    @BindView(R.id.tv_location_info_ad_name)
    TextView tvAdName;
    @BindView(R.id.et_location_info_name)
    EditText etName;
    @BindView(R.id.et_location_info_number)
    EditText etNumber;

    @Inject
    ChangeLocationInfoPresenter presenter;
    @Inject
    MyApp app;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before presenter is used below; the module receives this activity
        // as the View2 that the presenter talks to.
        DaggerChangeLocationInfoComponent.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .module(new ChangeLocationInfoModule(this))
                .build().inject(this);
        bindView();
        setupActionBar();
        setTitle("完善场所信息");
        // The caller must put a ResetAddressRequest into the intent under this exact key, because
        // loadAddress stores it and showAddress reads from it at once.
        ResetAddressRequest request = (ResetAddressRequest) getIntent().getSerializableExtra("ResetAddressRequest");
        presenter.loadAddress(request);
    }

    @Override
    public void showAddress(ResetAddressRequest request) {
        // alarmLoc is read by index: entry 0 is shown as the fixed area label and entry 1 prefills
        // the editable name, while the number field starts empty.
        tvAdName.setText(request.getAlarmLoc().get(0));
        etName.setText(request.getAlarmLoc().get(1));
        // Focus goes to the number field because it is the only one the request does not prefill.
        etNumber.setFocusable(true);
        etNumber.setFocusableInTouchMode(true);
        etNumber.requestFocus();
    }

    @Override
    public String getLocationName() {
        return etName.getText().toString();
    }

    @Override
    public String getLocationNumber() {
        return etNumber.getText().toString();
    }

    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_location_info_confirm)
    void onConfirmClick(){
        // The name is checked before the number, so with both empty only the name prompt appears;
        // TextUtils.isEmpty treats "" as missing but lets a field of only spaces through.
        if (TextUtils.isEmpty(getLocationName())){
            showErrorDialog("请填写场所名称！");
        }else if (TextUtils.isEmpty(getLocationNumber())){
            showErrorDialog("请填写内部编号！");
        }else {
            presenter.submitAddress();
        }
    }

    @OnClick(R.id.tv_location_info_ad_name)
    void back2SearchMap(){
        finish();
    }

    /**
     * Builds a one-button alert from the shared dialog layout: the message gets an alert icon
     * above it, and both the button and a touch outside dismiss it.
     */
    private void showErrorDialog(String msg){
        View view = LayoutInflater.from(this).inflate(R.layout.chexiao_dialog, null);
        Button dialogbtn = (Button) view.findViewById(R.id.chexiao_dialog_btn);
        TextView textView = (TextView) view.findViewById(R.id.chexiao_dialog_msg_tv);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        textView.setText(msg);
        textView.setTextColor(getResources().getColor(R.color.title));

        Drawable drawable = getResources().getDrawable(R.drawable.ic_alert);
        // Bounds must be set here because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable whose bounds are
        // empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawablePadding(CommonUtils.dpToPx(6.0F));
        textView.setCompoundDrawables(null, drawable, null, null);

        dialogbtn.setText("返 回");
        alertDialog.setCanceledOnTouchOutside(true);
        dialogbtn.setOnClickListener(DialogDismissListener.create(alertDialog));
        alertDialog.show();
    }
}
