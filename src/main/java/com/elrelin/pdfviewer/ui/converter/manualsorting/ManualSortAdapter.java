/*
 * Binds each ImageItem into the item_image_edit layout: its name, a Glide preview of its edit path
 * and a one-based number from its stored position. The layout's checkbox and long-click views are
 * looked up but never changed here. A long press gives haptic feedback and passes the holder to
 * DragStartListener, which in ManualSortActivity starts the ItemTouchHelper drag. The list is held
 * by reference, so moves made by the activity on its own list show up here directly.
 */
package com.elrelin.pdfviewer.ui.converter.manualsorting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.util.VibratorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid for manual sorting with no add cell. Long pressing a row starts a drag through listener.
 */
public class ManualSortAdapter extends BaseRecyclerAdapter<DebouncedClickViewHolder> {

    /**
     * The same list object the caller passed to setItems, not a copy.
     */
    private List<ImageItem> items;
    private final DragStartListener listener;

    public ManualSortAdapter(@NonNull Context context, DragStartListener listener) {
        super(context);
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Exactly one row per item, with no extra rows. Adapter positions therefore match the list
        // indexes that onItemMoved uses.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DebouncedClickViewHolder holder, int position) {
        if (holder instanceof ManualSortViewHolder) {
            if (items != null && items.size() > 0) {
                // The list holds ImageItem but is read as PathImage here, so ImageItem must be
                // assignable to PathImage for this to compile.
                PathImage item = items.get(position);
                ManualSortAdapter.ManualSortViewHolder mHolder = (ManualSortAdapter.ManualSortViewHolder) holder;
                mHolder.nameView.setText(item.getName());
                Glide.with(holder.itemView.getContext())
                        .load(item.getEditPath())
                        .into(mHolder.previewView);
                // Shows the stored position plus one, so stored 0 shows "1". During a drag the
                // labels keep their old values until onDragEnded renumbers the items and
                // refreshes.
                String position_txt = String.valueOf(item.getPosition()+1);
                mHolder.positionView.setText(position_txt);

                // The listener passes the holder itself rather than a position, because
                // ItemTouchHelper.startDrag needs the holder whose view is being dragged.
                holder.itemView.setOnLongClickListener(v -> onItemLongClicked(holder, v));
            }
        }
    }

    private boolean onItemLongClicked(DebouncedClickViewHolder holder, View view) {
        // Haptic feedback runs only when VibratorHelper reports a vibrator.
        performHaptic(holder.itemView);
        listener.onDragStart(holder);
        // Returning true consumes the long press, so it does not also count as a click.
        return true;
    }

    private void performHaptic(View view) {
        if (VibratorHelper.getInstance().hasVibrator()) {
            VibratorHelper.getInstance().performHaptic(view);
        }
    }


    @NonNull
    @Override
    public DebouncedClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is not checked.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_edit, parent, false);
        return new ManualSortAdapter.ManualSortViewHolder(view);
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ManualSortViewHolder extends DebouncedClickViewHolder {
        ImageView previewView;
        TextView positionView, nameView;
        View longClickView;
        CheckBox selectBox;

        public ManualSortViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.imgPreview);
            positionView = itemView.findViewById(R.id.tvPosition);
            nameView = itemView.findViewById(R.id.tvName);
            longClickView = itemView.findViewById(R.id.viewLongClick);
            selectBox = itemView.findViewById(R.id.cbSelect);
        }

    }
    /**
     * Package-private; ManualSortActivity implements it to start drags.
     */
    interface DragStartListener {
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }
}
