/*
 * Supplies a RecyclerView with one thumbnail row per image item, inflating the thumb layout for
 * each new holder and filling it on bind. Binding loads the item's edited image into the preview
 * and shows a tick for selected items. Taps pass the row's view and position to the item click
 * listener kept by the base adapter.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseAdapter;
import com.elrelin.pdfviewer.base.BaseViewHolder;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import java.util.List;

public class PdfPreviewAdapter extends BaseAdapter<PdfPreviewAdapter.ImageFilterViewModel> {

    /**
     * The constructor assigns the caller's list by reference without copying it, so getItemCount
     * and bind read the caller's list as it currently is.
     */
    private final List<ImageItem> items;

    public PdfPreviewAdapter(@NonNull Context context, List<ImageItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageFilterViewModel holder, int position) {
        holder.bind(position);
        // The lambda keeps the position given to this bind, so the row reports that index until it
        // is bound again.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @NonNull
    @Override
    public ImageFilterViewModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf_preview_thumb, parent, false);
        return new ImageFilterViewModel(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClick(int position, View view) {
        itemClickListener.onItemClicked(view, position);
    }

    public class ImageFilterViewModel extends BaseViewHolder {
        @BindView(R.id.imgPreview)
        ImageView imgPreview;
        @BindView(R.id.imgTick)
        ImageView imgTick;

        public ImageFilterViewModel(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            ImageItem imageItem = items.get(position);
            Glide.with(itemView.getContext())
                    .load(imageItem.getEditPath())
                    .into(imgPreview);
            // Both branches set visibility because holders are reused, and a recycled row would
            // otherwise keep the tick state of its previous item; GONE also frees the tick's space
            // in the layout.
            if (imageItem.isSelect()) {
                imgTick.setVisibility(View.VISIBLE);
            } else {
                imgTick.setVisibility(View.GONE);
            }
        }
    }
}
