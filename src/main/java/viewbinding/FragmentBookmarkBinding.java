/*
 * Binds the fragment_bookmark layout, rooted in a NestedScrollView, to a RecyclerView, a
 * SwipeRefreshLayout and an included layout wrapped in LayoutEmptyFileBinding. inflate creates the
 * hierarchy and hands its root to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The flow matches FragmentAllFileBinding, but
 * there is no progress bar.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class FragmentBookmarkBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding for the included layout; reach its view through getRoot().
   */
  @NonNull
  public final LayoutEmptyFileBinding emptyContainer;

  @NonNull
  public final RecyclerView recyclerViewBookmark;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutBookmark;

  private FragmentBookmarkBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutEmptyFileBinding emptyContainer,
      @NonNull RecyclerView recyclerViewBookmark,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutBookmark) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerViewBookmark = recyclerViewBookmark;
    this.swipeRefreshLayoutBookmark = swipeRefreshLayoutBookmark;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back; attaching it by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // Bound right after lookup and before recyclerViewBookmark is checked, so its own bind runs
      // even when a later view turns out to be missing.
      LayoutEmptyFileBinding binding_emptyContainer = LayoutEmptyFileBinding.bind(emptyContainer);

      id = R.id.recyclerViewBookmark;
      RecyclerView recyclerViewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBookmark == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutBookmark;
      SwipeRefreshLayout swipeRefreshLayoutBookmark = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutBookmark == null) {
        break missingId;
      }

      // The NestedScrollView cast fails with ClassCastException on any other root type.
      return new FragmentBookmarkBinding((NestedScrollView) rootView, binding_emptyContainer,
          recyclerViewBookmark, swipeRefreshLayoutBookmark);
    }
    // For example, a missing recyclerViewBookmark is reported by its qualified name ending in
    // id/recyclerViewBookmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
