/*
 * Feeds a RecyclerView grid whose first cell is a fixed camera tile, followed by one cell per
 * album. setAlbums replaces the backing list and refreshes the whole grid. Because of the camera
 * tile, every adapter position is one past its album index, so position 1 shows album 0. Taps go
 * to the registered OnAlbumClickListener: the camera tile calls onCameraClick, and an album cell
 * calls onAlbumClick with that album's name.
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
import com.darsh.multipleimageselect.models.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView Adapter to handle displaying list of albums.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view types let onCreateViewHolder inflate the camera layout for position 0 and the
     * album layout for every other position.
     */
    private static final int CAMERA_TYPE = 0;
    private static final int ALBUM_TYPE = 1;
    /**
     * Holds the adapter's own list: setAlbums copies the given albums into it rather than keeping
     * the caller's list, so later changes to that list are not seen until setAlbums is called
     * again.
     */
    private List<Album> mAlbums = new ArrayList<>();
    private OnAlbumClickListener mOnAlbumClickListener;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return CAMERA_TYPE;
        return ALBUM_TYPE;
    }

    @Override
    public int getItemCount() {
        // The extra item is the camera tile, so an empty album list still shows one cell.
        return mAlbums.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Camera holders have nothing to bind, so only album cells read data here.
        if (holder instanceof AlbumViewHolder) {
            ((AlbumViewHolder) holder).onBind();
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
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_view_item_album_select, parent, false);
        return new AlbumViewHolder(view);
    }

    /**
     * Sets the album to be shown in list.
     */
    public void setAlbums(List<Album> albums) {
        mAlbums.clear();
        mAlbums.addAll(albums);
        notifyDataSetChanged();
    }

    /**
     * Sets the click listener for album clicks.
     */
    public void setOnAlbumClickListener(OnAlbumClickListener onAlbumClickListener) {
        mOnAlbumClickListener = onAlbumClickListener;
    }

    /**
     * Interface to handle click events on {@link RecyclerView} items.
     */
    public interface OnAlbumClickListener {
        void onCameraClick();
        void onAlbumClick(String albumName);
    }

    /**
     * ViewHolder class to represent an album item as displayed in grid view.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTv;

        private AlbumViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.image_view_album_image);
            mTv = itemView.findViewById(R.id.text_view_album_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The pre-decrement turns the adapter position into an album index. When the
                    // holder has no position, RecyclerView reports -1, which becomes -2, and the
                    // check skips the tap so the list is never read at a negative index.
                    if (mOnAlbumClickListener != null && --position >= 0) {
                        mOnAlbumClickListener.onAlbumClick(mAlbums.get(position).name);
                    }
                }
            });
        }

        private void onBind() {
            // The camera tile at position 0 shifts the index, so adapter position 3 reads album
            // index 2.
            Album album = mAlbums.get(getAdapterPosition() - 1);
            if (album != null) {
                // Glide loads the cover asynchronously into this holder's ImageView, and the name
                // is set directly.
                Glide.with(itemView.getContext())
                        .load(album.cover)
                        .into(mImg);
                mTv.setText(album.name);
            }
        }
    }

    /**
     * ViewHolder class to represent the camera item shown first in the grid.
     */
    class CameraViewHolder extends RecyclerView.ViewHolder {
        private CameraViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAlbumClickListener != null) {
                        mOnAlbumClickListener.onCameraClick();
                    }
                }
            });
        }
    }
}
