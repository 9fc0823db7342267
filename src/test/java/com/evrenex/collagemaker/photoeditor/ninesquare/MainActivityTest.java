/*
 * Robolectric tests for the dashboard MainActivity: each clicks a button or menu item, reads the
 * intent it started from the shadow activity and, where a result is expected, feeds one back with
 * receiveResult. Native graphics mode makes Bitmap encoding real, so the JPEGs from jpeg decode in
 * the code under test. jpeg is also imported by the other test classes. dashboard grants storage
 * permissions so clicks reach their intents at once, while the last test skips the grant to drive
 * the refusal path through DexterActivity.
 */
package com.evrenex.collagemaker.photoeditor.ninesquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.evrenex.collagemaker.R;
import com.evrenex.collagemaker.photoeditor.pipcameralib.PipActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Writes a small JPEG of one colour. Each test has new storage folders, so FileProvider's
     * cache of the last test's folders is cleared.
     */
    public static File jpeg(File file, int color) throws IOException, ReflectiveOperationException {
        // sCache maps each authority to a path strategy built from the app's folders; one left
        // from an earlier test would not cover the new folders, and getUriForFile would throw
        // IllegalArgumentException for the new files.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A fresh test's storage may lack the parent folder; mkdirs is harmless when it already
        // exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Granting both storage permissions first lets Dexter's check pass without starting
     * DexterActivity; setup() then runs the lifecycle up to visible.
     */
    public static MainActivity dashboard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns whatever the result handler started for the picked uri, or null when it started
     * nothing; the asserts require a content pick requested for result first.
     */
    private static Intent pickPhoto(MainActivity activity, Uri uri) {
        activity.findViewById(R.id.pip_collage_pip).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(48, pick.requestCode);
        // The pick intent is queued among plain started activities too; popping it here leaves the
        // last call to see only what the result started.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsToolbarMenuNativeAdAndLoadsInterstitial() {
        MainActivity activity = dashboard();
        Toolbar toolbar = activity.findViewById(R.id.pip_collage_toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertTrue(toolbar.getMenu().findItem(R.id.action_share) != null);
        ViewGroup ads = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0).findViewById(R.id.native_ad_call_to_action) != null);
        // The stub marks an interstitial loaded at once and its show() clears the flag, so this
        // proves the dashboard loaded one and has not shown it since.
        assertTrue(InterstitialAdCommon.interstitialAd.isAdLoaded());
    }

    @Test
    public void pipPicksAPhotoAndOpensThePipEditor() throws Exception {
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg"), 0xffff0000);
        Intent pip = pickPhoto(dashboard(), Uri.fromFile(photo));
        assertEquals(PipActivity.class.getName(), pip.getComponent().getClassName());
        assertEquals(photo.getPath(), pip.getStringExtra("selectedImagePath"));
        assertTrue(pip.getIntExtra("MAX_SIZE", 0) > 0);
    }

    @Test
    public void pickedUriWithoutPathShowsToastAndStartsNothing() {
        // No provider serves this authority, so no file path comes out; the handler must toast and
        // start nothing, which makes pickPhoto return null.
        assertNull(pickPhoto(dashboard(), Uri.parse("content://nowhere/images/1")));
        assertEquals("The image could not be loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraCapturesIntoPicJpgAndOpensThePipEditor() throws Exception {
        MainActivity activity = dashboard();
        activity.findViewById(R.id.pip_collage_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(44, capture.requestCode);
        // The camera is handed a FileProvider content uri under the app's authority, not a file
        // uri.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.evrenex.collagemaker.provider", output.getAuthority());
        // No camera runs, so the test writes pic.jpg itself where the activity expects the
        // capture.
        File pic = jpeg(new File(Environment.getExternalStorageDirectory(), "pic.jpg"), 0xff00ff00);
        // Null data, as from a camera that wrote to EXTRA_OUTPUT; the activity must fall back on
        // its own stored path.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent pip = shadowOf(activity).getNextStartedActivity();
        assertEquals(PipActivity.class.getName(), pip.getComponent().getClassName());
        assertEquals(pic.getPath(), pip.getStringExtra("selectedImagePath"));
    }

    @Test
    public void rateMoreAndShareSendTheirIntents() {
        MainActivity activity = dashboard();
        String store = "market://details?id=com.evrenex.collagemaker";
        activity.findViewById(R.id.pip_collage_rate).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertEquals("https://play.google.com/store/apps/developer?id=Evrenex",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Collage Maker"));
        // From here startActivity throws ActivityNotFoundException for intents nothing handles;
        // the rate click must absorb it and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.pip_collage_rate).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionsRefusedForGoodOfferTheAppSettings() {
        // Without the grant the collage click starts DexterActivity; the test builds that activity
        // from the recorded intent to answer the request.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.pip_collage_collage).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // -1 is PackageManager.PERMISSION_DENIED, so both permissions are refused.
        dexter.onRequestPermissionsResult(42, permissions, new int[]{-1, -1});
        // Dexter posts its result to the main looper; idling runs it so the dialog exists, and the
        // second idle runs the button's handler.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.evrenex.collagemaker", settings.getDataString());
    }
}
