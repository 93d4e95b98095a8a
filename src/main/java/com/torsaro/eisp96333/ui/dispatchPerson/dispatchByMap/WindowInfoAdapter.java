/*
 * Shows a list of markers as rows in a RecyclerView. Each row's title comes from the
 * map_info_title string resource, filled with the marker's snippet and a shared snippet title.
 * Rows for markers at display level 3 show plain text. Other rows append a two-character suffix
 * coloured with colorPrimary. Rows become clickable when a listener is set. A row click reports
 * the marker at that position to the listener, then rebinds every row.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.Marker;
import com.torsaro.eisp96333.R;

import java.util.ArrayList;
import java.util.List;

public class WindowInfoAdapter extends RecyclerView.Adapter<WindowInfoHolder> {

    private Context context;
    private String snippetTitle;
    private List<Marker> markers;

    private OnItemClickListener itemClickListener;

    /**
     * Only rows bound after this call get the click handler. Rows already shown stay unclickable
     * until they are rebound.
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 在窗口中展示标记列表
     * @param lists
     *            要展示的标记
     * @param snippetTitle snippet title
     * @param context 上下文
     */
    public WindowInfoAdapter( List<Marker> lists, String snippetTitle, Context context) {
        // markers is always null here, so the adapter starts its own list and copies the caller's
        // markers into it. Later changes to the caller's list are not seen, and a null list
        // throws.
        if (markers == null) {
            markers = new ArrayList<>();
        }
        markers.clear();
        markers.addAll(lists);
        this.context = context;
        this.snippetTitle = snippetTitle;
    }

    @Override
    public WindowInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(WindowInfoHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return markers == null ? 0 : markers.size();
    }

    public WindowInfoHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .marker_info_window_item, parent, false);
        return new WindowInfoHolder(view);
    }

    public void bindHolder(WindowInfoHolder holder, int position) {
        if (markers == null) {
            return;
        }
        // With a null context nothing is set on the row, not even its click handler.
        if (context != null) {
            if(markers.get(position).getDisplayLevel() == 3){
                holder.titleTv.setText(String.format(context.getResources().getString(R.string.map_info_title), "   "+markers.get(position).getSnippet(), snippetTitle));
            }else {
                String content = String.format(context.getResources().getString(R.string.map_info_title), markers.get(position).getSnippet(), snippetTitle) + "  派遣";
                Spannable spanText = new SpannableString(content);
                // The span covers the last two characters, which are the appended suffix. For
                // example, a formatted title "A" plus two spaces and the suffix gives length 5, so
                // characters 3 to 5 are coloured.
                spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), content.length() - 2,
                        content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleTv.setText(spanText);
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(WindowInfoClickListener.create(this, holder));
            }
        }
    }

    /**
     * item click
     * @param holder holder
     * @param view view
     */
    void onInfoClick(WindowInfoHolder holder, View view) {
        // Uses the holder's current layout position, so the reported marker matches what the row
        // shows now.
        final int position = holder.getLayoutPosition();
        itemClickListener.onItemClick(markers.get(position));

        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Marker canDispatch);
    }
}
