/*
 * Lets the user choose between no casualties and casualties with injured and death counts, then
 * returns the choice to the host activity as an activity result. newInstance parses three string
 * params into arguments, onCreate reads them back, and onCreateView preselects the casualty option
 * and fills in the counts when death is true. A click on either radio button keeps the two
 * exclusive and syncs the check icons and the count container. confirm validates the counts, puts
 * itemInfo and the counts into an Intent, sets it as the result and finishes through the
 * ActivityHost obtained in onAttach.
 */
package com.torsaro.eisp96333.ui.auditReportItem.causalty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsaro.eisp96333.ActivityHost;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.utils.ToastUtil;

public class CausalitySituationFragment extends Fragment {
    ActivityHost listener;
    @BindView(R.id.rb_no_causalty)
    RadioButton rbNoCausalty;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rb_causalty)
    RadioButton rbCausalty;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.et_injured_num)
    EditText etInjuredNum;
    @BindView(R.id.et_death_num)
    EditText etDeathNum;
    @BindView(R.id.ll_causalty_container)
    LinearLayout llCausaltyContainer;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    int deathNum;
    int injuredNum;
    boolean death;
    private Unbinder unbinder;

    public static CausalitySituationFragment newInstance(String death, String deathNum, String injuredNum) {
        CausalitySituationFragment fragment = new CausalitySituationFragment();
        Bundle bundle = new Bundle();
        // Each parse sits in its own try, so one bad value drops only that key.
        // Boolean.parseBoolean never throws and gives false for anything but "true" (ignoring
        // case). Integer.parseInt throws on null or non-numeric text such as "abc", which leaves
        // that key unset.
        try {
            bundle.putBoolean("death", Boolean.parseBoolean(death));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            bundle.putInt("deathNum", Integer.parseInt(deathNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            bundle.putInt("injuredNum", Integer.parseInt(injuredNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int keys read as -1 and a missing death key reads as false.
        if (getArguments() != null) {
            death = getArguments().getBoolean("death", false);
            deathNum = getArguments().getInt("deathNum", -1);
            injuredNum = getArguments().getInt("injuredNum", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_causalty_situation, container, false);
        unbinder = ButterKnife.bind(this, view);
        // listener is assigned in onAttach, which runs before onCreateView, so it is set here.
        listener.setTitle(getString(R.string.causalty_situation));
        if (death) {
            etInjuredNum.setText(String.valueOf(injuredNum));
            etDeathNum.setText(String.valueOf(deathNum));

            // RadioButton.toggle never unchecks, so afterwards rbCausalty is checked and
            // rbNoCausalty is set to unchecked.
            rbCausalty.toggle();
            rbNoCausalty.setChecked(!rbCausalty.isChecked());

            ivSelect1.setVisibility(rbNoCausalty.isChecked() ? View.VISIBLE : View.INVISIBLE);
            ivSelect2.setVisibility(rbCausalty.isChecked() ? View.VISIBLE : View.INVISIBLE);
            llCausaltyContainer.setVisibility(rbCausalty.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActivityHost; attaching to any other activity throws.
        if (context instanceof ActivityHost) {
            listener = (ActivityHost) context;
        } else {
            throw new RuntimeException("CausalitySituationFragment should be apply FragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is created in onCreateView; unbinding clears the bound views and click
        // listeners so a new view can be bound later.
        unbinder.unbind();
    }

    @OnClick({R.id.rb_no_causalty, R.id.rb_causalty})
    public void selectCausaltySituation(View v) {
        // The click has already checked the tapped button, and toggle keeps it checked; the other
        // button is set to the opposite. The icons and the count container then follow the checked
        // state. For example, tapping rb_causalty shows ivSelect2 and the counts and hides
        // ivSelect1.
        switch (v.getId()) {
            case R.id.rb_no_causalty:
                rbNoCausalty.toggle();
                rbCausalty.setChecked(!rbNoCausalty.isChecked());
                break;
            case R.id.rb_causalty:
                rbCausalty.toggle();
                rbNoCausalty.setChecked(!rbCausalty.isChecked());
                break;
        }
        ivSelect1.setVisibility(rbNoCausalty.isChecked() ? View.VISIBLE : View.INVISIBLE);
        ivSelect2.setVisibility(rbCausalty.isChecked() ? View.VISIBLE : View.INVISIBLE);
        llCausaltyContainer.setVisibility(rbCausalty.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        boolean isNoCausalty = rbNoCausalty.isChecked();
        boolean isCausalty = rbCausalty.isChecked();
        // A non-short-circuit OR on two plain booleans, so the result is the same as with ||.
        if (isNoCausalty | isCausalty) {
            Intent intent = new Intent();
            if (isCausalty) {// 有伤亡
                String injuredNum = etInjuredNum.getText().toString();
                String deathNum = etDeathNum.getText().toString();
                // Both counts are required when casualties are chosen; an empty field stops here
                // with a toast.
                if (TextUtils.isEmpty(injuredNum) || TextUtils.isEmpty(deathNum)) {
                    ToastUtil.showToast("请填写伤亡人数");
                    return;
                }
                if (TextUtils.isEmpty(injuredNum)) injuredNum = "0";
                if (TextUtils.isEmpty(deathNum)) deathNum = "0";
                // Counts above 20 are rejected, e.g. injured "21" stops here. A parse failure on
                // non-numeric text is ignored, and the raw text is still sent.
                try {
                    int injuredPeopleNum = Integer.parseInt(injuredNum);
                    int deathPeopleNum = Integer.parseInt(deathNum);
                    if (injuredPeopleNum > 20 || deathPeopleNum > 20) {
                        ToastUtil.showToast("伤亡人数不能大于20");
                        return;
                    }
                } catch (Exception e) {
                }
                // itemInfo "1" carries the injured text in the _H extra and the death text in _D;
                // "0" carries no counts.
                intent.putExtra("itemInfo", "1");
                intent.putExtra("CASUALTY_SITUATION_PARAM_H", injuredNum);
                intent.putExtra("CASUALTY_SITUATION_PARAM_D", deathNum);
            } else {
                intent.putExtra("itemInfo", "0");
            }
            // The result Intent with code 666 is set before finishing, so it is in place when the
            // activity closes.
            getActivity().setResult(666, intent);
            listener.finish();
        } else {
            ToastUtil.showToast("请选择伤亡情况");
        }
    }
}
