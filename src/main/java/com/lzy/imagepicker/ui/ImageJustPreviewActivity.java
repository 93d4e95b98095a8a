/*
 * A read-only image pager built on the preview base activity: it hides the delete button, finishes
 * on the toolbar back button, and keeps the page counter in step with the pager. toggleBars slides
 * the toolbar out or in and switches the status bar between transparent and the status bar colour
 * to match.
 */
package com.lzy.imagepicker.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lzy.imagepicker.R;

/**
 * 图片预览
 */
public class ImageJustPreviewActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView btnDel = findViewById(R.id.btn_del);
        btnDel.setVisibility(View.GONE);
        //返回按钮
        toolbar.findViewById(R.id.btn_back).setOnClickListener(this);
        //初始化当前页面的状态
        countText.setText(getString(R.string.preview_image_count, currentPosition + 1, imageItems.size()));
        //滑动ViewPager的时候，更新当前页码
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // currentPosition is zero-based, so the first of five pages passes 1 and 5 to the
                // count string.
                countText.setText(getString(R.string.preview_image_count, currentPosition + 1, imageItems.size()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void toggleBars() {
        // The toolbar's own visibility serves as the toggle state, so no separate flag is kept.
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            toolbar.setVisibility(View.GONE);
            statusBarHelper.setStatusBarColor(R.color.transparent);
        } else {
            toolbar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            toolbar.setVisibility(View.VISIBLE);
            statusBarHelper.setStatusBarColor(R.color.status_bar);
        }
    }

}
