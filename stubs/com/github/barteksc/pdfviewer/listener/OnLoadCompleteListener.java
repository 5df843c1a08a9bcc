package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
 * (the library draws through native pdfium, built for Android only). The document opened, with
 * nbPages pages.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
