/*
 * Connects a list row holder's six view fields, including a checkbox, to child views of the row's
 * root view, and clears them again later. Each view is looked up by resource id with a required
 * widget type, so a row layout that lacks one of these ids, or declares another widget class for
 * it, fails when the holder is built. unbind() nulls every field and may run only once per
 * instance.
 */
package com.elrelin.pdfviewer.ui.fileAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elrelin.pdfviewer.R;

public class FileLinearAdapter$FileReadSmallViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound row holder until unbind(). A null value means the bindings were already
   * released, which the second-call check relies on.
   */
  private FileLinearAdapter.FileReadSmallViewHolder target;

  @UiThread
  public FileLinearAdapter$FileReadSmallViewHolder_ViewBinding(
      FileLinearAdapter.FileReadSmallViewHolder target, View source) {
    this.target = target;

    target.imgExtensionIcon = Utils.findRequiredViewAsType(source, R.id.imgExtensionIcon, "field 'imgExtensionIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileLinearAdapter.FileReadSmallViewHolder target = this.target;
    // A repeated unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgExtensionIcon = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvSize = null;
    target.imgMore = null;
    target.checkBox = null;
  }
}
