/*
 * Turns a Uri into a file path or a display name and splits off the extension. BitmapCompressor
 * uses getRealPath to find the file to decode, and getFileName with splitExtension to name the
 * output file.
 */
package com.torsaro.eisp96333.utils.imagecompress;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * 获取Uri的工具类
 */
class UriUtils {
    
    private UriUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 拆分文件名和后缀名
     */
    static String[] splitExtension(String fileNameWithExtension) {
        // Only the last dot splits. "a.b.jpg" gives ["a.b", ".jpg"], with the dot kept in the
        // extension, and "README" gives ["README", ""].
        String name = fileNameWithExtension;
        String extension = "";
        int extensionIndex = fileNameWithExtension.lastIndexOf(".");
        if (extensionIndex != -1) {
            name = fileNameWithExtension.substring(0, extensionIndex);
            extension = fileNameWithExtension.substring(extensionIndex);
        }
        return new String[]{name, extension};
    }

    /**
     * 获取文件名，带后缀
     */
    static String getFileName(Context context, Uri uri) {
        String result = null;
        // Content Uris ask the resolver for the display name. Any failure leaves result null, and
        // the path fallback below is used instead.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            // Takes the text after the last separator. For "/sdcard/DCIM/IMG_01.jpg" that is
            // "IMG_01.jpg".
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * 获取uri真实地址
     */
    static String getRealPath(Context context, Uri uri) {
        // Without a cursor, the Uri's own path is used. Otherwise the path comes from the first
        // row's MediaStore DATA column.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }
}
