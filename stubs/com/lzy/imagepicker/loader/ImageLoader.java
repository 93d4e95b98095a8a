// Stand-in for lzy ImagePicker (com.lzy.imagepicker.loader.ImageLoader): the app supplies the
// implementation that puts a picture (file path or URL) into an ImageView.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
