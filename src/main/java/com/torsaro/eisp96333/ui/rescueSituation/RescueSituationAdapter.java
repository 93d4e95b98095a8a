/*
 * Backs the situation ListView with RescueSituationDictionary entries, showing each entry's
 * description in a reused RescueSituationItemView row. Entries only accumulate through
 * addDictionaries, and the caller must call notifyDataSetChanged afterwards, as the presenter
 * does.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsaro.eisp96333.framework.v1.model.RescueSituationDictionary;

import java.util.ArrayList;
import java.util.List;

public class RescueSituationAdapter extends BaseAdapter {

    private List<RescueSituationDictionary> dictionaries;

    public void addDictionaries(List<RescueSituationDictionary> dictionaries) {
        // The list is created lazily, so getCount reports zero until the first batch arrives;
        // later calls append, so adding the same batch twice lists each entry twice.
        if (this.dictionaries == null) {
            this.dictionaries = new ArrayList<>();
        }
        this.dictionaries.addAll(dictionaries);
    }

    @Override
    public int getCount() {
        return dictionaries == null ? 0 : dictionaries.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the description text rather than the dictionary object, the same field that
        // getView displays.
        return dictionaries.get(position).getSituationDes();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RescueSituationItemView view;
        if (convertView == null) {
            view = new RescueSituationItemView(parent.getContext());
        } else {
            // A recycled view can be cast because this adapter creates only one row type.
            view = (RescueSituationItemView) convertView;
        }

        view.setText(dictionaries.get(position).getSituationDes());
        return view;
    }
}
