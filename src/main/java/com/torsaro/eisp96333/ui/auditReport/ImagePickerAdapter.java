/*
 * Shows picked images in a grid that ends with an "add" tile while fewer than maxCount images are
 * present. setItems copies the list and appends an empty ImageItem as that tile; getItems strips
 * it again. Each view holder reports clicks to an OnItemClickListener, with position -1 for the
 * add tile.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torsaro.eisp96333.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Must be set before setItems runs, since setItems compares against it; the constructor sets
     * it first for that reason.
     */
    private int maxCount;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private List<ImageItem> items;//数据集合
    private boolean hasAddButton;

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {

        bindItem(holder, position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example: maxCount 3 and 2 items gives 3 entries with the add tile; 3 items gives 3 entries
     * and no tile.
     */
    public void setItems(List<ImageItem> items) {
        this.items = new ArrayList<>(items);
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem()); //默认有一个添加按钮，哟用来点击添加
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    /**
     * With the add tile present this returns a new list without it; otherwise it returns the
     * adapter's own list, not a copy.
     */
    public List<ImageItem> getItems() {
        return hasAddButton ? new ArrayList<>(items.subList(0, items.size() - 1)) : items;
    }

    /**
     * Assigns context, maxCount and the inflater before setItems, because setItems reads maxCount
     * and calls notifyDataSetChanged.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> list, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(list);
    }

    public SelectedPicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public void bindItem(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        /**
         * The listener is set on every bind so it stays correct for the current position.
         */
        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem image = items.get(position);
            // Only the last entry can be the add tile, and only when hasAddButton is set.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.alarm_trace_image_add);
                // -1 marks the add button
                this.position = -1;
            } else {
                // The context is cast to Activity, so this adapter must be created with an
                // Activity; the image goes through the picker's configured loader.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, image.path, imageView, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

    }
}
