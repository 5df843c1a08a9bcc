/*
 * Connects the views of an inflated convert-to-PDF layout to the fields of a
 * ConvertToPdfBottomSheetDialog and sends two button clicks to its methods. The constructor finds
 * each required view by id inside source and casts it to the field's type. It wires btnCancel to
 * onCancelConvert and btnConverter to onConvertPdf. unbind undoes all of this and may run only
 * once per binding.
 */
package com.elrelin.pdfviewer.ui.converter.dialogtool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ConvertToPdfBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the views; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ConvertToPdfBottomSheetDialog target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View btnCancelView;

  private View btnConverterView;

  @UiThread
  public ConvertToPdfBottomSheetDialog_ViewBinding(final ConvertToPdfBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is only used to build the error message when the id is missing from
    // source or the view has another type.
    target.edtFileName = Utils.findRequiredViewAsType(source, R.id.edtFileName, "field 'edtFileName'", TextInputEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", TextInputEditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cbPassword, "field 'cbPassword'", AppCompatCheckBox.class);
    target.cbWhiteMargins = Utils.findRequiredViewAsType(source, R.id.cbWhiteMargins, "field 'cbWhiteMargins'", AppCompatCheckBox.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tvQuality, "field 'tvQuality'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tvOrientation, "field 'tvOrientation'", TextView.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.textInputPassword, "field 'textInputPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelConvert'");
    btnCancelView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives while the previous one
    // is still being handled, so one tap calls onCancelConvert once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelConvert();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConverter, "method 'onConvertPdf'");
    btnConverterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConvertPdf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertToPdfBottomSheetDialog target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFileName = null;
    target.edtPassword = null;
    target.cbPassword = null;
    target.cbWhiteMargins = null;
    target.tvQuality = null;
    target.tvOrientation = null;
    target.textInputPassword = null;

    // Removing the listener drops the anonymous listener, which still holds target, so the view no
    // longer points to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConverterView.setOnClickListener(null);
    btnConverterView = null;
  }
}
