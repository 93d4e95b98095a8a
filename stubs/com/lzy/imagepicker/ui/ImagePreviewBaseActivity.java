// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ui.ImagePreviewBaseActivity): the base of the
// preview screens. It shows the pictures of the EXTRA_IMAGE_ITEMS extra in a ViewPager, starting
// at EXTRA_SELECTED_IMAGE_POSITION, under a top bar (back, "n/total", delete); a tap on a picture
// calls toggleBars. Pictures load through ImagePicker's ImageLoader, or Glide when none is set.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

public abstract class ImagePreviewBaseActivity extends Activity {

    /** Sets the colour of the system status bar (Android 5 and later). */
    public class StatusBarHelper {
        public void setStatusBarColor(int colorRes) {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(colorRes));
            }
        }
    }

    protected View toolbar;
    protected TextView countText;
    protected ViewPager viewPager;
    protected ArrayList<ImageItem> imageItems;
    protected int currentPosition;
    protected StatusBarHelper statusBarHelper;
    protected PagerAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        statusBarHelper = new StatusBarHelper();
        statusBarHelper.setStatusBarColor(R.color.status_bar);

        Object items = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        imageItems = items instanceof ArrayList ? (ArrayList<ImageItem>) items : new ArrayList<ImageItem>();
        currentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        if (currentPosition < 0 || currentPosition >= imageItems.size()) {
            currentPosition = 0;
        }

        toolbar = findViewById(R.id.top_bar);
        countText = (TextView) findViewById(R.id.tv_des);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new PreviewAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition, false);
    }

    /** Shows or hides the top bar; called when a picture is tapped. */
    public abstract void toggleBars();

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain ImageView, so pictures cannot be zoomed. The library's pager
            // uses zoomable PhotoView pages and reports a single tap from them.
            ImageView image = new ImageView(ImagePreviewBaseActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleBars();
                }
            });
            String path = imageItems.get(position).path;
            if (path != null) {
                ImageLoader loader = ImagePicker.getInstance().getImageLoader();
                if (loader != null) {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().heightPixels;
                    loader.displayImage(ImagePreviewBaseActivity.this, path, image, width, height);
                } else {
                    Glide.with(ImagePreviewBaseActivity.this).load(path).into(image);
                }
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // pages are rebuilt after a delete
        }
    }
}
