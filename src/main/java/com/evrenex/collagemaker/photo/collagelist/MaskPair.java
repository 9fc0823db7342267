/*
 * Pairs a polygon index with a drawable resource id that CollageActivity decodes as that polygon's
 * mask.
 */
package com.evrenex.collagemaker.photo.collagelist;

/**
 * Cuts the polygon at index to the opaque part of the drawable id, scaled to the polygon's bounds.
 */
public class MaskPair {

    public int index;
    public int id;

    public MaskPair(int index, int id) {
        this.index = index;
        this.id = id;
    }
}
