/*
 * Place-selection screen. It receives old and new alarm locations through its start intent, lets
 * the user pick the old location or search for a new lift, and returns the choice as the activity
 * result. Injection supplies the presenter that runs searches. SearchPlaceFragment shows in
 * fragment_container, and onPlaceChosen closes it and fills the "new" views. selection holds the
 * screen state read by confirm(), and placeChosen changes what back and up do.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.LiftDictionary;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.CommonUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@LayoutId(value = R.layout.activity_select)
public class SelectActivity extends BaseActivity implements SearchPlaceFragment.SearchPlaceHost, SelectCallbacks.SelectCallback {
    @BindView(R.id.fragment_container)
    FrameLayout flFragment;
    @BindView(R.id.fl_common)
    FrameLayout flCommon;
    @BindView(R.id.tv_new_lift)
    TextView tvNewLift;
    @BindView(R.id.tv_new_address)
    TextView tvNewAddr;
    @BindView(R.id.tv_reselect)
    TextView tvReSelect;
    @BindView(R.id.iv_new)
    ImageView ivNewSelect;
    /**
     * Screen state shared with the layout through data binding; onCreate creates it.
     */
    SelectPlaceViewModel selection;

    SearchPlaceFragment searchFragment;
    @Inject
    SelectPlacePresenter searchService;
    /**
     * Becomes true once a search result is picked and is never reset.
     */
    private boolean placeChosen = false;

    @OnClick({R.id.fl_new, R.id.fl_old})
    public void select(View v){
        // The new option ignores taps until a place has been shown. The old option sets the
        // loading flag, which confirm() reads as "old location chosen".
        if(v.getId() == R.id.fl_new && !selection.isShowing()) return;
        selection.setLoading(v.getId() == R.id.fl_old);
        ivNewSelect.setVisibility(v.getId() == R.id.fl_old ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before searchService is used; the module receives this activity as its
        // callback.
        DaggerSelectActivityComponent.builder().setApplicationComponent(((MyApp)getApplication()).getAppComponent())
                .setModule(new SelectPlaceModule(this)).build().inject(this);
        setupActionBar();
        setTitle("场所选择");
        android.databinding.ViewDataBinding dataBinding = bindDataBinding();

        // A missing extra gives null rather than an empty array.
        String[] oldAddrs = getIntent().getCharSequenceArrayListExtra("oldAlarmLoc") == null ? null
                :getIntent().getCharSequenceArrayListExtra("oldAlarmLoc").toArray(new String[0]);
        String[] newAddrs = getIntent().getCharSequenceArrayListExtra("newAlarmLoc") == null ? null
                :getIntent().getCharSequenceArrayListExtra("newAlarmLoc").toArray(new String[0]);
        // Defaults to true when the caller did not send the flag.
        boolean isUpdAddr = getIntent().getBooleanExtra("isUpdateAddr", true);
        // True only when at least one new location was passed in.
        boolean arriveNew = newAddrs != null && newAddrs.length > 0;
        selection = new SelectPlaceViewModel(oldAddrs, newAddrs, "", !isUpdAddr, arriveNew, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                showSearch();
            }
        });
        dataBinding.setVariable(41, selection);

        if(!isUpdAddr){
            // When the address is not being updated, the search panel opens immediately.
            showSearch();
        }
    }

    private void showSearch() {
        // One fragment instance is reused across openings.
        if(searchFragment == null){
            searchFragment = SearchPlaceFragment.newInstance();
        }
        flFragment.setVisibility(View.VISIBLE);
        // It is added to the back stack so the popBackStack calls elsewhere remove it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, searchFragment).addToBackStack(null).commit();
    }

    public static void start(Activity act, ArrayList<java.lang.CharSequence> oldAlarmLoc,
                             ArrayList<java.lang.CharSequence> lastSelected, boolean isUpdateAddress) {
        Intent intent = new Intent(act, SelectActivity.class);
        intent.putCharSequenceArrayListExtra("oldAlarmLoc", oldAlarmLoc);
        intent.putCharSequenceArrayListExtra("newAlarmLoc", lastSelected);
        intent.putExtra("isUpdateAddr", isUpdateAddress);
        // The caller receives the result in onActivityResult under request code 678.
        act.startActivityForResult(intent, 678);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        Intent intent = new Intent();
        ArrayList<CharSequence> resultList = new ArrayList<>();
        if(!selection.isLoading()){
            resultList.add(selection.getSelectedName());
            resultList.add(selection.getSelectedDetail());
        }
        // With the old option chosen, the result holds the place parts; otherwise it holds the
        // parts set by onPlaceChosen.
        resultList = CommonUtils.toCharSequenceList(selection.isLoading() ? selection.getPlaceParts() : selection.getSelectedParts());
        intent.putCharSequenceArrayListExtra("oldAlarmLoc", resultList);
        // Marks an address update only when the new option is chosen.
        intent.putExtra("SELECT_PLACE_IS_UPDATE_ADDRESS", !selection.isLoading());
        // The title holds the chosen place's unique number, set in onPlaceChosen.
        intent.putExtra("SELECT_PLACE_DEVICE_NO", selection.getTitle());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void searchPlaces(String query, boolean isFuzzy, Consumer<List<LiftDictionary>> consumer) {
        // Delegates to the injected presenter, which delivers results to the consumer.
        searchService.queryLiftDictionaries(query, isFuzzy, consumer);
    }

    @Override
    public void onPlaceChosen(LiftDictionary place) {
        placeChosen = true;
        getSupportFragmentManager().popBackStack();
        CommonUtils.setSoftInputVisible(this, false);
        // Splits the desc built by MyAdapter.onItemClick into region, unit and lift-plus-code. For
        // example, "A-B-C&U&L7" gives three parts.
        String[] lifts = place.getDesc().split("&");
        flFragment.setVisibility(View.GONE);
        selection.setSelectedParts(lifts);
        selection.setShowing(true);
        selection.setTitle(place.getUniqueNo());
        tvNewLift.setOnClickListener(null);
        tvNewLift.setTextColor(getResources().getColor(R.color.title));
        tvNewLift.setText(selection.getSelectedDetail());
        tvNewAddr.setText(selection.getSelectedName());
        tvNewAddr.setVisibility(View.VISIBLE);
        // Selects the new option, so confirm() returns these selected parts.
        selection.setLoading(false);
        ivNewSelect.setVisibility(View.VISIBLE);
        tvReSelect.setVisibility(View.VISIBLE);
        CommonUtils.setSoftInputVisible(this, false);
    }

    @Override
    public void onBackPressed() {
        // Until a place has been chosen, back closes the activity.
        if(!placeChosen){
            finish();
        }
        // After a choice, back first closes an open search panel, then behaves normally.
        if(flFragment.getVisibility() == View.VISIBLE){
            getSupportFragmentManager().popBackStack();
            flFragment.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()
                == android.R.id.home) {
            // Up closes an open search panel only after a place has been chosen; otherwise default
            // handling applies.
            if (flFragment.getVisibility() == View.VISIBLE && placeChosen) {
                getSupportFragmentManager().popBackStack();
                flFragment.setVisibility(View.GONE);
                return false;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
