/*
 * Feeds a RecyclerView with one row per ImageItem, followed by a single add tile, and forwards
 * taps on either to an ItemListener supplied by the host. The host hands over the list through
 * setItems and switches select mode with setSelectMode, and both calls rebind every visible row.
 * In select mode, image rows show an overlay and a checkbox that reflects each item's isSelect
 * flag, while the add tile is hidden. onCreateViewHolder picks the row layout from
 * getItemViewType, and onBindViewHolder then tells the two holder kinds apart by their class.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseAdapter;
import com.elrelin.pdfviewer.base.BaseViewHolder;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class EditConverterAdapter extends BaseAdapter<BaseViewHolder> {
    private List<ImageItem> items;

    /**
     * View type codes: getItemViewType returns one of these, and onCreateViewHolder inflates the
     * add layout for TYPE_ADD and the image layout for anything else.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_ADD = 2;

    private final ItemListener listener;
    private boolean selectMode = false;

    public EditConverterAdapter(@NonNull Context context, ItemListener listener) {
        super(context);
        this.listener = listener;
        items = new ArrayList<>();
    }

    public class EditConverterViewHolder extends BaseViewHolder {
        @BindView(R.id.imgPreview)
        ImageView imgPreview;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.viewLongClick)
        View viewLongClick;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;

        public EditConverterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AddViewHolder extends BaseViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile, so 3 images give a count of 4 and a null list counts
        // only the add tile.
        return items == null ? 1 : items.size() + 1;
    }

    // The position after the last image holds the add button.
    @Override
    public int getItemViewType(int position) {
        // With 3 images, positions 0 to 2 give TYPE_ITEM and position 3 gives TYPE_ADD; with a
        // null list, position 0 is the add tile.
        return items == null
                ? position == 0 ? TYPE_ADD : TYPE_ITEM
                : position == items.size() ? TYPE_ADD : TYPE_ITEM;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof EditConverterViewHolder) {
            // Stops on a null or empty list so that the get below is never reached without an
            // item.
            if (items == null) return;
            if (items.size() <= 0) return;
            ImageItem model = items.get(position);
            ((EditConverterViewHolder) holder).tvName.setText(model.getName());
            Glide.with(holder.itemView.getContext()).load(model.getEditPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(((EditConverterViewHolder) holder).imgPreview);
            // The label counts from one and uses the item's own position field, so a stored
            // position of 2 shows "3" whatever the adapter position is.
            String position1 = model.getPosition() + 1 + "";
            ((EditConverterViewHolder) holder).tvPosition.setText(position1);
            // The listener receives the position captured when this row was bound.
            holder.itemView.setOnClickListener(view -> onItemClicked(model, position, view));
            holder.itemView.setOnLongClickListener(view -> onItemLongClicked(model, view));
            ((EditConverterViewHolder) holder).cbSelect.setChecked(model.isSelect());
            if (selectMode) {
                ((EditConverterViewHolder) holder).viewLongClick.setVisibility(View.VISIBLE);
                ((EditConverterViewHolder) holder).cbSelect.setVisibility(View.VISIBLE);
            } else {
                ((EditConverterViewHolder) holder).viewLongClick.setVisibility(View.GONE);
                ((EditConverterViewHolder) holder).cbSelect.setVisibility(View.GONE);
            }
        } else {
            // While selecting, the add tile is set to GONE so it takes no taps; it becomes visible
            // again when select mode ends.
            if (selectMode) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(view -> onAddViewClicked(view));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_edit, parent, false);
            return new EditConverterViewHolder(view);
        }
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void onItemClicked(ImageItem item, int position, View view) {
        listener.onItemClick(view, item, position);
    }

    private boolean onItemLongClicked(ImageItem item, View view) {
        listener.onItemLongClick(view, item);
        // Returning true marks the long press as handled, so the view does not also report a
        // normal click for it.
        return true;
    }

    private void onAddViewClicked(View view) {
        listener.onAddClick();
    }

    /**
     * Implemented by the host: item taps carry the view, the ImageItem and its bound position,
     * long presses carry the view and the item, and the add tile only reports that it was tapped.
     */
    public interface ItemListener {
        void onItemClick(View view, ImageItem item, int position);

        void onItemLongClick(View view, ImageItem item);

        void onAddClick();
    }
}
