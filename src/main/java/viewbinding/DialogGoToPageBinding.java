/*
 * Binds the dialog_go_to_page layout under a ConstraintLayout root: a Material TextInputLayout and
 * TextInputEditText for a page number, cancel and confirm TextViews, and a title. inflate produces
 * the tree, and bind resolves all five children, returning a binding only when each is found. The
 * root's type is checked last, by a cast in the return.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogGoToPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOke;

  /**
   * Filled in bind from R.id.edtNUmberPage, so the field name and the layout id are not spelled
   * alike. A text search for one will not find the other.
   */
  @NonNull
  public final TextInputEditText edtNumberPage;

  @NonNull
  public final TextInputLayout textInputNumber;

  @NonNull
  public final TextView tvTitle;

  private DialogGoToPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOke, @NonNull TextInputEditText edtNumberPage,
      @NonNull TextInputLayout textInputNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOke = btnOke;
    this.edtNumberPage = edtNumberPage;
    this.textInputNumber = textInputNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoToPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoToPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the inflated root
    // itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_go_to_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoToPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOke;
      TextView btnOke = ViewBindings.findChildViewById(rootView, id);
      if (btnOke == null) {
        break missingId;
      }

      // The id must match the layout's id exactly, including the capital U. Otherwise the lookup
      // returns null and bind throws with this id's name.
      id = R.id.edtNUmberPage;
      TextInputEditText edtNumberPage = ViewBindings.findChildViewById(rootView, id);
      if (edtNumberPage == null) {
        break missingId;
      }

      id = R.id.textInputNumber;
      TextInputLayout textInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, the type that
      // getRoot promises.
      return new DialogGoToPageBinding((ConstraintLayout) rootView, btnCancel, btnOke,
          edtNumberPage, textInputNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
