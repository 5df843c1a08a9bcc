/*
 * Binds a bottom sheet whose root is a LinearLayout to fifteen typed child views: two TextView
 * buttons, two AppCompatCheckBoxes, two TextInputEditTexts, one TextInputLayout, four
 * LinearLayouts and four further TextViews. The inflate overloads produce the root view and
 * delegate to bind, which resolves every child by id and constructs the instance only when each
 * lookup succeeded. A missing child ends the lookups at once with a NullPointerException naming
 * that id, so callers never see a partly filled binding.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetLayoutConvertToPdfBinding implements ViewBinding {
  /**
   * No public field exposes this view; callers reach it through getRoot(), which returns it
   * already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConverter;

  /**
   * The views in the layout with these ids must be AppCompatCheckBox or a subclass, because the
   * result of findChildViewById is assigned to that type in bind and a mismatch fails there with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbPassword;

  @NonNull
  public final AppCompatCheckBox cbWhiteMargins;

  @NonNull
  public final TextInputEditText edtFileName;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final LinearLayout llOrientation;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final LinearLayout llWhiteMargin;

  /**
   * This is the TextInputLayout, which is distinct from the edtPassword field. Both are required
   * by bind.
   */
  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes the sixteen views in the same order bind resolves them, with the cast
   * root first, and stores them without further checks.
   */
  private BottomSheetLayoutConvertToPdfBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConverter,
      @NonNull AppCompatCheckBox cbPassword, @NonNull AppCompatCheckBox cbWhiteMargins,
      @NonNull TextInputEditText edtFileName, @NonNull TextInputEditText edtPassword,
      @NonNull LinearLayout llOrientation, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llQuality, @NonNull LinearLayout llWhiteMargin,
      @NonNull TextInputLayout textInputPassword, @NonNull TextView tvOrientation,
      @NonNull TextView tvPdfName, @NonNull TextView tvQuality, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConverter = btnConverter;
    this.cbPassword = cbPassword;
    this.cbWhiteMargins = cbWhiteMargins;
    this.edtFileName = edtFileName;
    this.edtPassword = edtPassword;
    this.llOrientation = llOrientation;
    this.llPassword = llPassword;
    this.llQuality = llQuality;
    this.llWhiteMargin = llWhiteMargin;
    this.textInputPassword = textInputPassword;
    this.tvOrientation = tvOrientation;
    this.tvPdfName = tvPdfName;
    this.tvQuality = tvQuality;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutConvertToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false. When attachToParent is true the view is added by
   * addView, so parent must then be non-null or a NullPointerException follows.
   */
  @NonNull
  public static BottomSheetLayoutConvertToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_layout_convert_to_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutConvertToPdfBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a break leaves the block it holds the id of
    // the first view that came back null. For example, if llQuality and tvTitle are both absent,
    // the message names llQuality, which is looked up earlier.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConverter;
      TextView btnConverter = ViewBindings.findChildViewById(rootView, id);
      if (btnConverter == null) {
        break missingId;
      }

      id = R.id.cbPassword;
      AppCompatCheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.cbWhiteMargins;
      AppCompatCheckBox cbWhiteMargins = ViewBindings.findChildViewById(rootView, id);
      if (cbWhiteMargins == null) {
        break missingId;
      }

      id = R.id.edtFileName;
      TextInputEditText edtFileName = ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.llOrientation;
      LinearLayout llOrientation = ViewBindings.findChildViewById(rootView, id);
      if (llOrientation == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llQuality;
      LinearLayout llQuality = ViewBindings.findChildViewById(rootView, id);
      if (llQuality == null) {
        break missingId;
      }

      id = R.id.llWhiteMargin;
      LinearLayout llWhiteMargin = ViewBindings.findChildViewById(rootView, id);
      if (llWhiteMargin == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.tvOrientation;
      TextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tvPdfName;
      TextView tvPdfName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fifteen lookups. A root of another
      // type therefore throws ClassCastException only when every child was found; a missing child
      // is reported first.
      return new BottomSheetLayoutConvertToPdfBinding((LinearLayout) rootView, btnCancel,
          btnConverter, cbPassword, cbWhiteMargins, edtFileName, edtPassword, llOrientation,
          llPassword, llQuality, llWhiteMargin, textInputPassword, tvOrientation, tvPdfName,
          tvQuality, tvTitle);
    }
    // For example, a missing tvQuality gives "Missing required view with ID:
    // com.elrelin.pdfviewer:id/tvQuality".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
