/*
 * Binds the views of the fragment_brush layout to typed, final public fields so callers skip
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, which
 * finds each required child by id and builds the holder through the private constructor. bind can
 * also be called directly on a root that was inflated elsewhere. All eight children are required,
 * and the root must be a ConstraintLayout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;

public final class BrushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDraw;

  @NonNull
  public final ImageView imgErase;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final LinearLayout llContainToolDraw;

  @NonNull
  public final RecyclerView recyclerViewBrush;

  @NonNull
  public final SeekBar seekBarSizeBrush;

  @NonNull
  public final TextView tvSizeBrush;

  private BrushBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDraw,
      @NonNull ImageView imgErase, @NonNull ImageView imgRedo, @NonNull ImageView imgUndo,
      @NonNull LinearLayout llContainToolDraw, @NonNull RecyclerView recyclerViewBrush,
      @NonNull SeekBar seekBarSizeBrush, @NonNull TextView tvSizeBrush) {
    this.rootView = rootView;
    this.imgDraw = imgDraw;
    this.imgErase = imgErase;
    this.imgRedo = imgRedo;
    this.imgUndo = imgUndo;
    this.llContainToolDraw = llContainToolDraw;
    this.recyclerViewBrush = recyclerViewBrush;
    this.seekBarSizeBrush = seekBarSizeBrush;
    this.tvSizeBrush = tvSizeBrush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns the layout's own root rather than the parent, which is the
    // view bind needs. Attaching happens separately below, and attachToParent true requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported;
    // with imgDraw and tvSizeBrush both absent, the error names imgDraw.
    missingId: {
      id = R.id.imgDraw;
      ImageView imgDraw = ViewBindings.findChildViewById(rootView, id);
      if (imgDraw == null) {
        break missingId;
      }
      id = R.id.imgErase;
      ImageView imgErase = ViewBindings.findChildViewById(rootView, id);
      if (imgErase == null) {
        break missingId;
      }
      id = R.id.imgRedo;
      ImageView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }
      id = R.id.imgUndo;
      ImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }
      id = R.id.llContainToolDraw;
      LinearLayout llContainToolDraw = ViewBindings.findChildViewById(rootView, id);
      if (llContainToolDraw == null) {
        break missingId;
      }
      id = R.id.recyclerViewBrush;
      RecyclerView recyclerViewBrush = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBrush == null) {
        break missingId;
      }
      id = R.id.seekBarSizeBrush;
      SeekBar seekBarSizeBrush = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSizeBrush == null) {
        break missingId;
      }
      id = R.id.tvSizeBrush;
      TextView tvSizeBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeBrush == null) {
        break missingId;
      }
      // The cast requires the root view to be a ConstraintLayout; any other root fails here with a
      // ClassCastException rather than the missing-view error.
      return new BrushBinding((ConstraintLayout) rootView, imgDraw, imgErase, imgRedo, imgUndo,
          llContainToolDraw, recyclerViewBrush, seekBarSizeBrush, tvSizeBrush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
