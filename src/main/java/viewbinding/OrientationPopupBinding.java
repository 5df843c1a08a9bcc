/*
 * Inflates or wraps the popup_orientation_layout layout and exposes its three option rows, with
 * the root also stored as constraintLayout. bind looks up llAuto, then casts the root, then looks
 * up llLandscape and llPortrait. It throws a NullPointerException naming the first id that finds
 * nothing.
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

public final class OrientationPopupBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.llAuto; landscapeLayout and portraitLayout come from llLandscape and
   * llPortrait.
   */
  @androidx.annotation.NonNull
  public final LinearLayout autoLayout;

  /**
   * Holds the root view itself, not a child found by id, so it is the same object that getRoot
   * returns.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout constraintLayout;

  @androidx.annotation.NonNull
  public final LinearLayout landscapeLayout;

  @androidx.annotation.NonNull
  public final LinearLayout portraitLayout;

  private OrientationPopupBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout autoLayout,
      @androidx.annotation.NonNull ConstraintLayout constraintLayout,
      @androidx.annotation.NonNull LinearLayout landscapeLayout,
      @androidx.annotation.NonNull LinearLayout portraitLayout) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.constraintLayout = constraintLayout;
    this.landscapeLayout = landscapeLayout;
    this.portraitLayout = portraitLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static OrientationPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static OrientationPopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only gives layout params; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_orientation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static OrientationPopupBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAuto;
      LinearLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so a missing llAuto is reported before a wrong root type.
      // A root that is not a ConstraintLayout throws ClassCastException here, before llLandscape
      // or llPortrait are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.llLandscape;
      LinearLayout landscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLayout == null) {
        break missingId;
      }

      id = R.id.llPortrait;
      LinearLayout portraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitLayout == null) {
        break missingId;
      }

      return new OrientationPopupBinding((ConstraintLayout) rootView, autoLayout, constraintLayout,
          landscapeLayout, portraitLayout);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
