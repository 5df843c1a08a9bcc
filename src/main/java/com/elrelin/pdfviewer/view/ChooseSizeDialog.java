/*
 * Dialog that lets the user pick a page size from radio buttons and reports it as a PDRectangle.
 * onCreate inflates the layout and binds mRadioGroup. After that, each OK tap maps the checked
 * radio button to a size and passes it to the listener set by setSizeListener. The dialog does not
 * dismiss itself on OK, so the caller decides when to close it.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

public class ChooseSizeDialog extends Dialog {

  @BindView(R.id.radioGroup)
  RadioGroup mRadioGroup;
  /**
   * Starts as LETTER, so an OK tap with no radio button checked reports LETTER. Otherwise it keeps
   * the last reported size between taps.
   */
  private PDRectangle selectedSize = PDRectangle.LETTER;
  /**
   * Optional. When it is null, onChooseSize still updates selectedSize but notifies nobody.
   */
  private SizeListener sizeListener = null;


  public ChooseSizeDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_choose_size);
    // Binding must follow setContentView, because mRadioGroup is looked up in the inflated layout.
    ButterKnife.bind(this);
    final Window window = getWindow();
    if (window != null) {
      // Full width with content height. The transparent background lets the layout's own
      // background show instead of the default dialog frame.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @OnClick(R.id.tvOK)
  void onChooseSize() {
    // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the default
    // branch.
    int checkedId = mRadioGroup.getCheckedRadioButtonId();
    switch (checkedId) {
      case R.id.rbA0:
        selectedSize = PDRectangle.A0;
        break;
      case R.id.rbA1:
        selectedSize = PDRectangle.A1;
        break;
      case R.id.rbA2:
        selectedSize = PDRectangle.A2;
        break;
      case R.id.rbA3:
        selectedSize = PDRectangle.A3;
        break;
      case R.id.rbA4:
        selectedSize = PDRectangle.A4;
        break;
      case R.id.rbA5:
        selectedSize = PDRectangle.A5;
        break;
      case R.id.rbA6:
        selectedSize = PDRectangle.A6;
        break;
      case R.id.rbLegal:
        selectedSize = PDRectangle.LEGAL;
        break;
      case R.id.rbLetter:
        selectedSize = PDRectangle.LETTER;
        break;
      default:
        // nothing checked: keep the previously selected size
        break;
    }
    // Called on every OK tap, even when the size did not change; for example, two taps with A4
    // checked report A4 twice.
    if (sizeListener != null) {
      sizeListener.onSizeSelected(selectedSize);
    }
  }

  public interface SizeListener {
    void onSizeSelected(PDRectangle size);
  }

  public ChooseSizeDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  protected ChooseSizeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * Can be set before or after show, because onChooseSize reads the field at click time.
   */
  public void setSizeListener(SizeListener sizeListener) {
    this.sizeListener = sizeListener;
  }
}
