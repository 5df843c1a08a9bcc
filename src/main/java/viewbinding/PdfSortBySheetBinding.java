/*
 * Binds the bottom_sheet_layout_pdf_convert_sort_by layout, a LinearLayout root holding a title,
 * two radio groups with their radio buttons, and cancel and confirm texts. inflate creates the
 * view and passes it to bind, which looks up the eleven children by id in declaration order. The
 * first missing child stops the lookup and is reported by its resource name in a
 * NullPointerException. When all are found the private constructor stores them in final fields,
 * and getRoot returns the LinearLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

/**
 * The constructor is private, so an instance exists only after bind has found every view, which is
 * why each field can be marked non-null.
 */
public final class PdfSortBySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOke;

  @NonNull
  public final RadioButton rbAscending;

  @NonNull
  public final RadioButton rbCreateDate;

  @NonNull
  public final RadioButton rbDescending;

  @NonNull
  public final RadioButton rbFileName;

  @NonNull
  public final RadioButton rbFileSize;

  /**
   * Both the RadioGroup and the RadioButtons are bound separately; the buttons are found through
   * the root's subtree whichever group holds them.
   */
  @NonNull
  public final RadioGroup rbGroupSortBy;

  @NonNull
  public final RadioGroup rbGroupSortType;

  @NonNull
  public final RadioButton rbModifiedDate;

  @NonNull
  public final TextView tvTitle;

  private PdfSortBySheetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOke, @NonNull RadioButton rbAscending,
      @NonNull RadioButton rbCreateDate, @NonNull RadioButton rbDescending,
      @NonNull RadioButton rbFileName, @NonNull RadioButton rbFileSize,
      @NonNull RadioGroup rbGroupSortBy, @NonNull RadioGroup rbGroupSortType,
      @NonNull RadioButton rbModifiedDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOke = btnOke;
    this.rbAscending = rbAscending;
    this.rbCreateDate = rbCreateDate;
    this.rbDescending = rbDescending;
    this.rbFileName = rbFileName;
    this.rbFileSize = rbFileSize;
    this.rbGroupSortBy = rbGroupSortBy;
    this.rbGroupSortType = rbGroupSortType;
    this.rbModifiedDate = rbModifiedDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSortBySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSortBySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attaching off so the inflater can take layout params from it; the
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_pdf_convert_sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSortBySheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Children are searched one at a time in this order, so if btnCancel and btnOke are found but
    // rbAscending is not, id holds R.id.rbAscending when the break reaches the throw, and later
    // views are not searched.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches every child of rootView and its descendants but never rootView
      // itself, so the root's own id cannot satisfy any of these lookups.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOke;
      TextView btnOke = ViewBindings.findChildViewById(rootView, id);
      if (btnOke == null) {
        break missingId;
      }

      id = R.id.rbAscending;
      RadioButton rbAscending = ViewBindings.findChildViewById(rootView, id);
      if (rbAscending == null) {
        break missingId;
      }

      id = R.id.rbCreateDate;
      RadioButton rbCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (rbCreateDate == null) {
        break missingId;
      }

      id = R.id.rbDescending;
      RadioButton rbDescending = ViewBindings.findChildViewById(rootView, id);
      if (rbDescending == null) {
        break missingId;
      }

      id = R.id.rbFileName;
      RadioButton rbFileName = ViewBindings.findChildViewById(rootView, id);
      if (rbFileName == null) {
        break missingId;
      }

      id = R.id.rbFileSize;
      RadioButton rbFileSize = ViewBindings.findChildViewById(rootView, id);
      if (rbFileSize == null) {
        break missingId;
      }

      id = R.id.rbGroupSortBy;
      // A view with this id that is not a RadioGroup fails with ClassCastException here rather
      // than with the missing-view message.
      RadioGroup rbGroupSortBy = ViewBindings.findChildViewById(rootView, id);
      if (rbGroupSortBy == null) {
        break missingId;
      }

      id = R.id.rbGroupSortType;
      RadioGroup rbGroupSortType = ViewBindings.findChildViewById(rootView, id);
      if (rbGroupSortType == null) {
        break missingId;
      }

      id = R.id.rbModifiedDate;
      RadioButton rbModifiedDate = ViewBindings.findChildViewById(rootView, id);
      if (rbModifiedDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast to LinearLayout happens only
      // at this point.
      return new PdfSortBySheetBinding((LinearLayout) rootView, btnCancel, btnOke, rbAscending,
          rbCreateDate, rbDescending, rbFileName, rbFileSize, rbGroupSortBy, rbGroupSortType,
          rbModifiedDate, tvTitle);
    }
    // id still holds the last id that was tried, which is the one that came back null, and
    // getResourceName turns it into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
