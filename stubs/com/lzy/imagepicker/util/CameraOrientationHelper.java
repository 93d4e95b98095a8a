// Stand-in for lzy ImagePicker (com.lzy.imagepicker.util.CameraOrientationHelper): turns the camera
// preview to match the screen, and remembers how far the sensor's pictures must be turned so that
// ImageDecoder can mark the saved photo.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

@SuppressWarnings("deprecation")
public final class CameraOrientationHelper {
    private static final CameraOrientationHelper INSTANCE = new CameraOrientationHelper();

    /** Clockwise degrees the last camera's pictures are to be turned to look upright. */
    private volatile int pictureRotation;

    private CameraOrientationHelper() {
    }

    public static CameraOrientationHelper getInstance() {
        return INSTANCE;
    }

    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            // no information on this camera: taken as a back camera mounted upright
        }
        int screen;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                screen = 90;
                break;
            case Surface.ROTATION_180:
                screen = 180;
                break;
            case Surface.ROTATION_270:
                screen = 270;
                break;
            default:
                screen = 0;
                break;
        }
        int display;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            pictureRotation = (info.orientation + screen) % 360;
            display = (360 - pictureRotation) % 360; // the front preview is mirrored
        } else {
            pictureRotation = (info.orientation - screen + 360) % 360;
            display = pictureRotation;
        }
        camera.setDisplayOrientation(display);
    }

    int getPictureRotation() {
        return pictureRotation;
    }
}
