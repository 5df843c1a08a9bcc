/*
 * Connects a RenameDialog's file-name field and its two buttons to the dialog, and tears the
 * connection down in unbind. Views come from the source view given, or from the dialog window's
 * decor view. The text field is written into edtFileName. Cancel clicks go to onCancel and Oke
 * clicks go to onRename, both through debouncing listeners. The button views are kept here only so
 * unbind can clear their listeners before dropping them.
 */
package com.elrelin.pdfviewer.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.google.android.material.textfield.TextInputEditText;

public class RenameDialog_ViewBinding implements Unbinder {
  private RenameDialog target;

  private View viewBtnCancel;

  private View viewBtnOke;

  @UiThread
  public RenameDialog_ViewBinding(RenameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameDialog_ViewBinding(final RenameDialog target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming edtFileName if the layout lacks this id or the view is not a
    // TextInputEditText.
    target.edtFileName = Utils.findRequiredViewAsType(source, R.id.edtFileName, "field 'edtFileName'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    // The same btnOke id that other dialogs use is routed here to onRename.
    view = Utils.findRequiredView(source, R.id.btnOke, "method 'onRename'");
    viewBtnOke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRename();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the dialog's field can still
    // be cleared after the binding is marked as done.
    RenameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFileName = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOke.setOnClickListener(null);
    viewBtnOke = null;
  }
}
