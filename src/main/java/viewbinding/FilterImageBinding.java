/*
 * Binds the fragment_filter_image layout to typed fields, among them a nested
 * AdjustImageToolBinding next to a TabLayout, a CustomViewPager, a RecyclerView and two images.
 * The inflate overloads create the layout and pass its root to bind. bind resolves each child by
 * id, binds the nested layout from the child it found, and builds the holder; it also works on a
 * root inflated elsewhere. Every child is required, and the root must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FilterImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdjustImageToolBinding adjustToolView;

  @NonNull
  public final FrameLayout flContainFilter;

  @NonNull
  public final ImageView imgCloseFilter;

  @NonNull
  public final ImageView imgSaveFilter;

  @NonNull
  public final RecyclerView rcFilter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private FilterImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustImageToolBinding adjustToolView, @NonNull FrameLayout flContainFilter,
      @NonNull ImageView imgCloseFilter, @NonNull ImageView imgSaveFilter,
      @NonNull RecyclerView rcFilter, @NonNull TabLayout tabLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.adjustToolView = adjustToolView;
    this.flContainFilter = flContainFilter;
    this.imgCloseFilter = imgCloseFilter;
    this.imgSaveFilter = imgSaveFilter;
    this.rcFilter = rcFilter;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root instead of the
    // parent. The parent, if given, only provides layout params, and attachToParent true needs it
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.adjustToolView;
      // Found as a plain View because only its presence is checked here; its typed children come
      // from the nested bind call below.
      View adjustToolView = ViewBindings.findChildViewById(rootView, id);
      if (adjustToolView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces ahead of
      // the checks on flContainFilter and the later ids.
      AdjustImageToolBinding binding_adjustToolView = AdjustImageToolBinding.bind(adjustToolView);
      id = R.id.flContainFilter;
      FrameLayout flContainFilter = ViewBindings.findChildViewById(rootView, id);
      if (flContainFilter == null) {
        break missingId;
      }
      id = R.id.imgCloseFilter;
      ImageView imgCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseFilter == null) {
        break missingId;
      }
      id = R.id.imgSaveFilter;
      ImageView imgSaveFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgSaveFilter == null) {
        break missingId;
      }
      id = R.id.rcFilter;
      RecyclerView rcFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcFilter == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; another root type ends in ClassCastException
      // even when every child was found.
      return new FilterImageBinding((ConstraintLayout) rootView, binding_adjustToolView,
          flContainFilter, imgCloseFilter, imgSaveFilter, rcFilter, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
