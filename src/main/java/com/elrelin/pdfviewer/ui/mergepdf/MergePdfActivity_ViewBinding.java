/*
 * Looks up the merge screen's toolbar and merge button by id in a view tree and stores them on the
 * activity, then nulls both on unbind; unbind works only once, because a second call throws.
 */
package com.elrelin.pdfviewer.ui.mergepdf;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class MergePdfActivity_ViewBinding implements Unbinder {
  private MergePdfActivity target;

  @UiThread
  public MergePdfActivity_ViewBinding(MergePdfActivity target) {
    // The decor view is the root of the whole window, so both lookups can reach any view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergePdfActivity_ViewBinding(MergePdfActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarMergePDF, "field 'toolbar'", Toolbar.class);
    target.btnMergePDF = Utils.findRequiredViewAsType(source, R.id.btnMergePDF, "field 'btnMergePDF'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergePdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnMergePDF = null;
  }
}
