/*
 * Connects an EditConverterActivity's fields to views in its layout and clears them again in
 * unbind. The views are the image list, toolbar, convert label, add-image icon, tool row and
 * progress bar. Each one is found by id and cast to its widget type. Because every lookup is a
 * required one, this must run after the activity's layout has been set.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elrelin.pdfviewer.R;

public class EditConverterActivity_ViewBinding implements Unbinder {
  private EditConverterActivity target;

  @UiThread
  public EditConverterActivity_ViewBinding(EditConverterActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditConverterActivity_ViewBinding(EditConverterActivity target, View source) {
    this.target = target;

    target.mRcImagesPdf = Utils.findRequiredViewAsType(source, R.id.rcImagesPdf, "field 'mRcImagesPdf'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvConvertToPdf = Utils.findRequiredViewAsType(source, R.id.tvConvertToPdf, "field 'tvConvertToPdf'", TextView.class);
    target.imgAddImage = Utils.findRequiredViewAsType(source, R.id.imgAddImage, "field 'imgAddImage'", ImageView.class);
    target.llTool = Utils.findRequiredViewAsType(source, R.id.llTool, "field 'llTool'", LinearLayout.class);
    target.pgbLoad = Utils.findRequiredViewAsType(source, R.id.pgbLoad, "field 'pgbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConverterActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcImagesPdf = null;
    target.mToolbar = null;
    target.tvConvertToPdf = null;
    target.imgAddImage = null;
    target.llTool = null;
    target.pgbLoad = null;
  }
}
