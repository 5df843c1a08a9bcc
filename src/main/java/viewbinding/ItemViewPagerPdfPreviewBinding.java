/*
 * Holds a typed reference to the PhotoView in the item_view_pager_pdf_preview layout. inflate
 * builds the layout and calls bind. bind finds the PhotoView by id beneath the root and wraps
 * both, or throws, naming the id when the view is absent.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemViewPagerPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  private ItemViewPagerPdfPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with attachToRoot false, so the returned view is the layout's
   * root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemViewPagerPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_pager_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerPdfPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing, with its id in id.
    int id;
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after photoView is found, so a root of another
      // type raises ClassCastException rather than the missing-view error.
      return new ItemViewPagerPdfPreviewBinding((ConstraintLayout) rootView, photoView);
    }
    // There is only one lookup, so id always holds photoView's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
