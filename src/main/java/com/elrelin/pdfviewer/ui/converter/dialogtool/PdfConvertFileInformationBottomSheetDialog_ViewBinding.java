/*
 * Binds the fifteen views of the file-information bottom sheet layout to the matching fields of
 * PdfConvertFileInformationBottomSheetDialog, and clears them again on unbind.
 * ButterKnife.bind(this, contentView) in the dialog finds this class by its name and builds it.
 * Unlike the other bindings, it wires no click methods, because the dialog sets its own listeners
 * in populate.
 */
package com.elrelin.pdfviewer.ui.converter.dialogtool;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

public class PdfConvertFileInformationBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; nulled by unbind to mark the binding as cleared.
   */
  private PdfConvertFileInformationBottomSheetDialog target;

  @UiThread
  public PdfConvertFileInformationBottomSheetDialog_ViewBinding(
      PdfConvertFileInformationBottomSheetDialog target, View source) {
    this.target = target;

    // Each lookup searches the inflated content view by id and checks the view's type. A missing
    // id or a different type fails here, and the quoted field name appears in that failure.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountImage = Utils.findRequiredViewAsType(source, R.id.tvCountImage, "field 'tvCountImage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btnLocation, "field 'btnLocation'", LinearLayout.class);
    target.btnOpenWith = Utils.findRequiredViewAsType(source, R.id.btnOpenWith, "field 'btnOpenWith'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.imgPassword = Utils.findRequiredViewAsType(source, R.id.imgPassword, "field 'imgPassword'", ImageView.class);
    target.btnPassword = Utils.findRequiredViewAsType(source, R.id.btnPassword, "field 'btnPassword'", LinearLayout.class);
    target.btnRename = Utils.findRequiredViewAsType(source, R.id.btnRename, "field 'btnRename'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
    target.btnEditPdf = Utils.findRequiredViewAsType(source, R.id.btnEditPdf, "field 'btnEditPdf'", LinearLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.flPdfLock = Utils.findRequiredViewAsType(source, R.id.flPdfLock, "field 'flPdfLock'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfConvertFileInformationBottomSheetDialog target = this.target;
    // Only the first unbind succeeds; a later one throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the dialog holds no views after unbind.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvCountImage = null;
    target.tvDate = null;
    target.btnLocation = null;
    target.btnOpenWith = null;
    target.btnShare = null;
    target.tvPassword = null;
    target.imgPassword = null;
    target.btnPassword = null;
    target.btnRename = null;
    target.btnDelete = null;
    target.btnEditPdf = null;
    target.tvSize = null;
    target.flPdfLock = null;
  }
}
