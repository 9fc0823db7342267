/*
 * Shows a dialog whose grid cells come from a ColorPickerAdapter built on the dialog's context,
 * and tapping any cell simply closes the dialog.
 */
package com.evrenex.collagemaker.de.ipcas.colorPicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evrenex.collagemaker.R;

public class ColorPickerDialog extends Dialog {


    public ColorPickerDialog(Context context) {
        super(context);
        setTitle("ColorPickerDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);

        // findViewById can find the grid only after setContentView has inflated the layout, so
        // this lookup must stay below the previous line.
        GridView gridView = findViewById(R.id.gridViewColors);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getContext());

        gridView.setAdapter(colorPickerAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position and id are ignored, so the tapped cell is not reported anywhere
                // before the dialog closes.
                dismiss();
            }
        });

    }
}
