/*
 * Finds each of the bottom sheet's twenty views by id in the inflated menu layout and assigns it
 * to the matching dialog field, then sets them all back to null on unbind. Each lookup also checks
 * the view's type. The quoted field names label the lookup in the error raised when a required
 * view is missing, so a layout lacking one of these ids fails at bind time rather than later.
 * Unbind is one-shot: the target reference is cleared before the fields, so a second call throws.
 */
package com.elrelin.pdfviewer.ui.pdfviewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

public class PdfViewerBottomSheetDialog_ViewBinding implements Unbinder {
  private PdfViewerBottomSheetDialog target;

  /**
   * Only a root-view constructor exists, because the dialog binds against the view it inflates in
   * setupDialog rather than against a window.
   */
  @UiThread
  public PdfViewerBottomSheetDialog_ViewBinding(PdfViewerBottomSheetDialog target, View source) {
    this.target = target;

    // Each assignment replaces any earlier value, so a new binding on a freshly inflated layout
    // points every field at the new views.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.btnContinuousPages = Utils.findRequiredViewAsType(source, R.id.btnContinuousPages, "field 'btnContinuousPages'", LinearLayout.class);
    target.btnPageByPage = Utils.findRequiredViewAsType(source, R.id.btnPageByPage, "field 'btnPageByPage'", LinearLayout.class);
    target.btnNightMode = Utils.findRequiredViewAsType(source, R.id.btnNightMode, "field 'btnNightMode'", LinearLayout.class);
    target.btnGoToPage = Utils.findRequiredViewAsType(source, R.id.btnGoToPage, "field 'btnGoToPage'", LinearLayout.class);
    target.btnAddBookmark = Utils.findRequiredViewAsType(source, R.id.btnAddBookmark, "field 'btnAddBookmark'", LinearLayout.class);
    target.btnRename = Utils.findRequiredViewAsType(source, R.id.btnRename, "field 'btnRename'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
    // The switches are bound as SwitchCompat, so a layout that uses another switch class fails the
    // type check here.
    target.switchNightMode = Utils.findRequiredViewAsType(source, R.id.switchNightMode, "field 'switchNightMode'", SwitchCompat.class);
    target.imgContinuousPage = Utils.findRequiredViewAsType(source, R.id.imgContinuousPage, "field 'imgContinuousPage'", ImageView.class);
    target.imgPageByPage = Utils.findRequiredViewAsType(source, R.id.imgPageByPage, "field 'imgPageByPage'", ImageView.class);
    target.tvPageByPage = Utils.findRequiredViewAsType(source, R.id.tvPageByPage, "field 'tvPageByPage'", TextView.class);
    target.tvContinuousPage = Utils.findRequiredViewAsType(source, R.id.tvContinuousPage, "field 'tvContinuousPage'", TextView.class);
    target.tvBookmark = Utils.findRequiredViewAsType(source, R.id.tvBookmark, "field 'tvBookmark'", TextView.class);
    target.imgBookmark = Utils.findRequiredViewAsType(source, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
    target.btnForLeftHandedUsers = Utils.findRequiredViewAsType(source, R.id.btnForLeftHandedUsers, "field 'btnForLeftHandedUsers'", LinearLayout.class);
    target.switchLeftHand = Utils.findRequiredViewAsType(source, R.id.switchLeftHand, "field 'switchLeftHand'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewerBottomSheetDialog target = this.target;
    // The check runs before anything is cleared, so a repeated unbind throws and leaves the
    // dialog's fields as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the menu views, so those views can be
    // collected once the sheet's view is gone.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvSize = null;
    target.btnContinuousPages = null;
    target.btnPageByPage = null;
    target.btnNightMode = null;
    target.btnGoToPage = null;
    target.btnAddBookmark = null;
    target.btnRename = null;
    target.btnDelete = null;
    target.switchNightMode = null;
    target.imgContinuousPage = null;
    target.imgPageByPage = null;
    target.tvPageByPage = null;
    target.tvContinuousPage = null;
    target.tvBookmark = null;
    target.imgBookmark = null;
    target.btnForLeftHandedUsers = null;
    target.switchLeftHand = null;
  }
}
