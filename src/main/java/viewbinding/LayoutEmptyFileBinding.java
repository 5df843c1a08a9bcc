/*
 * Binds the layout_empty_file layout, exposing its grant-permission button, tips text, two linear
 * rows and Lottie animation view. bind resolves five children by id in a fixed order and throws,
 * naming the first one missing. fragmentFileRoot needs no lookup because it is the root itself,
 * cast to FrameLayout. Every exposed field is non-null once an instance exists.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrelin.pdfviewer.R;

public final class LayoutEmptyFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnGrantPermission;

  @NonNull
  public final TextView fileBottomTxtTips;

  /**
   * Same object as the private root, so this field and getRoot return the same view.
   */
  @NonNull
  public final FrameLayout fragmentFileRoot;

  @NonNull
  public final LinearLayout llNoItem;

  @NonNull
  public final LinearLayout lnBottomPermissionTips;

  @NonNull
  public final LottieAnimationView lottieAnim;

  private LayoutEmptyFileBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnGrantPermission, @NonNull TextView fileBottomTxtTips,
      @NonNull FrameLayout fragmentFileRoot, @NonNull LinearLayout llNoItem,
      @NonNull LinearLayout lnBottomPermissionTips, @NonNull LottieAnimationView lottieAnim) {
    this.rootView = rootView;
    this.btnGrantPermission = btnGrantPermission;
    this.fileBottomTxtTips = fileBottomTxtTips;
    this.fragmentFileRoot = fragmentFileRoot;
    this.llNoItem = llNoItem;
    this.lnBottomPermissionTips = lnBottomPermissionTips;
    this.lottieAnim = lottieAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches by hand, so the returned view is the
   * layout's root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutEmptyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyFileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with its id in id.
    int id;
    missingId: {
      id = R.id.btnGrantPermission;
      AppCompatButton btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      // The id constant is file_bottom_txt_tips while the field is fileBottomTxtTips; renaming the
      // id in the layout means changing this reference.
      id = R.id.file_bottom_txt_tips;
      TextView fileBottomTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomTxtTips == null) {
        break missingId;
      }

      // Taken from the root directly; this cast runs before the later lookups, so a root that is
      // not a FrameLayout raises ClassCastException here even if ll_no_item or lottie_anim is also
      // missing.
      FrameLayout fragmentFileRoot = (FrameLayout) rootView;

      id = R.id.ll_no_item;
      LinearLayout llNoItem = ViewBindings.findChildViewById(rootView, id);
      if (llNoItem == null) {
        break missingId;
      }

      id = R.id.ln_bottom_permission_tips;
      LinearLayout lnBottomPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (lnBottomPermissionTips == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      // rootView is cast again for the private field and is the same object as fragmentFileRoot.
      return new LayoutEmptyFileBinding((FrameLayout) rootView, btnGrantPermission, fileBottomTxtTips,
          fragmentFileRoot, llNoItem, lnBottomPermissionTips, lottieAnim);
    }
    // If only lottie_anim is missing, id holds its value and the message ends with id/lottie_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
