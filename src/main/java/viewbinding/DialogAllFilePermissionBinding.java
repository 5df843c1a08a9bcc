/*
 * Binds the dialog_all_file_permission layout to typed references for its button, image and text.
 * bind looks up the three children by id in order and throws, naming the first one missing.
 * Otherwise it wraps the root, which must be a ConstraintLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class DialogAllFilePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOK;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textView4;

  /**
   * Private; bind supplies the arguments only after its null checks pass.
   */
  private DialogAllFilePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOK, @NonNull ImageView img, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.img = img;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllFilePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches by hand, so the return value stays this
   * layout's root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogAllFilePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_all_file_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllFilePermissionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with its id in id.
    int id;
    // If img is missing, the block exits after btnOK has passed, id equals img's id, and the
    // message names img.
    missingId: {
      id = R.id.btnOK;
      AppCompatButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type raises
      // ClassCastException only once all three children have been found.
      return new DialogAllFilePermissionBinding((ConstraintLayout) rootView, btnOK, img, textView4);
    }
    // getResourceName resolves the id captured before the failing lookup into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
