/*
 * Wraps the item_space_view layout, whose root is also the only view this holder exposes. No child
 * lookup happens: bind checks for null, then casts the root to FrameLayout for both the private
 * root and contentView.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelin.pdfviewer.R;

public final class ItemSpaceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  private ItemSpaceViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below unchanged and be stored, since
    // casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentView and the root are the same object; a root of any other type fails here with
    // ClassCastException.
    FrameLayout contentView = (FrameLayout) rootView;

    return new ItemSpaceViewBinding((FrameLayout) rootView, contentView);
  }
}
