/*
 * Builds share and set-as intents for an image Uri, each granting the receiver read access to it,
 * and checks by package name whether an app is installed.
 */
package com.evrenex.collagemaker.photoeditor.ninesquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands the saved image to other apps.
 */
public class VApp {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup succeeds only for an installed package, so the exception is the
            // not-installed answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the image to packageName, or through the system chooser when it is null.
     */
    public static void onShareImage(Activity activity, Uri uri, String packageName) {
        // The read grant lets the receiving app open a content Uri it could not otherwise read.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(share, "Share via"));
        } else {
            // setPackage sends the intent straight to that app with no chooser, so callers can
            // check isAppInstalled first.
            activity.startActivity(share.setPackage(packageName));
        }
    }

    public static void setAs(Activity activity, Uri uri) {
        Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick which app applies the image, for example as wallpaper or
        // a contact photo.
        activity.startActivity(Intent.createChooser(setAs, "Set as"));
    }
}
