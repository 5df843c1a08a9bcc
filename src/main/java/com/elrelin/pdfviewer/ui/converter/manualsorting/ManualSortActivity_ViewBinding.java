/*
 * Connects ManualSortActivity's image list field to the RecyclerView with id rcImagesManualSort
 * and clears it again on unbind.
 */
package com.elrelin.pdfviewer.ui.converter.manualsorting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elrelin.pdfviewer.R;

public class ManualSortActivity_ViewBinding implements Unbinder {
  private ManualSortActivity target;

  @UiThread
  public ManualSortActivity_ViewBinding(ManualSortActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualSortActivity_ViewBinding(ManualSortActivity target, View source) {
    this.target = target;

    target.rcImagesManualSort = Utils.findRequiredViewAsType(source, R.id.rcImagesManualSort, "field 'rcImagesManualSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualSortActivity target = this.target;
    // Only the first unbind succeeds; after it, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcImagesManualSort = null;
  }
}
