/*
 * Sends taps on DeletePdfDialog's cancel and delete buttons to onCancel and onDelete. The dialog
 * has no bound fields, so the binder holds only the two button views, which unbind uses to detach
 * the listeners. The binder's own target reference records whether unbind has already run.
 */
package com.elrelin.pdfviewer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class DeletePdfDialog_ViewBinding implements Unbinder {
  private DeletePdfDialog target;

  private View viewCancel;

  private View viewDelete;

  @UiThread
  public DeletePdfDialog_ViewBinding(DeletePdfDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeletePdfDialog_ViewBinding(final DeletePdfDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onDelete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other binders, this checks the field directly. There are no target fields to
    // clear, so no local copy is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' reference to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
