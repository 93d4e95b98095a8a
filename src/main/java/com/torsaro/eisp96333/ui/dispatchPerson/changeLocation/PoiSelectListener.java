/*
 * Adapter callback that turns a POI row selection from SearchLocationAdapter into a call to
 * ChangeLocationActivity.showPoiDetail; it keeps only the activity, so one instance carries no
 * per-item state.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import com.amap.api.services.core.PoiItem;

final class PoiSelectListener implements SearchLocationAdapter.OnPoiItemClickListener{
    private final ChangeLocationActivity activity;

    private PoiSelectListener(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    public static SearchLocationAdapter.OnPoiItemClickListener create(ChangeLocationActivity activity){
        return new PoiSelectListener(activity);
    }

    @Override
    public void onItemClick(PoiItem poiItem) {
        activity.showPoiDetail(poiItem);
    }
}
