/*
 * Loads images for the image picker with Glide, treating paths that start with "http" as URLs and
 * all others as local file paths. Both cases use the default image as the placeholder and error
 * image and cache to disk.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.torsaro.eisp96333.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestManager requestManager = Glide.with(activity);
        if (path.startsWith("http")) {
            requestManager.load(path)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            // A local path is turned into a file Uri so Glide reads it from storage.
            Uri uri = Uri.fromFile(new File(path));
            requestManager.load(uri)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }

    /**
     * Left empty: nothing is cleared here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
