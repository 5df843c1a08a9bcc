/*
 * Wires views from an AllFileFragment's inflated layout into the fragment's fields, then clears
 * them. The constructor finds each required view by id under the source view and casts it to its
 * field's type. unbind drops the target and nulls those fields, and may run only once per binding.
 */
package com.elrelin.pdfviewer.ui.allfile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class AllFileFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the binding as cleared.
     */
    private AllFileFragment target;

    @UiThread
    public AllFileFragment_ViewBinding(AllFileFragment target, View source) {
        this.target = target;
        target.recyclerViewAllFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewAllFile, "field 'recyclerViewAllFile'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The flNoItem view goes into the field llNoItem as a FrameLayout.
        target.llNoItem = Utils.findRequiredViewAsType(source, R.id.flNoItem, "field 'llNoItem'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllFileFragment target = this.target;
        // A second unbind fails here instead of quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerViewAllFile = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.llNoItem = null;
    }
}
