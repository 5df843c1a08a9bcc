package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Holds the views of R.layout.activity_yearly_purchase.
 */
public final class ActivityYearlyPurchaseBinding implements ViewBinding {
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
  public final ImageView ivHeader;

  @NonNull
  public final LayoutLoadingBinding llLoading;

  @NonNull
  public final RadioButton rbWeekly;

  @NonNull
  public final RadioButton rbYearly;

  @NonNull
  public final RadioGroup rgPlan;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat swEnableFreeTrial;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView tvGuideWeekly;

  @NonNull
  public final TextView tvGuideYearly;

  @NonNull
  public final TextView tvMessageTrial;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvSub2Weekly;

  @NonNull
  public final TextView tvSub2Yearly;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private ActivityYearlyPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView btnClose,
          @NonNull TextView btnPurchase, @NonNull ConstraintLayout clBannerPurchase,
              @NonNull ImageView ivHeader, @NonNull LayoutLoadingBinding llLoading,
                  @NonNull RadioButton rbWeekly, @NonNull RadioButton rbYearly,
                      @NonNull RadioGroup rgPlan, @NonNull RecyclerView rvBenefits,
                          @NonNull ScrollView scrollView, @NonNull SwitchCompat swEnableFreeTrial,
                              @NonNull LinearLayout titleContainer, @NonNull ImageView titleIcon,
                                  @NonNull TextView tvGuideWeekly, @NonNull TextView tvGuideYearly,
                                      @NonNull TextView tvMessageTrial, @NonNull TextView tvPolicy,
                                          @NonNull TextView tvSub2Weekly,
                                              @NonNull TextView tvSub2Yearly,
                                                  @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.clBannerPurchase = clBannerPurchase;
    this.ivHeader = ivHeader;
    this.llLoading = llLoading;
    this.rbWeekly = rbWeekly;
    this.rbYearly = rbYearly;
    this.rgPlan = rgPlan;
    this.rvBenefits = rvBenefits;
    this.scrollView = scrollView;
    this.swEnableFreeTrial = swEnableFreeTrial;
    this.titleContainer = titleContainer;
    this.titleIcon = titleIcon;
    this.tvGuideWeekly = tvGuideWeekly;
    this.tvGuideYearly = tvGuideYearly;
    this.tvMessageTrial = tvMessageTrial;
    this.tvPolicy = tvPolicy;
    this.tvSub2Weekly = tvSub2Weekly;
    this.tvSub2Yearly = tvSub2Yearly;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearlyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearlyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yearly_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearlyPurchaseBinding bind(@NonNull View rootView) {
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
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.llLoading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_llLoading = LayoutLoadingBinding.bind(llLoading);
      id = R.id.rbWeekly;
      RadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly == null) {
        break missingId;
      }
      id = R.id.rbYearly;
      RadioButton rbYearly = ViewBindings.findChildViewById(rootView, id);
      if (rbYearly == null) {
        break missingId;
      }
      id = R.id.rgPlan;
      RadioGroup rgPlan = ViewBindings.findChildViewById(rootView, id);
      if (rgPlan == null) {
        break missingId;
      }
      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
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
      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }
      id = R.id.tvGuideWeekly;
      TextView tvGuideWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideWeekly == null) {
        break missingId;
      }
      id = R.id.tvGuideYearly;
      TextView tvGuideYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideYearly == null) {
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
      id = R.id.tvSub2Weekly;
      TextView tvSub2Weekly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Weekly == null) {
        break missingId;
      }
      id = R.id.tvSub2Yearly;
      TextView tvSub2Yearly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Yearly == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      return new ActivityYearlyPurchaseBinding((ConstraintLayout) rootView, animationView,
          btnClose, btnPurchase, clBannerPurchase, ivHeader, binding_llLoading, rbWeekly, rbYearly,
              rgPlan, rvBenefits, scrollView, swEnableFreeTrial, titleContainer, titleIcon,
                  tvGuideWeekly, tvGuideYearly, tvMessageTrial, tvPolicy, tvSub2Weekly,
                      tvSub2Yearly, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
