/*
 * Builds the two-region layouts for a two-photo collage. The constructor scales vertices given as
 * fractions of w and h and appends twenty-one CollageLayout entries to collageLayoutList, each
 * holding exactly two polygons. Some layouts split the canvas edge to edge with straight, slanted,
 * diagonal or zigzag cuts. Others lay a second shape over a full-canvas rectangle and call
 * setClearIndex(1), and a few also add MaskPair drawables. The index arguments to MaskPair and
 * setClearIndex match the order of the two add calls, so swapping those adds changes which region
 * they apply to.
 */
package com.evrenex.collagemaker.photo.collagelist;

import android.graphics.PointF;

import com.evrenex.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class Collage2 extends Collage {

    /**
     * Number of polygons per layout; every list below receives exactly two adds.
     */
    public static int shapeCount = 2;

    public Collage2(final int w, final int h) {

        // A new list is assigned first, so only the layouts appended below end up in it.
        collageLayoutList = new ArrayList<>();
        List<PointF[]> list;

        list = new ArrayList<>();
        // These are vertical halves, with index 0 on the left and index 1 on the right; with w =
        // 1000 the two meet at x = 500.
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        list.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h)});
        collageLayoutList.add(new CollageLayout(list));


        list = new ArrayList<>();
        // These are horizontal halves at 0.5h: index 0 spans y from 0.5h to h, and index 1 spans 0
        // to 0.5h.
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.5f * h)});
        collageLayoutList.add(new CollageLayout(list));


        list = new ArrayList<>();
        // These regions overlap instead of meeting, because index 0 ends at 0.6w and index 1
        // starts at 0.4w. With w = 1000, the band from 400 to 600 lies in both regions, and both
        // then get a heart mask.
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.6f * w, 1.0f * h), new PointF(0.6f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        list.add(new PointF[]{new PointF(0.4f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.4f * w, 1.0f * h)});

        CollageLayout collageLayout1 = new CollageLayout(list);
        collageLayout1.maskPairList.add(new MaskPair(0, R.drawable.mask_heart));
        collageLayout1.maskPairList.add(new MaskPair(1, R.drawable.mask_heart));
        // Every setClearIndex call in this constructor passes 1. In each such layout, the index 1
        // polygon overlaps the index 0 one, either partly as here or lying fully inside it.
        collageLayout1.setClearIndex(1);
        collageLayoutList.add(collageLayout1);

        list = new ArrayList<>();
        // This is a slanted cut whose shared edge runs from half height on the left to one third
        // of h on the right. The next layout runs it from one third on the left to two thirds on
        // the right.
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(1.0f * w, 0.33333334f * h), new PointF(1.0f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.33333334f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.33333334f * h), new PointF(1.0f * w, 0.6666667f * h), new PointF(1.0f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.0f * w, 0.33333334f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.6666667f * h)});

        collageLayoutList.add(new CollageLayout(list));




        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        // The inset runs from 0.6 to 0.9333333 on each axis and sits over the full-canvas
        // rectangle. On a 900 by 900 canvas it spans 540 to 840, a 300-pixel square ending 60
        // short of the largest x and y. It is a square only when w equals h.
        list.add(new PointF[]{new PointF(0.6f * w, 0.6f * h), new PointF(0.6f * w, 0.9333333f * h), new PointF(0.9333333f * w, 0.9333333f * h), new PointF(0.9333333f * w, 0.6f * h)});
        CollageLayout collageLayout2 = new CollageLayout(list);
        collageLayout2.setClearIndex(1);
        collageLayoutList.add(collageLayout2);

        list = new ArrayList<>();
        // This is a zigzag cut: x alternates between 0.5833w and 0.41667w at y steps of about h/6,
        // giving six segments. With h = 1200, each segment is 200 tall and the teeth reach about
        // w/6 sideways. Index 0 is the right-hand part.
        list.add(new PointF[]{new PointF(1.0f * w, 0.0f * h),
                new PointF(0.5833f * w, 0.0f * h),
                new PointF(0.41667f * w, 0.1667f * h),
                new PointF(0.5833f * w, 0.333f * h),
                new PointF(0.41667f * w, 0.5f * h),
                new PointF(0.5833f * w, 0.6667f * h),
                new PointF(0.41667f * w, 0.8333f * h),
                new PointF(0.5833f * w, 1.0f * h),
                new PointF(1.0f * w, 1.0f * h)});
        // The left part lists the same zigzag vertices in reverse order with identical literals,
        // so the shared edges coincide exactly, with neither a gap nor an overlap.
        list.add(new PointF[]{new PointF(0.5833f * w, 0.0f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(0.0f * w, 1.0f * h),
                new PointF(0.5833f * w, 1.0f * h),
                new PointF(0.41667f * w, 0.8333f * h),
                new PointF(0.5833f * w, 0.6667f * h),
                new PointF(0.41667f * w, 0.5f * h),
                new PointF(0.5833f * w, 0.333f * h),
                new PointF(0.41667f * w, 0.1667f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();

        // This is the same zigzag turned horizontal: y alternates between 0.5833h and 0.41667h at
        // x steps of about w/6. Index 0 is the lower part, and index 1 repeats the cut vertices in
        // reverse.
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h),
                new PointF(0.0f * w, 0.5833f * h),
                new PointF(0.1667f * w, 0.41667f * h),
                new PointF(0.333f * w, 0.5833f * h),
                new PointF(0.5f * w, 0.41667f * h),
                new PointF(0.6667f * w, 0.5833f * h),
                new PointF(0.8333f * w, 0.41667f * h),
                new PointF(1.0f * w, 0.5833f * h),
                new PointF(1.0f * w, 1.0f * h)});

        list.add(new PointF[]{new PointF(0.0f * w, 0.5833f * h),
                new PointF(0.0f * w, 0.0f * h),
                new PointF(1.0f * w, 0.0f * h),
                new PointF(1.0f * w, 0.5833f * h),
                new PointF(0.8333f * w, 0.41667f * h),
                new PointF(0.6667f * w, 0.5833f * h),
                new PointF(0.5f * w, 0.41667f * h),
                new PointF(0.333f * w, 0.5833f * h),
                new PointF(0.1667f * w, 0.41667f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        // This five-vertex shape is mirror-symmetric about x = 0.5w, with 0.32738096 pairing with
        // 0.67261904 and 0.7797619 pairing with 0.22023809.
        list.add(new PointF[]{new PointF(0.32738096f * w, 0.26190478f * h),
                new PointF(0.67261904f * w, 0.26190478f * h),
                new PointF(0.7797619f * w, 0.5909864f * h),
                new PointF(0.5f * w, 0.7942177f * h),
                new PointF(0.22023809f * w, 0.5909864f * h)});

        CollageLayout collageLayout3 = new CollageLayout(list);
        collageLayout3.setClearIndex(1);
        collageLayoutList.add(collageLayout3);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        // The inset runs from 0.13 to 0.87 on each axis, leaving a margin of 0.13w and 0.13h.
        // Later layouts reuse this same inset with hexagon and cloud masks.
        list.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});

        CollageLayout collageLayout4 = new CollageLayout(list);
        // Only index 1 gets a mask here, so the outer full-canvas rectangle stays unmasked.
        collageLayout4.maskPairList.add(new MaskPair(1, R.drawable.mask_heart));
        collageLayout4.setClearIndex(1);
        collageLayoutList.add(collageLayout4);

        list = new ArrayList<>();
        // This diagonal cut runs from 0.333w at the top edge to 0.667w at the bottom edge; the
        // next layout mirrors it.
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.33333334f * w, 0.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.33333334f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h), new PointF(0.33333334f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.33333334f * w, 1.0f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        // Straight unequal splits follow: at one third of h, then two thirds of h, then one third
        // and two thirds of w. On a 1200-high canvas, this first cut falls at y = 400, and index 0
        // spans 400 to 1200.
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.33333334f * h), new PointF(1.0f * w, 0.33333334f * h), new PointF(1.0f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.0f * w, 0.33333334f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.33333334f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.6666667f * h), new PointF(1.0f * w, 0.6666667f * h), new PointF(1.0f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.6666667f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.33333334f * w, 0.0f * h), new PointF(0.33333334f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.33333334f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.33333334f * w, 1.0f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        collageLayoutList.add(new CollageLayout(list));

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        // This frame is thicker, because the inset runs from 0.23 to 0.77, leaving a 0.23 margin
        // on each side instead of 0.13.
        list.add(new PointF[]{new PointF(0.23f * w, 0.23f * h), new PointF(0.23f * w, 0.77f * h), new PointF(0.77f * w, 0.77f * h), new PointF(0.77f * w, 0.23f * h)});

        CollageLayout collageLayout5 = new CollageLayout(list);
        collageLayout5.setClearIndex(1);
        collageLayoutList.add(collageLayout5);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});

        // The triangle has its apex at (0.5w, 0.2h) and its base at y = 0.8h, from 0.154w to
        // 0.846w. When w equals h, the base of 0.692 and the height of 0.6 make it nearly
        // equilateral, since 0.692 × 0.866 ≈ 0.6.
        list.add(new PointF[]{new PointF(0.5f * w, 0.2f * h),
                new PointF(0.846f * w, 0.8f * h),
                new PointF(0.154f * w, 0.8f * h)});

        CollageLayout collageLayout6 = new CollageLayout(list);
        collageLayout6.setClearIndex(1);
        collageLayoutList.add(collageLayout6);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});

        CollageLayout collageLayout7 = new CollageLayout(list);
        collageLayout7.maskPairList.add(new MaskPair(1, R.drawable.mask_hexagon));
        collageLayout7.setClearIndex(1);
        collageLayoutList.add(collageLayout7);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});

        // This is the same triangle flipped, with its apex at y = 0.8h and its base at y = 0.2h.
        list.add(new PointF[]{new PointF(0.5f * w, 0.8f * h),
                new PointF(0.846f * w, 0.2f * h),
                new PointF(0.154f * w, 0.2f * h)});

        CollageLayout collageLayout8 = new CollageLayout(list);
        collageLayout8.setClearIndex(1);
        collageLayoutList.add(collageLayout8);

        list = new ArrayList<>();
        list.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        list.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});

        CollageLayout collageLayout13 = new CollageLayout(list);
        // This is the last entry; the twenty-one layouts keep the order of these appends.
        collageLayout13.maskPairList.add(new MaskPair(1, R.drawable.mask_cloud));
        collageLayout13.setClearIndex(1);
        collageLayoutList.add(collageLayout13);

    }
}
