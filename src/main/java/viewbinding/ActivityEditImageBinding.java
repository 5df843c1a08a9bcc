/*
 * Holds typed references to the root and twelve child views of the activity_edit_image layout, so
 * callers reach them without repeated lookups. Both inflate methods create the hierarchy and pass
 * its root to bind, which finds each required child by id and only then calls the private
 * constructor. Callers with an already-inflated view call bind directly. Every field is final and
 * set once, so an instance exists only when all views were found.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.editImage.drawImage.DrawImageView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActivityEditImageBinding implements ViewBinding {
  /**
   * Exposed through getRoot, as ViewBinding requires; unlike the child fields it is not looked up
   * but is the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainTool;

  @NonNull
  public final DrawImageView drawImageView;

  @NonNull
  public final FrameLayout flContainerToolDraw;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final GPUImageView gpuImageView;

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
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDone;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ActivityEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainTool, @NonNull DrawImageView drawImageView,
      @NonNull FrameLayout flContainerToolDraw, @NonNull FrameLayout flFilter,
      @NonNull GPUImageView gpuImageView, @NonNull ImageView imgCut,
      @NonNull ImageView imgDrawerImage, @NonNull ImageView imgFilter,
      @NonNull LinearLayout llContainerTool, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.clContainTool = clContainTool;
    this.drawImageView = drawImageView;
    this.flContainerToolDraw = flContainerToolDraw;
    this.flFilter = flFilter;
    this.gpuImageView = gpuImageView;
    this.imgCut = imgCut;
    this.imgDrawerImage = imgDrawerImage;
    this.imgFilter = imgFilter;
    this.llContainerTool = llContainerTool;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater then returns the
    // layout's own root rather than the parent, which is what bind needs; the parent still
    // supplies layout params. A caller passing true must also pass a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one not found, so if both
   * toolbar and tvDone were absent the error would name only toolbar.
   */
  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.clContainTool;
      ConstraintLayout clContainTool = ViewBindings.findChildViewById(rootView, id);
      if (clContainTool == null) {
        break missingId;
      }

      id = R.id.drawImageView;
      DrawImageView drawImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawImageView == null) {
        break missingId;
      }

      id = R.id.flContainerToolDraw;
      FrameLayout flContainerToolDraw = ViewBindings.findChildViewById(rootView, id);
      if (flContainerToolDraw == null) {
        break missingId;
      }

      id = R.id.flFilter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.gpuImageView;
      GPUImageView gpuImageView = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageView == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityEditImageBinding((ConstraintLayout) rootView, clContainTool,
          drawImageView, flContainerToolDraw, flFilter, gpuImageView, imgCut, imgDrawerImage,
          imgFilter, llContainerTool, progressBar, toolbar, tvDone);
    }
    // id still holds the failed lookup; getResourceName turns it into the package-qualified name,
    // so a missing tvDone is reported as id/tvDone after its package.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code catching a missing-view error must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
