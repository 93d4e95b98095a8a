/*
 * Shows the fault-type list and, on a tap, records the chosen item on the hosting
 * AuditReportItemActivity and opens the stoppage analysis screen. onCreateView binds the ListView,
 * builds the component with this fragment as the view, injects, and starts the load. The presenter
 * answers through showDataDictionaries or showError. Item clicks cast the host to
 * AuditReportItemActivity, so no other activity can host this fragment.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import android.content.Context;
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
import com.torsaro.eisp96333.ui.auditReportItem.AuditReportItemActivity;
import com.torsaro.eisp96333.ui.auditReportItem.DataDictionaryAdapter;
import com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse.StoppageAnalyseFragment;
import com.torsaro.eisp96333.utils.ToastUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 用于显示故障类型列表界面
 */
public class StoppageTypeFragment extends Fragment implements StoppageTypeContract.StoppageTypeView {

    private Unbinder unbinder;
    /**
     * Package-private so StoppageTypeFragment_MembersInjector can set these fields; they stay null
     * until inject runs in onCreateView.
     */
    @Inject
    StoppageTypePresenter presenter;
    @Inject
    MyApp app;
    @BindView(R.id.lv_stoppage_type)
    ListView lvStoppageType;
    /**
     * The list last shown, kept so a click position can be mapped back to its item.
     */
    private List<DataDictionary> dictionaries;

    public StoppageTypeFragment() {
        // Required empty public constructor
    }

    public static StoppageTypeFragment newInstance() {
        StoppageTypeFragment fragment = new StoppageTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 用于更新actionbar的title
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, once per view, so the title is set again whenever the view is
        // recreated.
        getActivity().setTitle("故障类型");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stoppage_type, container, false);
        // Binding comes first so lvStoppageType is set before any response can reach
        // showDataDictionaries.
        unbinder = ButterKnife.bind(this, view);

        StoppageTypeComponentImpl.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .module(new StoppageTypeModule(this))
                .build()
                .inject(this);

        // Injection above must run first or presenter is null; the load starts again every time a
        // new view is created.
        presenter.loadFaultTypes(null);

        return view;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which the presenter uses to show the loading indicator; it is
        // null once detached.
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showDataDictionaries(List<DataDictionary> dataDictionaries) {
        if (lvStoppageType == null) {
            // The view was destroyed before the response arrived; a new view loads its own list.
            return;
        }
        dictionaries = dataDictionaries;
        DataDictionaryAdapter adapter = new DataDictionaryAdapter(getActivity(), dictionaries);
        lvStoppageType.setAdapter(adapter);
        lvStoppageType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was given, so tapping the third row
                // picks item 2.
                DataDictionary tempDictionary = dictionaries.get(position);
                ((AuditReportItemActivity) getActivity()).setDictionary(tempDictionary);
                String uniqueNo = tempDictionary.getUniqueNo();
                Bundle bundle=new Bundle();
                bundle.putString("uniqueNo",uniqueNo);
                StoppageAnalyseFragment fragment = StoppageAnalyseFragment.newInstance();
                fragment.setArguments(bundle);
                ((AuditReportItemActivity) getActivity()).showFragment(fragment);
            }
        });
    }

    @Override
    public void showError() {
        // Reached when the response or its list is null; stream errors go to ErrorConsumer instead
        // and show no toast.
        ToastUtil.showToast("故障类型列表获取失败，请重试");
    }
}
