/*
 * Runs the dashboard screen on top of PhotoActivity. On creation it starts loading a native ad
 * into the layout's ad container and prepares the shared interstitial that SaveActivity later
 * shows. Each feature button stores its choice in clickType and then asks for storage read and
 * write permissions; the choice is acted on only in the permission callback, once all are granted,
 * by opening the image picker, the camera, or a gallery fragment in single, multi or scrapbook
 * mode. startShaderActivity launches PipActivity for modes 48 and 44, the same codes used here for
 * the picker and the camera. A permanent denial leads to a dialog that opens the app's system
 * settings page.
 */
package com.evrenex.collagemaker.photoeditor.ninesquare;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evrenex.collagemaker.R;
import com.evrenex.collagemaker.photoeditor.collagelib.CollageHelper;
import com.evrenex.collagemaker.photoeditor.collagelib.Utility;
import com.evrenex.collagemaker.photoeditor.photoactivity.PhotoActivity;
import com.evrenex.collagemaker.photoeditor.pipcameralib.PipActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends PhotoActivity {

    /**
     * Values for clickType; they carry the pressed button across the asynchronous permission
     * request, whose callback never sees the clicked view.
     */
    private final int CLICK_CAMERA = 10;
    private final int CLICK_PIP = 1;
    private final int CLICK_COLLAGE = 2;
    private final int CLICK_BLUR = 3;
    private final int CLICK_SCRAPBOOK = 4;

    /**
     * -1 matches no branch in onPermissionsChecked, so a grant before any button press opens
     * nothing.
     */
    private int clickType = -1;

    /**
     * Logs one analytics custom event under a fixed event name, with the button label as the
     * "Button" attribute.
     */
    private void fabricEvent(String buttons) {
        Answers.getInstance().logCustom(new CustomEvent("Dahboard Click Button")
                .putCustomAttribute("Button", buttons));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAds finds native_ad_container with findViewById, so it runs after super.onCreate; if
        // the view is not found the lookup gives null.
        initAds();
        // Prepared here with the application context so SaveActivity can call showInterstitial
        // after a photo is saved.
        InterstitialAdCommon.initInterstitial(getApplicationContext());
        InterstitialAdCommon.loadInterstitial();
    }

    private NativeAdLayout nativeAdContainer;
    private LinearLayout adView;
    private NativeAd nativeAd;

    /**
     * Builds the native ad from the placement id string resource, attaches the listener and starts
     * an asynchronous load; the container becomes visible and its views are filled only in
     * onAdLoaded.
     */
    private void initAds() {
        AdSettings.addTestDevice("0de3be25-1597-4d7d-93d3-4dbbffa298d9");
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(activity, getResources().getString(R.string.fb_native_placement_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Native Ad","onMediaDownloaded: ");
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("Native Ad","onError: " + error.getErrorMessage());
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdContainer.setVisibility(View.VISIBLE);
                Log.e("Native Ad","facebook Native ads loaded ");
                // Ignores a load callback for an ad that is no longer the current nativeAd, so
                // only the live ad is bound; the container is already made visible before this
                // check.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Native Ad","onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Native Ad","onLoggingImpression: ");
            }
        });
        nativeAd.loadAd();

    }

    /**
     * Inflates one ad layout and appends it to the container without removing earlier children,
     * fills its text from the ad, then binds it so the SDK can track views and clicks.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Drops any earlier view binding for this ad before the new layout is registered below.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the container's layout params apply, but the view is added
        // explicitly on the next line.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.mopub_native, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Cleared first and inserted at index 0 so the choices container holds exactly one options
        // icon.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to taps; body, social context and
        // label are display-only.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The whole adView is registered for impression tracking, while the media and icon views
        // are handed to the SDK to fill.
        nativeAd.registerViewForInteraction(
                 adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // nativeAd is assigned in initAds; destroying it here releases the ad before the activity
        // goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only modes 48 and 44 create an intent; for any other mode nothing starts. MAX_SIZE comes
     * from Utility.maxSizeForDimension with the arguments 1 and 600 and is passed on with the
     * selected path.
     */
    @Override
    protected void startShaderActivity() {
        Log.d("MainActivity", "startShaderActivity "+selectImageMode);
        Intent intent = null;
        int MAX_SIZE = Utility.maxSizeForDimension(context, 1, 600.0F);

        if (selectImageMode == 48 || selectImageMode == 44) {
            intent = new Intent(getApplicationContext(), PipActivity.class);
        }

        if (intent != null) {
            intent.putExtra("selectedImagePath", imageLoader.selectedImagePath);
            intent.putExtra("isSession", false);
            intent.putExtra("MAX_SIZE", MAX_SIZE);
            Utility.logFreeMemory(context);
            startActivity(intent);
        }

    }

    /**
     * The five feature buttons defer their action until storage permission is settled; rate needs
     * no permission and calls the base rate directly. Any other view id is ignored.
     */
    @Override
    public void myClickHandler(View view) {

        int id = view.getId();

        if (id == R.id.pip_collage_camera) {
            clickType = CLICK_CAMERA;
            takePermission();
        } else if (id == R.id.pip_collage_pip) {
            clickType = CLICK_PIP;
            takePermission();
        } else if (id == R.id.pip_collage_collage) {
            clickType = CLICK_COLLAGE;
            takePermission();
        } else if (id == R.id.pip_collage_blur) {
            clickType = CLICK_BLUR;
            takePermission();
        } else if (id == R.id.pip_collage_scrapbook) {
            clickType = CLICK_SCRAPBOOK;
            takePermission();
        } else if (id == R.id.pip_collage_rate) {
            fabricEvent("Rate");
            super.rate();
        }

    }

    /**
     * Requests both storage permissions through Dexter with callbacks on the calling thread. A
     * plain, non-permanent denial shows nothing; only a permanent denial shows the settings
     * dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void takePermission() {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            if (clickType == CLICK_PIP) {
                                fabricEvent("PIP");
                                Intent pickIntent = new Intent();
                                pickIntent.setType("image/*");
                                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                                // Request code 48 is one of the two modes startShaderActivity
                                // turns into a PipActivity launch.
                                startActivityForResult(pickIntent, 48);
                            } else if (clickType == CLICK_BLUR) {
                                fabricEvent("Blur");
                                // Blur opens the gallery in single-selection mode; collage and
                                // scrapbook below use multi-select and differ only in isScrapBook.
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(true);
                                galleryFragment.isScrapBook = false;
                            } else if (clickType == CLICK_CAMERA) {
                                fabricEvent("CAMERA PIP");
                                // Code 44 is the other mode startShaderActivity handles.
                                takePhoto(44);
                            } else if (clickType == CLICK_COLLAGE) {
                                fabricEvent("Collage");
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(false);
                                galleryFragment.isScrapBook = false;
                            } else if (clickType == CLICK_SCRAPBOOK) {
                                fabricEvent("Scrapbook");
                                galleryFragment = CollageHelper.addGalleryFragment(MainActivity.this, R.id.pip_collage_gallery_fragment_container);
                                galleryFragment.setCollageSingleMode(false);
                                galleryFragment.isScrapBook = true;
                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing the user any
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).
                onSameThread()
                .check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Both buttons dismiss the dialog; only the positive one goes on to the settings screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        // Points the settings screen at this app's own details page through a "package" scheme URI
        // built from the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Showcase is turned off: isShowCaseActive returns false, so the null array and zero view id
     * are paired with that flag.
     */
    @Override
    protected int[] getShowCaseImageArray() {
        return null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.pip_collage_select_image;
    }

    @Override
    protected int getToolbarId() {
        return R.id.pip_collage_toolbar;
    }

    @Override
    protected boolean isShowCaseActive() {
        return false;
    }

    @Override
    protected int getShowCaseImageViewId() {
        return 0;
    }

}
