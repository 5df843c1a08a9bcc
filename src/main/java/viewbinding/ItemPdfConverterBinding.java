/*
 * Binds one card rooted at a CardView to twelve child views: a CheckBox, the FrameLayout
 * flPdfLock, a ShapeableImageView, two ImageViews, two LinearLayouts and five TextViews. Callers
 * inflate the layout or pass an existing one to bind, which resolves the children in a fixed order
 * and builds the binding only when each is present. A missing child stops the lookups at once and
 * raises a NullPointerException naming its id, so the public fields are never null.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPdfConverterBinding implements ViewBinding {
  /**
   * No public field aliases this view; it is reached only through getRoot(), typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flPdfLock;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout linearLayoutLinear;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final TextView tvCountItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIsPdf;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * The constructor is private and stores the thirteen views unchecked. It relies on bind having
   * already confirmed that each child is non-null.
   */
  private ItemPdfConverterBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull FrameLayout flPdfLock, @NonNull ShapeableImageView imgAvatar,
      @NonNull ImageView imgMore, @NonNull ImageView imgShare,
      @NonNull LinearLayout linearLayoutLinear, @NonNull LinearLayout llTool,
      @NonNull TextView tvCountItem, @NonNull TextView tvDate, @NonNull TextView tvIsPdf,
      @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.flPdfLock = flPdfLock;
    this.imgAvatar = imgAvatar;
    this.imgMore = imgMore;
    this.imgShare = imgShare;
    this.linearLayoutLinear = linearLayoutLinear;
    this.llTool = llTool;
    this.tvCountItem = tvCountItem;
    this.tvDate = tvDate;
    this.tvIsPdf = tvIsPdf;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with false so that parent only provides layout parameters, and addView
   * attaches the view afterwards. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ItemPdfConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pdf_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfConverterBinding bind(@NonNull View rootView) {
    // id always holds the value set just before the most recent lookup. For example, if imgShare
    // and tvDate are both absent, the break happens at imgShare and the message names imgShare,
    // not tvDate.
    int id;
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.flPdfLock;
      FrameLayout flPdfLock = ViewBindings.findChildViewById(rootView, id);
      if (flPdfLock == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.linearLayoutLinear;
      LinearLayout linearLayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLinear == null) {
        break missingId;
      }

      id = R.id.llTool;
      LinearLayout llTool = ViewBindings.findChildViewById(rootView, id);
      if (llTool == null) {
        break missingId;
      }

      id = R.id.tvCountItem;
      TextView tvCountItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCountItem == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIsPdf;
      TextView tvIsPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPdf == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The CardView cast happens only after all twelve lookups succeed, so a root of another type
      // surfaces as ClassCastException rather than the missing-view exception.
      return new ItemPdfConverterBinding((CardView) rootView, cbSelect, flPdfLock, imgAvatar,
          imgMore, imgShare, linearLayoutLinear, llTool, tvCountItem, tvDate, tvIsPdf, tvName,
          tvSize);
    }
    // getResourceName yields the full "package:type/entry" name, such as
    // "com.elrelin.pdfviewer:id/tvSize", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
