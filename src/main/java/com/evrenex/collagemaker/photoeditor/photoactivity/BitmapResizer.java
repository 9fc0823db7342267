/*
 * Decodes image files at no more than a given side. decodeFileSize reads only the header to
 * compute the target size. decodeFile uses that size to pick a power-of-two sample size for a
 * cheap first decode, then scales exactly to the target.
 */
package com.evrenex.collagemaker.photoeditor.photoactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

public class BitmapResizer {

    /**
     * The size at which the file decodes within maxSize on its longer side, with the photo's
     * proportions; null when the file is no image.
     */
    public static Point decodeFileSize(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Never scales up. A 4000x3000 file with maxSize 1000 gives a scale of 0.25 and a size of
        // 1000x750.
        float scale = Math.min(1f, (float) maxSize / Math.max(options.outWidth, options.outHeight));
        return new Point(Math.max(1, Math.round(options.outWidth * scale)),
                Math.max(1, Math.round(options.outHeight * scale)));
    }

    /**
     * Decodes the file at the size of decodeFileSize; null when the file is no image.
     */
    public static Bitmap decodeFile(String path, int maxSize) {
        Point size = decodeFileSize(new File(path), maxSize);
        if (size == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Takes the largest power of two not above the width ratio, so the sampled decode is no
        // narrower than the target. A ratio of 4 samples by 4; a ratio of 3 samples by 2.
        options.inSampleSize = Integer.highestOneBit(Math.max(1, options.outWidth / size.x));
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The final scale gives the exact size that decodeFileSize returned.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size.x, size.y, true);
    }
}
