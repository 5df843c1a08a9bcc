/*
 * Binds the brush panel's six views (the undo, redo, draw and erase icons, the size slider and the
 * color list) from the fragment's root view into its fields, and clears them on unbind.
 */
package com.elrelin.pdfviewer.ui.editImage.drawImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class BrushFragment_ViewBinding implements Unbinder {
  private BrushFragment target;

  /**
   * This is the only constructor, so the caller must pass the root view to search.
   */
  @UiThread
  public BrushFragment_ViewBinding(BrushFragment target, View source) {
    this.target = target;

    target.mImgUndo = Utils.findRequiredViewAsType(source, R.id.imgUndo, "field 'mImgUndo'", ImageView.class);
    target.mImgRedo = Utils.findRequiredViewAsType(source, R.id.imgRedo, "field 'mImgRedo'", ImageView.class);
    target.mImgDraw = Utils.findRequiredViewAsType(source, R.id.imgDraw, "field 'mImgDraw'", ImageView.class);
    target.mImgErase = Utils.findRequiredViewAsType(source, R.id.imgErase, "field 'mImgErase'", ImageView.class);
    target.mSeekBarSize = Utils.findRequiredViewAsType(source, R.id.seekBarSizeBrush, "field 'mSeekBarSize'", SeekBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBrush, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrushFragment target = this.target;
    // A repeated unbind throws here, because the first call cleared target before nulling the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUndo = null;
    target.mImgRedo = null;
    target.mImgDraw = null;
    target.mImgErase = null;
    target.mSeekBarSize = null;
    target.mRecyclerView = null;
  }
}
