package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrelin.pdfviewer.R;

/**
 * Holds the views of R.layout.activity_dual_weekly.
 */
public final class ActivityDualWeeklyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPurchase;

  @NonNull
  public final ConstraintLayout clBannerPurchase;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final RadioButton rbDirect;

  @NonNull
  public final RadioButton rbTrial;

  @NonNull
  public final LinearLayout rowDirect;

  @NonNull
  public final LinearLayout rowTrial;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat swEnableFreeTrial;

  @NonNull
  public final TextView tvBestOffer;

  @NonNull
  public final TextView tvDirectPrice;

  @NonNull
  public final TextView tvDirectSubtitle;

  @NonNull
  public final TextView tvDirectTitle;

  @NonNull
  public final TextView tvGuideDirect;

  @NonNull
  public final TextView tvGuideTrial;

  @NonNull
  public final TextView tvMessageTrial;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvSub2Direct;

  @NonNull
  public final TextView tvSub2Trial;

  @NonNull
  public final TextView tvSub3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrialPrice;

  @NonNull
  public final TextView tvTrialSubtitle;

  @NonNull
  public final TextView tvTrialTitle;

  @NonNull
  public final View view;

  private ActivityDualWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView btnClose,
          @NonNull TextView btnPurchase, @NonNull ConstraintLayout clBannerPurchase,
              @NonNull ImageView ivBackground, @NonNull LinearLayout layoutContent,
                  @NonNull LayoutLoadingBinding llLoading, @NonNull RadioButton rbDirect,
                      @NonNull RadioButton rbTrial, @NonNull LinearLayout rowDirect,
                          @NonNull LinearLayout rowTrial, @NonNull RecyclerView rvItems,
                              @NonNull ScrollView scrollView,
                                  @NonNull SwitchCompat swEnableFreeTrial,
                                      @NonNull TextView tvBestOffer,
                                          @NonNull TextView tvDirectPrice,
                                              @NonNull TextView tvDirectSubtitle,
                                                  @NonNull TextView tvDirectTitle,
                                                      @NonNull TextView tvGuideDirect,
                                                          @NonNull TextView tvGuideTrial,
                                                              @NonNull TextView tvMessageTrial,
                                                                  @NonNull TextView tvPolicy,
                                                                      @NonNull TextView tvSub2Direct, @NonNull TextView tvSub2Trial, @NonNull TextView tvSub3, @NonNull TextView tvTitle, @NonNull TextView tvTrialPrice, @NonNull TextView tvTrialSubtitle, @NonNull TextView tvTrialTitle, @NonNull View view) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.clBannerPurchase = clBannerPurchase;
    this.ivBackground = ivBackground;
    this.layoutContent = layoutContent;
    this.llLoading = llLoading;
    this.rbDirect = rbDirect;
    this.rbTrial = rbTrial;
    this.rowDirect = rowDirect;
    this.rowTrial = rowTrial;
    this.rvItems = rvItems;
    this.scrollView = scrollView;
    this.swEnableFreeTrial = swEnableFreeTrial;
    this.tvBestOffer = tvBestOffer;
    this.tvDirectPrice = tvDirectPrice;
    this.tvDirectSubtitle = tvDirectSubtitle;
    this.tvDirectTitle = tvDirectTitle;
    this.tvGuideDirect = tvGuideDirect;
    this.tvGuideTrial = tvGuideTrial;
    this.tvMessageTrial = tvMessageTrial;
    this.tvPolicy = tvPolicy;
    this.tvSub2Direct = tvSub2Direct;
    this.tvSub2Trial = tvSub2Trial;
    this.tvSub3 = tvSub3;
    this.tvTitle = tvTitle;
    this.tvTrialPrice = tvTrialPrice;
    this.tvTrialSubtitle = tvTrialSubtitle;
    this.tvTrialTitle = tvTrialTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dual_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualWeeklyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnPurchase;
      TextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }
      id = R.id.clBannerPurchase;
      ConstraintLayout clBannerPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clBannerPurchase == null) {
        break missingId;
      }
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.llLoading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);
      id = R.id.rbDirect;
      RadioButton rbDirect = ViewBindings.findChildViewById(rootView, id);
      if (rbDirect == null) {
        break missingId;
      }
      id = R.id.rbTrial;
      RadioButton rbTrial = ViewBindings.findChildViewById(rootView, id);
      if (rbTrial == null) {
        break missingId;
      }
      id = R.id.rowDirect;
      LinearLayout rowDirect = ViewBindings.findChildViewById(rootView, id);
      if (rowDirect == null) {
        break missingId;
      }
      id = R.id.rowTrial;
      LinearLayout rowTrial = ViewBindings.findChildViewById(rootView, id);
      if (rowTrial == null) {
        break missingId;
      }
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.swEnableFreeTrial;
      SwitchCompat swEnableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (swEnableFreeTrial == null) {
        break missingId;
      }
      id = R.id.tvBestOffer;
      TextView tvBestOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvBestOffer == null) {
        break missingId;
      }
      id = R.id.tvDirectPrice;
      TextView tvDirectPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectPrice == null) {
        break missingId;
      }
      id = R.id.tvDirectSubtitle;
      TextView tvDirectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectSubtitle == null) {
        break missingId;
      }
      id = R.id.tvDirectTitle;
      TextView tvDirectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectTitle == null) {
        break missingId;
      }
      id = R.id.tvGuideDirect;
      TextView tvGuideDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDirect == null) {
        break missingId;
      }
      id = R.id.tvGuideTrial;
      TextView tvGuideTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTrial == null) {
        break missingId;
      }
      id = R.id.tvMessageTrial;
      TextView tvMessageTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTrial == null) {
        break missingId;
      }
      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }
      id = R.id.tvSub2Direct;
      TextView tvSub2Direct = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Direct == null) {
        break missingId;
      }
      id = R.id.tvSub2Trial;
      TextView tvSub2Trial = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Trial == null) {
        break missingId;
      }
      id = R.id.tvSub3;
      TextView tvSub3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub3 == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvTrialPrice;
      TextView tvTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPrice == null) {
        break missingId;
      }
      id = R.id.tvTrialSubtitle;
      TextView tvTrialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialSubtitle == null) {
        break missingId;
      }
      id = R.id.tvTrialTitle;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      return new ActivityDualWeeklyBinding((ConstraintLayout) rootView, animationView, btnClose,
          btnPurchase, clBannerPurchase, ivBackground, layoutContent, binding_llLoading, rbDirect,
              rbTrial, rowDirect, rowTrial, rvItems, scrollView, swEnableFreeTrial, tvBestOffer,
                  tvDirectPrice, tvDirectSubtitle, tvDirectTitle, tvGuideDirect, tvGuideTrial,
                      tvMessageTrial, tvPolicy, tvSub2Direct, tvSub2Trial, tvSub3, tvTitle,
                          tvTrialPrice, tvTrialSubtitle, tvTrialTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
