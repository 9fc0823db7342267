/*
 * Shows the finished photo and offers sharing. It takes the saved file's path from the intent
 * data, turns it into a content URI through FileProvider under the package name plus ".provider",
 * previews that image and keeps the URI in filePath for every share action. It shows the
 * interstitial prepared by MainActivity and finishes at once when the intent has no data. The
 * public onClick handler routes home, re-edit, set-as and per-app share buttons, checking a target
 * app by package name before sharing and showing a toast when it is absent.
 */
package com.evrenex.collagemaker.photoeditor.ninesquare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evrenex.collagemaker.R;

import java.io.File;
import java.io.IOException;

public class SaveActivity extends Activity {
    /**
     * Starts as the raw intent data and is replaced in onCreate by the content URI that share and
     * set-as actions hand to other apps.
     */
    private Uri filePath;
    /**
     * One toast is kept so that each new message cancels the one still showing.
     */
    private Toast mToast;
    private boolean showed = false;

    private ImageView mImageSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);
        Answers.getInstance().logCustom(new CustomEvent("Photo Created"));
        mImageSave = findViewById(R.id.im_saved);
        InterstitialAdCommon.showInterstitial();
        // Without data there is nothing to preview or share, so the screen closes in the else
        // branch.
        if (this.getIntent().getData() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;


                this.filePath = this.getIntent().getData();
                Uri uri_new = null;
                if (this.filePath.equals(null) || this.filePath.equals("")) {
                    finish();
                } else {
                    // The data's string form is used directly as a file path, so the caller must
                    // pass a plain path; FileProvider throws IllegalArgumentException for a file
                    // outside its configured roots.
                    File file = new File(this.filePath.toString());

                    uri_new = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                    this.filePath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                }
                try {

                    // Decodes the full-size bitmap through the content resolver; only IOException
                    // is caught, which leaves the preview empty.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), uri_new);
                    mImageSave.setImageBitmap(bitmap);
                } catch (IOException e) {

                    e.printStackTrace();
                }


            final ImageButton backButton = findViewById(R.id.ib_sv_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ImageButton rate_app = findViewById(R.id.ib_sv_rate_app);
            rate_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the store listing for this package; ActivityNotFoundException is
                        // caught when no app handles the market scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            backButton.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            finish();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Home uses FLAG_ACTIVITY_CLEAR_TOP so an existing MainActivity is brought forward with the
     * screens above it removed; re-edit just finishes, returning to the previous screen. Each
     * later if checks a different id, so at most one branch runs per tap.
     */
    public void onClick(View v) {
        if ((v.getId() == R.id.tv_sv_home)) {
            fabricEvent("Go To Home");
            Intent mainActivity = new Intent(this, MainActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivity);
            finish();
        } else if ((v.getId() == R.id.tv_sv_reedit)) {
            fabricEvent("Re-Edit");
            finish();
        }

        if ((v.getId() == R.id.tv_sv_fb)) {
            // Tries the main package first and falls back to the second; the toast appears only
            // when neither is installed.
            if (VApp.isAppInstalled(this, "com.facebook.katana")) {
                fabricEvent("Facebook");
                VApp.onShareImage(SaveActivity.this, this.filePath, "com.facebook.katana");
            } else if (VApp.isAppInstalled(this, "com.facebook.lite")) {
                fabricEvent("Facebook Lite");
                VApp.onShareImage(SaveActivity.this, this.filePath, "com.facebook.lite");
            } else {
                showMessage("Facebook");
            }
        }

        if ((v.getId() == R.id.tv_sv_twitter)) {
            if (VApp.isAppInstalled(this, "com.twitter.android")) {
                fabricEvent("Twitter");
                VApp.onShareImage(SaveActivity.this, this.filePath, "com.twitter.android");
            } else {
                showMessage("Twitter");
            }
        }

        if ((v.getId() == R.id.tv_sv_insta)) {
            if (VApp.isAppInstalled(this, "com.instagram.android")) {
                fabricEvent("Instagram");
                VApp.onShareImage(SaveActivity.this, this.filePath, "com.instagram.android");
            } else {
                showMessage("Instagram");
            }
        } else if ((v.getId() == R.id.tv_sv_whatsapp)) {
            if (VApp.isAppInstalled(this, "com.whatsapp")) {
                fabricEvent("WhatsApp");
                VApp.onShareImage(SaveActivity.this, this.filePath, "com.whatsapp");
            } else {
                showMessage("WhatsApp");
            }
        } else if (v.getId() == R.id.tv_sv_setas) {
            fabricEvent("Set As");
            VApp.setAs(SaveActivity.this, this.filePath);
        } else if (v.getId() == R.id.tv_sv_share) {
            fabricEvent("Default Share Via");
            // A null package asks VApp for the generic share rather than a specific app.
            VApp.onShareImage(SaveActivity.this, this.filePath, null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Same pattern as MainActivity's logger but under a separate event name, so share actions are
     * counted apart from dashboard clicks.
     */
    private void fabricEvent(String buttons) {
        Answers.getInstance().logCustom(new CustomEvent("Share Via")
                .putCustomAttribute("Button", buttons));
    }

    private void showMessage(String message) {
        if (mToast != null) {
            mToast.cancel();
        }
        // The app name is appended to a fixed message, e.g. "Twitter maybe not installed or
        // disabled".
        mToast = Toast.makeText(getMyActivity(), message + " maybe not installed or disabled",
                Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Returns this activity as the toast context; it is protected so a subclass can supply
     * another.
     */
    protected Activity getMyActivity() {
        return SaveActivity.this;
    }
}
