/*
 * Binds the activity_pdf_converter layout to typed fields: a MyBannerView, an image, a progress
 * bar, a RecyclerView, a toolbar and a text view. The inflate overloads create the layout and pass
 * its root to bind. bind requires all six children, reports the first missing one by resource
 * name, and builds the holder. Unlike MergePdfBinding, banner is required here.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.pdfviewer.R;

public final class PdfConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null: bind looks up R.id.banner and throws if it is absent, so callers need no null check.
   */
  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final ImageView btnPdfConverter;

  @NonNull
  public final ProgressBar pgbLoad;

  @NonNull
  public final RecyclerView rcConverter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyConverter;

  private PdfConverterBinding(@NonNull ConstraintLayout rootView, @NonNull MyBannerView banner,
      @NonNull ImageView btnPdfConverter, @NonNull ProgressBar pgbLoad,
      @NonNull RecyclerView rcConverter, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyConverter) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnPdfConverter = btnPdfConverter;
    this.pgbLoad = pgbLoad;
    this.rcConverter = rcConverter;
    this.toolbar = toolbar;
    this.tvEmptyConverter = tvEmptyConverter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root for bind; the optional
    // parent only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfConverterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Checks run in field order and stop at the first absent view; if both pgbLoad and toolbar are
    // missing, only pgbLoad's resource name appears in the exception.
    missingId: {
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.btnPdfConverter;
      ImageView btnPdfConverter = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfConverter == null) {
        break missingId;
      }
      id = R.id.pgbLoad;
      ProgressBar pgbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoad == null) {
        break missingId;
      }
      id = R.id.rcConverter;
      RecyclerView rcConverter = ViewBindings.findChildViewById(rootView, id);
      if (rcConverter == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvEmptyConverter;
      TextView tvEmptyConverter = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyConverter == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new PdfConverterBinding((ConstraintLayout) rootView, banner, btnPdfConverter, pgbLoad,
          rcConverter, toolbar, tvEmptyConverter);
    }
    // getResourceName yields the full package:type/entry name for the failing id, and the
    // exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
