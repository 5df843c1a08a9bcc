/*
 * Inflates or wraps the dialog_choose_size layout and exposes its ConstraintLayout root and
 * thirteen required children as final fields: an icon, a RadioGroup, nine RadioButtons and two
 * TextViews. Both inflate overloads lead into bind, the only caller of the private constructor. As
 * a result, every instance holds a non-null reference for each child. A missing child makes bind
 * throw rather than return a partial binding.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class DialogChooseSizeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it typed as ConstraintLayout, which bind enforces
   * with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIconSave;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbA0;

  @NonNull
  public final RadioButton rbA1;

  @NonNull
  public final RadioButton rbA2;

  @NonNull
  public final RadioButton rbA3;

  @NonNull
  public final RadioButton rbA4;

  @NonNull
  public final RadioButton rbA5;

  @NonNull
  public final RadioButton rbA6;

  @NonNull
  public final RadioButton rbLegal;

  @NonNull
  public final RadioButton rbLetter;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private DialogChooseSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIconSave, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbA0,
      @NonNull RadioButton rbA1, @NonNull RadioButton rbA2, @NonNull RadioButton rbA3,
      @NonNull RadioButton rbA4, @NonNull RadioButton rbA5, @NonNull RadioButton rbA6,
      @NonNull RadioButton rbLegal, @NonNull RadioButton rbLetter, @NonNull TextView tvOK,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIconSave = imgIconSave;
    this.radioGroup = radioGroup;
    this.rbA0 = rbA0;
    this.rbA1 = rbA1;
    this.rbA2 = rbA2;
    this.rbA3 = rbA3;
    this.rbA4 = rbA4;
    this.rbA5 = rbA5;
    this.rbA6 = rbA6;
    this.rbLegal = rbLegal;
    this.rbLetter = rbLetter;
    this.tvOK = tvOK;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-specific layout params and is left
   * unattached.
   */
  @NonNull
  public static DialogChooseSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, but false keeps the inflated
    // root as the return value. Attachment is done separately by addView before bind runs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_choose_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in declaration order through ViewBindings.findChildViewById. id is
   * reassigned before each lookup, so at a break it names the child that failed.
   */
  @NonNull
  public static DialogChooseSizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below. Only the return after all lookups leaves normally.
    missingId: {
      id = R.id.imgIconSave;
      ImageView imgIconSave = ViewBindings.findChildViewById(rootView, id);
      if (imgIconSave == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbA0;
      RadioButton rbA0 = ViewBindings.findChildViewById(rootView, id);
      if (rbA0 == null) {
        break missingId;
      }

      id = R.id.rbA1;
      RadioButton rbA1 = ViewBindings.findChildViewById(rootView, id);
      if (rbA1 == null) {
        break missingId;
      }

      id = R.id.rbA2;
      RadioButton rbA2 = ViewBindings.findChildViewById(rootView, id);
      if (rbA2 == null) {
        break missingId;
      }

      id = R.id.rbA3;
      RadioButton rbA3 = ViewBindings.findChildViewById(rootView, id);
      if (rbA3 == null) {
        break missingId;
      }

      id = R.id.rbA4;
      RadioButton rbA4 = ViewBindings.findChildViewById(rootView, id);
      if (rbA4 == null) {
        break missingId;
      }

      id = R.id.rbA5;
      RadioButton rbA5 = ViewBindings.findChildViewById(rootView, id);
      if (rbA5 == null) {
        break missingId;
      }

      id = R.id.rbA6;
      RadioButton rbA6 = ViewBindings.findChildViewById(rootView, id);
      if (rbA6 == null) {
        break missingId;
      }

      id = R.id.rbLegal;
      RadioButton rbLegal = ViewBindings.findChildViewById(rootView, id);
      if (rbLegal == null) {
        break missingId;
      }

      id = R.id.rbLetter;
      RadioButton rbLetter = ViewBindings.findChildViewById(rootView, id);
      if (rbLetter == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all thirteen lookups succeed.
      return new DialogChooseSizeBinding((ConstraintLayout) rootView, imgIconSave, radioGroup,
          rbA0, rbA1, rbA2, rbA3, rbA4, rbA5, rbA6, rbLegal, rbLetter, tvOK, tvTitle);
    }
    // If rbA3 is the first child not found, getResourceName yields a full name of the form
    // package:id/rbA3. The exception message then ends with that name, and the children after rbA3
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
