/*
 * Binds the fragment_all_file layout, a NestedScrollView root, to typed fields for a progress bar,
 * a RecyclerView, a SwipeRefreshLayout and an included layout. inflate creates the hierarchy and
 * passes its root to bind. bind looks up each child by id and wraps the included layout in
 * LayoutEmptyFileBinding. It builds the instance only when every required view is present and
 * otherwise throws, naming the first one missing.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class FragmentAllFileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding of the included layout, not a view; its view is emptyContainer.getRoot().
   */
  @NonNull
  public final LayoutEmptyFileBinding emptyContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewAllFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAllFileBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutEmptyFileBinding emptyContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewAllFile,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.progressBar = progressBar;
    this.recyclerViewAllFile = recyclerViewAllFile;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; a given parent only supplies layout
    // params until addView attaches the root to it.
    View root = inflater.inflate(R.layout.fragment_all_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // Bound as soon as it is found, so its own bind runs before the remaining three lookups.
      LayoutEmptyFileBinding binding_emptyContainer = LayoutEmptyFileBinding.bind(emptyContainer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewAllFile;
      RecyclerView recyclerViewAllFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllFile == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentAllFileBinding((NestedScrollView) rootView, binding_emptyContainer,
          progressBar, recyclerViewAllFile, swipeRefreshLayout);
    }
    // id still holds the failed lookup, so the message names that view's qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
