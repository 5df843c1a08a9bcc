/*
 * Binds the dlg_exit_app layout to typed fields: two buttons and a text view that must be present,
 * plus two views that may be absent. inflate creates the hierarchy and passes its root to bind.
 * bind looks everything up by id and throws, naming the first required view not found. Unlike the
 * other bindings here, the root is kept as a plain View with no cast, so any root type is
 * accepted.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyExitNativeView;
import com.elrelin.pdfviewer.R;

public final class DlgExitAppBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null: bind stores whatever the lookup returns without checking, so callers must test
   * ads and llContainerDialog before use.
   */
  @Nullable
  public final MyExitNativeView ads;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnExit;

  @Nullable
  public final LinearLayout llContainerDialog;

  @NonNull
  public final TextView textView;

  private DlgExitAppBinding(@NonNull View rootView, @Nullable MyExitNativeView ads,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnExit,
      @Nullable LinearLayout llContainerDialog, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.llContainerDialog = llContainerDialog;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the layout root is returned; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dlg_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgExitAppBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Optional view: looked up without setting id, so its absence never reaches the error path.
      MyExitNativeView ads = ViewBindings.findChildViewById(rootView, R.id.ads);
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExit;
      AppCompatButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // Also optional; a null result is passed straight to the constructor.
      LinearLayout llContainerDialog = ViewBindings.findChildViewById(rootView, R.id.llContainerDialog);
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No cast is needed because the rootView field is typed View.
      return new DlgExitAppBinding(rootView, ads, btnCancel, btnExit, llContainerDialog, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
