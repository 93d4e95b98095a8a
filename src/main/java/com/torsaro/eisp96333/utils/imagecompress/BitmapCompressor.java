/*
 * Produces a downscaled, EXIF-rotated copy of an image and writes it to disk. compressToFile first
 * builds the output path, creating the directory if needed, then calls sampleBitmap. sampleBitmap
 * resolves the Uri to a file path through UriUtils, reads the image size, and fits it inside the
 * maximum box while keeping its aspect ratio. It then decodes with a sample size from
 * calculateInSampleSize, draws the result onto a bitmap of exactly the target size and rotates it.
 * One BitmapFactory.Options object is reused, first for the bounds read and then for the real
 * decode.
 */
package com.torsaro.eisp96333.utils.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片采样、缩放与压缩
 */
class BitmapCompressor {

    private BitmapCompressor() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 按最大宽高采样并缩放图片，并根据EXIF方向旋转
     */
    static Bitmap sampleBitmap(Context context, Uri sourceUri, float maxWidth, float maxHeight,
                               Bitmap.Config bitmapConfig) {
        // Every decode and EXIF read below uses this path, not the Uri.
        String srcPath = UriUtils.getRealPath(context, sourceUri);
        // 先只读取图片大小
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns
        // null, so the stream read below also runs.
        option.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(srcPath, option);
        if (bmp == null)
            try {
                InputStream is = new FileInputStream(srcPath);
                BitmapFactory.decodeStream(is, null, option);
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        int actualHeight = option.outHeight;
        int actualWidth = option.outWidth;
        // outWidth and outHeight stay -1 when the bounds could not be read. A missing EXIF size
        // tag yields 0, which fails the next check and falls back to the full decode.
        if (actualWidth == -1 || actualHeight == -1) {
            try {
                // 尝试通过ExifInterface获取图片宽高
                ExifInterface exif = new ExifInterface(srcPath);
                actualWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                actualHeight = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 仍然获取不到宽高时，解码整张图片来获取
        if (actualWidth <= 0 || actualHeight <= 0) {
            // This fallback decodes at full resolution with no sampling and only serves to obtain
            // the dimensions.
            Bitmap fullBitmap = BitmapFactory.decodeFile(srcPath);
            if (fullBitmap == null)
                return null;
            actualWidth = fullBitmap.getWidth();
            actualHeight = fullBitmap.getHeight();
        }
        // 按比例缩放到最大宽高之内
        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;
        int finalWidth = actualWidth;
        int finalHeight = actualHeight;
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                finalWidth = (int) (actualWidth * (maxHeight / actualHeight));
                finalHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                finalHeight = (int) (maxWidth / actualWidth * actualHeight);
                finalWidth = (int) maxWidth;
            } else {
                finalHeight = (int) maxHeight;
                finalWidth = (int) maxWidth;
            }
        }
        // The sample size is computed from the outWidth/outHeight of the bounds read, not from any
        // EXIF or full-decode fallback values.
        option.inSampleSize = calculateInSampleSize(option, finalWidth, finalHeight);
        option.inJustDecodeBounds = false;
        option.inPurgeable = true;
        option.inInputShareable = true;
        option.inTempStorage = new byte[16 * 1024];
        try {
            bmp = BitmapFactory.decodeFile(srcPath, option);
            if (bmp == null) {
                try {
                    InputStream is = new FileInputStream(srcPath);
                    bmp = BitmapFactory.decodeStream(is, null, option);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bmp == null)
            return null;
        int width = finalWidth;
        int height = finalHeight;

        Bitmap scaledBitmap = null;
        // If the target size is zero in either direction, no drawing happens and null is returned.
        if (height > 0 && width > 0) {
            try {
                scaledBitmap = Bitmap.createBitmap(width, height, bitmapConfig);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // After a real decode, outWidth and outHeight hold the sampled bitmap's size. For
            // example, 4000 wide with a sample size of 6 decodes to 666 pixels, so ratioX =
            // 720/666 ≈ 1.08 stretches it to exactly the target width.
            float ratioX = width / (float) option.outWidth;
            float ratioY = height / (float) option.outHeight;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, 0, 0);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            // 按EXIF方向旋转
            try {
                ExifInterface exif = new ExifInterface(srcPath);
                // EXIF orientations 6, 3 and 8 are the 90, 180 and 270 degree rotations. Any other
                // value, including the default 0, leaves an identity matrix, but a filtered copy
                // is still made.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return scaledBitmap;
    }

    /**
     * 将压缩后的图片保存到指定目录，并返回文件
     */
    static File compressToFile(Context context, Uri sourceUri, float maxWidth, float maxHeight,
                               Bitmap.CompressFormat compressFormat, Bitmap.Config bitmapConfig, int quality,
                               String destinationDirectoryPath, String namePrefix, String fileName) {

        // The enum name becomes the extension, for example JPEG gives "jpeg" and PNG gives "png".
        String extension = compressFormat.name().toLowerCase();

        String filePath = buildOutputPath(context, destinationDirectoryPath, sourceUri, extension, namePrefix, fileName);

        FileOutputStream out = null;
        try {
            Bitmap bitmap = sampleBitmap(context, sourceUri, maxWidth, maxHeight, bitmapConfig);
            if (bitmap == null)
                return null;
            // An existing file at the same path is overwritten.
            out = new FileOutputStream(filePath);
            // Quality is 0–100 and is ignored by lossless PNG.
            bitmap.compress(compressFormat, quality, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                }
        }
        // Null is returned when the image cannot be decoded. Otherwise the File is returned whether
        // or not the write succeeded, so its existence alone does not prove a successful compression.
        return new File(filePath);
    }

    /**
     * The directory is created if it is missing. The name is fileName when given, otherwise the
     * prefix plus the source name without its extension. Example: prefix "small_", no fileName,
     * source "IMG_01.jpg" and JPEG give ".../small_IMG_01.jpeg". The prefix is not applied when
     * fileName is set.
     */
    private static String buildOutputPath(Context context, String directoryPath, Uri sourceUri, String extension,
                                          String namePrefix, String fileName) {
        File file = new File(directoryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String prefix = TextUtils.isEmpty(namePrefix) ? "" : namePrefix;
        // 文件名为空时，使用源文件名
        String name = TextUtils.isEmpty(fileName) ? prefix + UriUtils.splitExtension(UriUtils.getFileName(context, sourceUri))[0] : fileName;
        return file.getAbsolutePath() + File.separator + name + "." + extension;
    }

    /**
     * 计算采样倍数，减少内存占用
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no subsampling. It stays 1 when the image already fits the requested size.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height;
            int halfWidth = width;

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) halfHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) halfWidth / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into memory. So we should set
        // threshold max image size, which is decided by reqWidth * reqHeight.
        final float totalPixels = width * height;
        // The pixel cap is twice the requested area. For 720x540 that is 777,600, and
        // 12,000,000/36 ≈ 333,333 passes, so 6 stays.
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Example: 4000x3000 to 2000x100 starts at min(30, 2) = 2. With cap 400,000 the loop
        // raises the size until 12,000,000/n² fits: 5 gives 480,000, still too many, so it stops
        // at 6.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

}
