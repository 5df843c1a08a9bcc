/*
 * Binds the converter screen's views to its activity and sends taps on the convert button to
 * `onConvertPdf`. The one-argument constructor searches from the window's decor view, so it has to
 * run after the activity's content view is set. `unbind` nulls the four fields and removes the
 * click listener from the button reference it kept.
 */
package com.elrelin.pdfviewer.ui.converter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class PdfConverterActivity_ViewBinding implements Unbinder {
  private PdfConverterActivity target;

  /**
   * Held apart from the activity's field so that `unbind` can still detach the listener after that
   * field has been nulled.
   */
  private View convertButton;

  @UiThread
  public PdfConverterActivity_ViewBinding(PdfConverterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfConverterActivity_ViewBinding(final PdfConverterActivity target, View source) {
    this.target = target;

    View view;
    target.mRcConverter = Utils.findRequiredViewAsType(source, R.id.rcConverter, "field 'mRcConverter'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pgbLoad = Utils.findRequiredViewAsType(source, R.id.pgbLoad, "field 'pgbLoad'", ProgressBar.class);
    // Found first as a plain `View`, so the same reference can receive the listener and also be
    // cast to `ImageView` for the field.
    view = Utils.findRequiredView(source, R.id.btnPdfConverter, "field 'btnPdfConverter' and method 'onConvertPdf'");
    target.btnPdfConverter = Utils.castView(view, R.id.btnPdfConverter, "field 'btnPdfConverter'", ImageView.class);
    convertButton = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the previous click
    // has been handled, so a quick double tap calls `onConvertPdf` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvertPdf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfConverterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcConverter = null;
    target.mToolbar = null;
    target.pgbLoad = null;
    target.btnPdfConverter = null;

    // Detached before the reference is dropped, so the button no longer holds a listener that
    // points back to the activity.
    convertButton.setOnClickListener(null);
    convertButton = null;
  }
}
