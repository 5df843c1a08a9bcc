/*
 * Feeds a RecyclerView grid of images preceded by a camera tile, and marks the images that are in
 * the shared ImagesCache selection. Each adapter position is one past its index in mImages.
 * getItemViewType checks the cache on every call, so selected images get a separate layout with a
 * count label, which getCount fills from the same cache. After the selection changes, notifyImage
 * makes one image go through this again so it can switch layout. Taps report either the camera
 * tile or the image index to OnImageClickListener.
 */
package com.darsh.multipleimageselect.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.R;
import com.darsh.multipleimageselect.helpers.ImagesCache;
import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView Adapter to handle displaying list of images.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * There are three view types: the camera tile, an unselected image, and a selected image whose
     * layout adds a count label.
     */
    private static final int CAMERA_TYPE = 0;
    private static final int IMAGE_TYPE = 1;
    private static final int IMAGE_SELECT_TYPE = 2;
    private List<Image> mImages = new ArrayList<>();
    private OnImageClickListener mOnImageClickListener;

    /**
     * Counts the cache entries that share this image's path. The cache does not filter duplicates,
     * so the result can exceed one; for example, two selected entries with path p give 2 for an
     * image whose path is p.
     */
    private int getCount(Image item) {
        int count = 0;
        List<Image> images = ImagesCache.getInstance().getImages();
        for (Image i : images) {
            if (item.path.equals(i.path)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return mImages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CAMERA_TYPE;
        }

        // The type depends on the cache at the moment of the call, so one position can change type
        // after a selection change, and RecyclerView then rebinds it with the other holder class.
        Image image = mImages.get(position - 1);
        if (ImagesCache.getInstance().contains(image.path)) {
            return IMAGE_SELECT_TYPE;
        }

        return IMAGE_TYPE;
    }

    /**
     * Finds the image with the list's contains and indexOf, which rely on Image equality, then
     * notifies index plus one to allow for the camera tile; index 4, for example, refreshes item
     * 5. Images that are not in the list are ignored.
     */
    public void notifyImage(Image image) {
        if (mImages.contains(image)) {
            int position = mImages.indexOf(image);
            notifyItemChanged(position + 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both image holders load the same path, but only the selected holder also gets its count
        // from getCount as text.
        if (holder instanceof ImageViewHolder) {
            Glide.with(holder.itemView.getContext())
                    .load(mImages.get(position - 1).path)
                    .into(((ImageViewHolder) holder).mImg);
        } else if (holder instanceof ImageSelectViewHolder) {
            Glide.with(holder.itemView.getContext())
                    .load(mImages.get(position - 1).path)
                    .into(((ImageSelectViewHolder) holder).mImg);
            ((ImageSelectViewHolder) holder).mTvCount.setText(getCount(mImages.get(position - 1)) + "");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CAMERA_TYPE) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_camera, parent, false);
            return new CameraViewHolder(view);
        } else if (viewType == IMAGE_SELECT_TYPE) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_image_2, parent, false);
            return new ImageSelectViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Sets the images to be shown in RecyclerView list.
     */
    public void setImages(List<Image> images) {
        mImages.clear();
        mImages.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Sets click listener for image click events.
     */
    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    /**
     * Interface to handle picture click events in RecyclerView.
     */
    public interface OnImageClickListener {
        void onCameraClick();
        void onImageClick(int position);
    }

    /**
     * ViewHolder class to represent a picture row in RecyclerView.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;

        private ImageViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        // Reports the index into the image list, not the adapter position, so a
                        // tap on adapter position 1 is reported as 0.
                        mOnImageClickListener.onImageClick(getAdapterPosition() - 1);
                    }
                }
            });
        }
    }

    /**
     * This holder is for images that are currently in the cache. Clicks behave as in
     * ImageViewHolder, and it adds the count label that onBindViewHolder sets.
     */
    class ImageSelectViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTvCount;

        private ImageSelectViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTvCount = itemView.findViewById(R.id.tvCount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick(getAdapterPosition() - 1);
                    }
                }
            });
        }
    }

    /**
     * ViewHolder class to represent the camera item in RecyclerView.
     */
    class CameraViewHolder extends RecyclerView.ViewHolder {
        private CameraViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onCameraClick();
                    }
                }
            });
        }
    }
}
