/*
 * Feeds filter preview rows to a RecyclerView and reports which filter the user taps. setItems
 * swaps in the list and redraws. Each bind shows the item's name and bitmap through Glide, picks
 * the title background from the item's selected flag and attaches a click handler. A tap passes
 * the item's type to the registered listener, then marks every item of that type selected and
 * redraws all rows, so the highlight follows the last tap.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseAdapter;
import com.elrelin.pdfviewer.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class FilterImageAdapter extends BaseAdapter<FilterImageAdapter.FilterImageViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setItems runs. setItems stores the caller's
     * list itself rather than a copy.
     */
    private List<FilterImageItem> items = new ArrayList<>();

    public interface OnFilterSelectListener {
        void onFilterSelected(int index);
    }

    private OnFilterSelectListener listener;

    public FilterImageAdapter(@NonNull @NotNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FilterImageAdapter.FilterImageViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf_preview_filter, parent, false);
        return new FilterImageViewHolder(itemView);
    }

    public void setItems(List<FilterImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull FilterImageViewHolder holder, int position) {
        holder.bind(position);
    }


    public class FilterImageViewHolder extends BaseViewHolder {

        @BindView(R.id.imgPreview)
        ImageView imgPreview;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public FilterImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onItemClick(FilterImageItem item, View view) {
            // listener is assigned only through setOnFilterSelectListener, so it must be set
            // before rows can be tapped. The value passed is the item's type, not its row
            // position.
            listener.onFilterSelected(item.getType());
            updateSelection(item);
        }

        // Marks only the items of the clicked filter type as selected.
        private void updateSelection(FilterImageItem item) {
            // The iterable is the adapter's list field. The loop variable with the same name
            // shadows it only inside the body.
            for (final FilterImageItem items : items) {
                items.setSelect(item.getType() == items.getType());
            }
            notifyDataSetChanged();
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            final FilterImageItem item = items.get(position);
            tvTitle.setText(item.getName());
            Glide.with(itemView.getContext()).load(item.getBitmap()).into(imgPreview);
            // The handler is replaced on every bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener(v -> onItemClick(item, v));
            if (item.isSelect()) {
                tvTitle.setBackgroundResource(R.drawable.bg_select_tv_image_name);
            } else {
                tvTitle.setBackgroundResource(R.drawable.bg_tv_image_name);
            }
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }
}
