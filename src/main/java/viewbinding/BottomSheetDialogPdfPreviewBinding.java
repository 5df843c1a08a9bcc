/*
 * Holds typed references into a bottom sheet with a LinearLayout root and three LinearLayout
 * children, looked up as btnDelete, btnRename and btnRetake. Both inflate overloads inflate the
 * layout detached, optionally add it to the parent, and hand the result to bind. bind either
 * returns a fully populated instance or throws, naming the first id it could not find.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class BottomSheetDialogPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnRename;

  @NonNull
  public final LinearLayout btnRetake;

  /**
   * This refers to the same LinearLayout as rootView, since bind passes the cast root view for
   * both.
   */
  @NonNull
  public final LinearLayout root;

  private BottomSheetDialogPdfPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnRename,
      @NonNull LinearLayout btnRetake, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.btnRetake = btnRetake;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps parent only as the source of layout
    // parameters. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogPdfPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout root = (LinearLayout) rootView;

      // Lookups run in the order delete, rename, retake. If several are missing, the exception
      // names the earliest one, because id holds the last value assigned before the break.
      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRename;
      LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      LinearLayout btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      return new BottomSheetDialogPdfPreviewBinding((LinearLayout) rootView, btnDelete, btnRename,
          btnRetake, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
