/*
 * Holds one brush choice: a bitmap, a color value and a selection flag that starts false and
 * changes only through setIsChoose.
 */
package com.elrelin.pdfviewer.ui.editImage.model;

import android.graphics.Bitmap;

public class ColorBrush {
    private Bitmap bitmap;
    private int color;
    private boolean isChoose;

    public ColorBrush(Bitmap bitmap, int color) {
        this.bitmap = bitmap;
        this.color = color;
        this.isChoose = false;
    }

    /**
     * Returns the flag set by setIsChoose; a new brush returns false.
     */
    public boolean IsChoose() {
        return isChoose;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getColor() {
        return color;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
