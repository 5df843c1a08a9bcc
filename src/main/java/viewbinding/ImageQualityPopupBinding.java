/*
 * Inflates or wraps the popup_image_quality_layout layout and exposes its four option rows, plus
 * the root a second time as constraintLayout. bind casts the root first and then looks up llHigh,
 * llLow, llMedium and llOriginal in that order. It throws a NullPointerException named after the
 * first id that finds nothing. Callers can reach the root through either getRoot or
 * constraintLayout, and both hold the same object.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.pdfviewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageQualityPopupBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView are
   * the same instance.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Bound from llHigh; lowLayout, mediumLayout and originalLayout come from llLow, llMedium and
   * llOriginal.
   */
  @androidx.annotation.NonNull
  public final LinearLayout highLayout;

  @androidx.annotation.NonNull
  public final LinearLayout lowLayout;

  @androidx.annotation.NonNull
  public final LinearLayout mediumLayout;

  @androidx.annotation.NonNull
  public final LinearLayout originalLayout;

  private ImageQualityPopupBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout constraintLayout,
      @androidx.annotation.NonNull LinearLayout highLayout,
      @androidx.annotation.NonNull LinearLayout lowLayout,
      @androidx.annotation.NonNull LinearLayout mediumLayout,
      @androidx.annotation.NonNull LinearLayout originalLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.highLayout = highLayout;
    this.lowLayout = lowLayout;
    this.mediumLayout = mediumLayout;
    this.originalLayout = originalLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImageQualityPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ImageQualityPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_image_quality_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImageQualityPopupBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id of the current lookup, read after the block to name the missing view; the cast below
    // sets no id because it cannot come back null.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.llHigh;
      LinearLayout highLayout = ViewBindings.findChildViewById(rootView, id);
      if (highLayout == null) {
        break missingId;
      }

      id = R.id.llLow;
      LinearLayout lowLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowLayout == null) {
        break missingId;
      }

      id = R.id.llMedium;
      LinearLayout mediumLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediumLayout == null) {
        break missingId;
      }

      id = R.id.llOriginal;
      LinearLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      return new ImageQualityPopupBinding((ConstraintLayout) rootView, constraintLayout, highLayout,
          lowLayout, mediumLayout, originalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
