/*
 * Binds the fragment_recent_file layout, whose root is a NestedScrollView, to typed fields: a
 * nested LayoutEmptyFileBinding built from the emptyContainer child, a RecyclerView and a
 * SwipeRefreshLayout. The inflate overloads create the layout and pass its root to bind. bind
 * requires all three children, binds the nested layout from its container view, and builds the
 * holder.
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

public final class RecentFileBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, which getRoot returns. bind casts the root to this type, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutEmptyFileBinding emptyContainer;

  @NonNull
  public final RecyclerView recyclerViewRecent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutRecent;

  private RecentFileBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutEmptyFileBinding emptyContainer, @NonNull RecyclerView recyclerViewRecent,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutRecent) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerViewRecent = recyclerViewRecent;
    this.swipeRefreshLayoutRecent = swipeRefreshLayoutRecent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures the returned view is this layout's root for bind; the parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentFileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // The nested bind runs before recyclerViewRecent and swipeRefreshLayoutRecent are checked,
      // so a failure inside it surfaces first.
      LayoutEmptyFileBinding binding_emptyContainer = LayoutEmptyFileBinding.bind(emptyContainer);
      id = R.id.recyclerViewRecent;
      RecyclerView recyclerViewRecent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecent == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayoutRecent;
      SwipeRefreshLayout swipeRefreshLayoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutRecent == null) {
        break missingId;
      }
      return new RecentFileBinding((NestedScrollView) rootView, binding_emptyContainer,
          recyclerViewRecent, swipeRefreshLayoutRecent);
    }
    // Names emptyContainer, recyclerViewRecent or swipeRefreshLayoutRecent, whichever missing one
    // came first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
