// Stand-in for lzy ImagePicker (com.lzy.imagepicker.util.ImageDecoder): saves a photo's JPEG bytes
// to ImagePicker's take-image file, marking its EXIF orientation with the camera's rotation, and
// returns that file.
package com.lzy.imagepicker.util;

import android.media.ExifInterface;
import android.util.Log;

import com.lzy.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageDecoder {
    private ImageDecoder() {
    }

    public static File decode(byte[] jpeg) throws IOException {
        File file = ImagePicker.getInstance().getTakeImageFile();
        if (file == null) {
            throw new IOException("no file to save the photo to");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(jpeg);
        } finally {
            out.close();
        }
        int rotation = CameraOrientationHelper.getInstance().getPictureRotation();
        if (rotation != 0) {
            try {
                ExifInterface exif = new ExifInterface(file.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(
                        rotation == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                                : rotation == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                                : ExifInterface.ORIENTATION_ROTATE_270));
                exif.saveAttributes();
            } catch (IOException | RuntimeException e) {
                // The photo is kept as taken; only its orientation mark is missing.
                Log.w("ImageDecoder", "orientation not saved: " + e.getMessage());
            }
        }
        return file;
    }
}
