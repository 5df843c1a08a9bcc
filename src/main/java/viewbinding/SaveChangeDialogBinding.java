/*
 * Inflates or wraps the dialog_save_change layout and exposes two action labels and two text
 * views, all typed as TextView. bind looks up btnDiscard, btnSave, tvMessage and tvTitle in that
 * order and throws a NullPointerException carrying the resource name of the first one that is
 * missing. It sets no text or click handlers, so callers fill in the title and message and attach
 * actions through the fields.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.pdfviewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SaveChangeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout only after all four lookups
   * succeed.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btnDiscard; saveButton comes from btnSave. Both are typed as TextView, so the
   * views under those ids must be TextView or a subclass of it.
   */
  @androidx.annotation.NonNull
  public final TextView discardButton;

  @androidx.annotation.NonNull
  public final TextView saveButton;

  /**
   * Bound from tvMessage; titleText comes from tvTitle.
   */
  @androidx.annotation.NonNull
  public final TextView messageText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  private SaveChangeDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView discardButton, @androidx.annotation.NonNull TextView saveButton,
      @androidx.annotation.NonNull TextView messageText, @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.discardButton = discardButton;
    this.saveButton = saveButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SaveChangeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SaveChangeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand; a true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_save_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SaveChangeDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Updated before each lookup so the throw after the block can name the view that came back
    // null.
    int id;
    missingId: {
      id = R.id.btnDiscard;
      TextView discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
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

      return new SaveChangeDialogBinding((ConstraintLayout) rootView, discardButton, saveButton,
          messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
