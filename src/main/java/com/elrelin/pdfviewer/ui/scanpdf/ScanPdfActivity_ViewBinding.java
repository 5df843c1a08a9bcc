/*
 * Wires ScanPdfActivity's toolbar, preview image, two scan buttons and banner view to views looked
 * up in a source view, and sends the two buttons' clicks to onCameraClick and onGalleryClick. The
 * constructor must run after the activity's layout is set, because every lookup is required.
 * unbind reverses every assignment and may run only once.
 */
package com.elrelin.pdfviewer.ui.scanpdf;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormezo.MyBannerView;
import com.elrelin.pdfviewer.R;

public class ScanPdfActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null afterwards means the bindings are already released.
   */
  private ScanPdfActivity target;

  /**
   * Kept only so unbind can detach the click listener from the camera button.
   */
  private View viewCameraScan;

  private View viewGalleryScan;

  @UiThread
  public ScanPdfActivity_ViewBinding(ScanPdfActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPdfActivity_ViewBinding(final ScanPdfActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarScan, "field 'toolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The same view is both the btnCameraScan field and the click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btnCameraScan, "field 'btnCameraScan' and method 'onCameraClick'");
    target.btnCameraScan = Utils.castView(view, R.id.btnCameraScan, "field 'btnCameraScan'", ImageView.class);
    viewCameraScan = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so onCameraClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGalleryScan, "field 'btnGalleryScan' and method 'onGalleryClick'");
    target.btnGalleryScan = Utils.castView(view, R.id.btnGalleryScan, "field 'btnGalleryScan'", ImageView.class);
    viewGalleryScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGalleryClick();
      }
    });
    target.myBannerView = Utils.findRequiredViewAsType(source, R.id.lnAds, "field 'myBannerView'", MyBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPdfActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.img = null;
    target.btnCameraScan = null;
    target.btnGalleryScan = null;
    target.myBannerView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewCameraScan.setOnClickListener(null);
    viewCameraScan = null;
    viewGalleryScan.setOnClickListener(null);
    viewGalleryScan = null;
  }
}
