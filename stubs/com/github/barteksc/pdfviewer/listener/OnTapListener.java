package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

/**
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnTapListener (the
 * library draws through native pdfium, built for Android only). A single tap on the view; true
 * when it was handled.
 */
public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
