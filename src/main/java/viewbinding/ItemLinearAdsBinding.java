/*
 * Binds a CardView-rooted layout that has one required child of type MySmallNativeView, looked up
 * under the id ads_view. inflate delegates to bind, which returns the binding when that child
 * exists and otherwise throws a NullPointerException naming ads_view.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MySmallNativeView;
import com.elrelin.pdfviewer.R;

public final class ItemLinearAdsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MySmallNativeView adsView;

  /**
   * This is the same CardView as rootView, because bind passes the cast root view for both
   * parameters.
   */
  @NonNull
  public final CardView root;

  private ItemLinearAdsBinding(@NonNull CardView rootView, @NonNull MySmallNativeView adsView,
      @NonNull CardView root) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinearAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinearAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. If attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_linear_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinearAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name adsView differs from the id ads_view. With a single lookup, any failure
      // message names ads_view.
      id = R.id.ads_view;
      MySmallNativeView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // The root is cast after the child lookup, so a missing ads_view is reported before a root
      // of the wrong type would raise ClassCastException.
      CardView root = (CardView) rootView;

      return new ItemLinearAdsBinding((CardView) rootView, adsView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
