package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import io.legere.pdfiumandroid.PdfDocument;
import io.legere.pdfiumandroid.PdfiumCore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView, which draws through
 * native pdfium built for Android only. This one is an ImageView showing one page at a time: the
 * document is opened through the pdfium stand-in on pdfbox-android and the current page is drawn
 * into a Bitmap by pdfbox-android's PDFRenderer. A single tap goes to the tap listener; with swipe
 * on, a fling (sideways when swipeHorizontal, else up or down) turns to the next or previous page.
 * Night mode shows the page with its colours inverted.
 */
public class PDFView extends ImageView {

    private static final String TAG = "PDFView";
    /** Pixels per PDF point the page is drawn with; the ImageView then fits it. */
    private static final float RENDER_SCALE = 1.5f;
    private static final ColorMatrixColorFilter INVERT = new ColorMatrixColorFilter(new float[]{
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0});

    private PdfDocument document;
    private int currentPage;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private OnPageChangeListener onPageChangeListener;
    private OnPageErrorListener onPageErrorListener;
    private OnTapListener onTapListener;
    private final GestureDetector gestureDetector;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTapListener != null && onTapListener.onTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled) {
                    return false;
                }
                float velocity = swipeHorizontal ? velocityX : velocityY;
                jumpTo(currentPage + (velocity < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /** Starts configuring the document at uri (file or content); load() opens it. */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getPageCount() {
        return document == null ? 0 : document.getPageCount();
    }

    public PdfDocument.Meta getDocumentMeta() {
        return document == null ? null : document.getDocumentMeta();
    }

    /** Shows page (0-based); a page out of range is ignored. */
    public void jumpTo(int page) {
        if (page < 0 || page >= getPageCount()) {
            return;
        }
        currentPage = page;
        loadPages();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, getPageCount());
        }
    }

    public void setNightMode(boolean nightMode) {
        if (nightMode) {
            setColorFilter(INVERT);
        } else {
            clearColorFilter();
        }
    }

    /** Draws the current page again. */
    public void loadPages() {
        if (document == null) {
            return;
        }
        try {
            setImageBitmap(document.renderPage(currentPage, RENDER_SCALE));
        } catch (IOException | RuntimeException e) {
            if (onPageErrorListener != null) {
                onPageErrorListener.onPageError(currentPage, e);
            } else {
                Log.e(TAG, "Cannot draw page " + currentPage, e);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void closeDocument() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.w(TAG, e);
            }
            document = null;
        }
    }

    /**
     * The settings a document is opened with. Antialiasing, spacing, fit-each-page, page fling
     * and the scroll handle are kept but change nothing in this one-page-at-a-time stand-in.
     */
    public class Configurator {
        private final Uri uri;
        private String password;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean nightMode;
        private boolean enableAntialiasing;
        private boolean fitEachPage;
        private boolean pageFling;
        private int spacing;
        private DefaultScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageErrorListener onPageErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnTapListener onTapListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            this.enableAntialiasing = enableAntialiasing;
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            this.fitEachPage = fitEachPage;
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            this.onTapListener = listener;
            return this;
        }

        /**
         * Opens the document in place of any shown before, then reports onLoad and shows
         * defaultPage (or the last page, when it is beyond the end). A failure to open goes to
         * onError.
         */
        public void load() {
            closeDocument();
            setImageDrawable(null);
            PDFView.this.swipeEnabled = enableSwipe;
            PDFView.this.swipeHorizontal = swipeHorizontal;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            PDFView.this.onPageErrorListener = onPageErrorListener;
            PDFView.this.onTapListener = onTapListener;
            setNightMode(nightMode);
            try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
                document = new PdfiumCore(getContext()).newDocument(input, password);
            } catch (IOException | RuntimeException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                } else {
                    Log.e(TAG, "Cannot open " + uri, e);
                }
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(document.getPageCount());
            }
            jumpTo(Math.max(0, Math.min(defaultPage, document.getPageCount() - 1)));
        }
    }
}
