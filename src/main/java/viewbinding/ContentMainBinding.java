/*
 * Gives typed access to the content_main layout's bottom navigation, search field and close icon,
 * search row, toolbar, gift box area and view pager. inflate creates the hierarchy and passes it
 * to bind. bind resolves the seven children by id in declaration order and either returns a holder
 * whose fields are all non-null or throws, naming the first missing id. The root must be a
 * ConstraintLayout, since bind casts it to that type.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast at call sites; bind performs
   * that cast once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ConstraintLayout clGiftBox;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final Toolbar toolBarMain;

  @NonNull
  public final ViewPager viewPagerMain;

  /**
   * Only bind calls this, after confirming that each child is present.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ConstraintLayout clGiftBox,
      @NonNull EditText edtSearch, @NonNull ImageView imgClose, @NonNull LinearLayout llSearch,
      @NonNull Toolbar toolBarMain, @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.clGiftBox = clGiftBox;
    this.edtSearch = edtSearch;
    this.imgClose = imgClose;
    this.llSearch = llSearch;
    this.toolBarMain = toolBarMain;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater but attaching by hand keeps the returned view the layout's root
   * rather than parent, while still letting the inflater build layout parameters for parent's
   * type; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with its id in id.
    int id;
    // Order matters only for the error: with edtSearch and viewPagerMain both missing, the message
    // names edtSearch.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.clGiftBox;
      ConstraintLayout clGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (clGiftBox == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.toolBarMain;
      Toolbar toolBarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolBarMain == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new ContentMainBinding((ConstraintLayout) rootView, bottomNavigationView, clGiftBox,
          edtSearch, imgClose, llSearch, toolBarMain, viewPagerMain);
    }
    // id still holds the value set just before the failing lookup, and getResourceName converts it
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
