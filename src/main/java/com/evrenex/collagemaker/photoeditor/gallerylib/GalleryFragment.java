/*
 * Lists image paths from the media store when the view is created, shows them as three-column
 * thumbnails and reports picks through GalleryListener. The selected list drives both the blue
 * highlight in getView and the array that OK sends, and every change calls notifyDataSetChanged to
 * repaint. The listener must be set before any tap, OK or back press, since all three call it.
 * isScrapBook and the single-mode flag are read by the listener's owner when a choice arrives.
 */
package com.evrenex.collagemaker.photoeditor.gallerylib;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.evrenex.collagemaker.photo.collagelist.Collage2;
import com.evrenex.collagemaker.photoeditor.photoactivity.BitmapResizer;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's photos. In single mode a tap picks one photo; otherwise taps select up
 * to Collage2.shapeCount photos, a second tap deselects, and OK ends the choice.
 */
public class GalleryFragment extends Fragment {

    public interface GalleryListener {
        void onGalleryOkImageArray(String[] paths);

        void onGalleryCancel();
    }

    /**
     * Never read inside this fragment; it is only passed on to the editor's scrapbook flag.
     */
    public boolean isScrapBook = false;
    private boolean collageSingleMode = false;
    private GalleryListener galleryListener;
    /**
     * Paths from the last query, in cursor order; a grid position indexes into this list.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Chosen paths in tap order. That order becomes the photo order in the editor, so the first
     * pick fills polygon 0.
     */
    private final List<String> selected = new ArrayList<>();
    private BaseAdapter adapter;

    public void setCollageSingleMode(boolean collageSingleMode) {
        this.collageSingleMode = collageSingleMode;
    }

    public boolean isCollageSingleMode() {
        return collageSingleMode;
    }

    public void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    /**
     * Drops any partial selection so the next opening starts empty, then lets the listener hide
     * the gallery.
     */
    public void onBackPressed() {
        selected.clear();
        galleryListener.onGalleryCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Cursor cursor = requireContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Cleared so that a recreated view does not list every path twice.
        paths.clear();
        // A null cursor leaves the grid empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Clickable, so touches on blank space are consumed here rather than reaching views under
        // the fragment.
        root.setClickable(true);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = new ImageView(getContext());
                // Three square cells span the screen width. The 8-pixel padding lets the
                // background show as a frame, blue when the cell is selected.
                int side = getResources().getDisplayMetrics().widthPixels / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setPadding(8, 8, 8, 8);
                cell.setBackgroundColor(selected.contains(paths.get(position)) ? Color.BLUE : Color.WHITE);
                // Thumbnails are decoded at no more than 256 pixels on the longer side.
                cell.setImageBitmap(BitmapResizer.decodeFile(paths.get(position), 256));
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (collageSingleMode) {
                    // Single mode reports the tapped path at once and leaves selected untouched.
                    galleryListener.onGalleryOkImageArray(new String[]{path});
                } else if (!selected.remove(path) && selected.size() < Collage2.shapeCount) {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button ok = new Button(getContext());
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection makes OK do nothing. After reporting, the selection resets
                // for the next opening.
                if (!selected.isEmpty()) {
                    galleryListener.onGalleryOkImageArray(selected.toArray(new String[0]));
                    selected.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        root.addView(ok);
        return root;
    }
}
