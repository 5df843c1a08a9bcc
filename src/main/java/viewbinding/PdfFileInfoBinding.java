/*
 * Holds typed references to the views of the bottom_sheet_layout_pdf_convert_file_infomation
 * layout, whose root is a LinearLayout holding action rows, a lock frame, an avatar and text
 * fields. Callers either use inflate, which builds the layout and hands the result to bind, or
 * call bind on a view already inflated from that layout. bind looks up each child by id in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. Only
 * when every lookup succeeds does the private constructor store the views in final fields, and
 * getRoot returns the top-level LinearLayout for the caller to show.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The constructor is private, so instances only come from bind, and every public field is non-null
 * once an instance exists.
 */
public final class PdfFileInfoBinding implements ViewBinding {
  /**
   * This is the same object as the public root field; it is kept private and returned through
   * getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEditPdf;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final LinearLayout btnOpenWith;

  @NonNull
  public final LinearLayout btnPassword;

  @NonNull
  public final LinearLayout btnRename;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final FrameLayout flPdfLock;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final LinearLayout linearLayoutLinear;

  /**
   * Refers to the top-level LinearLayout itself, not to a child: bind casts rootView once and
   * passes that same object for both this field and rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCountImage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSize;

  private PdfFileInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnEditPdf, @NonNull LinearLayout btnLocation,
      @NonNull LinearLayout btnOpenWith, @NonNull LinearLayout btnPassword,
      @NonNull LinearLayout btnRename, @NonNull LinearLayout btnShare,
      @NonNull FrameLayout flPdfLock, @NonNull ShapeableImageView imgAvatar,
      @NonNull ImageView imgPassword, @NonNull LinearLayout linearLayoutLinear,
      @NonNull LinearLayout root, @NonNull TextView tvCountImage, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvPassword, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEditPdf = btnEditPdf;
    this.btnLocation = btnLocation;
    this.btnOpenWith = btnOpenWith;
    this.btnPassword = btnPassword;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.flPdfLock = flPdfLock;
    this.imgAvatar = imgAvatar;
    this.imgPassword = imgPassword;
    this.linearLayoutLinear = linearLayoutLinear;
    this.root = root;
    this.tvCountImage = tvCountImage;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes from XML only take effect once some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false here, so the inflater can derive layout
    // params from the parent while the attaching itself is done below.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_pdf_convert_file_infomation, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent as true must also pass a non-null parent; with a null
      // parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfFileInfoBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException instead of the missing-view message.
    LinearLayout root = (LinearLayout) rootView;

    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Lookups run in this order, so when several views are absent only the first is reported; if
    // btnDelete is found but btnEditPdf is not, id still holds R.id.btnEditPdf when the break
    // reaches the throw.
    missingId: {
      id = R.id.btnDelete;
      // findChildViewById searches each child of rootView and that child's descendants, never
      // rootView itself; its result takes the assigned type, so a view with this id but a
      // different class fails with ClassCastException.
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEditPdf;
      LinearLayout btnEditPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPdf == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnOpenWith;
      LinearLayout btnOpenWith = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWith == null) {
        break missingId;
      }

      id = R.id.btnPassword;
      LinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btnRename;
      LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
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

      id = R.id.tvCountImage;
      TextView tvCountImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCountImage == null) {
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

      // Reached only when all sixteen lookups returned a view; returning here is what skips the
      // throw after the block.
      return new PdfFileInfoBinding((LinearLayout) rootView, btnDelete, btnEditPdf, btnLocation,
          btnOpenWith, btnPassword, btnRename, btnShare, flPdfLock, imgAvatar, imgPassword,
          linearLayoutLinear, root, tvCountImage, tvDate, tvName, tvPassword, tvSize);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvSize is reported as
    // something like package:id/tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
