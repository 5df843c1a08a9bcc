package com.elrelin.pdfviewer.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls the preview's thumbnail strip so the chosen thumbnail comes into view at the start.
 */
public class ThumbnailSmoothScroller extends LinearSmoothScroller {

    public ThumbnailSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
