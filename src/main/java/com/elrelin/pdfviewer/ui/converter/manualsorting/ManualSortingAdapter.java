/*
 * Shows images in a RecyclerView where each row gives the image's name, its one-based position and
 * a preview. A long press on a row starts a drag through the DragStartListener. Every position
 * maps to exactly one ImageItem, with no add tile and no selection handling. On a long press,
 * FeedbackManager gives feedback first if it is enabled, and then the pressed holder is passed to
 * onStartDrag.
 */
package com.elrelin.pdfviewer.ui.converter.manualsorting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseAdapter;
import com.elrelin.pdfviewer.base.BaseViewHolder;
import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import feedback.FeedbackManager;

import java.util.ArrayList;
import java.util.List;

public class ManualSortingAdapter extends BaseAdapter<BaseViewHolder> {
    private List<ImageItem> items;

    private final DragStartListener listener;

    public ManualSortingAdapter(@NonNull Context context, DragStartListener listener) {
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

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof EditConverterViewHolder) {
            if (items == null) return;
            if (items.size() <= 0) return;
            PathImage model = items.get(position);
            ((EditConverterViewHolder) holder).tvName.setText(model.getName());
            Glide.with(holder.itemView.getContext()).load(model.getEditPath()).into(((EditConverterViewHolder) holder).imgPreview);
            // Shows the item's stored position plus one, so a stored 0 becomes "1", regardless of
            // where the row now sits.
            String position1 = model.getPosition() + 1 + "";
            ((EditConverterViewHolder) holder).tvPosition.setText(position1);

            // Only long presses are handled; a plain tap on a row does nothing here.
            holder.itemView.setOnLongClickListener(view -> onItemLongClicked(holder, view));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the image layout, whatever the view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_edit, parent, false);
        return new EditConverterViewHolder(view);
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts exactly the images, with no extra slot for an add tile.
        return items.size();
    }

    private boolean onItemLongClicked(BaseViewHolder holder, View view) {
        performFeedback(holder.itemView);
        listener.onStartDrag(holder);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    // Gives feedback on the pressed view when that is turned on.
    private void performFeedback(View view) {
        if (FeedbackManager.getInstance().isEnabled()) {
            FeedbackManager.getInstance().perform(view);
        }
    }

    /**
     * The host receives the pressed row's holder here, after the feedback has been given.
     */
    interface DragStartListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
