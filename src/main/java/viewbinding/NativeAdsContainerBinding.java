/*
 * Binds the layout_my_native_recyclerview layout, whose FrameLayout root must hold a FrameLayout
 * child with id adsContent. The class name and the layout name differ, so the layout is tied to
 * this class only by the R.layout reference in inflate.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class NativeAdsContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up below the root by R.id.adsContent. bind throws if it is absent, so this field is
   * never null.
   */
  @NonNull
  public final FrameLayout adsContent;

  private NativeAdsContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsContent) {
    this.rootView = rootView;
    this.adsContent = adsContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attachment happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_native_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.adsContent;
      FrameLayout adsContent = ViewBindings.findChildViewById(rootView, id);
      if (adsContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds, so a wrong root type gives
      // ClassCastException here.
      return new NativeAdsContainerBinding((FrameLayout) rootView, adsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
