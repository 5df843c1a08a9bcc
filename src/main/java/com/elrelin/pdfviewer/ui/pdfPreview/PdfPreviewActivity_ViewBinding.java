/*
 * Links the preview screen's toolbar, thumbnail list, pager, progress bar and position label to
 * activity fields, and wires four tap targets to the activity's cut, draw, filter and done
 * handlers. The constructor fills the fields and also keeps each clickable view in a field of its
 * own, because unbind needs those references to remove the listeners. Unbind may run only once;
 * the target is cleared first, so a repeat call throws.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity holds no field for these four
   * views.
   */
  private View viewImgCut;

  private View viewImgDrawerImage;

  private View viewImgFilter;

  private View viewTvDone;

  @UiThread
  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    // Uses the window's decor view as the lookup root, which covers the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfPreviewActivity_ViewBinding(final PdfPreviewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rcThumb = Utils.findRequiredViewAsType(source, R.id.rcFilter, "field 'rcThumb'", RecyclerView.class);
    target.viewPagerEditImage = Utils.findRequiredViewAsType(source, R.id.viewPagerPreview, "field 'viewPagerEditImage'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgCut, "method 'onCutImage'");
    viewImgCut = view;
    // The debouncing listener makes rapid repeat taps reach the handler once instead of several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCutImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDrawerImage, "method 'onDrawImage'");
    viewImgDrawerImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "method 'onFilter'");
    viewImgFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onDone'");
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rcThumb = null;
    target.viewPagerEditImage = null;
    target.progressBar = null;
    target.tvPosition = null;

    // Each anonymous listener captures the activity, so removing it stops these views from keeping
    // the activity reachable after unbinding.
    viewImgCut.setOnClickListener(null);
    viewImgCut = null;
    viewImgDrawerImage.setOnClickListener(null);
    viewImgDrawerImage = null;
    viewImgFilter.setOnClickListener(null);
    viewImgFilter = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
  }
}
