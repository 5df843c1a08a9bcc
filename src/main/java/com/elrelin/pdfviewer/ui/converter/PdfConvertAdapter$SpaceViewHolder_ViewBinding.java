/*
 * Applies the same bind and unbind pattern to a spacer row holder with a single view. The
 * constructor stores the layout's frame into `spaceView`, and `unbind` nulls it. A second `unbind`
 * throws because `target` has already been cleared.
 */
package com.elrelin.pdfviewer.ui.converter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class PdfConvertAdapter$SpaceViewHolder_ViewBinding implements Unbinder {
  private PdfConvertAdapter.SpaceViewHolder target;

  @UiThread
  public PdfConvertAdapter$SpaceViewHolder_ViewBinding(PdfConvertAdapter.SpaceViewHolder target,
      View source) {
    this.target = target;

    // The lookup id and the field name differ: the view is found by `R.id.itemSpace` but stored in
    // `spaceView`.
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.itemSpace, "field 'spaceView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfConvertAdapter.SpaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
  }
}
