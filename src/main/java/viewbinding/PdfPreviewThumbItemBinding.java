/*
 * Binds the item_pdf_preview_thumb layout, a ConstraintLayout root with a frame, a shaped preview
 * image and a tick image. inflate creates the view and passes it to bind, which resolves the three
 * children by id in a fixed order. The first child it cannot find ends the lookup and is reported
 * by resource name in a NullPointerException; otherwise the views are stored in final fields.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PdfPreviewThumbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainImageview;

  @NonNull
  public final ShapeableImageView imgPreview;

  @NonNull
  public final ImageView imgTick;

  private PdfPreviewThumbItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainImageview, @NonNull ShapeableImageView imgPreview,
      @NonNull ImageView imgTick) {
    this.rootView = rootView;
    this.flContainImageview = flContainImageview;
    this.imgPreview = imgPreview;
    this.imgTick = imgTick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPreviewThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPreviewThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attaching is left to the check
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pdf_preview_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPreviewThumbItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Order decides the error: if flContainImageview exists but imgPreview does not, id is
    // R.id.imgPreview at the break and imgTick is never searched.
    missingId: {
      id = R.id.flContainImageview;
      FrameLayout flContainImageview = ViewBindings.findChildViewById(rootView, id);
      if (flContainImageview == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      // The lookup result takes the ShapeableImageView type, so a plain ImageView with this id
      // fails with ClassCastException.
      ShapeableImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found.
      return new PdfPreviewThumbItemBinding((ConstraintLayout) rootView, flContainImageview,
          imgPreview, imgTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
