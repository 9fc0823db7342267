/*
 * Drives the full collage flow under Robolectric. A fake media provider lists three single-colour
 * JPEGs written in setUp, and choose taps dashboard buttons and gallery cells to capture the
 * editor's starting intent. Each test starts CollageActivity from that intent and samples pixels
 * of the shown picture. Colours are compared per channel with a tolerance, so JPEG and filtering
 * noise does not cause failures. Later tests cover deselection, the cleared polygon, the back
 * button and rewiring after recreation.
 */
package com.evrenex.collagemaker.photoeditor.collagelib;

import static com.evrenex.collagemaker.photoeditor.ninesquare.MainActivityTest.dashboard;
import static com.evrenex.collagemaker.photoeditor.ninesquare.MainActivityTest.jpeg;
import static com.evrenex.collagemaker.photoeditor.pipcameralib.PipActivityTest.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evrenex.collagemaker.R;
import com.evrenex.collagemaker.photoeditor.gallerylib.GalleryFragment;
import com.evrenex.collagemaker.photoeditor.ninesquare.MainActivity;
import com.evrenex.collagemaker.photoeditor.ninesquare.SaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Native graphics make canvas drawing and getPixel produce real pixels for the colour checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /** The device's media store, listing the photos that the test wrote. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads the paths that setUp wrote.
         * It returns every path for any query.
         */
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single DATA column, the only one the gallery reads.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Index i is the colour of file i.jpg and of gallery cell i, so a colour in the picture shows
     * which photo landed where.
     */
    private final int[] colors = {Color.RED, Color.BLUE, Color.GREEN};

    @Before
    public void setUp() throws Exception {
        Media.paths = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            File dir = RuntimeEnvironment.getApplication().getCacheDir();
            Media.paths[i] = jpeg(new File(dir, i + ".jpg"), colors[i]).getPath();
        }
        // Registered under the media authority, which MediaStore's external images Uri uses, so
        // the gallery's query reaches this provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Taps the grid of the gallery that the button opens, then OK in multi mode. */
    private static Intent choose(MainActivity main, int button, int... taps) {
        // The gallery must exist right after the click, since its view is read at once.
        main.findViewById(button).performClick();
        GalleryFragment gallery = CollageHelper.getGalleryFragment(main);
        ViewGroup root = (ViewGroup) gallery.getView();
        // Child 0 of the gallery root is the grid and child 1 is the OK button, in the order
        // onCreateView adds them.
        for (int tap : taps) {
            ((GridView) root.getChildAt(0)).performItemClick(null, tap, tap);
        }
        // Single mode reports on the tap itself, so OK is pressed only in multi mode.
        if (!gallery.isCollageSingleMode()) {
            root.getChildAt(1).performClick();
        }
        // Runs the queued hide transaction before checking that the gallery is no longer visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gallery.isVisible());
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Runs CollageActivity through setup, so init has run and the first picture is shown.
     */
    private static CollageActivity editor(Intent intent) {
        return Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
    }

    private static void assertColor(int expected, Bitmap picture, float x, float y) {
        // x and y are fractions of the picture, so the checks hold whatever size the memory limit
        // gave.
        int pixel = picture.getPixel((int) (x * picture.getWidth()), (int) (y * picture.getHeight()));
        // Compares the blue, green and red bytes separately, each within 24, and ignores alpha.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(pixel), (expected >> shift) & 0xff, (pixel >> shift) & 0xff, 24);
        }
    }

    @Test
    public void collageLaysTwoPhotosChangesLayoutAndSaves() {
        // Cells 0 and 1 are red and blue, so red is photo 0 and blue is photo 1.
        CollageActivity activity = editor(choose(dashboard(), R.id.pip_collage_collage, 0, 1));
        Bitmap first = picture(activity);
        // The first layout is expected to put photo 0 on the left half and photo 1 on the right.
        assertColor(Color.RED, first, 0.25f, 0.5f);
        assertColor(Color.BLUE, first, 0.75f, 0.5f);
        ((ViewGroup) activity.findViewById(R.id.editor_row)).getChildAt(1).performClick();
        // Row child 1 is layout 1; the test expects only that its picture differs from layout 0.
        assertFalse(first.sameAs(picture(activity)));
        activity.findViewById(R.id.editor_save).performClick();
        // Save is expected to write the file and start SaveActivity, which is read here as the
        // next started activity.
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
    }

    @Test
    public void blurDrawsTheBlurredPhotoAroundTheShape() {
        Intent intent = choose(dashboard(), R.id.pip_collage_blur, 0);
        // One tap is enough because the blur button opens the gallery in single mode, which sets
        // is_blur.
        assertTrue(intent.getBooleanExtra("is_blur", false));
        CollageActivity activity = editor(intent);
        ((ViewGroup) activity.findViewById(R.id.editor_row)).getChildAt(1).performClick();
        // The corner lies outside the shape of layout 1, so with blur it is expected to show the
        // blurred red photo.
        assertColor(Color.RED, picture(activity), 0.01f, 0.01f);
        // Without blur the same masked layout leaves the corner white.
        activity = editor(intent.putExtra("is_blur", false));
        ((ViewGroup) activity.findViewById(R.id.editor_row)).getChildAt(1).performClick();
        assertColor(Color.WHITE, picture(activity), 0.01f, 0.01f);
    }

    @Test
    public void scrapbookLaysThePhotosInACascade() {
        Intent intent = choose(dashboard(), R.id.pip_collage_scrapbook, 0, 1);
        Bitmap picture = picture(editor(intent));
        // At 0.1 only photo 0 lies there. At 0.6, photo 1, drawn later and offset by a quarter of
        // the side, covers it. The top-right corner is outside both photos, so it shows the grey
        // background.
        assertColor(Color.RED, picture, 0.1f, 0.1f);
        assertColor(Color.BLUE, picture, 0.6f, 0.6f);
        assertColor(Color.LTGRAY, picture, 0.9f, 0.1f);
    }

    @Test
    public void multiModeDeselectsOnSecondTapAndTakesTwoAtMost() {
        // Taps 0 and 0 select and then deselect red, taps 1 and 2 fill the two places, and the
        // last 0 is refused because the selection is full.
        Intent intent = choose(dashboard(), R.id.pip_collage_collage, 0, 0, 1, 2, 0);
        assertArrayEquals(new String[]{Media.paths[1], Media.paths[2]},
                intent.getStringArrayExtra("selected_image_path"));
    }

    @Test
    public void clearIndexIsClearedOutOfTheOthersAndDrawnOverThem() {
        CollageActivity activity = editor(choose(dashboard(), R.id.pip_collage_collage, 0, 1));
        // Layout 9: the second photo in a heart over the 0.13-0.87 inset of the first.
        ((ViewGroup) activity.findViewById(R.id.editor_row)).getChildAt(9).performClick();
        // The centre is inside the heart, so it shows the second photo. At 0.05 the first photo
        // fills the area outside the cleared polygon. At 0.15, inside that area but outside the
        // heart, neither photo is drawn and the white background shows.
        assertColor(Color.BLUE, picture(activity), 0.5f, 0.5f);
        assertColor(Color.RED, picture(activity), 0.05f, 0.05f);
        assertColor(Color.WHITE, picture(activity), 0.15f, 0.15f);
    }

    @Test
    public void backClosesTheGalleryThenLeaves() {
        MainActivity main = dashboard();
        main.findViewById(R.id.pip_collage_collage).performClick();
        assertTrue(CollageHelper.getGalleryFragment(main).isVisible());
        // The first back press is expected to hide the gallery and keep the activity open. The
        // second, with the gallery hidden, finishes the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CollageHelper.getGalleryFragment(main).isVisible());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterRecreationTheGalleryIsRewired() {
        dashboard();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.pip_collage_collage).performClick();
        // Recreation restores the tagged fragment. The new MainActivity is expected to find it
        // hidden and give it a working listener, which the following choice proves by delivering
        // path 2.
        MainActivity main = controller.recreate().get();
        assertNotNull(main.galleryFragment);
        assertFalse(main.galleryFragment.isVisible());
        Intent intent = choose(main, R.id.pip_collage_collage, 2);
        assertArrayEquals(new String[]{Media.paths[2]}, intent.getStringArrayExtra("selected_image_path"));
    }
}
