/*
 * Inflates or wraps the tools_adjust_image_layout layout and exposes its seven required child
 * views as public final fields. Both inflate overloads end in bind, and bind can also wrap a view
 * inflated elsewhere. bind looks each view up by id in a fixed order, stops at the first one that
 * finds nothing and throws with that id's resource name. The binding only holds references and
 * sets no listeners or values, so callers read the fields after construction and wire behaviour
 * themselves.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.pdfviewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdjustImageToolBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a root of any other type
   * throws ClassCastException.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.imgBrightness; the two icons below come from imgContrast and imgDetails.
   */
  @androidx.annotation.NonNull
  public final ImageView brightnessIcon;

  @androidx.annotation.NonNull
  public final ImageView contrastIcon;

  @androidx.annotation.NonNull
  public final ImageView detailsIcon;

  /**
   * Bound from llBrightness; the two layouts below come from llContrast and llDetails.
   */
  @androidx.annotation.NonNull
  public final LinearLayout brightnessLayout;

  @androidx.annotation.NonNull
  public final LinearLayout contrastLayout;

  @androidx.annotation.NonNull
  public final LinearLayout detailsLayout;

  /**
   * Bound from R.id.seekBarAdjust, the last view bind looks up.
   */
  @androidx.annotation.NonNull
  public final SeekBar adjustSeekBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AdjustImageToolBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView brightnessIcon,
      @androidx.annotation.NonNull ImageView contrastIcon,
      @androidx.annotation.NonNull ImageView detailsIcon,
      @androidx.annotation.NonNull LinearLayout brightnessLayout,
      @androidx.annotation.NonNull LinearLayout contrastLayout,
      @androidx.annotation.NonNull LinearLayout detailsLayout,
      @androidx.annotation.NonNull SeekBar adjustSeekBar) {
    this.rootView = rootView;
    this.brightnessIcon = brightnessIcon;
    this.contrastIcon = contrastIcon;
    this.detailsIcon = detailsIcon;
    this.brightnessLayout = brightnessLayout;
    this.contrastLayout = contrastLayout;
    this.detailsLayout = detailsLayout;
    this.adjustSeekBar = adjustSeekBar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AdjustImageToolBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent supplies layout params
   * only; it is added by hand when attachToParent is true, and that path needs a non-null parent
   * or addView throws a NullPointerException.
   */
  @androidx.annotation.NonNull
  public static AdjustImageToolBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_adjust_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AdjustImageToolBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can name
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.imgBrightness;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out of the block and skips every later lookup, so only the first
      // missing id is reported.
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.imgContrast;
      ImageView contrastIcon = ViewBindings.findChildViewById(rootView, id);
      if (contrastIcon == null) {
        break missingId;
      }

      id = R.id.imgDetails;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      id = R.id.llBrightness;
      LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.llContrast;
      LinearLayout contrastLayout = ViewBindings.findChildViewById(rootView, id);
      if (contrastLayout == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.seekBarAdjust;
      SeekBar adjustSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBar == null) {
        break missingId;
      }

      return new AdjustImageToolBinding((ConstraintLayout) rootView, brightnessIcon, contrastIcon,
          detailsIcon, brightnessLayout, contrastLayout, detailsLayout, adjustSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
