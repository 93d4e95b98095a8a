/*
 * Screen showing the alarms the presenter filters to type KunRen. On creation it binds its views,
 * injects the presenter through TrappedListComponentImpl with itself as the view, and sets an
 * adapter over a list it owns. Each resume asks the presenter to reload, and the presenter answers
 * through showAlarms or navigateToDispatch. Row taps arrive through OnTrappedClickListener: a
 * process tap goes to the presenter, while a refuse tap opens RefuseAlarmActivity directly.
 */
package com.torsaro.eisp96333.ui.trappedList;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.widget.ItemRemoveRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@LayoutId(R.layout.activity_trapped_list)
public class TrappedListActivity extends BaseActivity implements TrappedListAdapter.OnTrappedClickListener, TrappedListContract.View2 {


    @BindView(R.id.rvTrappedList)
    ItemRemoveRecyclerView rvTrappedList;
    @Inject
    TrappedListPresenter presenter;

    /**
     * The adapter holds this same list by reference, and showAlarms edits it in place. Assigning a
     * new list here would leave the adapter showing the old one.
     */
    List<CommonAlarm> alarms = new ArrayList<>();
    private TrappedListAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        registerPushReceiver();
    }

    private void initViews() {
        bindView();
        setupActionBar();
        setTitle(R.string.title_trapped_list);

        // Injection has to finish before onResume, because onResume calls presenter.loadAlarms.
        // The module is given this activity as the View2 that the presenter reports to.
        TrappedListComponentImpl.builder()
                .setApplicationComponent(MyApp.getInstance().getAppComponent())
                .setModule(new TrappedListModule(this))
                .build()
                .inject(this);

        adapter = new TrappedListAdapter(alarms);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTrappedList.setLayoutManager(layoutManager);
        rvTrappedList.setAdapter(adapter);

        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnTrappedClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.loadAlarms();
    }

    @Override
    public void showAlarms(List<CommonAlarm> alarms) {
        // finish() only asks for the screen to close, so the clear, copy and notify below still
        // run on an empty list.
        if (alarms.size() == 0) {
            finish();
        }
        this.alarms.clear();
        this.alarms.addAll(alarms);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void navigateToDispatch() {
        startActivity(new Intent(this, DispatchActivity.class));
    }

    @Override
    public void onProcessClick(CommonAlarm alarm) {
        presenter.processAlarm(alarm);
    }

    @Override
    public void onRefuseClick(CommonAlarm alarm) {
        Intent intent = new Intent(this, RefuseAlarmActivity.class);
        intent.putExtra("com.torsaro.eisp96333.refusedAlarm", alarm);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActionReceivers();
    }

    @Override
    public void onRejected() {
        super.onRejected();
        presenter.loadAlarms();
    }
}
