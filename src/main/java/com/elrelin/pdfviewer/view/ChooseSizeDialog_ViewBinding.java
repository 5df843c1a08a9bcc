/*
 * Binds ChooseSizeDialog's radio group and sends taps on the OK view to onChooseSize, using the
 * dialog window's decor view as the default search root. unbind clears the radio group field and
 * the OK listener, and throws if called a second time.
 */
package com.elrelin.pdfviewer.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class ChooseSizeDialog_ViewBinding implements Unbinder {
  private ChooseSizeDialog target;

  private View viewOk;

  @UiThread
  public ChooseSizeDialog_ViewBinding(ChooseSizeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSizeDialog_ViewBinding(final ChooseSizeDialog target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // The OK view is only a click target, not a field, so it is kept in viewOk solely for unbind.
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'onChooseSize'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseSize();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSizeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;

    // Detaching the listener releases the anonymous class's reference to the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
