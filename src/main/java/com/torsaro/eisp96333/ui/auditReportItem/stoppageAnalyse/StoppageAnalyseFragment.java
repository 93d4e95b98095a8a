/*
 * Shows a list of fault analysis dictionary entries and returns the chosen one to its host
 * activity. onCreateView binds the ListView, injects the presenter through the Dagger component
 * and, when a uniqueNo argument is present, starts loading. The presenter then calls showDataList
 * or showError. Clicking an entry stores it in the hosting AuditReportItemActivity and finishes
 * with result code 667, carrying both the stoppage type and the chosen analysis.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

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

import com.torsaro.eisp96333.ActivityHost;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.ui.auditReportItem.AuditReportItemActivity;
import com.torsaro.eisp96333.ui.auditReportItem.DataDictionaryAdapter;
import com.torsaro.eisp96333.utils.ToastUtil;

import java.util.List;

import javax.inject.Inject;

public class StoppageAnalyseFragment extends Fragment implements StoppageAnalyseContract.View2 {
    /**
     * Set in onAttach; used for the title and to set the result and finish.
     */
    ActivityHost host;
    private Unbinder unbinder;
    @BindView(R.id.lv_stoppage_analyse)
    ListView lvStoppageAnalyse;
    /**
     * Kept so the click listener reads the same list that the adapter shows.
     */
    private List<DataDictionary> dataList;

    @Inject
    StoppageAnalysePresenter presenter;
    @Inject
    MyApp app;

    /**
     * @return 获取一个新的fragment实例
     */
    public static StoppageAnalyseFragment newInstance() {
        StoppageAnalyseFragment stoppageAnalyseFragment = new StoppageAnalyseFragment();
        Bundle args = new Bundle();
        stoppageAnalyseFragment.setArguments(args);
        return stoppageAnalyseFragment;
    }

    /**
     * Attaching to any context that is not an ActivityHost throws, so host is non-null in later
     * callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityHost) {
            host = (ActivityHost) context;
        } else {
            throw new RuntimeException("this context must apply FragmentListener");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host.setTitle("故障分析");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stoppage_analyse, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Injection must come before the load below, because presenter is null until it runs; the
        // module receives this fragment as the view.
        DaggerStoppageAnalyseComponent.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .stoppageAnalyseModule(new StoppageAnalyseModule(this))
                .build()
                .inject(this);

        // newInstance sets an empty Bundle, so a list is requested only if the caller also put a
        // uniqueNo string; otherwise the list stays empty.
        Bundle bundle = getArguments();
        if (bundle != null){
            String uniqueNo = bundle.getString("uniqueNo");
            if (uniqueNo != null){
                presenter.loadFaultTypes(uniqueNo);
            }
        }
        return view;
    }

    /**
     * Returns the hosting activity; the presenter passes it to UnableHelper when showing the
     * loading indicator.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvStoppageAnalyse, which is why showDataList checks it before use.
        unbinder.unbind();
    }

    @Override
    public void showDataList(List<DataDictionary> list) {
        dataList = list;
        // A response that arrives after the view is destroyed still updates dataList but draws
        // nothing.
        if (lvStoppageAnalyse == null) return;
        DataDictionaryAdapter adapter = new DataDictionaryAdapter(getActivity(), dataList);
        lvStoppageAnalyse.setAdapter(adapter);

        // The click handler casts the activity to AuditReportItemActivity, so hosting this
        // fragment elsewhere throws ClassCastException on the first click.
        lvStoppageAnalyse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((AuditReportItemActivity) getActivity()).setExtraDictionary(dataList.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The selected entry written to the activity above is read back here under
                // stoppage_analyse, next to the activity's getDictionary value under
                // stoppage_type.
                bundle.putSerializable("stoppage_type", ((AuditReportItemActivity) getActivity()).getDictionary());
                bundle.putSerializable("stoppage_analyse", ((AuditReportItemActivity) getActivity()).getExtraDictionary());
                intent.putExtras(bundle);
                host.setResult(667,intent);
                host.finish();
            }
        });
    }

    @Override
    public void showError() {
        ToastUtil.showToast("故障分析列表获取失败，请重试");
    }
}
