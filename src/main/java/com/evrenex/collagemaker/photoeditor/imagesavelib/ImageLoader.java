/*
 * Resolves a picked image to a filesystem path: a file Uri gives its path directly, and any other
 * Uri is queried for the media DATA column. On success the path is stored in selectedImagePath
 * before the listener is called, so the listener reads it from there. On failure a toast is shown
 * and the listener is not called. The cursor from the last query stays open until closeCursor runs
 * or the next content lookup replaces it.
 */
package com.evrenex.collagemaker.photoeditor.imagesavelib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Turns a picked image Uri into a file path and hands it to the listener.
 */
public class ImageLoader {

    public interface ImageLoaded {
        void callFileSizeAlertDialogBuilder();
    }

    private final Activity activity;
    private ImageLoaded listener;
    private Cursor cursor;
    public String selectedImagePath;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ImageLoaded listener) {
        this.listener = listener;
    }

    public void getImageFromIntent(Intent data) {
        Uri uri = data == null ? null : data.getData();
        String path = null;
        // Null data, a missing Uri or a query with no rows all end in the failure toast.
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (uri != null) {
            closeCursor();
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null) {
            Toast.makeText(activity, "The image could not be loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedImagePath = path;
        listener.callFileSizeAlertDialogBuilder();
    }

    public void closeCursor() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
