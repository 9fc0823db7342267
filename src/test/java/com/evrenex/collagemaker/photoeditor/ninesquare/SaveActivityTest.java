/*
 * Robolectric tests for SaveActivity, the screen shown after saving: each opens it with an intent
 * whose data is the path of a blue JPEG in external storage, taps a control and checks the one
 * intent it started, a toast, or that the screen is finishing. tap returns null when a click
 * starts nothing, which several checks rely on.
 */
package com.evrenex.collagemaker.photoeditor.ninesquare;

import static com.evrenex.collagemaker.photoeditor.ninesquare.MainActivityTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.evrenex.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    private static SaveActivity saveScreen() throws Exception {
        File saved = jpeg(new File(Environment.getExternalStorageDirectory(), "saved.jpg"), 0xff0000ff);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .setData(Uri.parse(saved.getPath()));
        return Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    private static Intent tap(SaveActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSavedImageAndTheInterstitial() throws Exception {
        InterstitialAdCommon.initInterstitial(RuntimeEnvironment.getApplication());
        // Loading first leaves the stub holding a ready ad; its show() clears the loaded flag, so
        // false after setup proves the screen showed it.
        InterstitialAdCommon.loadInterstitial();
        SaveActivity activity = saveScreen();
        assertNotNull(((ImageView) activity.findViewById(R.id.im_saved)).getDrawable());
        assertFalse(InterstitialAdCommon.interstitialAd.isAdLoaded());
    }

    @Test
    public void facebookSharesWhenInstalledElseToasts() throws Exception {
        SaveActivity activity = saveScreen();
        assertNull(tap(activity, R.id.tv_sv_fb));
        assertEquals("Facebook maybe not installed or disabled", ShadowToast.getTextOfLatestToast());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing a PackageInfo with only the package name lets the package manager find
        // Facebook; the share then targets that package and streams the image as a content uri
        // under the app's FileProvider authority.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        Intent share = tap(activity, R.id.tv_sv_fb);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.evrenex.collagemaker.provider", image.getAuthority());
    }

    @Test
    public void setAsShareHomeReeditAndRateDoWhatTheySay() throws Exception {
        SaveActivity activity = saveScreen();
        // Set-as and share are wrapped in chooser intents, so the real action sits in
        // EXTRA_INTENT.
        Intent setAs = tap(activity, R.id.tv_sv_setas).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        Intent share = tap(activity, R.id.tv_sv_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("market://details?id=com.evrenex.collagemaker",
                tap(activity, R.id.ib_sv_rate_app).getDataString());
        // Now unresolvable intents throw ActivityNotFoundException; the rate tap must catch it and
        // start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(activity, R.id.ib_sv_rate_app));
        Intent home = tap(activity, R.id.tv_sv_home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flag word means CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(activity.isFinishing());

        // A fresh screen is needed because home finished the first one; re-edit only has to
        // finish.
        activity = saveScreen();
        tap(activity, R.id.tv_sv_reedit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutDataItCloses() {
        assertTrue(Robolectric.buildActivity(SaveActivity.class).setup().get().isFinishing());
    }
}
