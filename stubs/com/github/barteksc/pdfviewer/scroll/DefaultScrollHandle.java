package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (the
 * library draws through native pdfium, built for Android only). The stand-in PDFView shows one
 * page at a time and draws no scroll handle; this keeps the side asked for (inverted: the left).
 */
public class DefaultScrollHandle {

    private final boolean inverted;

    public DefaultScrollHandle(Context context, boolean inverted) {
        this.inverted = inverted;
    }
}
