/*
 * Lets the user pick a new location for an alarm. The map starts centred on the alarm's
 * coordinates, and the user searches points of interest by keyword. Results or past keywords share
 * one RecyclerView, and a chosen result is shown as a marker plus a detail card. Pressing use
 * packs the choice into a ResetAddressRequest and opens ChangeLocationInfoActivity for a result;
 * an OK from there finishes this screen with OK too. Keyword history is loaded from AppPrefs at
 * creation, kept newest-first, and written back in onDestroy.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ResetAddressRequest;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo.ChangeLocationInfoActivity;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.ArrayList;
import java.util.List;

@LayoutId(value = R.layout.activity_change_location)
public class ChangeLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

  @BindView(R.id.mapView)
  MapView mMapView;
  @BindView(R.id.change_location_et)
  EditText editText;
  @BindView(R.id.search_result_recycle)
  RecyclerView recyclerView;
  @BindView(R.id.change_location_tip)
  CardView tipCard;
  @BindView(R.id.change_location_result)
  CardView resultCard;
  @BindView(R.id.change_location_title_tv)
  TextView titleTv;
  @BindView(R.id.change_location_snippet_tv)
  TextView snippetTv;
  @BindView(R.id.change_location_use_btn)
  Button okBtn;
  @BindView(R.id.change_location_search_tv)
  TextView searchTv;
  @BindView(R.id.change_location_clear)
  ImageButton clearIb;
  private AMap aMap;
  /**
   * Past keywords with the newest at index 0; onPoiSearched reorders it and onDestroy persists it.
   */
  private List<String> searchHistory;
  /**
   * Read from the "COMMON_ALARM" extra; supplies the starting camera position and the alarm and
   * order ids for the request.
   */
  private CommonAlarm commonAlarm;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The view fields are used immediately below, so binding has to come first.
    bindView();
    if (getIntent() != null) {
      commonAlarm = (CommonAlarm) getIntent().getSerializableExtra("COMMON_ALARM");
    } else {
      finish();
    }
    // 隐藏掉actionbar
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
    // The map view needs its own lifecycle calls, starting here with the saved state; onResume,
    // onPause, onSaveInstanceState and onDestroy forward the rest.
    mMapView.onCreate(savedInstanceState);
    aMap = mMapView.getMap();
    LocationHelper.getInstance().initMap(aMap);
    aMap.setOnMapClickListener(MapClickListener.of(this));
    editText.setOnEditorActionListener(EditorActionListener.of(this));
    // History must be loaded before showSearchHistory, because the history adapter copies the list
    // when it is built.
    searchHistory = AppPrefs.getLocationHistories();
    showSearchHistory();

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear button is visible only while there is text, and emptying the field by any
        // means switches the list back to history.
        clearIb.setVisibility(editText.getText().toString().length() == 0 ? View.GONE
            : View.VISIBLE);
        if (editText.getText().toString().length() == 0) {
          showSearchHistory();
        }
      }
    });

    // Tapping the tip card hides both cards and reopens the list.
    tipCard.setOnClickListener(TipClickListener.of(this));

    CommonUtils.setSoftInputVisible(this, false);
    // 不显示缩放控件
    aMap.getUiSettings().setZoomControlsEnabled(false);

    LocationHelper.getInstance()
        .moveCameraTo(commonAlarm.getLatitude(), commonAlarm.getLongitude());

  }

  /**
   * The tapped position is ignored; a tap only hides the list and the keyboard.
   */
  void onMapClicked(LatLng latLng) {
    recyclerView.setVisibility(View.GONE);
    CommonUtils.setSoftInputVisible(this, false);
  }

  /**
   * Only the IME search action starts a search; returning false leaves the event unconsumed so
   * default handling still runs.
   */
  boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      searchPoi(editText.getText().toString());
    }
    return false;
  }

  void onTipClicked(View view) {
    tipCard.setVisibility(View.GONE);
    resultCard.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  /**
   * Builds a new adapter from the current history each time, and that adapter shows at most the
   * first 15 keywords.
   */
  void showSearchHistory() {
    SearchLocationHistoryAdapter adapter = new SearchLocationHistoryAdapter(searchHistory);
    recyclerView.setAdapter(adapter);
    recyclerView.setVisibility(View.VISIBLE);
    resultCard.setVisibility(View.GONE);
    tipCard.setVisibility(View.GONE);
    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(llm);
    adapter.setmOnItemClickListener(SearchHistoryListener.create(this));
  }

  void searchKeyword(String keyword) {
    searchPoi(keyword);
  }

  @OnClick(R.id.change_location_back_ib)
  void back() {
    finish();
  }

  @OnClick(R.id.change_location_clear)
  void clearEt() {
    editText.setText("");
    showSearchHistory();
  }

  @OnClick(R.id.change_location_search_tv)
  void onSearchClick() {
    searchPoi(editText.getText().toString());
  }

  void searchPoi(String keyword) {
    recyclerView.setVisibility(View.VISIBLE);
    resultCard.setVisibility(View.GONE);
    tipCard.setVisibility(View.GONE);

    CommonUtils.setSoftInputVisible(this, false);

    // Fixed query: the poi_type string resource as category, a constant third argument, and only
    // the first page of 15 results.
    PoiSearch.Query query = new PoiSearch.Query(keyword, getString(R.string.poi_type), "0571");
    query.setPageSize(15);
    query.setPageNum(1);

    PoiSearch poiSearch = new PoiSearch(this, query);
    poiSearch.setOnPoiSearchListener(this);
    poiSearch.searchPOIAsyn();
    // Started after the asynchronous search is launched; both search callbacks call hide().
    UnableHelper.Ins.show(this);
  }

  /**
   * Only the "alarmAddressIcon" name adds a marker; any other name, or a null map, returns null.
   * The camera still moves whenever the map exists.
   */
  private Marker addAlarmMarker(LatLng latLng, String iconName, String title, String msg) {
    Marker marker = null;
    int iconId;
    if (aMap != null) {
      LocationHelper.getInstance().moveCameraTo(latLng.latitude, latLng.longitude);

      switch (iconName) {
        case "alarmAddressIcon":
          iconId = R.drawable.ic_sfdw;
          marker = aMap.addMarker(new MarkerOptions().title(title).snippet(msg).position(latLng)
              .infoWindowEnable(false).displayLevel(1)
              .icon(BitmapDescriptorFactory.fromResource(iconId)));

          break;
        default:
          break;
      }

    }

    return marker;
  }

  @Override
  protected void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mMapView.onDestroy();
    mMapView = null;
    aMap = null;
    // History is saved last, after the map references are released.
    LocationHelper.getInstance().release();
    AppPrefs.setLocationHistories(searchHistory);
  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int i) {
    UnableHelper.Ins.hide();
    // Only result code 1000 is treated as success; any other code shows a toast and falls back to
    // history.
    if (i != 1000) {
      ToastUtil.showToast("搜索失败！");
      showSearchHistory();
      return;
    }
    if (poiResult.getPois() == null || poiResult.getPois().size() <= 0) {
      showSearchHistory();
      ToastUtil.showToast("暂无搜索结果...");
      return;
    }

    // Records the field's current text, not the searched keyword, moving it to the front without
    // duplicates: history [a, b, c] after searching b becomes [b, a, c]. An empty field records
    // nothing.
    if (!TextUtils.isEmpty(editText.getText().toString())) {
      if (searchHistory.contains(editText.getText().toString())) {
        searchHistory.remove(editText.getText().toString());
      }
      searchHistory.add(0, editText.getText().toString());
    }
    SearchLocationAdapter adapter = new SearchLocationAdapter(poiResult.getPois());
    recyclerView.setAdapter(adapter);
    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(llm);
    recyclerView.setVisibility(View.VISIBLE);
    CommonUtils.setSoftInputVisible(this, false);
    adapter.setmOnItemClickListener(PoiSelectListener.create(this));
  }

  /**
   * Shows one chosen result. aMap.clear() removes earlier markers so only this item's marker
   * remains, and the use button is rebound to this item.
   */
  void showPoiDetail(PoiItem item) {
    tipCard.setVisibility(View.VISIBLE);
    resultCard.setVisibility(View.VISIBLE);

    titleTv.setText(item.getTitle());
    snippetTv.setText(item.getSnippet());
    okBtn.setOnClickListener(PoiItemClickListener.create(this, item));

    recyclerView.setVisibility(View.GONE);

    aMap.clear();
    addAlarmMarker(new LatLng(item.getLatLonPoint().getLatitude(),
        item.getLatLonPoint().getLongitude()), "alarmAddressIcon", item.getTitle(),
        item.getSnippet());
  }

  void onUseClicked(PoiItem item, View view) {
    submitAddress(item);
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {
    UnableHelper.Ins.hide();
  }

  /**
   * The list always holds three strings: "province-city-district" (for example P, C, D gives
   * "P-C-D"), the title, and a single space.
   */
  void submitAddress(PoiItem item) {
    List<String> list = new ArrayList<>();

    StringBuilder areaSB = new StringBuilder();
    areaSB.append(item.getProvinceName()).append("-").append(item.getCityName()).append("-")
        .append(item.getAdName());
    list.add(areaSB.toString());
    list.add(item.getTitle());
    list.add(" ");

    ResetAddressRequest request = new ResetAddressRequest(commonAlarm.getAlarmNo(),
        commonAlarm.getOrderId(), item.getLatLonPoint().getLatitude(),
        item.getLatLonPoint().getLongitude(),
        list, item.getSnippet(), item.getAdCode());

    Intent intent = new Intent();
    intent.setClass(this, ChangeLocationInfoActivity.class);
    intent.putExtra("ResetAddressRequest", request);
    // Request code 1001 is the one onActivityResult checks.
    startActivityForResult(intent, 1001);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or different result leaves this screen open so the user can choose again.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }
}
