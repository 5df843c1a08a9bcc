package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

/**
 * Stand-in for iText's com.itextpdf.layout.element.Image (iText can't be used here): an image
 * placed at a fixed spot of a page, one PDF point per pixel.
 */
public class Image {

    private final ImageData imageData;
    private int pageNumber;
    private float left;
    private float bottom;

    public Image(ImageData imageData) {
        this.imageData = imageData;
    }

    /** pageNumber is 1-based; left and bottom are in points from the page's lower-left corner. */
    public void setFixedPosition(int pageNumber, float left, float bottom) {
        this.pageNumber = pageNumber;
        this.left = left;
        this.bottom = bottom;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public float getLeft() {
        return left;
    }

    public float getBottom() {
        return bottom;
    }
}
