package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnErrorListener (the
 * library draws through native pdfium, built for Android only). The document could not be opened
 * (PdfPasswordException when its password is missing or wrong).
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
