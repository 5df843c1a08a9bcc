/*
 * Wires a list-row holder to its layout. The constructor looks up ten child views in the given row
 * view, casts each to its expected widget type and stores it in a field of the target holder.
 * `unbind` clears those same fields. Each lookup goes through a required-view helper, so a row
 * layout missing any of these ids, or holding a view of another type, fails at binding time with a
 * message naming the field.
 */
package com.elrelin.pdfviewer.ui.converter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

public class PdfConvertAdapter$PdfConvertViewHolder_ViewBinding implements Unbinder {
  private PdfConvertAdapter.PdfConvertViewHolder target;

  @UiThread
  public PdfConvertAdapter$PdfConvertViewHolder_ViewBinding(
      PdfConvertAdapter.PdfConvertViewHolder target, View source) {
    // Kept so that `unbind` can reach the holder later; while it is non-null it also marks the
    // binding as still active.
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.tvCountItem = Utils.findRequiredViewAsType(source, R.id.tvCountItem, "field 'tvCountItem'", TextView.class);
    target.tvIsPdf = Utils.findRequiredViewAsType(source, R.id.tvIsPdf, "field 'tvIsPdf'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.flPdfLock = Utils.findRequiredViewAsType(source, R.id.flPdfLock, "field 'flPdfLock'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfConvertAdapter.PdfConvertViewHolder target = this.target;
    // A second `unbind` finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later `unbind` call is stopped by the check
    // above.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvSize = null;
    target.imgMore = null;
    target.imgShare = null;
    target.tvCountItem = null;
    target.tvIsPdf = null;
    target.cbSelect = null;
    target.flPdfLock = null;
  }
}
