/*
 * Wraps an inflated bottom sheet whose root is a LinearLayout, and holds typed references to its
 * title TextView and six LinearLayout children. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id in a fixed order and builds the instance only when all seven are found.
 * Otherwise it throws, so a constructed binding never holds a null field.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class BottomSheetDialogEditPdfConverterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnManualSort;

  @NonNull
  public final LinearLayout btnRename;

  @NonNull
  public final LinearLayout btnSelect;

  @NonNull
  public final LinearLayout btnSetPassword;

  @NonNull
  public final LinearLayout btnSortBy;

  @NonNull
  public final LinearLayout btnUnlockPassword;

  /**
   * This is the same object as rootView, because bind casts the root view and passes it for both
   * parameters, so root and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private BottomSheetDialogEditPdfConverterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnManualSort, @NonNull LinearLayout btnRename,
      @NonNull LinearLayout btnSelect, @NonNull LinearLayout btnSetPassword,
      @NonNull LinearLayout btnSortBy, @NonNull LinearLayout btnUnlockPassword,
      @NonNull LinearLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnManualSort = btnManualSort;
    this.btnRename = btnRename;
    this.btnSelect = btnSelect;
    this.btnSetPassword = btnSetPassword;
    this.btnSortBy = btnSortBy;
    this.btnUnlockPassword = btnUnlockPassword;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogEditPdfConverterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with false, so the parent only supplies layout parameters and
   * attaching is done afterwards by addView. When attachToParent is true the parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static BottomSheetDialogEditPdfConverterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_edit_pdf_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogEditPdfConverterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout root = (LinearLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found. Only the first missing view in this order is reported.
      id = R.id.btnManualSort;
      LinearLayout btnManualSort = ViewBindings.findChildViewById(rootView, id);
      if (btnManualSort == null) {
        break missingId;
      }

      id = R.id.btnRename;
      LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      LinearLayout btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnSetPassword;
      LinearLayout btnSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.btnSortBy;
      LinearLayout btnSortBy = ViewBindings.findChildViewById(rootView, id);
      if (btnSortBy == null) {
        break missingId;
      }

      id = R.id.btnUnlockPassword;
      LinearLayout btnUnlockPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockPassword == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetDialogEditPdfConverterBinding((LinearLayout) rootView, btnManualSort,
          btnRename, btnSelect, btnSetPassword, btnSortBy, btnUnlockPassword, root,
          tvTitle);
    }
    // getResourceName returns the "package:type/entry" form, such as
    // "com.elrelin.pdfviewer:id/btnRename".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
