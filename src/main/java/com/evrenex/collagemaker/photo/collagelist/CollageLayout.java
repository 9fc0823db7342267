/*
 * Holds one layout's polygons, its optional masks and the index of a polygon drawn on top, as
 * plain public fields that CollageActivity reads while drawing.
 */
package com.evrenex.collagemaker.photo.collagelist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout: polygon i holds photo i. The polygon at clearIndex, if any, is cleared out of the
 * others and drawn over them.
 */
public class CollageLayout {

    public List<PointF[]> shapeList;
    public List<MaskPair> maskPairList = new ArrayList<>();
    /**
     * -1 means no polygon is cleared, since drawing tests clearIndex >= 0.
     */
    public int clearIndex = -1;

    public CollageLayout(List<PointF[]> shapeList) {
        this.shapeList = shapeList;
    }

    public void setClearIndex(int clearIndex) {
        this.clearIndex = clearIndex;
    }
}
