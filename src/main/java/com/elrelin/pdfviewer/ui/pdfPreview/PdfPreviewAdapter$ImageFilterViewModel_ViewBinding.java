/*
 * Looks up the thumbnail image and selection tick inside one row's view and stores them on that
 * row's holder, then nulls them on unbind, which throws if it is called a second time.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class PdfPreviewAdapter$ImageFilterViewModel_ViewBinding implements Unbinder {
  private PdfPreviewAdapter.ImageFilterViewModel target;

  /**
   * Takes the row's own item view as the root, since each holder binds against its inflated row
   * rather than against a window.
   */
  @UiThread
  public PdfPreviewAdapter$ImageFilterViewModel_ViewBinding(PdfPreviewAdapter.ImageFilterViewModel target,
      View source) {
    this.target = target;

    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.imgTick, "field 'imgTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPreviewAdapter.ImageFilterViewModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;
    target.imgTick = null;
  }
}
