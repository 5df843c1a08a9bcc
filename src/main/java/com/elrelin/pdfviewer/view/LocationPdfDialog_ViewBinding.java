/*
 * Binds a LocationPdfDialog's tvMessage field and sends Oke clicks to onOke. It keeps the button
 * view so unbind can remove its listener. The one-argument form searches the dialog window's decor
 * view, and the other form searches the view it is given. After unbind, the dialog's field and
 * this object's references are null, and a second unbind throws.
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

public class LocationPdfDialog_ViewBinding implements Unbinder {
  private LocationPdfDialog target;

  private View viewBtnOke;

  @UiThread
  public LocationPdfDialog_ViewBinding(LocationPdfDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPdfDialog_ViewBinding(final LocationPdfDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOke, "method 'onOke'");
    viewBtnOke = view;
    // Debouncing ignores a second click that arrives before the first one's reset, so a quick
    // double tap calls onOke once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOke();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPdfDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's field drops its reference to the text view.
    target.tvMessage = null;

    viewBtnOke.setOnClickListener(null);
    viewBtnOke = null;
  }
}
