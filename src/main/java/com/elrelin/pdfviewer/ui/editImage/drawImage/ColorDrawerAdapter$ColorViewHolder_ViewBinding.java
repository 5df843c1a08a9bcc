/*
 * Finds the swatch ImageView with id imgItemColorBrush in a color list row and stores it in the
 * holder's imgItemColor. unbind nulls that field and refuses to run twice.
 */
package com.elrelin.pdfviewer.ui.editImage.drawImage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class ColorDrawerAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  private ColorDrawerAdapter.ColorViewHolder target;

  @UiThread
  public ColorDrawerAdapter$ColorViewHolder_ViewBinding(ColorDrawerAdapter.ColorViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks imgItemColorBrush or if that view is not an
    // ImageView.
    target.imgItemColor = Utils.findRequiredViewAsType(source, R.id.imgItemColorBrush, "field 'imgItemColor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorDrawerAdapter.ColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItemColor = null;
  }
}
