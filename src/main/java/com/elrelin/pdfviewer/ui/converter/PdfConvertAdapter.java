/*
 * Shows a list of PdfConvertItem rows in a RecyclerView, then one extra spacer row. Each row shows
 * a thumbnail, name, date, size, image count and lock state, plus a badge when the item's path
 * points to an existing file. Binding runs through DebouncedClickViewHolder.setPosition, which
 * each holder overrides: the item holder reads the adapter's items list and selectionMode, and the
 * spacer holder reads spaceHeight. setItems, setSpaceHeight and setSelectionMode each store their
 * value and then redraw every row. Clicks and long clicks on a row go to PdfConvertListener with
 * the bound item, and the more and share clicks also pass its position.
 */
package com.elrelin.pdfviewer.ui.converter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amaze.filemanager.utils.Utils;
import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;
import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ImageUtils;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists converted PDF entries followed by one spacer row at the end. Every click is passed to
 * listener.
 */
public class PdfConvertAdapter extends BaseRecyclerAdapter<DebouncedClickViewHolder> {
    private final PdfConvertListener listener;
    /**
     * Held by reference as passed to setItems, and must not be null because getItemCount calls
     * size on it.
     */
    private List<PdfConvertItem> items;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeSpace = 2;
    private boolean selectionMode;
    /**
     * Extra height for the spacer row, added on top of its 96 dp base in setPosition of
     * SpaceViewHolder.
     */
    private int spaceHeight = 0;


    public PdfConvertAdapter(@NonNull Context context, PdfConvertListener listener) {
        super(context);
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Every item gets a row, plus one spacer row. For example, 3 items give 4 rows: positions
        // 0 to 2 are items and 3 is the spacer. An empty list gives only the spacer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The spacer always takes the last position, so item holders only get positions below
        // items.size() and items.get never goes out of range.
        if (position == items.size()) {
            return viewTypeSpace;
        }
        return viewTypeItem;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // A full refresh is needed because every item row shows or hides its buttons and checkbox
        // based on this flag.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DebouncedClickViewHolder holder, int position) {
        // The adapter sets no views itself; each holder's setPosition override fills its own row.
        holder.setPosition(position);
    }

    @NonNull
    @Override
    public DebouncedClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the item code gets the spacer layout.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_converter, parent, false);
            return new PdfItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_view, parent, false);
            return new SpaceViewHolder(view);
        }

    }

    public void setItems(List<PdfConvertItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSpaceHeight(int spaceHeight) {
        this.spaceHeight = spaceHeight;
        // Rebinding all rows makes the spacer holder read the new height in its setPosition.
        notifyDataSetChanged();
    }

    public interface PdfConvertListener {
        void onMoreClick(View anchor, PdfConvertItem item, int position);
        void onShareClick(View anchor, PdfConvertItem item, int position);
        void onItemClick(View anchor,  PdfConvertItem item);

        void onItemLongClick( PdfConvertItem item);
    }

    public class SpaceViewHolder extends DebouncedClickViewHolder {
        FrameLayout spaceView;
        public SpaceViewHolder(View view) {
            super(view);
            spaceView = view.findViewById(R.id.itemSpace);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            ViewGroup.LayoutParams params = spaceView.getLayoutParams();
            // The height is spaceHeight plus 96 dp converted by Utils.dpToPx. With spaceHeight 0,
            // the spacer is just the 96 dp base.
            params.height = spaceHeight + Utils.dpToPx(itemView.getContext(),96);
            spaceView.setLayoutParams(params);
        }
    }

    public class PdfItemViewHolder extends DebouncedClickViewHolder {
        TextView nameView, dateView, sizeView, countView, pdfBadgeView;
        ShapeableImageView avatarView;
        ImageView moreButton, shareButton;
        CheckBox selectCheckBox;
        FrameLayout lockLayout;

        public PdfItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgAvatar);
            nameView = itemView.findViewById(R.id.tvName);
            dateView = itemView.findViewById(R.id.tvDate);
            sizeView = itemView.findViewById(R.id.tvSize);
            moreButton = itemView.findViewById(R.id.imgMore);
            shareButton = itemView.findViewById(R.id.imgShare);
            countView = itemView.findViewById(R.id.tvCountItem);
            pdfBadgeView = itemView.findViewById(R.id.tvIsPdf);
            selectCheckBox = itemView.findViewById(R.id.cbSelect);
            lockLayout = itemView.findViewById(R.id.flPdfLock);
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);
            PdfConvertItem item = items.get(position);

                Glide.with(itemView.getContext())
                        .load(item.getAvatar())
                        .into(avatarView);
            nameView.setText(item.getName());
            nameView.setSelected(true);
            dateView.setText(item.getDateAdd());
            sizeView.setText(ImageUtils.formatFileSize(item.getSize()));
            // The count is turned into a String first, because TextView.setText(int) would treat
            // the number as a resource id.
            String count = item.getCountImage() + "";
            countView.setText(count);

            // A non-empty password shows the lock overlay in place of the thumbnail. INVISIBLE
            // keeps the space of the hidden view, so the row layout does not shift.
            if (item.getPassword() != null && !item.getPassword().isEmpty()) {
                lockLayout.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.INVISIBLE);
            } else {
                lockLayout.setVisibility(View.INVISIBLE);
                avatarView.setVisibility(View.VISIBLE);
            }
            // Holders are reused, so all listeners are set again on each bind. The lambdas capture
            // the item and position of this bind.
            moreButton.setOnClickListener(v -> onMoreClicked(item, position, v));
            shareButton.setOnClickListener(v -> onShareClicked(item, position, v));
            itemView.setOnClickListener(v-> onItemClicked(item, v));
            itemView.setOnLongClickListener(v -> onItemLongClicked(item,v));

            // The badge shows only when the path is non-null, non-empty and FileUtils.fileExists
            // reports the file. Otherwise GONE removes its space.
            pdfBadgeView.setVisibility(item.getPath() != null && !item.getPath().isEmpty() && FileUtils.fileExists(item.getPath()) ? View.VISIBLE : View.GONE);

            // The checked state is set on every bind, so a recycled row never keeps the check of
            // the item it showed before.
            selectCheckBox.setChecked(item.isSelect());
            // In selection mode the checkbox replaces the share and more buttons, so those two
            // cannot be tapped then.
            if (selectionMode) {
                shareButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                selectCheckBox.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                selectCheckBox.setVisibility(View.GONE);
            }
        }

        private void onMoreClicked(PdfConvertItem item, int position, View view) {
            listener.onMoreClick(view, item,  position);
        }
        private void onShareClicked(PdfConvertItem item, int position, View view) {
            listener.onShareClick(view, item,  position);
        }
        private void onItemClicked(PdfConvertItem item, View view) {
            listener.onItemClick(view, item);
        }

        private boolean onItemLongClicked(PdfConvertItem item, View view) {
            listener.onItemLongClick(item);
            // Returning true consumes the long press, so no plain click is sent after it.
            return true;
        }
    }
}
