/*
 * Supplies a grid adapter over a constant palette of fifteen colours. The count, item and id all
 * come from the array index, and each cell is a view 48 density-independent pixels a side, filled
 * with that colour. A recycled cell is repainted rather than rebuilt.
 */
package com.evrenex.collagemaker.de.ipcas.colorPicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * A fixed palette; each cell is a square view painted in its colour.
 */
public class ColorPickerAdapter extends BaseAdapter {

    /**
     * The order here is the grid order, and getItem returns the autoboxed int colour at that
     * index.
     */
    private static final int[] COLORS = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY,
            Color.BLACK, Color.RED, Color.rgb(255, 128, 0), Color.YELLOW, Color.GREEN,
            Color.rgb(0, 128, 0), Color.CYAN, Color.BLUE, Color.rgb(128, 0, 255), Color.MAGENTA,
            Color.rgb(128, 64, 0)};

    private final Context context;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public Object getItem(int position) {
        return COLORS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : new View(context);
        // 48 dp converted to pixels, so on a density of 2.0 each side is 96 pixels.
        int side = (int) (48 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        cell.setBackgroundColor(COLORS[position]);
        return cell;
    }
}
