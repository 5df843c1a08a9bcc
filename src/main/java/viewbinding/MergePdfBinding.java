/*
 * Binds the activity_merge_pdf layout to typed fields: btnMergePdf, textView and toolbarMergePDF
 * are required, while banner, guideline and lnAds are optional. The inflate overloads create the
 * layout and pass its root to bind. Optional views are looked up without a check and stay null
 * when absent, while a missing required one raises the error below. The root must be a
 * ConstraintLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyBannerView;
import com.lanbenix.tormezo.MyNativeView;
import com.elrelin.pdfviewer.R;

public final class MergePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null when the inflated layout has no banner view, so callers must check it before use,
   * as with guideline and lnAds.
   */
  @Nullable
  public final MyBannerView banner;

  @NonNull
  public final ImageView btnMergePdf;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final MyNativeView lnAds;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbarMergePDF;

  private MergePdfBinding(@NonNull ConstraintLayout rootView, @Nullable MyBannerView banner,
      @NonNull ImageView btnMergePdf, @Nullable Guideline guideline, @Nullable MyNativeView lnAds,
      @NonNull TextView textView, @NonNull Toolbar toolbarMergePDF) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnMergePdf = btnMergePdf;
    this.guideline = guideline;
    this.lnAds = lnAds;
    this.textView = textView;
    this.toolbarMergePDF = toolbarMergePDF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; the parent only
    // lends layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_merge_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergePdfBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Optional lookups leave id untouched and never break out, so their absence is never
      // reported as a missing view.
      MyBannerView banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      // The field is btnMergePdf but the id is btnMergePDF, and textView below reads
      // R.id.textView2; the error message uses these id names, not the field names.
      id = R.id.btnMergePDF;
      ImageView btnMergePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnMergePdf == null) {
        break missingId;
      }
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      MyNativeView lnAds = ViewBindings.findChildViewById(rootView, R.id.lnAds);
      id = R.id.textView2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.toolbarMergePDF;
      Toolbar toolbarMergePDF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMergePDF == null) {
        break missingId;
      }
      return new MergePdfBinding((ConstraintLayout) rootView, banner, btnMergePdf, guideline,
          lnAds, textView, toolbarMergePDF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
