/*
 * Shows the color swatches as list rows. Each row displays its ColorBrush bitmap, with a selected
 * or unselected background chosen by IsChoose, and a tap is passed to the listener held by
 * BaseAdapter along with the row's position. setColorBrushes replaces the whole list and refreshes
 * every row.
 */
package com.elrelin.pdfviewer.ui.editImage.drawImage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseAdapter;
import com.elrelin.pdfviewer.base.BaseViewHolder;
import com.elrelin.pdfviewer.ui.editImage.model.ColorBrush;

import java.util.ArrayList;
import java.util.List;

public class ColorDrawerAdapter extends BaseAdapter<ColorDrawerAdapter.ColorViewHolder> {
    /**
     * The entries are the same ColorBrush objects the caller passed, so choose flags set on them
     * later show up after notifyDataSetChanged.
     */
    private final List<ColorBrush> colorBrushes = new ArrayList<>();

    ColorDrawerAdapter(Context context) {
        super(context);
    }

    static class ColorViewHolder extends BaseViewHolder {
        @BindView(R.id.imgItemColorBrush)
        ImageView imgItemColor;

        ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        ColorBrush colorBrush = colorBrushes.get(position);
        holder.imgItemColor.setImageBitmap(colorBrush.getBitmap());
        if (colorBrush.IsChoose()) {
            holder.imgItemColor.setBackgroundResource(R.drawable.bg_item_color_select);
        } else {
            holder.imgItemColor.setBackgroundResource(R.drawable.bg_item_color_no_select);
        }
        // The position is captured when the row is bound; it stays correct because the list only
        // changes through notifyDataSetChanged, which rebinds every row.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_brush, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colorBrushes.size();
    }

    public void setColorBrushes(List<ColorBrush> colorBrushes) {
        if (this.colorBrushes.size() > 0) {
            this.colorBrushes.clear();
        }
        this.colorBrushes.addAll(colorBrushes);
        notifyDataSetChanged();
    }

    private void onItemClick(int position, View view) {
        // onItemClickListener comes from BaseAdapter and must be set before the first tap.
        onItemClickListener.onItemClick(view, position);
    }
}
