package com.elrelin.pdfviewer.ui.editImage.filter;

import android.graphics.Bitmap;

/**
 * One entry of the filter strip: its label, its FilterTools.FilterType code, the preview bitmap
 * and whether it is the chosen filter.
 */
public class FilterImageItem {
    private final String name;
    private final int type;
    private Bitmap bitmap;
    private boolean isSelect;

    public FilterImageItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
