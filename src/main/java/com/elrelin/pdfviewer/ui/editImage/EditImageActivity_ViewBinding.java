/*
 * Wires the image-editing activity to its layout. Six views are looked up and stored in the
 * activity's fields, and four clickable views (cut, draw, filter, done) get listeners that call
 * the matching activity method. The click views are also kept in this object's own fields, so
 * unbind can remove their listeners, drop every reference and leave the activity's view fields
 * null. unbind works only once.
 */
package com.elrelin.pdfviewer.ui.editImage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.editImage.drawImage.DrawImageView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class EditImageActivity_ViewBinding implements Unbinder {
  private EditImageActivity target;

  /**
   * Held only so unbind can detach the click listener from this view; the other three view fields
   * below serve the same purpose.
   */
  private View cutImageView;

  private View drawerImageView;

  private View filterView;

  private View doneView;

  @UiThread
  public EditImageActivity_ViewBinding(EditImageActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so every id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditImageActivity_ViewBinding(final EditImageActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawImageView = Utils.findRequiredViewAsType(source, R.id.drawImageView, "field 'mDrawImageView'", DrawImageView.class);
    target.mGpuImageView = Utils.findRequiredViewAsType(source, R.id.gpuImageView, "field 'mGpuImageView'", GPUImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFlFilter = Utils.findRequiredViewAsType(source, R.id.flFilter, "field 'mFlFilter'", FrameLayout.class);
    target.mFlContainerToolDraw = Utils.findRequiredViewAsType(source, R.id.flContainerToolDraw, "field 'mFlContainerToolDraw'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // findRequiredView throws an exception naming "method 'onCutImage'" if the layout lacks
    // imgCut, so a missing id shows up at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.imgCut, "method 'onCutImage'");
    cutImageView = view;
    // Butter Knife's debouncing listener drops further clicks until the next frame, so a quick
    // double tap calls onCutImage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCutImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDrawerImage, "method 'onDrawImage'");
    drawerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "method 'onFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onDoneEditImage'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneEditImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawImageView = null;
    target.mGpuImageView = null;
    target.mToolbar = null;
    target.mFlFilter = null;
    target.mFlContainerToolDraw = null;
    target.mProgressBar = null;

    // Listeners are removed before the references are dropped, so a click that arrives later
    // cannot reach the unbound activity.
    cutImageView.setOnClickListener(null);
    cutImageView = null;
    drawerImageView.setOnClickListener(null);
    drawerImageView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
