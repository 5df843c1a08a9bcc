/*
 * Supplies the full-size, zoomable pages of the preview ViewPager, one per ImageItem, loading each
 * item's edited path into a PhotoView with Glide. It keeps the activity's own list rather than a
 * copy, so edits, retakes and removals made there appear after notifyDataSetChanged.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {
    private final List<ImageItem> images;

    public PreviewPagerAdapter(List<ImageItem> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated root view that instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_view_pager_pdf_preview, container, false);
        PhotoView photoView = view.findViewById(R.id.photoView);
        Glide.with(container.getContext())
                .load(images.get(position).getEditPath())
                .into(photoView);
        // The view must be added to the container here, because the pager expects instantiateItem
        // to attach the page itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
     * which is how changed paths and removed pages appear.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
