/*
 * A RecyclerView adapter that shows a list of image paths and opens the picker library's preview
 * screen when one is tapped. The paths live in a list owned by the adapter; each bound view gets
 * an ImageClickListener with its position, which calls back into openPreview.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageJustPreviewActivity;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stays null until the first setPaths, and getItemCount reports 0 until then.
     */
    private List<String> paths;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public ImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given paths into the adapter's own list, so later changes to the caller's list
     * don't show here; it does not notify the RecyclerView itself.
     */
    public void setPaths(List<String> paths) {
        if (this.paths == null) {
            this.paths = new ArrayList<>();
        }
        this.paths.clear();
        this.paths.addAll(paths);
    }

    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_image, parent, false));
    }

    public void bindItem(ImageViewHolder holder, int position) {
        holder.loadImage(paths.get(position));

        // A new listener is set on every bind so the position it sends matches the row's current
        // position.
        holder.imageView.setOnClickListener(ImageClickListener.create(this, position));
    }

    /**
     * Builds an ImageItem for every path, so the preview can page through all images, starting at
     * the tapped position.
     */
    void openPreview(int position, View v) {
        // The Intent uses the application context, but it is started from the adapter's context;
        // nothing opens when that context is null.
        Intent intentPreview = new Intent(MyApp.getInstance(), ImageJustPreviewActivity.class);
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            imageItems.add(item);
        }
        intentPreview.putExtra("extra_image_items", imageItems);
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        if (context != null)
            context.startActivity(intentPreview);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be shown before any paths are set.
        return paths == null ? 0 : paths.size();
    }
}
