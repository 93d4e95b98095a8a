/*
 * Click handler fixed to one PoiItem: a tap forwards that item, together with the tapped view, to
 * ChangeLocationActivity.onUseClicked, so each item needs its own listener instance.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.view.View;

import com.amap.api.services.core.PoiItem;

final class PoiItemClickListener implements View.OnClickListener{
    private final PoiItem item;
    private final ChangeLocationActivity activity;

    private PoiItemClickListener(ChangeLocationActivity activity, PoiItem item) {
        this.activity = activity;
        this.item = item;
    }

    public static View.OnClickListener create(ChangeLocationActivity activity, PoiItem item){
        return new PoiItemClickListener(activity, item);
    }

    @Override
    public void onClick(View v) {
        activity.onUseClicked(item, v);
    }
}
