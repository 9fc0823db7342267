/*
 * Connects the collage entry points to the gallery and the editor. addGalleryFragment adds the
 * gallery once, or shows it again if it is hidden, and wires in a listener that starts
 * CollageActivity with the picked paths and the gallery's mode flags. Because the tag is fixed,
 * getGalleryFragment finds the same instance from anywhere, including after the activity is
 * recreated.
 */
package com.evrenex.collagemaker.photoeditor.collagelib;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evrenex.collagemaker.photoeditor.gallerylib.GalleryFragment;

/**
 * Opens the gallery under the tag "myFragmentTag", which PhotoActivity looks up after a restart,
 * and hands its choice to the collage editor.
 */
public class CollageHelper {

    private static final String FRAGMENT_TAG = "myFragmentTag";

    public static GalleryFragment addGalleryFragment(FragmentActivity activity, int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        GalleryFragment galleryFragment = getGalleryFragment(activity);
        if (galleryFragment == null) {
            galleryFragment = new GalleryFragment();
            // A listener is set only on a new fragment; a fragment found by tag is returned
            // without setting one here.
            galleryFragment.setGalleryListener(createGalleryListener(activity, galleryFragment));
            fm.beginTransaction().add(containerId, galleryFragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once, so getView and later lookups by tag see the fragment before
            // this method returns.
            fm.executePendingTransactions();
        } else if (galleryFragment.isHidden()) {
            fm.beginTransaction().show(galleryFragment).commitAllowingStateLoss();
        }
        return galleryFragment;
    }

    public static GalleryFragment getGalleryFragment(FragmentActivity activity) {
        return (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    /**
     * On a choice the gallery hides and the editor starts: single mode is Blur, isScrapBook is
     * Scrapbook, else Collage. On cancel the gallery hides.
     */
    public static GalleryFragment.GalleryListener createGalleryListener(final FragmentActivity activity,
                                                                        final GalleryFragment galleryFragment) {
        return new GalleryFragment.GalleryListener() {
            @Override
            public void onGalleryOkImageArray(String[] paths) {
                // Hides the gallery first, by reusing the cancel path, and then starts the editor.
                onGalleryCancel();
                Intent intent = new Intent(activity, CollageActivity.class);
                intent.putExtra("selected_image_path", paths);
                // Single mode becomes the blur flag. CollageActivity reads both extras under these
                // exact keys, so the keys must match on both sides.
                intent.putExtra("is_blur", galleryFragment.isCollageSingleMode());
                intent.putExtra("is_scrap_book", galleryFragment.isScrapBook);
                activity.startActivity(intent);
            }

            @Override
            public void onGalleryCancel() {
                activity.getSupportFragmentManager().beginTransaction().hide(galleryFragment)
                        .commitAllowingStateLoss();
            }
        };
    }
}
