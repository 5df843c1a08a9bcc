package com.elrelin.pdfviewer.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls a thumbnail strip smoothly to the page being shown.
 */
public class ThumbnailSmoothScroller extends LinearSmoothScroller {
    public ThumbnailSmoothScroller(Context context) {
        super(context);
    }
}
