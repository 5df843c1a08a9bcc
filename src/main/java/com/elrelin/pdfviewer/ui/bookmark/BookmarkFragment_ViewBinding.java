/*
 * Connects BookmarkFragment's three view fields to the views in its layout and clears them again.
 * The constructor looks up each view by id under the given root. unbind nulls the fields and the
 * stored target, so calling it twice throws.
 */
package com.elrelin.pdfviewer.ui.bookmark;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elrelin.pdfviewer.R;

public class BookmarkFragment_ViewBinding implements Unbinder {
    private BookmarkFragment target;

    @UiThread
    public BookmarkFragment_ViewBinding(BookmarkFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout must contain all three views.
        target.recyclerViewBookmark = Utils.findRequiredViewAsType(source, R.id.recyclerViewBookmark, "field 'recyclerViewBookmark'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutBookmark, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.flNoItem = Utils.findRequiredViewAsType(source, R.id.flNoItem, "field 'flNoItem'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookmarkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // The target is nulled first, which makes unbind work only once.
            this.target = null;
            target.recyclerViewBookmark = null;
            target.swipeRefreshLayout = null;
            target.flNoItem = null;
        }
    }
}
