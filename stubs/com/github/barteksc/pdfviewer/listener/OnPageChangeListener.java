package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener (the
 * library draws through native pdfium, built for Android only). The page shown changed; page is
 * 0-based.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
