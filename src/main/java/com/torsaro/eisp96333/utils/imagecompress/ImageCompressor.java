/*
 * Keeps a single process-wide set of compression settings and hands each file to
 * BitmapCompressor.compressToFile. The defaults are a 720x960 box, JPEG, ARGB_8888 and quality 80.
 * Output goes to the external cache directory, or to the internal one when that is missing. With
 * null namePrefix and fileName, the output is named after the source file.
 */
package com.torsaro.eisp96333.utils.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * 图片压缩器
 */
public class ImageCompressor {
    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance.
     */
    private static volatile ImageCompressor instance;

    private Context context;
    private float maxWidth = 720.0f;
    private float maxHeight = 960.0f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private int quality = 80;
    private String outputDirectory;
    private String namePrefix;
    private String fileName;

    private ImageCompressor(Context context) {
        // Only the context from the first getInstance call is kept, and later callers' contexts
        // are ignored.
        this.context = context;

        // getExternalCacheDir() returns null when external storage is unavailable, and the internal
        // cache directory is used then.
        File cacheDir = context.getExternalCacheDir();
        outputDirectory = (cacheDir != null ? cacheDir : context.getCacheDir()).getPath();

    }

    public static ImageCompressor getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCompressor.class) {
                if (instance == null) {
                    instance = new ImageCompressor(context);
                }
            }
        }
        return instance;
    }

    /**
     * 根据图片文件，压缩图片
     */
    public File compressToFile(File imageFile) {
        // A file-scheme Uri; UriUtils later turns it back into a path and a name.
        Uri sourceUri = Uri.fromFile(imageFile);
        return BitmapCompressor.compressToFile(context, sourceUri, maxWidth, maxHeight,
                compressFormat, bitmapConfig, quality, outputDirectory, namePrefix, fileName);
    }
}
