/*
 * Shows a list of OfficeFile entries as a vertical list, giving AdsItem entries an ads row and all
 * other entries a file row. onCreateViewHolder inflates a layout by view type, and
 * onBindViewHolder fills only file rows. Binding hides each row's checkbox and sets up two click
 * paths: the row goes to the base class listener and the more button goes to onLinearMoreClick.
 * The list is kept by reference, so the caller changes it and then notifies the adapter.
 */
package com.elrelin.pdfviewer.ui.fileAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.model.AdsItem;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.FileUtils;

import java.util.List;

import viewbinding.ItemLinearAdsBinding;

public class LinearFileAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType and onCreateViewHolder must agree on these codes; the values match those of
     * the grid adapter.
     */
    private final static int VIEW_TYPE_ADS = 1;
    private final static int VIEW_TYPE_FILE = 2;

    private final LayoutInflater inflater;
    private final OnFileMoreClickListener moreClickListener;
    private final List<OfficeFile> items;

    public LinearFileAdapter(@NonNull Context context, List<OfficeFile> listData, OnFileMoreClickListener listener) {
        super(context);

        this.items = listData;
        this.inflater = LayoutInflater.from(context);
        this.moreClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is not an AdsItem, so it gets a file row, which bind then leaves unfilled
        // because of the null check below.
        if (items.get(position) instanceof AdsItem) {
            return VIEW_TYPE_ADS;
        }
        return VIEW_TYPE_FILE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returns early on a stale position rather than letting items.get throw.
        if (position < 0 || position >= items.size()) return;

        // Ads rows need no binding and stop here.
        if (!(holder instanceof LinearFileViewHolder)) return;

        LinearFileViewHolder viewHolder = (LinearFileViewHolder) holder;
        OfficeFile file = items.get(position);
        if (file != null) {
            String path = file.getPath();
            // The file name picks the icon: PDFs get a Glide-loaded PdfThumbnail with the PDF
            // drawable while loading and on error, PowerPoint, Word and Excel names get fixed
            // drawables, and other names leave the icon as it was.
            if (FileUtils.isPdf(file.getName())) {
                com.bumptech.glide.Glide.with(getContext())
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
            // The selected state lets a marquee name scroll.
            viewHolder.nameText.setSelected(true);
            viewHolder.dateText.setText(file.getDate());
            viewHolder.sizeText.setText(file.getSize());
            // Hidden on every bind, so this adapter never shows the checkbox that the row layout
            // contains.
            viewHolder.checkBox.setVisibility(View.GONE);
            // position is fixed when these lambdas are made, so list changes need a notify call
            // before clicks report the right index.
            viewHolder.moreButton.setOnClickListener(view -> onLinearMoreClicked(viewHolder, file, position, view));
            holder.itemView.setOnClickListener(view -> onLinearItemClicked(holder, position, view));
        }
    }

    private void onLinearMoreClicked(LinearFileViewHolder viewHolder, OfficeFile item, int position, View view) {
        // The listener passed to the constructor must be non-null before this button is tapped,
        // because it is not checked here.
        moreClickListener.onLinearMoreClick(viewHolder.moreButton, item, position);
    }

    private void onLinearItemClicked(RecyclerView.ViewHolder holder, int position, View view) {
        // If the base class listener is unset, row taps do nothing.
        if (listener != null) {
            listener.onItemClick(holder.itemView, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADS) {
            // Ads rows inflate with the parent's context; file rows use the inflater from the
            // constructor context.
            return new LinearAdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_ads, parent, false));
        }
        View view = inflater.inflate(R.layout.item_file_linear, parent, false);
        return new LinearFileViewHolder(view);
    }

    class LinearAdsViewHolder extends RecyclerView.ViewHolder {
        ItemLinearAdsBinding binding;

        public LinearAdsViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemLinearAdsBinding.bind(itemView);
        }
    }

    class LinearFileViewHolder extends DebouncedClickViewHolder {
        ImageView extensionIcon;
        TextView nameText;
        TextView dateText;
        TextView sizeText;
        ImageView moreButton;
        CheckBox checkBox;

        LinearFileViewHolder(View itemView) {
            super(itemView);
            extensionIcon = itemView.findViewById(R.id.imgExtensionIcon);
            nameText = itemView.findViewById(R.id.tvName);
            dateText = itemView.findViewById(R.id.tvDate);
            sizeText =  itemView.findViewById(R.id.tvSize);
            moreButton = itemView.findViewById(R.id.imgMore);
            checkBox = itemView.findViewById(R.id.checkbox);
        }

    }
}
