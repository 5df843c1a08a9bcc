/*
 * Binds a RecentFileFragment's list, pull-to-refresh layout and empty-state frame to views under a
 * given root, and nulls those fields again on unbind.
 */
package com.elrelin.pdfviewer.ui.recent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class RecentFileFragment_ViewBinding implements Unbinder {
  private RecentFileFragment target;

  /**
   * This is the only constructor, so the caller must pass a root that already contains all three
   * ids, or a lookup throws.
   */
  @UiThread
  public RecentFileFragment_ViewBinding(RecentFileFragment target, View source) {
    this.target = target;

    target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecent, "field 'recyclerViewRecent'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutRecent, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flNoItem = Utils.findRequiredViewAsType(source, R.id.flNoItem, "field 'flNoItem'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first stops this binder from holding the fragment and makes a second unbind
    // throw.
    this.target = null;

    target.recyclerViewRecent = null;
    target.swipeRefreshLayout = null;
    target.flNoItem = null;
  }
}
