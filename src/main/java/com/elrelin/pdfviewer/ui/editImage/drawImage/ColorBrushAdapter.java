/*
 * Shows each ColorBrush as a bitmap swatch in a RecyclerView and outlines the chosen one with a
 * select background. setColors fills the adapter's list and redraws it, and a click on a row is
 * passed to the inherited listener as (view, position).
 */
package com.elrelin.pdfviewer.ui.editImage.drawImage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.ui.editImage.model.ColorBrush;

import java.util.ArrayList;
import java.util.List;

public class ColorBrushAdapter extends BaseRecyclerAdapter<ColorBrushAdapter.ColorViewHolder> {
    private final List<ColorBrush> colorBrushes = new ArrayList<>();

    ColorBrushAdapter(Context context) {
        super(context);
    }

    /**
     * Swaps the arguments into the listener's (view, position) order.
     */
    private void onItemClick(int position, View view) {
        listener.onItemClick(view, position);
    }

    @Override
    public int getItemCount() {
        return colorBrushes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        ColorBrush temp = colorBrushes.get(position);
        holder.colorImage.setImageBitmap(temp.getBitmap());
        if (temp.IsChoose()) {
            holder.colorImage.setBackgroundResource(R.drawable.bg_item_color_select);
        } else {
            holder.colorImage.setBackgroundResource(R.drawable.bg_item_color_no_select);
        }
        // The lambda keeps the position from this bind, and each bind sets a fresh one, so a
        // recycled holder reports its new row.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color_brush, parent, false);
        return new ColorViewHolder(itemView);
    }

    /**
     * Copies the elements into the adapter's own list, so a later clear of the caller's list
     * leaves the adapter intact. The ColorBrush objects themselves are shared, so setIsChoose
     * changes made by the caller show after the next notifyDataSetChanged.
     */
    public void setColors(List<ColorBrush> data) {
        if (colorBrushes.size() > 0) {
            colorBrushes.clear();
        }
        colorBrushes.addAll(data);
        this.notifyDataSetChanged();
    }

    static class ColorViewHolder extends DebouncedClickViewHolder {
        ImageView colorImage;

        ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.imgItemColorBrush);
        }
    }
}
