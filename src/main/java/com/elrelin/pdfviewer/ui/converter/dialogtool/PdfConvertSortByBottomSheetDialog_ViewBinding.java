/*
 * Connects the sort-by bottom sheet layout to PdfConvertSortByBottomSheetDialog. It binds two
 * radio groups and six radio buttons to the dialog's fields and sends the Cancel and OK clicks to
 * onCancelSort and onSortBy. The two button views are kept so unbind can remove their listeners,
 * and unbind clears everything once.
 */
package com.elrelin.pdfviewer.ui.converter.dialogtool;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class PdfConvertSortByBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Dialog receiving the views and clicks; becomes null after unbind, which marks the binding as
   * cleared.
   */
  private PdfConvertSortByBottomSheetDialog target;

  /**
   * Stored only so unbind can detach the listener from this button.
   */
  private View btnCancelView;

  private View btnOkeView;

  @UiThread
  public PdfConvertSortByBottomSheetDialog_ViewBinding(
      final PdfConvertSortByBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    target.rbGroupSortBy = Utils.findRequiredViewAsType(source, R.id.rbGroupSortBy, "field 'rbGroupSortBy'", RadioGroup.class);
    target.rbGroupSortType = Utils.findRequiredViewAsType(source, R.id.rbGroupSortType, "field 'rbGroupSortType'", RadioGroup.class);
    target.rbAscending = Utils.findRequiredViewAsType(source, R.id.rbAscending, "field 'rbAscending'", RadioButton.class);
    target.rbDescending = Utils.findRequiredViewAsType(source, R.id.rbDescending, "field 'rbDescending'", RadioButton.class);
    target.rbFileSize = Utils.findRequiredViewAsType(source, R.id.rbFileSize, "field 'rbFileSize'", RadioButton.class);
    target.rbFileName = Utils.findRequiredViewAsType(source, R.id.rbFileName, "field 'rbFileName'", RadioButton.class);
    target.rbCreateDate = Utils.findRequiredViewAsType(source, R.id.rbCreateDate, "field 'rbCreateDate'", RadioButton.class);
    target.rbModifiedDate = Utils.findRequiredViewAsType(source, R.id.rbModifiedDate, "field 'rbModifiedDate'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelSort'");
    btnCancelView = view;
    // The debouncing listener ignores a repeat click that comes before the previous click has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOke, "method 'onSortBy'");
    btnOkeView = view;
    // OK is wired to onSortBy, which reads the radio groups, so both groups must be bound earlier
    // in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortBy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfConvertSortByBottomSheetDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbGroupSortBy = null;
    target.rbGroupSortType = null;
    target.rbAscending = null;
    target.rbDescending = null;
    target.rbFileSize = null;
    target.rbFileName = null;
    target.rbCreateDate = null;
    target.rbModifiedDate = null;

    // Removing each listener frees the anonymous listener that still refers to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkeView.setOnClickListener(null);
    btnOkeView = null;
  }
}
