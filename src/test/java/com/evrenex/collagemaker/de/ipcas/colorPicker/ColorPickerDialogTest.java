/*
 * Checks under Robolectric that the colour picker dialog shows a grid whose cells are
 * colour-filled views, and that tapping a cell dismisses the dialog.
 */
package com.evrenex.collagemaker.de.ipcas.colorPicker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import com.evrenex.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    @Test
    public void showsColourCellsAndATapClosesIt() {
        ColorPickerDialog dialog = new ColorPickerDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        GridView grid = dialog.findViewById(R.id.gridViewColors);
        // Asks the adapter for cell 1 directly, with no recycled view, so the test does not wait
        // for a layout pass.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertTrue(cell.getBackground() instanceof ColorDrawable);
        // The test checks only that the item click leaves the dialog no longer showing.
        grid.performItemClick(cell, 1, 1);
        assertFalse(dialog.isShowing());
    }
}
