/*
 * Base editor shared with CollageActivity. onCreate wires the layout's picture, row and Save
 * button, then calls init, which loads the inputs, fills the row through addToRow and calls
 * show(0). show stores draw(index) in current, the bitmap that Save writes, so subclasses override
 * only init and draw. The static helpers blur, drawCover and drawCut do the shared bitmap work,
 * and save writes a JPEG and opens SaveActivity.
 */
package com.evrenex.collagemaker.photoeditor.pipcameralib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrenex.collagemaker.R;
import com.evrenex.collagemaker.photoeditor.ninesquare.SaveActivity;
import com.evrenex.collagemaker.photoeditor.photoactivity.BitmapResizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture-in-picture editor: the photo blurred fills the picture, and over its centred square
 * frame i of UtilityPip shows the sharp photo through its mask, under its shade. The row picks
 * the frame; Save hands the picture to SaveActivity.
 */
public class PipActivity extends Activity {

    /**
     * Bitmap filtering smooths scaled draws. This one paint is shared by every draw in this class
     * and its subclasses.
     */
    protected static final Paint FILTER = new Paint(Paint.FILTER_BITMAP_FLAG);

    private ImageView picture;
    private LinearLayout row;
    /**
     * The picture most recently drawn by show; Save writes this one.
     */
    private Bitmap current;
    private Bitmap photo;
    private Bitmap blurred;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        picture = findViewById(R.id.editor_picture);
        row = findViewById(R.id.editor_row);
        findViewById(R.id.editor_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(PipActivity.this, current);
            }
        });
        // init runs after the views are found, since addToRow and show use row and picture.
        init();
    }

    protected void init() {
        photo = BitmapResizer.decodeFile(getIntent().getStringExtra("selectedImagePath"),
                getIntent().getIntExtra("MAX_SIZE", 600));
        blurred = blur(photo);
        // One thumbnail per frame; its position in the row is the frame index that show passes to
        // draw.
        for (int i = 0; i < UtilityPip.pipRecyclerIdArray.length; i++) {
            ImageButton thumb = new ImageButton(this);
            thumb.setImageResource(UtilityPip.pipRecyclerIdArray[i]);
            addToRow(thumb, i);
        }
        show(0);
    }

    protected void addToRow(View item, final int index) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(index);
            }
        });
        row.addView(item);
    }

    protected void show(int index) {
        current = draw(index);
        picture.setImageBitmap(current);
    }

    protected Bitmap draw(int index) {
        int w = photo.getWidth();
        int h = photo.getHeight();
        // The frame is the largest centred square. On a 1200x800 photo it is 800 wide and starts
        // at x = 200.
        int side = Math.min(w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(blurred, 0, 0, FILTER);
        // The frame art's pixels are scaled to the centred square; pos places the mask in them.
        Bitmap shade = decodeArt(UtilityPip.shadeIdList[index]);
        Bitmap mask = decodeArt(UtilityPip.maskIdList[index]);
        // Art 400 pixels wide on an 800 square gives a scale of 2, so a pos of (50, 60) places the
        // mask's corner 100 and 120 pixels inside the square.
        float scale = (float) side / shade.getWidth();
        float left = (w - side) / 2f + UtilityPip.pos[2 * index] * scale;
        float top = (h - side) / 2f + UtilityPip.pos[2 * index + 1] * scale;
        drawCut(canvas, photo, new RectF(left, top, left + mask.getWidth() * scale,
                top + mask.getHeight() * scale), mask);
        // The shade is drawn last so that it lies over the cut photo.
        canvas.drawBitmap(shade, null, new RectF((w - side) / 2f, (h - side) / 2f,
                (w + side) / 2f, (h + side) / 2f), FILTER);
        return out;
    }

    /**
     * Decodes art at its own pixels, whatever the screen density.
     */
    protected Bitmap decodeArt(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // pos offsets and mask sizes are in art pixels, so density scaling would misplace the
        // mask.
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), id, options);
    }

    protected static Bitmap blur(Bitmap bitmap) {
        // Shrinks each side to 1/16 and scales back up, and the filtered upscale smears detail. A
        // 1600-wide photo passes through 100 pixels; each side keeps at least 1 pixel.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16),
                Math.max(1, bitmap.getHeight() / 16), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Draws src scaled to cover rect, centred and clipped to it.
     */
    protected static void drawCover(Canvas canvas, Bitmap src, RectF rect) {
        // The larger ratio fills rect completely and the overflow on the other axis is clipped. A
        // 400x200 source in a 100x100 rect scales by 0.5 to 200x100, so 50 pixels hang off each
        // side.
        float scale = Math.max(rect.width() / src.getWidth(), rect.height() / src.getHeight());
        float w = src.getWidth() * scale / 2;
        float h = src.getHeight() * scale / 2;
        // save and restore keep this clip from affecting later draws on the same canvas.
        canvas.save();
        canvas.clipRect(rect);
        canvas.drawBitmap(src, null, new RectF(rect.centerX() - w, rect.centerY() - h,
                rect.centerX() + w, rect.centerY() + h), FILTER);
        canvas.restore();
    }

    /**
     * Draws src covering rect, cut to the opaque part of mask scaled to rect when mask is set.
     */
    protected static void drawCut(Canvas canvas, Bitmap src, RectF rect, Bitmap mask) {
        int w = Math.max(1, Math.round(rect.width()));
        int h = Math.max(1, Math.round(rect.height()));
        // The cut happens on a separate bitmap, so DST_IN removes pixels only from the piece and
        // not from what is already on the target canvas.
        Bitmap piece = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas pieceCanvas = new Canvas(piece);
        drawCover(pieceCanvas, src, new RectF(0, 0, w, h));
        if (mask != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // DST_IN keeps the destination scaled by the mask's alpha, so transparent parts of the
            // mask become transparent in the piece.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            pieceCanvas.drawBitmap(mask, null, new RectF(0, 0, w, h), paint);
        }
        // The piece's size was rounded to whole pixels, so drawing it back into rect may rescale
        // it slightly.
        canvas.drawBitmap(piece, null, rect, FILTER);
    }

    /**
     * Writes the picture as a JPEG under external storage and opens SaveActivity with its path.
     */
    public static void save(Activity activity, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "collage_" + System.currentTimeMillis() + ".jpg");
        // The stream is closed whether or not compress succeeds. If the directory could not be
        // made, opening the stream throws and the toast reports it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // SaveActivity receives the file's absolute path as the intent data, not a content Uri.
        activity.startActivity(new Intent(activity, SaveActivity.class)
                .setData(Uri.parse(file.getAbsolutePath())));
    }
}
