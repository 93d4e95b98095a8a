/*
 * Lets the user pick one executor for the alarm passed in the launching intent, and returns that
 * executor as the activity result. onCreate reads the CommonAlarm extra. initView then injects the
 * presenter, binds the views, asks the presenter to load executors, and wires the list, its
 * section decoration and the index bar to one shared list. initListeners attaches the click
 * callback. The presenter later calls showContacts, which swaps the new list into the adapter, the
 * index bar and the decoration. A clicked item whose id is not in the caller's executor-ids extra
 * is packed into an Executor with a send time and handed back with RESULT_OK.
 */
package com.torsaro.eisp96333.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.PicPaths;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.ExecutorStatus;
import com.torsaro.eisp96333.utils.LayoutId;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

@LayoutId(R.layout.activity_contacts)
public class ContactsActivity extends BaseActivity implements PicPaths,
        ContactsAdapter.OnItemClickListener, ContactsContract.ContactsView {
    @Inject
    ContactsPresenter presenter;
    @BindView(R.id.rvContacts)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    CommonAlarm alarm;

    private LinearLayoutManager layoutManager;
    private List<ContactItem> executors = new ArrayList<>();
    private ContactsAdapter adapter;
    private SuspensionDecoration suspensionDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // The alarm supplies the alarm number, order id and order type that initView uses for
            // the executor query.
            alarm = (CommonAlarm) intent.getSerializableExtra("COMMON_ALARM");
        }

        initView();
        initListeners();
    }

    private void initView() {
        // Injection must come first, because presenter stays null until inject runs and
        // loadExecutors is called a few lines below.
        DaggerContactsComponent.builder()
                .setAppComponent(MyApp.getInstance().getAppComponent())
                .setModule(new ContactsModule(this))
                .build()
                .inject(this);
        bindView();

        setTitle("人员选择");
        setupActionBar();

        // The result comes back through showContacts or showEmpty on this activity, which acts as
        // the presenter's view.
        presenter.loadExecutors(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType());

        mRv.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        // The adapter and the decoration start on the same empty list, and showContacts later
        // gives the new list to each of them and to the index bar.
        adapter = new ContactsAdapter(executors);
        suspensionDecoration = new SuspensionDecoration(this, executors);
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(suspensionDecoration);

        //indexbar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);
    }

    private void initListeners() {
        // The activity itself receives item clicks, and ContactsAdapter.handleClick drops status 2
        // items before calling onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showContacts(List<ContactItem> contactItems) {
        // The field is replaced rather than refilled, so the adapter, the index bar and the
        // decoration must each be handed the new reference explicitly.
        executors = contactItems;

        adapter.setItems(executors);
        adapter.notifyDataSetChanged();

        // The index bar is given the new data and then invalidated, so its letters are redrawn to
        // match the list.
        mIndexBar.setmSourceDatas(executors).invalidate();
        suspensionDecoration.setmDatas(executors);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onItemClick(ContactItem item) {
        // The launching intent is reused as the result intent, so the caller gets back its own
        // extras plus executor-result.
        Intent intent = getIntent();
        String[] executorIds = intent.getStringArrayExtra("executor-ids");
        // Each id in executor-ids is compared with the clicked item's id, and null entries are
        // skipped. A match shows a toast and keeps the screen open. Example: with ids {"7", null}
        // and item id "7", the method returns here.
        if (executorIds != null && executorIds.length != 0) {
            for (String executorId : executorIds) {
                if (executorId != null) {
                    if (executorId.equals(item.getId())) {
                        showToast("已经选择过该执行人");
                        return;
                    }
                }
            }
        }

        // The int status is turned back into an ExecutorStatus through ExecutorStatus.getValue.
        Executor executor = new Executor(item.getId(), item.getName(), item.getPhone(),
                ExecutorStatus.getValue(item.getStatus()), item.getRemark());
        // Stamps the moment of selection in the device's default time zone.
        executor.setSendTime(DateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
        intent.putExtra("executor-result", executor);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
