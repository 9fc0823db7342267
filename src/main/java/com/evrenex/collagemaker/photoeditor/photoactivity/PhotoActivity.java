/*
 * Base screen for photo editing that gets one image and hands it to subclasses. Subclasses supply
 * the layout, toolbar, showcase images and what startShaderActivity does once an image is ready.
 * Images come back through onActivityResult: gallery request codes pass their Intent to
 * ImageLoader, and the camera code reads the file path that takePhoto stored. The ImageLoader
 * listener set in initImageLoader routes back into fileSizeAlertDialogBuilder, which measures the
 * file and moves on to startShaderActivity. onCreate also sets up the toolbar, rotates a showcase
 * image through preferences and reattaches a restored GalleryFragment.
 */
package com.evrenex.collagemaker.photoeditor.photoactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evrenex.collagemaker.R;
import com.evrenex.collagemaker.photoeditor.collagelib.CollageHelper;
import com.evrenex.collagemaker.photoeditor.collagelib.Utility;
import com.evrenex.collagemaker.photoeditor.gallerylib.GalleryFragment;
import com.evrenex.collagemaker.photoeditor.imagesavelib.ImageLoader;

import java.io.File;
import java.util.Locale;

@SuppressLint("NewApi")
public abstract class PhotoActivity extends AppCompatActivity {

    /**
     * Both activity and context point at this instance so helpers and subclasses can use it under
     * either type.
     */
    public Activity activity = this;
    private final static String TAG = PhotoActivity.class.getSimpleName();
    public Context context = this;
    public GalleryFragment galleryFragment;
    public ImageLoader imageLoader;
    /**
     * Set true when a result arrives and cleared again in onStart, so it marks results delivered
     * since the last start.
     */
    boolean isOnActivityResult = false;
    /**
     * Holds the request code of the last result handled, starting at 41; camera results also store
     * 48 here.
     */
    public int selectImageMode = 41;
    /**
     * Stays null until takePhoto runs, and getImageUri needs it set, because it builds a File from
     * this path.
     */
    private String cameraPathName=null;

    protected abstract int getLayoutResourceId();

    protected abstract int getToolbarId();

    protected abstract void startShaderActivity();

    protected abstract int[] getShowCaseImageArray();

    protected abstract int getShowCaseImageViewId();

    protected abstract boolean isShowCaseActive();

    public abstract void myClickHandler(View v);

    private void fileSizeAlertDialogBuilder() {

        // The decode limit comes from Utility.maxSizeForDimension with 1 and 1500; either result
        // of the x == -1 check leads to startShaderActivity.
        Point point = BitmapResizer.decodeFileSize(new File(
                        imageLoader.selectedImagePath),
                Utility.maxSizeForDimension(context,
                        1, 1500.0F));
        if (point != null && point.x == -1) {

            startShaderActivity();
        } else {
            startShaderActivity();
        }
    }

    private Uri getImageUri(){

        // The authority is the package name plus ".provider", and it must match a FileProvider
        // declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", new File(cameraPathName));
    }

    void initImageLoader() {

        imageLoader = new ImageLoader(this);
        // ImageLoader triggers this listener once it has an image, which ties loading to the size
        // check and the shader step.
        imageLoader.setListener(new ImageLoader.ImageLoaded() {

            @Override
            public void callFileSizeAlertDialogBuilder() {
                fileSizeAlertDialogBuilder();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isOnActivityResult = true;
        // The loader is rebuilt here in case the result arrives before it exists.
        if (imageLoader == null) {
            initImageLoader();
        }

        // Each accepted gallery code records its mode before the Intent goes to ImageLoader, so
        // later steps can tell which picker was used.
        if (requestCode == 41 && resultCode == RESULT_OK) {
            selectImageMode = 41;
            imageLoader.getImageFromIntent(data);

        }

        if (requestCode == 47 && resultCode == RESULT_OK) {
            selectImageMode = 47;
            imageLoader.getImageFromIntent(data);

        }
        if (requestCode == 48 && resultCode == RESULT_OK) {
            selectImageMode = 48;
            imageLoader.getImageFromIntent(data);

        }

        // Camera capture: the photo was written to cameraPathName
        if ((requestCode == 44) &&resultCode == RESULT_OK) {
            selectImageMode = 48;
            getImageUri();
            imageLoader.selectedImagePath=cameraPathName;
            Log.d(TAG,"onActivityResult :: "+imageLoader.selectedImagePath);
            // The shader step starts only if a path exists and decodeFileSize returns a non-null
            // size for it.
            if(imageLoader.selectedImagePath!=null && ( BitmapResizer.decodeFileSize(new File(
                imageLoader.selectedImagePath),Utility.maxSizeForDimension(context,
                    1, 1500.0F))!=null)){

                Log.d(TAG,"onActivityResult :: "+requestCode+" -- "+resultCode);
                startShaderActivity();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // A visible gallery gets the back press first; otherwise the screen closes.
        GalleryFragment gallery = CollageHelper.getGalleryFragment(PhotoActivity.this);
        if (gallery != null && gallery.isVisible()) {
            gallery.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No-title and fullscreen must be requested before setContentView, so they come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResourceId());
        Toolbar toolbar = findViewById(getToolbarId());

        boolean exists = true;

        // When the MenuBuilder class can't be loaded, the toolbar is hidden instead of becoming
        // the action bar.
        try {
            Class.forName("androidx.appcompat.view.menu.MenuBuilder");
        } catch (ClassNotFoundException e) {
            exists = false;
        }

        Log.e("MenuBuilder", exists + "");

        if (exists) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } else {
            toolbar.setVisibility(View.GONE);


        }

        initImageLoader();

        if (isShowCaseActive()) {
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(context);

            // The stored index goes up by one on each creation and picks an image by modulo. With
            // 3 images and a stored 7, image 1 shows and 8 is saved. The array must not be empty,
            // since modulo by 0 throws.
            int indexId = preferences.getInt("colmir_show_case_index", 0);
            int arraySize = getShowCaseImageArray().length;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("colmir_show_case_index", indexId + 1);
            editor.commit();

            ((ImageView) findViewById(getShowCaseImageViewId())).setImageResource(getShowCaseImageArray()[indexId % arraySize]);
        }

        // After recreation the fragment manager restores the gallery by tag but not its listener,
        // so it is hidden and given a new listener. commitAllowingStateLoss avoids an exception if
        // state was already saved.
        if (savedInstanceState != null) {

            FragmentManager fm = getSupportFragmentManager();
            galleryFragment = (GalleryFragment) fm
                    .findFragmentByTag("myFragmentTag");
            if (galleryFragment != null) {
                fm.beginTransaction().hide(galleryFragment).commitAllowingStateLoss();
                galleryFragment
                        .setGalleryListener(CollageHelper
                                .createGalleryListener(
                                        this,
                                        galleryFragment));

            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.e(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.photo, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Lets the loader close its cursor before the activity goes away.
        if (imageLoader != null) {
            imageLoader.closeCursor();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_rate:
                fabricEvent("Rate");
                rate();
                return true;
            case R.id.action_more:
                // A device with no handler for the link throws ActivityNotFoundException, and the
                // catch keeps the screen open.
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id="
                                    + getResources()
                                    .getString(R.string.dev_name))));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_share:
                fabricEvent("Share");
                try {

                    // The share text joins a fixed message, the app name and a store link built
                    // from the lower-cased package name.
                    String text = "\nDownload this awesome app for making your photo beautiful by Collages, PIP, Effects, Scrapbook, Blur Effect\n\n "
                            + getResources().getString(
                            R.string.app_name)
                            + "\n\n"
                            + "https://play.google.com/store/apps/details?id="
                            + getPackageName().toLowerCase(Locale.ENGLISH)
                            + " \n\n";

                    Intent shareIntent = new Intent()
                            .setAction(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT,
                                    getApplicationInfo().loadLabel(getPackageManager()).toString())
                            .putExtra(Intent.EXTRA_TEXT, text);
                    // Any failure while building or starting the share chooser is dropped
                    // silently.
                    startActivity(shareIntent);
                } catch (Exception e) {
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void fabricEvent(String name) {
        // Every rate or share tap is logged as one custom event, with the button name as its
        // attribute.
        Answers.getInstance().logCustom(new CustomEvent("Dahboard Click Button")
                .putCustomAttribute("Button", name));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        isOnActivityResult = false;
    }

    public void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market link uses the lower-cased package name; without a store app the catch only
        // prints the trace.
        intent.setData(Uri.parse("market://details?id="
                + getPackageName().toLowerCase(Locale.ENGLISH)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void takePhoto(int selectMode) {

        try {
            Log.d(TAG, "take photo method called");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Each capture uses the same file in the external storage root, so a new photo
            // replaces the old one.
            cameraPathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pic.jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    getImageUri());
            // selectMode becomes the request code, and onActivityResult treats only 44 as a camera
            // result. A camera failure, such as no camera app, shows its message in a toast.
            startActivityForResult(intent, selectMode);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

}
