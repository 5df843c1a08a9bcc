/*
 * Connects a grid cell holder's five view fields to child views of the cell's root view, and
 * clears them again later. The constructor looks up each view by resource id and requires the
 * expected widget type, so a cell layout that lacks one of these ids, or uses another widget class
 * for it, fails here rather than at first use. After unbind() the holder's fields are all null.
 */
package com.elrelin.pdfviewer.ui.fileAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elrelin.pdfviewer.R;

public class FileGirdAdapter$FileReadViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks a binding that has already been
   * released.
   */
  private FileGirdAdapter.FileReadViewHolder target;

  @UiThread
  public FileGirdAdapter$FileReadViewHolder_ViewBinding(FileGirdAdapter.FileReadViewHolder target,
      View source) {
    this.target = target;

    target.imgAllFile = Utils.findRequiredViewAsType(source, R.id.imgExtensionIcon, "field 'imgAllFile'", ImageView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'txtFileName'", TextView.class);
    target.txtFileDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'txtFileDate'", TextView.class);
    target.txtFileSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'txtFileSize'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'btnMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileGirdAdapter.FileReadViewHolder target = this.target;
    // A second unbind() finds the target already cleared and throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAllFile = null;
    target.txtFileName = null;
    target.txtFileDate = null;
    target.txtFileSize = null;
    target.btnMenu = null;
  }
}
