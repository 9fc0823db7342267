/*
 * Robolectric test for the pip editor: it starts PipActivity with the extras the dashboard sends,
 * a red JPEG path and MAX_SIZE 600, then checks that the frame row holds one view per
 * UtilityPip.pipRecyclerIdArray entry, that choosing another frame redraws the picture, and that
 * save opens SaveActivity with a written file.
 */
package com.evrenex.collagemaker.photoeditor.pipcameralib;

import static com.evrenex.collagemaker.photoeditor.ninesquare.MainActivityTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrenex.collagemaker.R;
import com.evrenex.collagemaker.photoeditor.ninesquare.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipActivityTest {

    /**
     * Throws ClassCastException if the editor shows anything other than a BitmapDrawable, which
     * fails the test.
     */
    public static Bitmap picture(PipActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.editor_picture)).getDrawable()).getBitmap();
    }

    @Test
    public void framesChangeThePictureAndSaveOpensTheSaveScreen() throws Exception {
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg"), 0xffff0000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PipActivity.class)
                .putExtra("selectedImagePath", photo.getPath()).putExtra("MAX_SIZE", 600);
        PipActivity activity = Robolectric.buildActivity(PipActivity.class, intent).setup().get();
        ViewGroup row = activity.findViewById(R.id.editor_row);
        assertEquals(UtilityPip.pipRecyclerIdArray.length, row.getChildCount());
        Bitmap first = picture(activity);
        // Needs at least two frames; sameAs compares pixels, so the second frame must really
        // change the bitmap.
        row.getChildAt(1).performClick();
        assertFalse(first.sameAs(picture(activity)));

        activity.findViewById(R.id.editor_save).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        // The data string is a file path; File.length is 0 for a missing file, so this proves the
        // image was written.
        assertTrue(new File(save.getDataString()).length() > 0);
    }
}
