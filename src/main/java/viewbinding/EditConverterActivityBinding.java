/*
 * Inflates or wraps the activity_edit_converter layout and hands out seven required child views as
 * public final fields. The inflate overloads feed the new root into bind, and bind can also wrap a
 * view inflated elsewhere. Lookups run in a fixed order, banner first and tvConvertToPdf last. The
 * first id that finds nothing is turned into its resource name and thrown in a
 * NullPointerException, so a layout with several missing views reports only one of them.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.pdfviewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditConverterActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout only after all seven lookups
   * succeed, so a missing child is reported before a wrong root type.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.banner.
   */
  @androidx.annotation.NonNull
  public final MyBannerView bannerView;

  /**
   * Bound from imgAddImage; toolLayout, loadProgress and imagesRecycler below come from llTool,
   * pgbLoad and rcImagesPdf.
   */
  @androidx.annotation.NonNull
  public final ImageView addImageView;

  @androidx.annotation.NonNull
  public final LinearLayout toolLayout;

  @androidx.annotation.NonNull
  public final ProgressBar loadProgress;

  @androidx.annotation.NonNull
  public final RecyclerView imagesRecycler;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * Bound from R.id.tvConvertToPdf.
   */
  @androidx.annotation.NonNull
  public final TextView convertToPdfText;

  private EditConverterActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull MyBannerView bannerView,
      @androidx.annotation.NonNull ImageView addImageView,
      @androidx.annotation.NonNull LinearLayout toolLayout,
      @androidx.annotation.NonNull ProgressBar loadProgress,
      @androidx.annotation.NonNull RecyclerView imagesRecycler,
      @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull TextView convertToPdfText) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.addImageView = addImageView;
    this.toolLayout = toolLayout;
    this.loadProgress = loadProgress;
    this.imagesRecycler = imagesRecycler;
    this.toolbar = toolbar;
    this.convertToPdfText = convertToPdfText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EditConverterActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then calls addView itself when asked, so a true
   * attachToParent needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static EditConverterActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EditConverterActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null when no matching view exists under the root, and that is
      // the only failure this block checks for.
      MyBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.imgAddImage;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.llTool;
      LinearLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = R.id.pgbLoad;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.rcImagesPdf;
      RecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConvertToPdf;
      TextView convertToPdfText = ViewBindings.findChildViewById(rootView, id);
      if (convertToPdfText == null) {
        break missingId;
      }

      return new EditConverterActivityBinding((ConstraintLayout) rootView, bannerView, addImageView,
          toolLayout, loadProgress, imagesRecycler, toolbar, convertToPdfText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
