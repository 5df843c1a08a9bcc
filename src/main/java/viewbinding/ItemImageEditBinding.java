/*
 * Binds one row rooted at a ConstraintLayout to a CheckBox, a ShapeableImageView, two TextViews
 * and a plain View named viewLongClick. inflate creates the row view and delegates to bind. bind
 * locates the five children by id in declaration order and returns the binding only when all of
 * them exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemImageEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ShapeableImageView imgPreview;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  /**
   * Because this is typed as plain View, any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewLongClick;

  private ItemImageEditBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ShapeableImageView imgPreview, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull View viewLongClick) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.imgPreview = imgPreview;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.viewLongClick = viewLongClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, and attaching happens through addView. With attachToParent
   * true the parent must be non-null.
   */
  @NonNull
  public static ItemImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so the exception after a break reports the first
      // child in this order that was not found.
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ShapeableImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.viewLongClick;
      View viewLongClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLongClick == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done last, so a wrongly typed root is reported as
      // ClassCastException only after all five children were found.
      return new ItemImageEditBinding((ConstraintLayout) rootView, cbSelect, imgPreview, tvName,
          tvPosition, viewLongClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
