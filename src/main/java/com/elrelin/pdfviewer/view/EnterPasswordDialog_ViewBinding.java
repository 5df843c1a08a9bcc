/*
 * Binds EnterPasswordDialog's password field, title and message views, and sends taps on the
 * cancel and OK buttons to onCancel and onSetPasswordPdf. The dialog's onCreate sets the title and
 * message text, so binding must come before that code. unbind then nulls the three fields and
 * detaches both listeners, and can run only once.
 */
package com.elrelin.pdfviewer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.google.android.material.textfield.TextInputEditText;

public class EnterPasswordDialog_ViewBinding implements Unbinder {
  private EnterPasswordDialog target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public EnterPasswordDialog_ViewBinding(EnterPasswordDialog target) {
    // The decor view is the root of the dialog window, so views from the layout set in onCreate
    // can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPasswordDialog_ViewBinding(final EnterPasswordDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", TextInputEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    // Only the click is bound for the OK button; viewOk keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.btnOke, "method 'onSetPasswordPdf'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetPasswordPdf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.tvTitle = null;
    target.tvMessage = null;

    // Removing both listeners drops the anonymous classes' reference to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
