/*
 * Shows a single-choice list of rescue situations and returns the chosen one to the caller.
 * onCreate builds the component, which injects the app and a presenter that uses this activity as
 * its view. It then reads the optional situationId and from extras and asks the presenter to load
 * the list. The presenter installs an adapter through setAdapter and preselects a row through
 * selectItem. Confirming either submits the choice to the server first (when from is complete) or
 * finishes with it directly.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.UnableHelper;

import javax.inject.Inject;

@LayoutId(value = R.layout.activity_rescue_situation)
public class RescueSituationActivity extends BaseActivity implements RescueSituationContract.View2 {

    @BindView(R.id.lv_reason)
    ListView lvReason;

    @BindView(R.id.confirm_btn)
    Button btnConfirm;

    @Inject
    MyApp app;

    @Inject
    RescueSituationPresenter presenter;

    /**
     * True only when the launching intent's from extra equals complete; it decides between
     * submitting to the server and returning the choice directly.
     */
    private boolean fromComplete = false;

    @OnClick(R.id.confirm_btn)
    public void confirmRefuse() {
        // Because setAdapter turns on CHOICE_MODE_SINGLE, this is the row last checked by a tap or
        // by selectItem; while no row is checked, the click does nothing.
        int pos = lvReason.getCheckedItemPosition();
        if (pos != ListView.INVALID_POSITION) {
            if (fromComplete) {
                // Coming from the completion flow: submit the situation to the server first
                UnableHelper.Ins.show(this);
                this.presenter.submitSituation(pos);
            } else {
                this.presenter.finishWithResult(pos);
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component has to be built and injected before presenter or app is used below, and
        // its builder refuses to build unless both the module and the application component are
        // set.
        RescueSituationComponentImpl.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .rescueSituationModule(new RescueSituationModule(this))
                .build().inject(this);

        bindView();
        setupActionBar();
        setTitle("施救情况");

        if (getIntent() != null) {
            // Passes null when the extra is absent, in which case the presenter's default
            // selection falls back to matching by description.
            presenter.setSituationId(getIntent().getStringExtra("situationId"));
            if (getIntent().getStringExtra("from")!=null) {
                // The null check above keeps equals from being called on a missing extra.
                fromComplete = getIntent().getStringExtra("from").equals("complete");
            }
        }

        // The alarm must be set before any submit, because submitSituation reads the order and
        // alarm numbers from it.
        this.presenter.setAlarm(app.getCurrentAlarm());
        this.presenter.loadSituations();
    }

    @Override
    public void selectItem(int index) {
        // A simulated click makes the ListView record the checked position and fires the listener
        // installed in setAdapter, so preselection also enables the confirm button.
        lvReason.performItemClick(lvReason.getChildAt(index), index, 0);
    }

    @Override
    public void setAdapter(RescueSituationAdapter adapter) {
        // Single choice mode makes the list call setChecked on the Checkable rows and report the
        // checked row through getCheckedItemPosition.
        lvReason.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvReason.setAdapter(adapter);
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row click enables the button; nothing here disables it again.
                if (!btnConfirm.isEnabled()) {
                    btnConfirm.setEnabled(true);
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
