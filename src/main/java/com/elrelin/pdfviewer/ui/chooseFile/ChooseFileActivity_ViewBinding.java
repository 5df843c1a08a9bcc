/*
 * Binds ChooseFileActivity's toolbar, file list and progress bar to views in its window. The
 * one-argument constructor passes the window's decor view to the two-argument one, which finds
 * each view by id. unbind nulls the three fields and the stored target, so a second call throws.
 */
package com.elrelin.pdfviewer.ui.chooseFile;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.f1_2;
import c.i_2;

import com.elrelin.pdfviewer.R;

public class ChooseFileActivity_ViewBinding implements Unbinder {
    private ChooseFileActivity target;

    @f1_2
    public ChooseFileActivity_ViewBinding(ChooseFileActivity target) {
        // The decor view is the root of the whole window, so the activity's content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @i_2
    public void unbind() {
        ChooseFileActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.toolbar = null;
            target.recyclerViewChooseFile = null;
            target.progressBar = null;
        }
    }

    @f1_2
    public ChooseFileActivity_ViewBinding(ChooseFileActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarChooseFile, "field 'toolbar'", Toolbar.class);
        target.recyclerViewChooseFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewChooseFile, "field 'recyclerViewChooseFile'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }
}
