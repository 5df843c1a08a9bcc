/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields for thirteen
 * children plus the root. inflate creates the hierarchy and hands its root to bind. bind finds
 * each child by id, wraps the three included layouts (contentMain, moreAppAd1, moreAppAd2) in
 * their own binding classes, and only then builds the instance. A missing required view stops
 * binding with a NullPointerException naming that id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.pdfviewer.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the nested binding of the included layout rather than its view; reach the view through
   * contentMain.getRoot().
   */
  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final TextView converterNav;

  /**
   * Same object as the private rootView: bind assigns it from the root itself, not from a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView fileNav;

  @NonNull
  public final TextView likeNav;

  @NonNull
  public final TextView mergerNav;

  /**
   * Like contentMain, moreAppAd1 and moreAppAd2 hold nested bindings of included layouts.
   */
  @NonNull
  public final MoreAppAd1Binding moreAppAd1;

  @NonNull
  public final MoreAppAd2Binding moreAppAd2;

  @NonNull
  public final NavigationView navViewMain;

  @NonNull
  public final TextView pdfReaderNav;

  @NonNull
  public final TextView premiumNav;

  @NonNull
  public final TextView shareNav;

  @NonNull
  public final TextView tvMoreApp;

  @NonNull
  public final View view3;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ContentMainBinding contentMain,
      @NonNull TextView converterNav, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView fileNav, @NonNull TextView likeNav, @NonNull TextView mergerNav,
      @NonNull MoreAppAd1Binding moreAppAd1, @NonNull MoreAppAd2Binding moreAppAd2,
      @NonNull NavigationView navViewMain, @NonNull TextView pdfReaderNav,
      @NonNull TextView premiumNav, @NonNull TextView shareNav, @NonNull TextView tvMoreApp,
      @NonNull View view3) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.converterNav = converterNav;
    this.drawerLayout = drawerLayout;
    this.fileNav = fileNav;
    this.likeNav = likeNav;
    this.mergerNav = mergerNav;
    this.moreAppAd1 = moreAppAd1;
    this.moreAppAd2 = moreAppAd2;
    this.navViewMain = navViewMain;
    this.pdfReaderNav = pdfReaderNav;
    this.premiumNav = premiumNav;
    this.shareNav = shareNav;
    this.tvMoreApp = tvMoreApp;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller installs getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout root rather than the parent; a
    // given parent still supplies layout params, and attaching is done by hand. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before the remaining lookups, so
      // any exception from its bind propagates before later ids are checked.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.converter_nav;
      TextView converterNav = ViewBindings.findChildViewById(rootView, id);
      if (converterNav == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a DrawerLayout
      // throws ClassCastException even if a later view is also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.file_nav;
      TextView fileNav = ViewBindings.findChildViewById(rootView, id);
      if (fileNav == null) {
        break missingId;
      }

      id = R.id.like_nav;
      TextView likeNav = ViewBindings.findChildViewById(rootView, id);
      if (likeNav == null) {
        break missingId;
      }

      id = R.id.merger_nav;
      TextView mergerNav = ViewBindings.findChildViewById(rootView, id);
      if (mergerNav == null) {
        break missingId;
      }

      id = R.id.moreAppAd1;
      View moreAppAd1 = ViewBindings.findChildViewById(rootView, id);
      if (moreAppAd1 == null) {
        break missingId;
      }
      MoreAppAd1Binding binding_moreAppAd1 = MoreAppAd1Binding.bind(moreAppAd1);

      id = R.id.moreAppAd2;
      View moreAppAd2 = ViewBindings.findChildViewById(rootView, id);
      if (moreAppAd2 == null) {
        break missingId;
      }
      MoreAppAd2Binding binding_moreAppAd2 = MoreAppAd2Binding.bind(moreAppAd2);

      id = R.id.nav_view_main;
      NavigationView navViewMain = ViewBindings.findChildViewById(rootView, id);
      if (navViewMain == null) {
        break missingId;
      }

      id = R.id.pdfReader_nav;
      TextView pdfReaderNav = ViewBindings.findChildViewById(rootView, id);
      if (pdfReaderNav == null) {
        break missingId;
      }

      id = R.id.premium_nav;
      TextView premiumNav = ViewBindings.findChildViewById(rootView, id);
      if (premiumNav == null) {
        break missingId;
      }

      id = R.id.share_nav;
      TextView shareNav = ViewBindings.findChildViewById(rootView, id);
      if (shareNav == null) {
        break missingId;
      }

      id = R.id.tvMoreApp;
      TextView tvMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreApp == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // All references are in place; the root is passed twice, once as rootView and once as
      // drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_contentMain, converterNav,
          drawerLayout, fileNav, likeNav, mergerNav, binding_moreAppAd1, binding_moreAppAd2,
          navViewMain, pdfReaderNav, premiumNav, shareNav, tvMoreApp, view3);
    }
    // Resolves the numeric id to its qualified name, so a missing share_nav is reported as
    // id/share_nav prefixed by its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
