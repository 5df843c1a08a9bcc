/*
 * Lets the user pick a preset filter and tune contrast, brightness or details for the image at a
 * given path, reporting each choice to the host activity through FilterActionListener. newInstance
 * stores the path. onViewReady sets up the pager, tabs and horizontal filter list, loads the
 * image, runs each catalog filter on it to make previews, and then wires the seek bar. One seek
 * bar serves all three adjustments: currentType decides which range maps its 0..100 progress and
 * which stored value it updates, and selectType moves the bar to the newly chosen type's stored
 * value.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseFragment;
import com.elrelin.pdfviewer.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterImageFragment extends BaseFragment {
    private final static String ARG_PATH = "path_key";
    private FilterImageAdapter filterAdapter;

    private FilterLoader.FilterCatalog catalog;

    /**
     * Starts at CONTRAST, matching the bar position that setupViews sets from contrastValue.
     */
    private FilterType currentType = FilterType.CONTRAST;

    /**
     * Each adjustment keeps its own value, so switching type restores that type's bar position.
     * The starting values lie inside their ranges: contrast 1 in [0.2, 2], brightness 0 in [-1,
     * 1], details 0 in [0, 4].
     */
    private float brightnessValue = 0f;
    private float contrastValue = 1f;
    private float detailsValue = 0f;
    private FilterActionListener listener;

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.rcFilter)
    RecyclerView mRcFilter;
    @BindView(R.id.adjustToolView)
    ConstraintLayout mAdjustToolView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.imgContrast)
    ImageView mImgContrast;
    @BindView(R.id.imgBrightness)
    ImageView mImgBrightness;
    @BindView(R.id.imgDetails)
    ImageView mImgDetails;
    @BindView(R.id.seekBarAdjust)
    SeekBar mSeekBarAdjust;

    private void setupViews() {
        // The path comes from the arguments, and both adapters need a context.
        if (getArguments() == null || getContext() == null) {
            return;
        }
        FilterPagerAdapter pagerAdapter = new FilterPagerAdapter(getContext());
        filterAdapter = new FilterImageAdapter(getContext());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPagingEnabled(false);
        mTabLayout.setupWithViewPager(mViewPager);
        mRcFilter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRcFilter.setAdapter(filterAdapter);
        // The catalog is loaded before loadBitmap starts, because building previews reads its
        // entries and names.
        catalog = FilterLoader.Companion.load(getContext());
        loadBitmap(getArguments().getString(ARG_PATH));
        // This runs before setupSeekBarListener attaches a listener, so the initial position
        // reports nothing to the host.
        mSeekBarAdjust.setProgress(valueToProgress(contrastValue, 0.2f, 2f));
    }

    private void setupSeekBarListener() {
        filterAdapter.setOnFilterSelectListener(this::notifyFilterSelected);
        mSeekBarAdjust.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float value = 0f;

                switch (currentType) {
                    case CONTRAST -> {
                        // These ranges must match the ones in selectType and setupViews. For
                        // example, progress 50 gives 0.2 + 50 * 1.8 / 100 = 1.1.
                        value = progressToValue(progress, 0.2f, 2f);
                        contrastValue = value;
                    }
                    case BRIGHTNESS -> {
                        value = progressToValue(progress, -1f, 1f);
                        brightnessValue = value;
                    }
                    case DETAILS -> {
                        value = progressToValue(progress, 0f, 4f);
                        detailsValue = value;
                    }
                }

                // This also fires for programmatic setProgress calls, because SeekBar reports any
                // progress change, with fromUser set to false.
                listener.onAdjustChanged(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    private void selectType(FilterType type) {
        // currentType is set before the bar moves. The onProgressChanged call triggered by
        // setProgress below then maps progress with the new type's range and stores the result in
        // that type's value.
        currentType = type;
        listener.onTypeChanged(type.getValue());

        // Highlights the chosen type's icon, clears the other two, and restores the bar. For
        // brightness 0 the bar goes to (0 + 1) * 100 / 2 = 50.
        switch (type) {
            case CONTRAST -> {
                mImgContrast.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
                mImgBrightness.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
                mImgDetails.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
                mSeekBarAdjust.setProgress(valueToProgress(contrastValue, 0.2f, 2f));
            }
            case BRIGHTNESS -> {
                mImgContrast.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
                mImgBrightness.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
                mImgDetails.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
                mSeekBarAdjust.setProgress(valueToProgress(brightnessValue, -1f, 1f));
            }
            case DETAILS -> {
                mImgContrast.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
                mImgBrightness.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
                mImgDetails.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
                mSeekBarAdjust.setProgress(valueToProgress(detailsValue, 0f, 4f));

            }
        }

    }

    /**
     * Builds one filter and one item per catalog entry, index by index, so filters.get(i) and
     * items.get(i) describe the same entry. Each item's bitmap is set through applyFilterBitmap as
     * GPUImage delivers results. Returns null when the fragment has no context.
     */
    private List<FilterImageItem> buildFilterItems(Bitmap bitmap) {
        if (getContext() == null) {
            return null;
        }
        List<GPUImageFilter> filters = new ArrayList<>();
        List<FilterImageItem> items = new ArrayList<>();
        for (int i = 0; i < catalog.getEntries().size(); i++) {
            filters.add(FilterLoader.Companion.createFilter(getContext(), catalog.getEntries().get(i)));
            items.add(new FilterImageItem(catalog.getNames().get(i), catalog.getEntries().get(i).getType()));
        }
        // A one-element array is used because the lambda can capture only effectively final locals
        // but must still advance the index.
        final int[] counter = {0};
        GPUImage.getBitmapForMultipleFilters(bitmap, filters, bitmap1 -> applyFilterBitmap(counter, items, bitmap1));
        return items;
    }

    // Filtered previews arrive one by one in filter order; counter tracks the next item.
    private void applyFilterBitmap(int[] counter, List<FilterImageItem> items, Bitmap bitmap1) {
        // Any bitmap beyond the catalog size is ignored, so the index never runs past the item
        // list.
        if (counter[0] < catalog.getEntries().size()) {
            items.get(counter[0]).setBitmap(bitmap1);
            counter[0]++;
        }
    }

    /**
     * The path is stored in the arguments, where setupViews reads it back under ARG_PATH.
     */
    public static FilterImageFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PATH, path);
        FilterImageFragment fragment = new FilterImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // setupViews must run first because it creates filterAdapter, which setupSeekBarListener
        // registers on.
        setupViews();
        setupSeekBarListener();

    }

    @OnClick(R.id.llContrast)
    void onClickContrast() {
        selectType(FilterType.CONTRAST);
    }

    @OnClick(R.id.llBrightness)
    void onClickBrightness() {
        selectType(FilterType.BRIGHTNESS);
    }

    @OnClick(R.id.llDetails)
    void onClickDetails() {
        selectType(FilterType.DETAILS);
    }

    @OnClick(R.id.imgCloseFilter)
    void onClickCloseFilter() {
        listener.onCloseFilter();
    }

    @OnClick(R.id.imgSaveFilter)
    void onClickSaveFilter() {
        listener.onSaveFilter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_image;
    }

    public interface FilterActionListener {
        /**
         * onFilterApplied receives a tapped preview's type, onTypeChanged the chosen adjustment's
         * getValue(), and onAdjustChanged the seek bar value mapped into the current type's range.
         */
        void onFilterApplied(int filterType);

        void onSaveFilter();

        void onAdjustChanged(float value);

        void onTypeChanged(int type);

        void onCloseFilter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface is kept; otherwise listener stays null.
        if (context instanceof FilterActionListener) {
            listener = (FilterActionListener) context;
        }
    }

    public void loadBitmap(String path) {
        if (path != null) {
            Glide.with(FilterImageFragment.this).asBitmap().load(path)
                    .C1(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its usual failure handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Nothing is done once the fragment has no activity, since the
                            // UI-thread post needs it.
                            if (getActivity() != null) {
                                List<FilterImageItem> items = buildFilterItems(resource);
                                if (items != null && items.size() > 0) {
                                    // Preselects the first preview so one row is highlighted from
                                    // the start.
                                    items.get(0).setSelect(true);
                                    // The adapter update is posted to the UI thread, where
                                    // RecyclerView changes must be made.
                                    getActivity().runOnUiThread(() -> updateFilterItems(items));
                                }
                            }
                            // Returning true tells Glide this listener handled the bitmap, so the
                            // target does not receive it.
                            return true;
                        }

                        private void updateFilterItems(List<FilterImageItem> items) {
                            filterAdapter.setItems(items);
                        }
                    }).x2(100, 100);
        }
    }

    // Maps seek bar progress (0..100) onto the range [min, max].
    private float progressToValue(int progress, float min, float max) {
        // For example, progress 25 on [0, 4] gives 0 + 25 * 4 / 100 = 1.
        return min + (progress * (max - min) / 100f);
    }

    // Maps a value in [min, max] back onto seek bar progress (0..100).
    private int valueToProgress(float value, float min, float max) {
        // The cast truncates toward zero. For example, contrast 1 on [0.2, 2] gives 44.4, which
        // becomes 44.
        return (int) ((value - min) * 100 / (max - min));
    }

    private void notifyFilterSelected(int type) {
        listener.onFilterApplied(type);
    }
}
