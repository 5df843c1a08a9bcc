/*
 * Inflates or wraps the dialog_set_password layout and exposes two action labels, a password field
 * with its input layout, and two text views. The root is kept as a plain View and never cast, so
 * bind accepts a root of any type and getRoot returns View. bind looks up btnCancel, btnOke,
 * edtPassword, textInputPassword, tvMessage and tvTitle in that order. It throws a
 * NullPointerException named after the first id that finds nothing.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrelin.pdfviewer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetPasswordDialogBinding implements ViewBinding {
  /**
   * Stored uncast, and getRoot returns it as View, so callers that need a layout-specific type
   * must cast it themselves.
   */
  @androidx.annotation.NonNull
  private final View rootView;

  /**
   * Bound from R.id.btnCancel; okButton comes from btnOke.
   */
  @androidx.annotation.NonNull
  public final TextView cancelButton;

  @androidx.annotation.NonNull
  public final TextView okButton;

  /**
   * Bound from edtPassword; passwordInput comes from textInputPassword and is typed as
   * TextInputLayout, so the view under that id must be one.
   */
  @androidx.annotation.NonNull
  public final TextInputEditText passwordEdit;

  @androidx.annotation.NonNull
  public final TextInputLayout passwordInput;

  /**
   * Bound from tvMessage; titleText comes from tvTitle.
   */
  @androidx.annotation.NonNull
  public final TextView messageText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  private SetPasswordDialogBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull TextView cancelButton, @androidx.annotation.NonNull TextView okButton,
      @androidx.annotation.NonNull TextInputEditText passwordEdit,
      @androidx.annotation.NonNull TextInputLayout passwordInput,
      @androidx.annotation.NonNull TextView messageText, @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.passwordEdit = passwordEdit;
    this.passwordInput = passwordInput;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SetPasswordDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SetPasswordDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SetPasswordDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the missing view in the
    // exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnOke;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so once all six lookups have returned views no cast
      // can fail here.
      return new SetPasswordDialogBinding(rootView, cancelButton, okButton, passwordEdit,
          passwordInput, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
