/*
 * Assigns the viewer screen's toolbar, PDF view, progress bar and page index label to activity
 * fields by view id, and nulls them again on unbind. The first unbind clears the stored target, so
 * any later call throws instead of silently doing nothing.
 */
package com.elrelin.pdfviewer.ui.pdfviewer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfViewerActivity_ViewBinding implements Unbinder {
  private PdfViewerActivity target;

  @UiThread
  public PdfViewerActivity_ViewBinding(PdfViewerActivity target) {
    // The decor view is the root of the whole window, so the four lookups can reach any view the
    // activity has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfViewerActivity_ViewBinding(PdfViewerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tvPageIndex, "field 'tvPageIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPdfView = null;
    target.mProgressBar = null;
    target.tvPageIndex = null;
  }
}
