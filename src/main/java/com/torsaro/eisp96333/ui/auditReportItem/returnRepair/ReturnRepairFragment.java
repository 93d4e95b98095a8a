/*
 * Screen that lists return-repair reasons and returns the chosen one to its activity. onCreateView
 * binds views, builds the component with this fragment as the view, injects, shows the blocking
 * indicator and asks the presenter to load. The presenter later calls showReasons or showError,
 * and both hide the indicator. Tapping a row puts that entry into an intent under "itemInfo", sets
 * result code 668 and finishes the activity.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.ui.auditReportItem.DataDictionaryAdapter;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class ReturnRepairFragment extends Fragment implements ReturnRepairContract.View2 {

    private Unbinder unbinder;
    @BindView(R.id.lv_return_repair)
    ListView lvReturnRepair;

    @Inject
    MyApp app;

    @Inject
    ReturnRepairPresenter presenter;

    /**
     * Kept so the click listener can map a tapped position back to its entry; it is replaced on
     * each showReasons call.
     */
    private List<DataDictionary> reasonList;

    public ReturnRepairFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment
     * with empty arguments.
     *
     * @return A new instance of fragment ReturnRepairFragment.
     */
    public static ReturnRepairFragment newInstance() {
        // The arguments bundle is empty, and nothing in this fragment reads it.
        ReturnRepairFragment fragment = new ReturnRepairFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the hosting activity's title once the view exists.
        getActivity().setTitle("回修原因");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_return_repair, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs on every onCreateView, so recreating the view builds a new component and presenter
        // and starts a new load.
        DaggerReturnRepairComponent.builder()
                .setApplicationComponent(MyApp.getInstance().getAppComponent())
                .setModule(new ReturnRepairModule(this))
                .build()
                .inject(this);
        //数据请求
        UnableHelper.Ins.show(getActivity());
        // Must follow inject(), since presenter is null until then.
        presenter.loadReasons();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view; a load result arriving afterwards sees a null
        // lvReturnRepair.
        unbinder.unbind();
    }

    public Context provideContext() {
        return null;
    }

    @Override
    public void showReasons(List<DataDictionary> list) {
        UnableHelper.Ins.hide();
        reasonList = list;
        // The load can finish after onDestroyView has cleared the binding; in that case the list
        // is stored but not shown, and the indicator has already been hidden above.
        if (lvReturnRepair == null) return;
        DataDictionaryAdapter adapter = new DataDictionaryAdapter(getActivity(), reasonList);
        lvReturnRepair.setAdapter(adapter);
        lvReturnRepair.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast needs each DataDictionary entry to be Serializable at runtime;
                // otherwise a ClassCastException is thrown here.
                intent.putExtra("itemInfo", (Serializable) reasonList.get(position));
                // The calling activity receives result code 668 together with the intent carrying
                // the chosen entry.
                getActivity().setResult(668, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void showError() {
        // Hides the indicator before the toast, so a failed load does not leave the screen
        // blocked.
        UnableHelper.Ins.hide();
        ToastUtil.showToast("回修原因列表获取失败，请重试");
    }
}
