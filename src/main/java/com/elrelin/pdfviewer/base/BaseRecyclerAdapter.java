/*
 * Keeps the Context given at construction for the resource and string lookups of subclasses, and
 * holds one item click listener that subclasses invoke.
 */
package com.elrelin.pdfviewer.base;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;

    /**
     * Null until setOnItemClickListener is called; a later call replaces the earlier listener.
     */
    protected OnItemClickListener listener;

    public BaseRecyclerAdapter(@NonNull Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected Resources getResources() {
        return context.getResources();
    }

    protected String getString(int resourceId) {
        return context.getString(resourceId);
    }

    protected String getFormattedString(int resourceId, Object... formatArgs) {
        // formatArgs fill the format placeholders in the string resource.
        return context.getString(resourceId, formatArgs);
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.listener = listener;
    }
}
