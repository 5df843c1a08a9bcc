/*
 * Fills the thumbnail strip under the preview pager. Each row loads its image's edited path with
 * Glide and shows a tick when that item is marked selected. The list is shared with the activity,
 * which sets the select flags in showPage and then calls notifyDataSetChanged. A tapped row
 * reports its position through the listener inherited from BaseRecyclerAdapter, and the activity
 * uses it to move the pager.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import java.util.List;

public class ThumbnailAdapter extends BaseRecyclerAdapter<ThumbnailAdapter.ThumbnailViewHolder> {
    private final List<ImageItem> images;

    public ThumbnailAdapter(@NonNull Context context, List<ImageItem> images) {
        super(context);
        this.images = images;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf_preview_thumb, parent, false);
        return new ThumbnailViewHolder(view);
    }

    /**
     * The position is the one captured when the row was bound; it stays current after removals
     * because the activity rebinds all rows through notifyDataSetChanged in showPage.
     */
    private void onItemClick(int position,View v){
        listener.onItemClick(v,position);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        holder.setPosition(position);
        // A new click listener is set on every bind, so a recycled row reports its latest
        // position.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position,v);
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ThumbnailViewHolder extends DebouncedClickViewHolder {
        ImageView thumbImage;
        ImageView tickImage;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.imgPreview);
            tickImage = itemView.findViewById(R.id.imgTick);
        }

        @Override
        public void setPosition(int position) {
            // super.setPosition runs first. The tick follows the isSelect flag, and showPage sets
            // that flag on exactly one item, so only one row shows the tick after each page
            // change.
            super.setPosition(position);
            ImageItem item = images.get(position);
            Glide.with(itemView.getContext())
                    .load(item.getEditPath())
                    .into(thumbImage);
            if (item.isSelect()) {
                tickImage.setVisibility(View.VISIBLE);
            } else {
                tickImage.setVisibility(View.GONE);
            }
        }
    }
}
