/*
 * Sizes decoded bitmaps from the heap that the runtime still allows the app.
 */
package com.evrenex.collagemaker.photoeditor.collagelib;

import android.content.Context;
import android.util.Log;

public class Utility {

    /**
     * The heap ceiling minus the bytes now in use, which includes room the heap has not yet grown
     * into.
     */
    private static long freeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }

    /**
     * The longest side in pixels that each of count ARGB bitmaps may have within the memory the
     * app can still use, at most upperLimit.
     */
    public static int maxSizeForDimension(Context context, int count, float upperLimit) {
        // The side is sqrt(free / (4 bytes per pixel × count)). With 64 MB free and 2 photos that
        // gives about 2896, so the 1500 cap applies. A count of 0 is treated as 1.
        double side = Math.sqrt(freeMemory() / (4.0 * Math.max(1, count)));
        return (int) Math.min(side, upperLimit);
    }

    public static void logFreeMemory(Context context) {
        Log.d("Utility", "free memory: " + freeMemory() / 1024 + " KB");
    }
}
