/*
 * Wires a filter row's preview image and title into its view holder's fields, and unbind clears
 * them again; calling unbind a second time throws IllegalStateException.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrelin.pdfviewer.R;

public class FilterImageAdapter$FilterImageViewHolder_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind. A null value marks the binding as already cleared.
     */
    private FilterImageAdapter.FilterImageViewHolder target;

    @UiThread
    public FilterImageAdapter$FilterImageViewHolder_ViewBinding(FilterImageAdapter.FilterImageViewHolder target, View source) {
        this.target = target;

        target.imgPreview = Utils.f(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
        target.tvTitle = Utils.f(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterImageAdapter.FilterImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgPreview = null;
        target.tvTitle = null;
    }
}
