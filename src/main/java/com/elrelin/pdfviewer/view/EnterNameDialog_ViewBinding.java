/*
 * Binds EnterNameDialog's name field and sends taps on its OK and cancel views to onOKClick and
 * onCancelClick. The single-argument constructor searches the dialog's whole window through its
 * decor view. unbind nulls the field, detaches both listeners and throws if called again.
 */
package com.elrelin.pdfviewer.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class EnterNameDialog_ViewBinding implements Unbinder {
  private EnterNameDialog target;

  private View viewOk;

  private View viewCancel;

  @UiThread
  public EnterNameDialog_ViewBinding(EnterNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterNameDialog_ViewBinding(final EnterNameDialog target, View source) {
    this.target = target;

    View view;
    target.edtFileName = Utils.findRequiredViewAsType(source, R.id.edtFileName, "field 'edtFileName'", EditText.class);
    // The OK view is not a field of the dialog, so it is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'onOKClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterNameDialog target = this.target;
    // target is nulled next, so this guard makes a second unbind fail instead of reaching the
    // nulled viewOk.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFileName = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
