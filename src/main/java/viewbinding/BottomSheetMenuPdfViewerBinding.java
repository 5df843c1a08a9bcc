/*
 * Holds typed references to the views of the bottom_sheet_menu_pdf_viewer layout, so callers reach
 * its buttons, switches, icons and labels without repeated lookups. Each inflate overload builds
 * the hierarchy and hands the root to bind. bind looks up every required child by id and either
 * builds the holder or throws, naming the first id it could not find. Every field is final and set
 * once in the private constructor, so an instance can only come from inflate or bind. The
 * guideline reference is the one child that may be absent; it is then left null.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BottomSheetMenuPdfViewerBinding implements ViewBinding {
  /**
   * Root of the hierarchy as bind received it, returned by getRoot; typed as a plain View because
   * bind accepts any View and never casts it.
   */
  @NonNull
  private final View rootView;

  /**
   * Same object as rootView, since bind passes its argument for both; this public copy exposes it
   * while rootView stays private.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final LinearLayout btnAddBookmark;

  @NonNull
  public final LinearLayout btnContinuousPages;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnForLeftHandedUsers;

  @NonNull
  public final LinearLayout btnGoToPage;

  @NonNull
  public final LinearLayout btnNightMode;

  @NonNull
  public final LinearLayout btnPageByPage;

  @NonNull
  public final LinearLayout btnRename;

  @NonNull
  public final FrameLayout flPdfLock;

  /**
   * The only nullable field: bind stores whatever the guideline lookup returns without a check, so
   * callers must test it for null before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgContinuousPage;

  @NonNull
  public final ImageView imgPageByPage;
  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final LinearLayout linearLayoutLinear;

  @NonNull
  public final SwitchCompat switchLeftHand;

  @NonNull
  public final SwitchCompat switchNightMode;

  @NonNull
  public final TextView tvBookmark;

  @NonNull
  public final TextView tvContinuousPage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPageByPage;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind, which has already checked every argument marked
   * non-null; the body only stores the references in parameter order.
   */
  private BottomSheetMenuPdfViewerBinding(@NonNull View rootView, @NonNull View rootLayout,
      @NonNull LinearLayout btnAddBookmark,
      @NonNull LinearLayout btnContinuousPages, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnForLeftHandedUsers, @NonNull LinearLayout btnGoToPage,
      @NonNull LinearLayout btnNightMode, @NonNull LinearLayout btnPageByPage,
      @NonNull LinearLayout btnRename, @NonNull FrameLayout flPdfLock, @Nullable Guideline guideline,
      @NonNull ShapeableImageView imgAvatar, @NonNull ImageView imgBookmark,
      @NonNull ImageView imgContinuousPage, @NonNull ImageView imgPageByPage,
      @NonNull ImageView imgPassword, @NonNull LinearLayout linearLayoutLinear,
      @NonNull SwitchCompat switchLeftHand, @NonNull SwitchCompat switchNightMode,
      @NonNull TextView tvBookmark, @NonNull TextView tvContinuousPage, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvPageByPage, @NonNull TextView tvPassword,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btnAddBookmark = btnAddBookmark;
    this.btnContinuousPages = btnContinuousPages;
    this.btnDelete = btnDelete;
    this.btnForLeftHandedUsers = btnForLeftHandedUsers;
    this.btnGoToPage = btnGoToPage;
    this.btnNightMode = btnNightMode;
    this.btnPageByPage = btnPageByPage;
    this.btnRename = btnRename;
    this.flPdfLock = flPdfLock;
    this.guideline = guideline;
    this.imgAvatar = imgAvatar;
    this.imgBookmark = imgBookmark;
    this.imgContinuousPage = imgContinuousPage;
    this.imgPageByPage = imgPageByPage;
    this.imgPassword = imgPassword;
    this.linearLayoutLinear = linearLayoutLinear;
    this.switchLeftHand = switchLeftHand;
    this.switchNightMode = switchNightMode;
    this.tvBookmark = tvBookmark;
    this.tvContinuousPage = tvContinuousPage;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPageByPage = tvPageByPage;
    this.tvPassword = tvPassword;
    this.tvSize = tvSize;
  }

  /**
   * Returns the same View that bind received, which is also reachable through rootLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that fit
    // parent's type while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.bottom_sheet_menu_pdf_viewer, parent, false);
    // When true, parent must be non-null because addView is called on it; attaching here rather
    // than through inflate keeps root as the returned view, since inflate with attach set to true
    // would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception can leave root already added to
    // parent.
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and throws on the first one missing; if both
   * btnDelete and tvSize were absent, only btnDelete would be named in the message.
   */
  @NonNull
  public static BottomSheetMenuPdfViewerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with its id in id.
    int id;
    missingId: {
      id = R.id.btnAddBookmark;
      LinearLayout btnAddBookmark = ViewBindings.findChildViewById(rootView, id);
      // Each lookup stores its id in id before searching, so a break leaves the right value for
      // the error message below.
      if (btnAddBookmark == null) {
        break missingId;
      }

      id = R.id.btnContinuousPages;
      LinearLayout btnContinuousPages = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuousPages == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnForLeftHandedUsers;
      LinearLayout btnForLeftHandedUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnForLeftHandedUsers == null) {
        break missingId;
      }

      id = R.id.btnGoToPage;
      LinearLayout btnGoToPage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToPage == null) {
        break missingId;
      }

      id = R.id.btnNightMode;
      LinearLayout btnNightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnNightMode == null) {
        break missingId;
      }

      id = R.id.btnPageByPage;
      LinearLayout btnPageByPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPageByPage == null) {
        break missingId;
      }

      id = R.id.btnRename;
      LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.flPdfLock;
      FrameLayout flPdfLock = ViewBindings.findChildViewById(rootView, id);
      if (flPdfLock == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // The guideline lookup sets no id and has no null check, so a missing guideline never
      // reaches the throw; id still holds flPdfLock's value until this line resets it.
      id = R.id.imgAvatar;
      // The lookup's generic result is cast to the declared type on assignment, so a view with
      // this id but another class raises ClassCastException instead of the missing-view error.
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBookmark;
      ImageView imgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.imgContinuousPage;
      ImageView imgContinuousPage = ViewBindings.findChildViewById(rootView, id);
      if (imgContinuousPage == null) {
        break missingId;
      }

      id = R.id.imgPageByPage;
      ImageView imgPageByPage = ViewBindings.findChildViewById(rootView, id);
      if (imgPageByPage == null) {
        break missingId;
      }

      id = R.id.imgPassword;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.linearLayoutLinear;
      LinearLayout linearLayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLinear == null) {
        break missingId;
      }

      id = R.id.switchLeftHand;
      SwitchCompat switchLeftHand = ViewBindings.findChildViewById(rootView, id);
      if (switchLeftHand == null) {
        break missingId;
      }

      id = R.id.switchNightMode;
      SwitchCompat switchNightMode = ViewBindings.findChildViewById(rootView, id);
      if (switchNightMode == null) {
        break missingId;
      }

      id = R.id.tvBookmark;
      TextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.tvContinuousPage;
      TextView tvContinuousPage = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousPage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPageByPage;
      TextView tvPageByPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPageByPage == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; rootView is passed twice and
      // fills both the private root and the public rootLayout with the same object.
      return new BottomSheetMenuPdfViewerBinding(rootView, rootView, btnAddBookmark,
          btnContinuousPages, btnDelete, btnForLeftHandedUsers, btnGoToPage, btnNightMode,
          btnPageByPage, btnRename, flPdfLock, guideline, imgAvatar, imgBookmark, imgContinuousPage,
          imgPageByPage, imgPassword, linearLayoutLinear, switchLeftHand, switchNightMode,
          tvBookmark, tvContinuousPage, tvDate, tvName, tvPageByPage, tvPassword, tvSize);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into a package:type/entry name, so a missing tvName gives a message ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the non-null contract that bind declares.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
