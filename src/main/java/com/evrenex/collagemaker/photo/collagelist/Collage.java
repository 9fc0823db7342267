/*
 * Gives the editor one type to hold whichever layout list it builds, read only through
 * collageLayoutList.
 */
package com.evrenex.collagemaker.photo.collagelist;

import java.util.List;

/**
 * Base of the layout lists: each subclass fills collageLayoutList with layouts of its shapeCount
 * polygons, in pixels of the w-by-h frame it was built for.
 */
public abstract class Collage {

    public List<CollageLayout> collageLayoutList;
}
