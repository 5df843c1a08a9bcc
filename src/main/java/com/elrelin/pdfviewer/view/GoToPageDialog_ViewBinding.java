/*
 * Wires a GoToPageDialog's page-number field and its Cancel and Oke buttons to the dialog, and
 * undoes that wiring in unbind. The two-argument constructor looks each id up under the given
 * source view. It stores the text field on the dialog and keeps both button views here, so unbind
 * can later detach their click listeners. Cancel clicks call onCancel and Oke clicks call
 * onGoToPage. unbind may run only once per binding; a second call throws.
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

public class GoToPageDialog_ViewBinding implements Unbinder {
  private GoToPageDialog target;

  private View viewBtnCancel;

  private View viewBtnOke;

  @UiThread
  public GoToPageDialog_ViewBinding(GoToPageDialog target) {
    // Uses the dialog window's decor view as the root for every id lookup, so the dialog must
    // already have a window and its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoToPageDialog_ViewBinding(final GoToPageDialog target, View source) {
    this.target = target;

    View view;
    // If no view has this id, or it is not a TextInputEditText, the lookup throws with a message
    // naming edtNumberPage.
    target.edtNumberPage = Utils.findRequiredViewAsType(source, R.id.edtNUmberPage, "field 'edtNumberPage'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOke, "method 'onGoToPage'");
    viewBtnOke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToPageDialog target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNumberPage = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOke.setOnClickListener(null);
    viewBtnOke = null;
  }
}
