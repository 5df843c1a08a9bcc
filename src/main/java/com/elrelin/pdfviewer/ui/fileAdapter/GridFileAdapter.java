/*
 * Shows a list of OfficeFile entries as a grid, giving each AdsItem entry an ads row and every
 * other entry a file cell. onCreateViewHolder inflates a layout per view type and onBindViewHolder
 * fills only file cells. createGridLayoutManager reads the same view types so that ads stretch
 * across the grid. Taps on a cell go to the base class listener, and taps on its more button go to
 * the OnFileMoreClickListener given at construction.
 */
package com.elrelin.pdfviewer.ui.fileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.model.AdsItem;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.FileUtils;

import java.util.List;

import viewbinding.ItemLinearAdsBinding;

public class GridFileAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType, the span lookup and onCreateViewHolder must all agree on these two codes.
     */
    private final static int VIEW_TYPE_ADS = 1;
    private final static int VIEW_TYPE_FILE = 2;

    /**
     * Held by reference, not copied, so the caller's changes show up here once the adapter is
     * notified.
     */
    private List<OfficeFile> items;
    private OnFileMoreClickListener moreClickListener;
    private LayoutInflater inflater;

    public GridFileAdapter(@NonNull Context context, List<OfficeFile> items, OnFileMoreClickListener moreClickListener) {
        super(context);
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof AdsItem) {
            return VIEW_TYPE_ADS;
        }
        return VIEW_TYPE_FILE;
    }

    /**
     * spanCount sets the number of cells per row; with 3, files at positions 0 to 2 share a row,
     * an ad at 3 returns span 3 and fills its own row, and files resume at 4.
     */
    public GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);

        // Ads rows take the full width of the grid
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int viewType = getItemViewType(position);
                if (viewType == VIEW_TYPE_ADS) {
                    // Reads the manager's current count rather than the spanCount argument, so ads
                    // stay full width after a later setSpanCount.
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        return layoutManager;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returns early on a stale position so that items.get cannot throw.
        if (position < 0 || position >= items.size()) return;

        // Ads holders fall through here with nothing bound.
        if (holder instanceof GridFileViewHolder) {
            final GridFileViewHolder viewHolder = (GridFileViewHolder) holder;
            final OfficeFile file = items.get(position);

            // The file name picks the icon: PDFs load a thumbnail through Glide with the PDF
            // drawable as placeholder and on error, office types load a fixed drawable, and any
            // other name leaves the icon as it was.
            if (FileUtils.isPdf(file.getName())) {
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(new thumbnail.PdfThumbnail(file.getPath()))
                        .placeholder(R.drawable.ic_pdf)
                        .error(R.drawable.ic_pdf)
                        .into(viewHolder.extensionIcon);
            } else if (FileUtils.isPowerPoint(file.getName())) {
                com.bumptech.glide.Glide.with(getContext()).load(R.drawable.powerpoint_png_512).into(viewHolder.extensionIcon);
            } else if (FileUtils.isWord(file.getName())) {
                com.bumptech.glide.Glide.with(getContext()).load(R.drawable.word_png_512).into(viewHolder.extensionIcon);
            } else if (FileUtils.isXlsx(file.getName())) {
                com.bumptech.glide.Glide.with(getContext()).load(R.drawable.excel_png_512).into(viewHolder.extensionIcon);
            }

            viewHolder.nameText.setText(file.getName());
            // A TextView scrolls as a marquee only while it is selected.
            viewHolder.nameText.setSelected(true);
            viewHolder.dateText.setText(file.getDate());
            viewHolder.sizeText.setText(file.getSize());
            // Both lambdas capture position when the cell is bound, so after the list changes the
            // adapter must be notified or clicks report an old index.
            viewHolder.moreButton.setOnClickListener(view -> onGridMoreClicked(viewHolder, file, position, view));
            viewHolder.itemView.setOnClickListener(view -> onGridItemClicked(viewHolder, position, view));

        }
    }

    private void onGridMoreClicked(GridFileViewHolder viewHolder, OfficeFile item, int position, View view) {
        // moreClickListener has no null check, so it must be set before any more button is tapped.
        moreClickListener.onGridMoreClick(viewHolder.moreButton, item, position);
    }

    private void onGridItemClicked(GridFileViewHolder holder, int position, View view) {
        // listener comes from BaseRecyclerAdapter and may be unset, in which case cell taps are
        // ignored.
        if (listener != null) {
            listener.onItemClick(holder.itemView, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ads rows reuse the linear ads layout inside the grid; file cells use the inflater built
        // from the constructor context.
        if (viewType == VIEW_TYPE_ADS) {
            return new GridAdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_ads, parent, false));
        }
        View view = inflater.inflate(R.layout.item_file_gird, parent, false);
        return new GridFileViewHolder(view);
    }

    class GridAdsViewHolder extends RecyclerView.ViewHolder {
        ItemLinearAdsBinding binding;

        public GridAdsViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemLinearAdsBinding.bind(itemView);
        }
    }

    class GridFileViewHolder extends DebouncedClickViewHolder {
        ImageView extensionIcon;
        TextView nameText;
        TextView dateText;
        TextView sizeText;
        ImageView moreButton;

        GridFileViewHolder(View itemView) {
            super(itemView);
            extensionIcon = itemView.findViewById(R.id.imgExtensionIcon);
            nameText = itemView.findViewById(R.id.tvName);
            dateText =  itemView.findViewById(R.id.tvDate);
            sizeText =  itemView.findViewById(R.id.tvSize);
            moreButton = itemView.findViewById(R.id.imgMore);
        }
    }
}
