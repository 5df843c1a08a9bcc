/*
 * Binds the dialog_enter_file_name layout: an EditText for the name, cancel, OK, label and title
 * TextViews, and a counter TextView that may be null. bind resolves the five required children in
 * order and throws on the first one missing. The counter lookup never affects that outcome.
 * Callers must null-check tvCount before use, while every other field is always set.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class DialogEnterFileNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edtFileName;

  @NonNull
  public final TextView tvCancel;

  /**
   * Null when the bound layout has no view with R.id.tvCount. It is the only field in this binding
   * that can be null.
   */
  @Nullable
  public final TextView tvCount;

  @NonNull
  public final TextView tvEnterFileName;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvTitle;

  private DialogEnterFileNameBinding(@NonNull View rootView, @NonNull EditText edtFileName,
      @NonNull TextView tvCancel, @Nullable TextView tvCount,
      @NonNull TextView tvEnterFileName, @NonNull TextView tvOK, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtFileName = edtFileName;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvEnterFileName = tvEnterFileName;
    this.tvOK = tvOK;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_file_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterFileNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.edtFileName;
      EditText edtFileName = ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);

      // The tvCount lookup above passes its id directly and neither assigns id nor breaks, so a
      // missing counter leaves bind on its normal path.
      id = R.id.tvEnterFileName;
      TextView tvEnterFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterFileName == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEnterFileNameBinding(rootView, edtFileName, tvCancel, tvCount,
          tvEnterFileName, tvOK, tvTitle);
    }
    // Reached only through a break from a required lookup. For example, a layout without tvOK
    // yields a message ending in package:id/tvOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
