package com.itextpdf.kernel.geom;

/**
 * Stand-in for iText's com.itextpdf.kernel.geom.PageSize (iText can't be used here): a page box
 * at the origin, in PDF points.
 */
public class PageSize extends Rectangle {

    /** ISO A4, 210 x 297 mm. */
    public static final PageSize A4 = new PageSize(595, 842);

    public PageSize(float width, float height) {
        super(0, 0, width, height);
    }

    /** The same page turned a quarter: width and height swapped. */
    public PageSize rotate() {
        return new PageSize(height, width);
    }
}
