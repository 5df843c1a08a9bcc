/*
 * Routes the SaveChangesDialog's discard button to onCancel and its save button to onDelete.
 * Unlike the other dialogs, it binds no field, only the two buttons. Their views are kept so
 * unbind can remove both listeners. unbind clears the target first, so a second call throws.
 */
package com.elrelin.pdfviewer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class SaveChangesDialog_ViewBinding implements Unbinder {
  private SaveChangesDialog target;

  private View viewBtnDiscard;

  private View viewBtnSave;

  @UiThread
  public SaveChangesDialog_ViewBinding(SaveChangesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveChangesDialog_ViewBinding(final SaveChangesDialog target, View source) {
    this.target = target;

    View view;
    // The discard button is bound to onCancel and the save button to onDelete; these method names
    // are what the dialog's handlers are called.
    view = Utils.findRequiredView(source, R.id.btnDiscard, "method 'onCancel'");
    viewBtnDiscard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onDelete'");
    viewBtnSave = view;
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
    // Checks the field directly because, with no bound fields on the dialog, no local copy of the
    // target is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnDiscard.setOnClickListener(null);
    viewBtnDiscard = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
