/*
 * Looks up ten views of a PurchaseActivity by id and stores them in its fields: the subscribe
 * card, the congrats and subscribe layouts, a progress bar, and the close and privacy controls.
 * unbind sets every one of those fields back to null. Construction does every lookup at once, so
 * the layout must contain each id. unbind can run only once, since it drops target first and any
 * later call throws.
 */
package com.elrelin.pdfviewer.ui.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;
import com.google.android.material.card.MaterialCardView;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name only labels that error.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardViewSubscribe, "field 'cardView'", MaterialCardView.class);
    target.tvOkCongrats = Utils.findRequiredViewAsType(source, R.id.tvOkCongrats, "field 'tvOkCongrats'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btnSubscribe, "field 'btnSubscribe'", TextView.class);
    target.imgCongrats = Utils.findRequiredViewAsType(source, R.id.imgCongrats, "field 'imgCongrats'", ImageView.class);
    target.imgSubscribe = Utils.findRequiredViewAsType(source, R.id.imgSubscribe, "field 'imgSubscribe'", ImageView.class);
    target.clCongrats = Utils.findRequiredViewAsType(source, R.id.clCongrats, "field 'clCongrats'", ConstraintLayout.class);
    target.clSubscribe = Utils.findRequiredViewAsType(source, R.id.clSubscribe, "field 'clSubscribe'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail the check above.
    this.target = null;

    target.cardView = null;
    target.tvOkCongrats = null;
    target.btnSubscribe = null;
    target.imgCongrats = null;
    target.imgSubscribe = null;
    target.clCongrats = null;
    target.clSubscribe = null;
    target.progressBar = null;
    target.imgClose = null;
    target.tvPrivacy = null;
  }
}
