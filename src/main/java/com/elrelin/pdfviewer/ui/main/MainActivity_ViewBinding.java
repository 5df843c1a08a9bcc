/*
 * Binds MainActivity's toolbar, drawer, navigation, pager, search and banner views to its fields
 * and attaches click handlers. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content view must already be set or the required lookups fail. Eleven
 * views get DebouncingOnClickListener handlers that call methods on the activity. Each of these
 * views is also kept in a private field here, because several have no field on the activity and
 * unbind() needs them to detach the listeners. unbind() clears the activity's fields, removes
 * every listener and throws if called twice.
 */
package com.elrelin.pdfviewer.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.f1_2;
import c.i_2;

import com.tormezo.MyBannerView;
import com.elrelin.pdfviewer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value tells a repeated unbind() that the bindings are already
   * released.
   */
  private MainActivity target;

  /**
   * Private references to the clickable views, kept only so unbind() can remove their listeners.
   * Views bound purely for a click method have no other reference here.
   */
  private View likeNavView;
  private View clAds1View;
  private View clAds2View;
  private View pdfReaderNavView;
  private View premiumNavView;
  private View fileNavView;
  private View scanNavView;
  private View mergeNavView;
  private View shareNavView;
  private View converterNavView;
  private View closeSearchView;

  @f1_2
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so every lookup below searches the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @f1_2
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.f(source, R.id.toolBarMain, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.f(source, R.id.drawerLayoutMain, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.f(source, R.id.nav_view_main, "field 'navigationView'", NavigationView.class);
    target.viewPagerMain = Utils.f(source, R.id.viewPagerMain, "field 'viewPagerMain'", ViewPager.class);
    target.bottomNavigationView = Utils.f(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    // The same view fills tvLikeNav and receives the click handler. The description string names
    // both, and it is the text reported if the id is missing.
    view = Utils.findRequiredView(source, R.id.like_nav, "field 'tvLikeNav' and method 'onLikeNavClick'");
    target.tvLikeNav = Utils.c(view, R.id.like_nav, "field 'tvLikeNav'", TextView.class);
    // Stored apart from the target field because unbind() nulls that field before it detaches the
    // listener.
    likeNavView = view;
    // The anonymous listener holds the final target and forwards a debounced tap to
    // onLikeNavClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeNavClick();
      }
    });
    // Both banner containers follow the same pattern: one required view serves as the activity
    // field and as the tap target, and each maps to its own download handler.
    view = Utils.findRequiredView(source, R.id.clAds1, "field 'clAds1' and method 'onDownloadPdfScanApp'");
    target.clAds1 = Utils.c(view, R.id.clAds1, "field 'clAds1'", ConstraintLayout.class);
    clAds1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadPdfScanApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.clAds2, "field 'clAds2' and method 'onDownloadDocsReaderApp'");
    target.clAds2 = Utils.c(view, R.id.clAds2, "field 'clAds2'", ConstraintLayout.class);
    clAds2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadDocsReaderApp();
      }
    });
    // view3 is a plain View, so no type check is attached to this lookup.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvMoreApp = Utils.f(source, R.id.tvMoreApp, "field 'tvMoreApp'", TextView.class);
    target.myBannerView = Utils.f(source, R.id.lnAds, "field 'myBannerView'", MyBannerView.class);
    target.llSearch = Utils.f(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.edtSearch = Utils.f(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // From here on, each view is bound only for its click method. Its private field is the sole
    // reference that unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.pdfReader_nav, "method 'onPdfNavClick'");
    pdfReaderNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPdfNavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.premium_nav, "method 'onPremiumClick'");
    premiumNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.file_nav, "method 'onFileNavClick'");
    fileNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFileNavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_nav, "method 'onScanNavClick'");
    scanNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanNavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.merger_nav, "method 'onMergeNavClick'");
    mergeNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMergeNavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_nav, "method 'onShareNavClick'");
    shareNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareNavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.converter_nav, "method 'onPdfConverterClick'");
    converterNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPdfConverterClick();
      }
    });
    // The search close button forwards taps to OnCloseSearchClick on the activity. It is the last
    // of the eleven listened views.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'OnCloseSearchClick'");
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCloseSearchClick();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    MainActivity target = this.target;
    // Fails fast on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the activity.
    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.viewPagerMain = null;
    target.bottomNavigationView = null;
    target.tvLikeNav = null;
    target.clAds1 = null;
    target.clAds2 = null;
    target.view3 = null;
    target.tvMoreApp = null;
    target.myBannerView = null;
    target.llSearch = null;
    target.edtSearch = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it. The private fields are all non-null here because the constructor
    // assigns each one or throws.
    likeNavView.setOnClickListener(null);
    likeNavView = null;
    clAds1View.setOnClickListener(null);
    clAds1View = null;
    clAds2View.setOnClickListener(null);
    clAds2View = null;
    pdfReaderNavView.setOnClickListener(null);
    pdfReaderNavView = null;
    premiumNavView.setOnClickListener(null);
    premiumNavView = null;
    fileNavView.setOnClickListener(null);
    fileNavView = null;
    scanNavView.setOnClickListener(null);
    scanNavView = null;
    mergeNavView.setOnClickListener(null);
    mergeNavView = null;
    shareNavView.setOnClickListener(null);
    shareNavView = null;
    converterNavView.setOnClickListener(null);
    converterNavView = null;
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
  }
}
