/*
 * Binds the activity_manual_sort layout, a ConstraintLayout root holding a banner view, a
 * RecyclerView and a toolbar, to typed fields. inflate creates the hierarchy and passes the root
 * to bind. bind looks up the three children by id and builds the instance only when all are found;
 * otherwise it throws, naming the first missing id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.pdfviewer.R;

public final class ActivityManualSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final RecyclerView rcImagesManualSort;

  @NonNull
  public final Toolbar toolbar;

  private ActivityManualSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyBannerView banner, @NonNull RecyclerView rcImagesManualSort,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.rcImagesManualSort = rcImagesManualSort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualSortBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rcImagesManualSort;
      RecyclerView rcImagesManualSort = ViewBindings.findChildViewById(rootView, id);
      if (rcImagesManualSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityManualSortBinding((ConstraintLayout) rootView, banner, rcImagesManualSort,
          toolbar);
    }
    // id holds the lookup that failed, turned here into its qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
