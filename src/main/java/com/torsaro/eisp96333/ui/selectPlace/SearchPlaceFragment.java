/*
 * Search panel for picking a place. It shows saved search history and the results of the latest
 * query in two lists. A query starts from the keyboard action or from a typed newline. It adds the
 * query to the shared history and asks the host activity to search, and the results come back
 * through SearchResultConsumer into showResults. Tapping a history row refills the query field,
 * while tapping a result row goes straight to the host's onPlaceChosen.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsaro.eisp96333.ActivityHost;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.LiftDictionary;
import com.torsaro.eisp96333.utils.CommonUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Set;

public class SearchPlaceFragment extends Fragment implements MyAdapter.ItemSelectListener {
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.fl_history)
    FrameLayout flHistory;
    @BindView(R.id.fl_result)
    FrameLayout flResult;
    /**
     * historyAdapter reports picks back to this fragment, and resultAdapter reports them to the
     * host.
     */
    MyAdapter historyAdapter, resultAdapter;
    /**
     * Read from MyApp in onCreateView; search() adds to it and writes it back.
     */
    Set<String> history;
    private SearchPlaceHost host;

    public static SearchPlaceFragment newInstance() {
        SearchPlaceFragment fragment = new SearchPlaceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_place, container, false);
        ButterKnife.bind(this, view);

        // onAttach must have set host before this point, because host.getContext() below would
        // fail on null.
        history = MyApp.getInstance().getSearchHistory();
        historyAdapter = new MyAdapter(true, this);
        historyAdapter.setHistoryItems(history);
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(host.getContext(), LinearLayoutManager.VERTICAL, false));
        rvSearchHistory.setAdapter(historyAdapter);

        // The result panel stays hidden until the first search.
        flResult.setVisibility(View.GONE);
        resultAdapter = new MyAdapter(false, host);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(host.getContext(), LinearLayoutManager.VERTICAL, false));
        rvSearchResult.setAdapter(resultAdapter);

        etQuery.setOnEditorActionListener(SearchEditorActionListener.create(this));
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed newline counts as a search, run on the text with surrounding whitespace
                // trimmed.
                if(s.toString().endsWith("\n")){
                    search(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the result panel but keeps the old results in the
                // adapter.
                if(TextUtils.isEmpty(s.toString())){
                    flResult.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // A null event means an IME action. For hardware keys, only ACTION_DOWN searches, so one
        // key press does not search twice. The untrimmed text is searched, and true always
        // consumes the action.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            search(view.getText().toString());
        }
        return true;
    }

    private void search(String query) {
        flResult.setVisibility(View.VISIBLE);
        flResult.requestFocus();
        // Because history is a Set, repeating a query adds no duplicate row.
        history.add(query);
        historyAdapter.setHistoryItems(history);
        MyApp.getInstance().setSearchHistory(history);
        historyAdapter.notifyDataSetChanged();

        // Always a fuzzy search; the consumer posts the results into showResults.
        host.searchPlaces(query, true, SearchResultConsumer.create(this));
    }

    @SuppressWarnings("unchecked")
    void showResults(List results) throws Exception {
        resultAdapter.setResults(results);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement SearchPlaceHost, or attachment fails with a
        // RuntimeException.
        if (context instanceof SearchPlaceHost) {
            host = (SearchPlaceHost) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SearchPlaceListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer reaches the detached activity.
        host = null;
    }

    @Override
    public void onItemPicked(String keyword) {
        // Fills the field with the keyword, puts the cursor at its end and shows the keyboard; it
        // does not run a search.
        etQuery.setText(keyword);
        etQuery.requestFocus();
        etQuery.setSelection(keyword.length());
        CommonUtils.setSoftInputVisible(getActivity(), true);
    }

    /**
     * Implemented by SelectActivity, which runs the search and handles the chosen place.
     */
    public interface SearchPlaceHost extends ActivityHost {
        void searchPlaces(String query, boolean isFuzzy, Consumer<List<LiftDictionary>> consumer);

        void onPlaceChosen(LiftDictionary place);
    }
}
