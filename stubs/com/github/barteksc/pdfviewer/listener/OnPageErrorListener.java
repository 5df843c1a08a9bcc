package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageErrorListener (the
 * library draws through native pdfium, built for Android only). A page could not be drawn.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
