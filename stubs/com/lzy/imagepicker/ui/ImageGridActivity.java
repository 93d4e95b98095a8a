// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity): a screen without views
// that hands on to Android's own picker (ACTION_GET_CONTENT for image/*, several at once up to
// ImagePicker's select limit; ACTION_PICK when nothing answers GET_CONTENT) or, with the boolean
// extra "TAKE", to CameraActivity. Chosen pictures are copied into the app's files, and the caller
// gets RESULT_CODE_ITEMS with the list of ImageItem in EXTRA_RESULT_ITEMS; nothing chosen gives
// RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's screen, which shows its own grid of gallery pictures and takes photos
 * through the system camera, this stub shows no views of its own and passes the request on to the
 * system picker or to CameraActivity. Picked pictures are copied into the app's own storage,
 * whereas the library hands back the paths of the gallery files themselves.
 */
public class ImageGridActivity extends Activity {
    private static final String TAG = "ImageGridActivity";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;
    private static final String STATE_TAKE_FILE = "take_file";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String takeFile = savedInstanceState.getString(STATE_TAKE_FILE);
            if (takeFile != null) {
                ImagePicker.getInstance().setTakeImageFile(new File(takeFile));
            }
            return; // the picker or camera started before is still running
        }
        if (getIntent().getBooleanExtra(ImagePicker.EXTRAS_TAKE_PICKERS, false)) {
            takePhoto();
        } else {
            pickFromGallery();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        File takeFile = ImagePicker.getInstance().getTakeImageFile();
        if (takeFile != null) {
            outState.putString(STATE_TAKE_FILE, takeFile.getPath());
        }
    }

    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        ImagePicker.getInstance().setTakeImageFile(new File(pictureDir("camera"), name));
        startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            Toast.makeText(this, "没有相机权限，无法拍照", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void pickFromGallery() {
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.getSelectLimit() <= 0) {
            Toast.makeText(this, "照片已达上限", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (pick.resolveActivity(getPackageManager()) != null) {
                intent = pick;
            }
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            File photo = ImagePicker.getInstance().getTakeImageFile();
            if (photo != null && photo.length() > 0) {
                paths.add(photo.getPath());
            }
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            paths = copyPicked(pickedUris(data));
        }
        if (paths.isEmpty()) {
            finish();
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        finish();
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        // The select limit is enforced only after picking: extra pictures are cut from the end of
        // the list with a toast. The library's grid instead refuses further choices once the limit
        // is reached.
        int limit = Math.max(1, ImagePicker.getInstance().getSelectLimit());
        if (uris.size() > limit) {
            Toast.makeText(this, "最多选择" + limit + "张，已取前" + limit + "张", Toast.LENGTH_SHORT).show();
            uris = uris.subList(0, limit);
        }
        return uris;
    }

    /** Local copies of the picked pictures; a file: Uri is used where it is. */
    private List<String> copyPicked(List<Uri> uris) {
        List<String> paths = new ArrayList<>();
        File dir = pictureDir("picked");
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                paths.add(uri.getPath());
                continue;
            }
            File copy = new File(dir, "IMG_" + stamp + "_" + i + "." + extensionOf(uri));
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("no data");
                }
                try {
                    OutputStream out = new FileOutputStream(copy);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                paths.add(copy.getPath());
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "cannot read " + uri + ": " + e.getMessage());
                copy.delete();
            }
        }
        if (paths.size() < uris.size()) {
            Toast.makeText(this, (uris.size() - paths.size()) + "张图片读取失败", Toast.LENGTH_SHORT).show();
        }
        return paths;
    }

    private String extensionOf(Uri uri) {
        String ext = null;
        try {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        } catch (RuntimeException e) {
            // the provider does not tell the type
        }
        return ext != null ? ext : "jpg";
    }

    private File pictureDir(String name) {
        File base = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(getFilesDir(), "pictures");
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
