/*
 * Binds the more_app_ad_1 layout, exposing an icon ImageView and two TextViews under a
 * ConstraintLayout root. bind casts the root first, then resolves the three children in order and
 * throws on the first one missing. containerLayout and getRoot refer to the same view object,
 * since both come from casting rootView.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class MoreAppAd1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind sets it from the root itself instead of looking up a child, so
   * it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imgAdsAppIcon1;

  @NonNull
  public final TextView tvAds1;

  @NonNull
  public final TextView tvAdsAppName1;

  private MoreAppAd1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imgAdsAppIcon1,
      @NonNull TextView tvAds1, @NonNull TextView tvAdsAppName1) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imgAdsAppIcon1 = imgAdsAppIcon1;
    this.tvAds1 = tvAds1;
    this.tvAdsAppName1 = tvAdsAppName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppAd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAppAd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.more_app_ad_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppAd1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.imgAdsAppIcon1;
      ImageView imgAdsAppIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdsAppIcon1 == null) {
        break missingId;
      }

      id = R.id.tvAds1;
      TextView tvAds1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAds1 == null) {
        break missingId;
      }

      id = R.id.tvAdsAppName1;
      TextView tvAdsAppName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsAppName1 == null) {
        break missingId;
      }

      return new MoreAppAd1Binding((ConstraintLayout) rootView, containerLayout, imgAdsAppIcon1,
          tvAds1, tvAdsAppName1);
    }
    // For example, if tvAds1 is absent, id is R.id.tvAds1 at the break and tvAdsAppName1 is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
