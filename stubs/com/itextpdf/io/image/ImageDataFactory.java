package com.itextpdf.io.image;

import android.graphics.BitmapFactory;

import com.itextpdf.io.IOException;

/**
 * Stand-in for iText's com.itextpdf.io.image.ImageDataFactory (iText can't be used here): reads
 * an encoded image's size with Android's decoder.
 */
public class ImageDataFactory {

    /** Throws com.itextpdf.io.IOException when the bytes are no image Android can read. */
    public static ImageData create(byte[] bytes) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Image format cannot be recognized.", null);
        }
        return new ImageData(bytes, bounds.outWidth, bounds.outHeight);
    }
}
