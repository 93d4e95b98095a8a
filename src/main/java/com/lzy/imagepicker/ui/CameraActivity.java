/*
 * A full-screen camera screen built on the legacy Camera API. It opens the device in onResume,
 * previews it on the SurfaceView holder, and releases it in onPause, surfaceDestroyed and
 * onDestroy, so the device is held only while the screen is visible. A capture tap stores the JPEG
 * bytes, releases the camera and swaps the capture and back buttons for animated remake and
 * confirm buttons. Remake reopens the camera and restarts the preview. Confirm runs
 * ImageDecoder.decode on an IO thread and finishes with RESULT_OK on the main thread, while a
 * progress bar covers the wait. The camera field is the shared state: each open path checks it for
 * null and each release path sets it to null.
 */
package com.lzy.imagepicker.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lzy.imagepicker.R;
import com.lzy.imagepicker.util.CameraOrientationHelper;
import com.lzy.imagepicker.util.ImageDecoder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Passed both as the id to Camera.open and as the facing to the orientation helper; it is not
     * reassigned here, so remake and resume reopen the same camera.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    private Context context;

    private Camera camera;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private ImageView backButton, confirmButton, remakeButton, takePhotoButton;
    /**
     * Bytes delivered by the last capture; cleared at the start of each capture, so confirm does
     * nothing until the picture callback has filled it.
     */
    private byte[] pictureData;
    private ProgressBar progressBar;
    /**
     * Holds the decode subscription started by confirm; Back clears it while decoding and
     * onDestroy disposes it.
     */
    private CompositeDisposable disposables;

    //是否需要从“重拍”或“确定”等状态返回拍照预览状态
    private boolean restorePreview = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        context = this;
        initViews();
        disposables = new CompositeDisposable();
    }

    private void initViews() {
        //初始化控件
        surfaceView = findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();    //预览的持有者
        surfaceHolder.addCallback(this);    //持有者添加回调，处理获取预览工作

        backButton = findViewById(R.id.ib_back);
        confirmButton = findViewById(R.id.ib_confirm);
        remakeButton = findViewById(R.id.ib_remake);
        takePhotoButton = findViewById(R.id.ib_take_photo);
        progressBar = findViewById(R.id.my_progress);

        // All four buttons go to onClick, which branches on the view id.
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        remakeButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //隐藏状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {  //在Android4.4及以上版本
            // Immersive sticky hides both bars but lets a swipe show them for a moment; the LAYOUT
            // flags lay the content out under the bars, so the preview does not shift when they
            // reappear.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |   //隐藏导航栏
                            View.SYSTEM_UI_FLAG_FULLSCREEN |        //隐藏状态栏
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {    //小于Android4.4版本
            // Older versions only hide the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_take_photo) {
            takePicture();              //点击拍照按钮，拍照
            // The buttons switch before the picture arrives; confirm stays blocked by the null
            // pictureData check until the callback runs.
            showConfirmButtons();       //显示“重拍”和“确认”按钮
            // Tells onResume to put the capture buttons back if the user leaves in this state,
            // because the camera is released once the picture is taken.
            restorePreview = true;
        } else if (id == R.id.ib_confirm && pictureData != null) {          //按下了确认按钮
            progressBar.setVisibility(View.VISIBLE);
            // Registering the subscription lets Back cancel the decode and onDestroy drop it.
            disposables.add(
                    Flowable.create(new FlowableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(FlowableEmitter<Object> e) throws Exception {
                            // Only one value is emitted, and the success consumer finishes the
                            // activity on the first one.
                            e.onNext(ImageDecoder.decode(pictureData));
                        }
                    }, BackpressureStrategy.BUFFER)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // Only RESULT_OK is returned; no data intent is attached.
                                    setResult(RESULT_OK);
                                    progressBar.setVisibility(View.GONE);
                                    finish();
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // The raw Consumer receives the Throwable as an Object, so it
                                    // is cast before handling; the activity stays open so the user
                                    // can confirm again or remake.
                                    handleError((Throwable) o);
                                }

                                public void handleError(Throwable throwable) throws Exception {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(), "发生未知错误，请重试！", Toast.LENGTH_SHORT).show();
                                }

                            })
            );
        } else if (id == R.id.ib_remake) {
            restorePreview = true;
            remakeButton.setVisibility(View.INVISIBLE);
            confirmButton.setVisibility(View.INVISIBLE);
            takePhotoButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            openCamera(cameraFacing);                           //按下重拍按钮，重新实例化相机
            // openCamera leaves camera null if the device could not be opened; the preview is then
            // skipped and takePicture returns early.
            if (camera != null) {
                startPreview(camera, surfaceHolder);            //重新预览
            }
        } else if (id == R.id.ib_back) {
            finish();
        }
    }

    //显示“重拍”和“确认”按钮
    private void showConfirmButtons() {
        // Both new buttons stay unclickable until the slide animation ends, so taps during the
        // slide are ignored.
        takePhotoButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        remakeButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        remakeButton.setClickable(false);
        confirmButton.setClickable(false);
        // Each run starts from translationX 0, so on every capture the buttons slide 230 pixels
        // left and right from the centre, even though remake leaves the offset in place.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(remakeButton, "translationX", 0F, -230F);
        oa1.setDuration(500);
        oa1.start();
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(confirmButton, "translationX", 0F, 230F);
        oa2.setDuration(500);
        oa2.start();
        // Only the end of the confirm animation re-enables clicks; both animators last 500 ms, so
        // it also marks the end of the remake slide.
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                remakeButton.setClickable(true);
                confirmButton.setClickable(true);
            }
        });
    }

    /**
     * 从后台切回activity时重新打开相机设备，
     * 另外恢复界面上的按钮等布局。
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            // openCamera has already set the field; null here means the open failed and nothing
            // else is started.
            camera = openCamera(cameraFacing);  //实例化相机
            if (surfaceHolder != null && camera != null) {
                // The camera was released after capture or on pause, so the buttons go back to the
                // capture layout to match the restarted preview.
                if (restorePreview) {
                    restorePreview = false;
                    remakeButton.setVisibility(View.INVISIBLE);
                    confirmButton.setVisibility(View.INVISIBLE);
                    takePhotoButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                }
                // surfaceCreated also starts the preview when the surface arrives after the camera
                // has opened.
                startPreview(camera, surfaceHolder);                //重新预览
            }
        }
    }

    /**
     * 切换到后台时，应该释放相机设备，以便于其他相机程序使用相机设备
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the device for other apps; onResume reopens it.
        releaseCameraSafely();
    }

    //根据设备的ID打开相机设备，并返回相机实例
    @SuppressWarnings("ConstantConditions")
    private Camera openCamera(int id) {
        // Any exception from Camera.open is swallowed, and the method returns the field, which
        // stays null after a failed open; callers check for null.
        try {
            //如果相机实例为空，打开相机设备
            if (camera == null) {
                // Opens only when the field is null, so a second call while a camera is held
                // returns the same instance instead of opening the device twice.
                camera = Camera.open(id);
            }
        } catch (Exception e) {
            //打开相机失败时忽略异常
        }
        return camera;
    }

    //用于启动相机的预览，利用传进来的持有者（预览框）和相机实例
    private void startPreview(Camera camera, SurfaceHolder holder) {
        // Only the IOException from setPreviewDisplay is caught here; runtime exceptions from the
        // parameter or orientation calls reach the caller.
        try {
            //设置相机参数
            setCameraParameters(camera);
            //设置相机的预览
            camera.setPreviewDisplay(holder);
            //相机方向的助手
            CameraOrientationHelper.getInstance().setCameraDisplayOrientation(this, cameraFacing, camera);
            //开始预览
            camera.startPreview();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //释放相机设备
    private void releaseCamera() {
        //如果相机实例不为空，按照以下顺序停止预览，释放相机设备
        if (camera != null) {
            // Setting the field to null afterwards lets openCamera open a new device on remake or
            // resume, and makes a second release do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    //负责执行拍照的方法
    private void takePicture() {
        // Confirm is dimmed to alpha 125 of 255 and disabled until the picture callback restores
        // it; the old picture is dropped first, so an earlier capture can never be confirmed.
        confirmButton.setClickable(false);
        confirmButton.setImageAlpha(125);
        pictureData = null;
        if (camera == null) {
            return;
        }
        // The two null arguments skip the shutter and raw callbacks, so only the JPEG callback is
        // used. The camera is released inside that callback, which is why remake has to reopen it.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                //拍照结束后，保存拍取到的照片
                pictureData = data;

                confirmButton.setClickable(true);
                confirmButton.setImageAlpha(255);
                releaseCamera();
            }
        });
    }

    //设置相机的参数
    private void setCameraParameters(Camera camera) {
        //生成相机参数设置的类
        Camera.Parameters parameters = camera.getParameters();
        //如果预览框支持自动对焦就设置为自动对焦
        if (parameters.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            // Continuous picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Preview and picture sizes are chosen separately, each as the largest area the device
        // lists, so their aspect ratios need not match.
        Camera.Size previewSize = getLargestSize(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        Camera.Size pictureSize = getLargestSize(parameters.getSupportedPictureSizes());
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        //设置相机参数
        camera.setParameters(parameters);
    }

    //取出面积最大的尺寸
    private Camera.Size getLargestSize(List<Camera.Size> sizeList) {
        // Expects at least one size, since get(0) throws on an empty list; the first entry seeds
        // the maximum.
        Camera.Size currentSize = sizeList.get(0), largestSize = currentSize;
        int height = currentSize.height, width = currentSize.width, largestArea = height * width;
        for (Camera.Size s : sizeList) {
            int area = s.width * s.height;
            // The strict comparison keeps the earliest of equal areas. For example, with 1920x1080
            // (2073600), 4000x3000 (12000000) and 640x480, the loop returns 4000x3000.
            if (area > largestArea) {
                largestArea = area;
                largestSize = s;
            }
        }
        return largestSize;
    }

    //安全的释放相机设备
    private void releaseCameraSafely() {
        // The null check means calls from onPause, surfaceDestroyed and onDestroy, in any order,
        // release the device at most once.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    //相机预览
    //创建持有者
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        //相机实例不为空时
        if (camera != null) {
            //开始预览
            startPreview(camera, surfaceHolder);
        }
    }

    //回调，持有者的内容发生更改，需要重新预览
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        //相机实例不为空，停止预览后重新开始预览
        if (camera != null) {
            // The preview is stopped first because the preview size set in setCameraParameters
            // should not change while previewing; the new surface size is not used, since the
            // largest supported size is chosen.
            camera.stopPreview();
            startPreview(camera, surfaceHolder);
        }
    }

    //销毁持有者时，安全地关闭相机设备
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // A SurfaceView destroys its surface when the window is hidden, so this runs alongside
        // onPause; whichever runs second finds the field null.
        releaseCameraSafely();
    }

    //销毁activity时，安全地关闭相机设备
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCameraSafely();
        // Ends the decode subscription if one is still running.
        disposables.dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the progress bar is visible, Back is consumed here, the bar is hidden and
                // the activity stays. Every other path goes to the default key handling.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    // clear cancels the running decode but, unlike dispose, leaves the container
                    // usable, so a later confirm can add a new subscription.
                    disposables.clear();
                    progressBar.setVisibility(View.GONE);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
