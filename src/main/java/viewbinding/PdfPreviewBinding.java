/*
 * Binds the activity_pdf_preview layout to typed fields: three images, a LinearLayout, a progress
 * bar, a RecyclerView, a toolbar, two text views, a child kept as a plain View, and an optional
 * guideline. The inflate overloads create the layout and pass its root to bind. bind requires
 * every child except the guideline, reports the first missing one by resource name, and builds the
 * holder. The root must be a ConstraintLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class PdfPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no guideline. It is the only optional view here, so callers must
   * check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView imgCut;

  @NonNull
  public final ImageView imgDrawerImage;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final LinearLayout llContainerTool;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcFilter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPosition;

  /**
   * Typed as View, so only View methods are available without a cast; bind still fails if no view
   * with this id exists.
   */
  @NonNull
  public final View viewPagerPreview;

  private PdfPreviewBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline guideline,
      @NonNull ImageView imgCut, @NonNull ImageView imgDrawerImage, @NonNull ImageView imgFilter,
      @NonNull LinearLayout llContainerTool, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcFilter, @NonNull Toolbar toolbar, @NonNull TextView tvDone,
      @NonNull TextView tvPosition, @NonNull View viewPagerPreview) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgCut = imgCut;
    this.imgDrawerImage = imgDrawerImage;
    this.imgFilter = imgFilter;
    this.llContainerTool = llContainerTool;
    this.progressBar = progressBar;
    this.rcFilter = rcFilter;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
    this.tvPosition = tvPosition;
    this.viewPagerPreview = viewPagerPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, not the parent, so bind gets the
    // right view. The parent only lends layout params and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPreviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Ten required lookups follow in field order; the first absent one is the one reported, so
    // imgCut is named ahead of tvDone when both are missing.
    missingId: {
      // Looked up with the id constant directly, leaving id unchanged, and not null-checked, so a
      // missing guideline never triggers the error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      id = R.id.imgCut;
      ImageView imgCut = ViewBindings.findChildViewById(rootView, id);
      if (imgCut == null) {
        break missingId;
      }
      id = R.id.imgDrawerImage;
      ImageView imgDrawerImage = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawerImage == null) {
        break missingId;
      }
      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }
      id = R.id.llContainerTool;
      LinearLayout llContainerTool = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTool == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rcFilter;
      RecyclerView rcFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcFilter == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }
      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }
      id = R.id.viewPagerPreview;
      View viewPagerPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPreview == null) {
        break missingId;
      }
      // Reached only when all ten required views were found; the cast needs a ConstraintLayout
      // root or throws ClassCastException.
      return new PdfPreviewBinding((ConstraintLayout) rootView, guideline, imgCut, imgDrawerImage,
          imgFilter, llContainerTool, progressBar, rcFilter, toolbar, tvDone, tvPosition,
          viewPagerPreview);
    }
    // The message carries the full resource name of id, which at this point is the first required
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
