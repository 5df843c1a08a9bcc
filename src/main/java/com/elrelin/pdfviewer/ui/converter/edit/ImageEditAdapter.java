/*
 * Shows a grid of ImageItem previews followed by one "add" cell at the end. Image rows get their
 * name, a Glide preview of the edit path and a one-based number. That number comes from the item's
 * stored position, not from the adapter position. In selection mode, image rows show a checkbox
 * and an overlay view, and the add cell is hidden. Clicks and long clicks on images go to
 * ImageEditListener with the item, and a tap on the add cell calls onAddClick.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageEditAdapter extends BaseRecyclerAdapter<DebouncedClickViewHolder> {

    /**
     * May be set to null through setImages. getItemCount and getItemViewType both treat null as a
     * list with only the add cell.
     */
    private List<ImageItem> images;
    private final ImageEditListener listener;

    private final int viewTypeAdd = 2;
    private final int viewTypeItem = 1;
    private boolean selectionMode = false;

    public ImageEditAdapter(@NonNull Context context, ImageEditListener listener) {
        super(context);
        this.listener = listener;
        images = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list gives just the add cell. Otherwise, for example, 5 images give 6 rows, with
        // the add cell at position 5.
        if(images == null) {
            return 1;
        } else {
            return images.size()+1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (images == null){
            // With a null list, getItemCount reports one row, so position 0 is the only one
            // reached here, and it is the add cell.
            if(position == 0) {
                return viewTypeAdd;
            } else {
                return viewTypeItem;
            }
        } else if (position == images.size()) {
            return viewTypeAdd;
        } else {
            return viewTypeItem;
        }
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DebouncedClickViewHolder holder, int position) {
        if (holder instanceof ImageEditViewHolder) {
            // Binding is skipped for a null or empty list. In that case only the add cell exists,
            // so no image holder should reach this point.
            if (images != null && images.size() > 0) {
                ImageItem item = images.get(position);
                ImageEditAdapter.ImageEditViewHolder mHolder = (ImageEditAdapter.ImageEditViewHolder) holder;
                mHolder.nameView.setText(item.getName());
                // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
                // disk cache, so rebinding a preview can be served from disk.
                Glide.with(holder.itemView.getContext())
                        .load(item.getEditPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mHolder.previewView);
                // The label is the stored position plus one, so stored 0 shows "1". It changes
                // only when the item's position field is rewritten, not when the row moves in the
                // adapter.
                String position_txt = String.valueOf(item.getPosition()+1);
                mHolder.positionView.setText(position_txt);

                // Set on every bind because holders are reused. The lambda captures this bind's
                // item and position, and the refreshes in the setters rebind rows so they stay
                // current.
                holder.itemView.setOnClickListener(v -> onItemClicked(item, position, v));
                holder.itemView.setOnLongClickListener(v -> onItemLongClicked(item,v));

                // The check is reset on every bind, so a recycled cell does not show another
                // image's selection.
                mHolder.selectBox.setChecked(item.isSelect());
                if (selectionMode) {
                    mHolder.longClickView.setVisibility(View.VISIBLE);
                    mHolder.selectBox.setVisibility(View.VISIBLE);
                }  else{
                    mHolder. longClickView.setVisibility(View.GONE);
                    mHolder.selectBox.setVisibility(View.GONE);
                }
            }
        } else {
            // The add cell is hidden with GONE while selecting and shown again when selection mode
            // ends. It still counts as a row in getItemCount.
            if (selectionMode) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(v-> onAddClicked(v));
        }
    }

    private void onItemClicked(ImageItem item, int position, View view) {
        listener.onItemClick(view, item, position);
    }

    private boolean onItemLongClicked(ImageItem item, View view) {
        listener.onItemLongClick(view, item);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void onAddClicked(View view) {
        listener.onAddClick();
    }



    @NonNull
    @Override
    public DebouncedClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the item code gets the add cell layout.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_edit, parent, false);
            return new ImageEditAdapter.ImageEditViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add, parent, false);
            return new ImageEditAdapter.AddViewHolder(view);
        }
    }

    /**
     * Accepts null, which leaves only the add cell. Any list is stored by reference.
     */
    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public class AddViewHolder extends DebouncedClickViewHolder {
        public AddViewHolder(View view) {
            super(view);
        }

    }
    public class ImageEditViewHolder extends DebouncedClickViewHolder {
        ImageView previewView;
        TextView positionView, nameView;
        View longClickView;
        CheckBox selectBox;

        public ImageEditViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.imgPreview);
            positionView = itemView.findViewById(R.id.tvPosition);
            nameView = itemView.findViewById(R.id.tvName);
            longClickView = itemView.findViewById(R.id.viewLongClick);
            selectBox = itemView.findViewById(R.id.cbSelect);
        }

    }

    public interface ImageEditListener {
        void onItemClick(View view, ImageItem item, int position);
        void onItemLongClick(View view, ImageItem item);
        void onAddClick();
    }
}
