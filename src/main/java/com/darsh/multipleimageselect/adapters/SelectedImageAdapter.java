/*
 * Shows selected image paths as a list with a delete button on each item. There is no camera tile,
 * so adapter positions equal list indexes. Paths can be appended one at a time or in bulk,
 * replaced as a whole, or removed by position, and each change sends the narrowest RecyclerView
 * notification that fits it. A delete press only reports the position to OnClickDelImageListener;
 * the list itself changes only when remove is called.
 */
package com.darsh.multipleimageselect.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mImages = new ArrayList<>();
    private OnClickDelImageListener mOnClickDelImageListener;

    public void addImage(String image) {
        mImages.add(image);
        // The new path is the last item, so its position is the size minus one after the add.
        notifyItemInserted(mImages.size() - 1);
    }

    public void addImages(List<String> images) {
        // The start position is taken before adding: with 3 existing paths and 2 new ones, items 3
        // and 4 are announced as inserted.
        int pos = mImages.size();
        mImages.addAll(images);
        notifyItemRangeInserted(pos, images.size());
    }

    @Override
    public int getItemCount() {
        if (mImages == null) {
            return 0;
        }
        return mImages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectedImageViewHolder) {
            ((SelectedImageViewHolder) holder).onBind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_image, parent, false);
        return new SelectedImageViewHolder(view);
    }

    public void remove(int position) {
        // Out-of-range positions, including -1 from a holder that has no position, are ignored and
        // send no notification.
        if (position >= 0 && mImages.size() > position) {
            mImages.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setImages(List<String> images) {
        mImages.clear();
        mImages.addAll(images);
        notifyDataSetChanged();
    }

    public void setOnClickDelImageListener(OnClickDelImageListener onClickDelImageListener) {
        mOnClickDelImageListener = onClickDelImageListener;
    }

    public interface OnClickDelImageListener {
        void onDel(int position);
    }

    class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg, mImgDel;

        private SelectedImageViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);

            mImgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickDelImageListener != null) {
                        // Passes the current adapter position, which already matches the list
                        // index because this list has no header.
                        mOnClickDelImageListener.onDel(getAdapterPosition());
                    }
                }
            });
        }

        private void initViews(View itemView) {
            mImg = itemView.findViewById(R.id.img);
            mImgDel = itemView.findViewById(R.id.imgDel);
        }

        private void onBind() {
            String path = mImages.get(getAdapterPosition());
            // A null or empty path starts no load, so the ImageView is not given a new image.
            if (!TextUtils.isEmpty(path)) {
                Glide.with(itemView.getContext())
                        .load(path)
                        .into(mImg);
            }
        }
    }
}
