/*
 * Builds the one-region layouts for a single-photo collage. The constructor scales one full-canvas
 * rectangle to the given w and h and appends twelve CollageLayout entries to collageLayoutList.
 * The first entry has no mask, and each later one pairs the same rectangle with a different
 * drawable mask through MaskPair. The list keeps the order of the appends, so index 0 is the
 * unmasked layout.
 */
package com.evrenex.collagemaker.photo.collagelist;

import android.graphics.PointF;

import com.evrenex.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class Collage1 extends Collage {

    /**
     * Number of polygons in each layout built here; every entry below holds exactly one.
     */
    public static int shapeCount = 1;

    /**
     * Every coordinate is a fraction of w or h. A 1080 by 1920 canvas gives the corners (0,0),
     * (0,1920), (1080,1920) and (1080,0), while a zero w or h collapses the rectangle to a line or
     * a point.
     */
    public Collage1(final int w, final int h) {

        // A new list is assigned before any append, so collageLayoutList ends up holding only the
        // layouts added below.
        collageLayoutList = new ArrayList<>();
        List<PointF[]> list;
        float left = 0.0f * w;
        float top = 0.0f * h;
        float right = 1.0f * w;
        float bottom = 1.0f * h;

        list = new ArrayList<>();
        // The corners run left-top, left-bottom, right-bottom, right-top, and that order repeats
        // unchanged in every layout below.
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        collageLayoutList.add(new CollageLayout(list));

        // Each layout gets a freshly built list, so no two CollageLayout objects receive the same
        // list instance.
        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout1 = new CollageLayout(list);
        // The 0 matches the position of the only polygon in list; each later layout repeats this
        // pairing with another mask drawable.
        collageLayout1.maskPairList.add(new MaskPair(0, R.drawable.mask_butterfly));
        collageLayoutList.add(collageLayout1);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout2 = new CollageLayout(list);
        collageLayout2.maskPairList.add(new MaskPair(0, R.drawable.mask_cloud));
        collageLayoutList.add(collageLayout2);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout3 = new CollageLayout(list);
        collageLayout3.maskPairList.add(new MaskPair(0, R.drawable.mask_clover));
        collageLayoutList.add(collageLayout3);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout4 = new CollageLayout(list);
        collageLayout4.maskPairList.add(new MaskPair(0, R.drawable.mask_leaf));
        collageLayoutList.add(collageLayout4);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout5 = new CollageLayout(list);
        collageLayout5.maskPairList.add(new MaskPair(0, R.drawable.mask_left_foot));
        collageLayoutList.add(collageLayout5);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout6 = new CollageLayout(list);
        collageLayout6.maskPairList.add(new MaskPair(0, R.drawable.mask_diamond));
        collageLayoutList.add(collageLayout6);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout7 = new CollageLayout(list);
        collageLayout7.maskPairList.add(new MaskPair(0, R.drawable.mask_hexagon));
        collageLayoutList.add(collageLayout7);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout8 = new CollageLayout(list);
        collageLayout8.maskPairList.add(new MaskPair(0, R.drawable.mask_heart));
        collageLayoutList.add(collageLayout8);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout9 = new CollageLayout(list);
        collageLayout9.maskPairList.add(new MaskPair(0, R.drawable.mask_paw));
        collageLayoutList.add(collageLayout9);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout10 = new CollageLayout(list);
        collageLayout10.maskPairList.add(new MaskPair(0, R.drawable.mask_circle));
        collageLayoutList.add(collageLayout10);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(right, bottom), new PointF(right, top)});
        CollageLayout collageLayout11 = new CollageLayout(list);
        collageLayout11.maskPairList.add(new MaskPair(0, R.drawable.mask_twitter));
        // This is the last entry; together with the plain layout first, the list holds twelve
        // layouts, eleven of them masked.
        collageLayoutList.add(collageLayout11);

    }
}
