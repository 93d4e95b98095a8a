/*
 * Holds one image row for ImageAdapter and loads a path into its image view with Glide,
 * center-cropped.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsaro.eisp96333.R;

class ImageViewHolder extends RecyclerView.ViewHolder {


    /**
     * Public so that ImageAdapter can set the click listener on it directly.
     */
    public ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.iv_img);
    }

    public void loadImage(String path) {
        Glide.with(itemView.getContext())
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
