/*
 * Shows a list of DataDictionary entries in an AdapterView, one TextView row per entry holding
 * that entry's description.
 */
package com.torsaro.eisp96333.ui.auditReportItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;

import java.util.List;

public class DataDictionaryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Context context;
    private List<DataDictionary> items;

    public DataDictionaryAdapter(Context context, List<DataDictionary> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the description string, not the DataDictionary, so callers of getItem get text
        // only.
        return items.get(i).getDesc();
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses the TextView cached in its tag. A new row inflates
        // item_stoppage_type, whose root must itself be a TextView for the cast below to succeed.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_stoppage_type, null);
            holder.text = (TextView) view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.text.setText(items.get(i).getDesc());
        return view;
    }
}
