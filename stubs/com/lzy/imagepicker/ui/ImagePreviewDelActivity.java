// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ui.ImagePreviewDelActivity): previews the
// chosen pictures and deletes the shown one after a confirmation; back (the bar's button or the
// device key) returns RESULT_CODE_BACK with the remaining list in EXTRA_IMAGE_ITEMS, as does
// deleting the last picture.
package com.lzy.imagepicker.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;

public class ImagePreviewDelActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View delete = findViewById(R.id.btn_del);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(this);
        toolbar.findViewById(R.id.btn_back).setOnClickListener(this);
        showCount();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showCount();
            }
        });
    }

    private void showCount() {
        countText.setText(getString(R.string.preview_image_count, currentPosition + 1, imageItems.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_del) {
            confirmDelete();
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张照片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrent();
                    }
                })
                .show();
    }

    private void deleteCurrent() {
        if (currentPosition < 0 || currentPosition >= imageItems.size()) {
            return;
        }
        imageItems.remove(currentPosition);
        if (imageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        if (currentPosition >= imageItems.size()) {
            currentPosition = imageItems.size() - 1;
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPosition, false);
        showCount();
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, result);
        finish();
    }

    @Override
    public void toggleBars() {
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
