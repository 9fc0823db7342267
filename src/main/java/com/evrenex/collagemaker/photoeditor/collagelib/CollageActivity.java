/*
 * Builds each collage picture from the chosen photos by overriding PipActivity's init and draw
 * hooks, so the inherited row buttons, preview and Save work unchanged. init decodes every photo
 * at one memory-bounded size, optionally prepares a blurred background and picks a layout list.
 * draw then renders the layout at index into a new square bitmap of that size. With no layout
 * list, draw ignores the index and produces the scrapbook cascade.
 */
package com.evrenex.collagemaker.photoeditor.collagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.widget.Button;

import com.evrenex.collagemaker.photo.collagelist.Collage;
import com.evrenex.collagemaker.photo.collagelist.Collage1;
import com.evrenex.collagemaker.photo.collagelist.Collage2;
import com.evrenex.collagemaker.photo.collagelist.CollageLayout;
import com.evrenex.collagemaker.photo.collagelist.MaskPair;
import com.evrenex.collagemaker.photoeditor.photoactivity.BitmapResizer;
import com.evrenex.collagemaker.photoeditor.pipcameralib.PipActivity;

/**
 * The collage editor that CollageHelper starts. Collage: photo i fills polygon i of a layout of
 * Collage1 (one photo) or Collage2 (two) on white. Blur: Collage1's layouts over the photo
 * blurred. Scrapbook: the photos in a cascade over a plain background.
 */
public class CollageActivity extends PipActivity {

    private Bitmap[] photos;
    private Bitmap background;
    private Collage collage;
    private int size;

    @Override
    protected void init() {
        String[] paths = getIntent().getStringArrayExtra("selected_image_path");
        // One side limit serves every photo and is also the side of the square output. Free memory
        // is split by the photo count and the result is capped at 1500 pixels.
        size = Utility.maxSizeForDimension(this, paths.length, 1500f);
        photos = new Bitmap[paths.length];
        for (int i = 0; i < paths.length; i++) {
            photos[i] = BitmapResizer.decodeFile(paths[i], size);
        }
        // Only the first photo is blurred, since single mode, which sets is_blur, returns just one
        // path.
        if (getIntent().getBooleanExtra("is_blur", false)) {
            background = blur(photos[0]);
        }
        if (!getIntent().getBooleanExtra("is_scrap_book", false)) {
            // Layouts are built for a size-by-size frame, so polygon points are already output
            // pixels. Each button's position in the row is its layout index, which show passes to
            // draw.
            collage = photos.length == 1 ? new Collage1(size, size) : new Collage2(size, size);
            for (int i = 0; i < collage.collageLayoutList.size(); i++) {
                Button button = new Button(this);
                button.setText(String.valueOf(i + 1));
                addToRow(button, i);
            }
        }
        show(0);
    }

    @Override
    protected Bitmap draw(int index) {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Scrapbook: each photo is scaled so that its longer side is half the output, then offset
        // by i*step along the diagonal. With two photos and a side of 1000, step is 250, so the
        // second photo starts at (250,250) and is drawn over the first.
        if (collage == null) {
            canvas.drawColor(Color.LTGRAY);
            float step = size / 2f / photos.length;
            for (int i = 0; i < photos.length; i++) {
                float scale = size / 2f / Math.max(photos[i].getWidth(), photos[i].getHeight());
                canvas.drawBitmap(photos[i], null, new RectF(i * step, i * step,
                        i * step + photos[i].getWidth() * scale,
                        i * step + photos[i].getHeight() * scale), FILTER);
            }
            return out;
        }
        if (background != null) {
            // Blur mode: the blurred first photo covers the whole square and is cropped if it is
            // not square.
            drawCover(canvas, background, new RectF(0, 0, size, size));
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // index comes from a row button or from the initial show(0).
        CollageLayout layout = collage.collageLayoutList.get(index);
        canvas.save();
        // The DIFFERENCE clip keeps the other polygons out of the cleared polygon's area, so that
        // area stays background until the cleared polygon is drawn after restore lifts the clip.
        if (layout.clearIndex >= 0) {
            canvas.clipPath(path(layout.shapeList.get(layout.clearIndex)), Region.Op.DIFFERENCE);
        }
        for (int i = 0; i < layout.shapeList.size(); i++) {
            if (i != layout.clearIndex) {
                drawShape(canvas, layout, i);
            }
        }
        canvas.restore();
        if (layout.clearIndex >= 0) {
            drawShape(canvas, layout, layout.clearIndex);
        }
        return out;
    }

    /**
     * Joins the points in order and closes back to the first, so points needs at least one entry.
     */
    private static Path path(PointF[] points) {
        Path path = new Path();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        path.close();
        return path;
    }

    /**
     * Polygon index gets photos[index], cropped to cover the polygon's bounding box and clipped to
     * the polygon. If several mask pairs name the same index, the last one wins.
     */
    private void drawShape(Canvas canvas, CollageLayout layout, int index) {
        Path path = path(layout.shapeList.get(index));
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Bitmap mask = null;
        for (MaskPair maskPair : layout.maskPairList) {
            if (maskPair.index == index) {
                mask = decodeArt(maskPair.id);
            }
        }
        canvas.save();
        canvas.clipPath(path);
        drawCut(canvas, photos[index], bounds, mask);
        canvas.restore();
    }
}
