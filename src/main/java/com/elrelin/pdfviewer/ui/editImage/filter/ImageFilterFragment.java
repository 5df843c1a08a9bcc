/*
 * Hosts the filter and adjust panel of the image editor and forwards each choice to the host
 * through EditCallback. initViews first runs setupViews, which wires the two-tab pager, the filter
 * list and the adjust buttons, then starts loading a 100x100 bitmap of the path given to
 * newInstance. It then runs setupSeekBar, which needs the adapter setupViews created. The loaded
 * bitmap is run through every filter from FilterTools to build the preview items. One seek bar
 * serves all three adjustments: adjustType decides which stored value it edits and which range its
 * 0..100 progress maps to.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import viewbinding.FilterImageBinding;

public class ImageFilterFragment extends BaseFragment {

  private FilterImageBinding binding;
  /**
   * Set in onAttach, and only when the context implements EditCallback.
   */
  private EditCallback listener;
  private static final String PATH_KEY = "path_key";
  /**
   * Assigned in setupViews before loadPreview starts, because buildFilterItems reads it when the
   * bitmap arrives.
   */
  private FilterTools.FilterList filterSet;
  private FilterAdapter adapter;

  /**
   * The adjustment the shared seek bar edits now; the three floats keep each adjustment's last
   * value so switching types restores its slider position.
   */
  private AdjustType adjustType = AdjustType.CONTRAST;
  private float brightness = 0.0f;
  private float contrast = 1.0f;
  private float details = 0.0f;

  public static ImageFilterFragment newInstance(String path) {
    Bundle args = new Bundle();
    // The path travels in the arguments bundle, which Android keeps when it re-creates the
    // fragment.
    args.putString(PATH_KEY, path);
    ImageFilterFragment fragment = new ImageFilterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setupViews() {
    // Returns before any wiring when there are no arguments or no context.
    if (getArguments() == null) {
      return;
    }

    if (getContext() == null) {
      return;
    }

    FilterPagerAdapter filterPagerAdapter = new FilterPagerAdapter(getContext());
    adapter = new FilterAdapter(getContext());

    binding.viewPager.setAdapter(filterPagerAdapter);
    // A limit of 2 covers both pages, so neither is torn down while the other shows.
    binding.viewPager.setOffscreenPageLimit(2);
    binding.viewPager.setPagingEnabled(false);
    binding.tabLayout.setupWithViewPager(binding.viewPager);

    binding.rcFilter.setLayoutManager(
            new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    binding.rcFilter.setAdapter(adapter);

    // Must come before loadPreview, whose load callback builds the items from filterSet.
    filterSet = FilterTools.INSTANCE.createFilterList(getContext());

    loadPreview(getArguments().getString(PATH_KEY));

    // Puts the slider at the starting contrast: (1.0 - 0.2) * 100 / 1.8 = 44.4, truncated to 44.
    binding.adjustToolView.adjustSeekBar.setProgress(toProgress(contrast, 0.2f, 2.0f));

    binding.adjustToolView.contrastLayout.setOnClickListener(this::onContrastClick);
    binding.adjustToolView.brightnessLayout.setOnClickListener(this::onBrightnessClick);
    binding.adjustToolView.detailsLayout.setOnClickListener(this::onDetailsClick);

    binding.imgCloseFilter.setOnClickListener(this::onCloseClick);
    binding.imgSaveFilter.setOnClickListener(this::onSaveClick);
  }

  private void setupSeekBar() {
    // Filter taps go to the callback as the item's type; the adapter draws the selection highlight
    // itself.
    adapter.setOnItemClickListener(this::onFilterSelected);

    binding.adjustToolView.adjustSeekBar.setOnSeekBarChangeListener(
            new SeekBar.OnSeekBarChangeListener() {
              @Override
              public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the range of the current adjustType, stores the result in that type's field
                // and reports only the value, so the receiver learns which adjustment it is from
                // onAdjustTypeChanged. fromUser is not checked, so setProgress calls in
                // selectAdjustType also land here.
                float calculatedValue = 0f;
                switch (adjustType) {
                  case CONTRAST:
                    calculatedValue = interpolate(progress, 0.2f, 2.0f);
                    contrast = calculatedValue;
                    break;
                  case BRIGHTNESS:
                    calculatedValue = interpolate(progress, -1.0f, 1.0f);
                    brightness = calculatedValue;
                    break;
                  case DETAILS:
                    calculatedValue = interpolate(progress, 0f, 4f);
                    details = calculatedValue;
                    break;
                }
                listener.onAdjustValueChanged(calculatedValue);
              }

              @Override
              public void onStartTrackingTouch(SeekBar seekBar) {
              }

              @Override
              public void onStopTrackingTouch(SeekBar seekBar) {
              }
            });
  }

  // Maps a 0..100 seek bar progress onto the range [min, max].
  private float interpolate(int progress, float min, float max) {
    // Example: progress 50 on -1..1 gives 2 * 50 / 100 - 1 = 0.0; progress 0 and 100 give the two
    // ends.
    return (max - min) * progress / 100.0f + min;
  }

  private void onFilterSelected(int type) {
    listener.onFilterSelected(type);
  }

  private void onContrastClick(View view) {
    selectAdjustType(AdjustType.CONTRAST);
  }

  private void onBrightnessClick(View view) {
    selectAdjustType(AdjustType.BRIGHTNESS);
  }

  private void onDetailsClick(View view) {
    selectAdjustType(AdjustType.DETAILS);
  }

  private void onCloseClick(View view) {
    listener.onCloseFilter();
  }

  private void onSaveClick(View view) {
    listener.onSaveFilter();
  }

  /**
   * The type is switched and reported before setProgress, so any value the slider change then
   * reports is read with the new type's range.
   */
  private void selectAdjustType(AdjustType adjustType) {
    this.adjustType = adjustType;
    listener.onAdjustTypeChanged(adjustType.getValue());
    switch (adjustType) {
      case CONTRAST:
        binding.adjustToolView.contrastIcon.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
        binding.adjustToolView.brightnessIcon.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        binding.adjustToolView.detailsIcon.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        // Restores the stored contrast on the shared slider, for example 1.0 back to 44.
        binding.adjustToolView.adjustSeekBar.setProgress(toProgress(contrast, 0.2f, 2.0f));
        break;
      case BRIGHTNESS:
        binding.adjustToolView.contrastIcon.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        binding.adjustToolView.brightnessIcon.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
        binding.adjustToolView.detailsIcon.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        binding.adjustToolView.adjustSeekBar.setProgress(toProgress(brightness, -1.0f, 1.0f));
        break;
      case DETAILS:
        binding.adjustToolView.contrastIcon.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        binding.adjustToolView.brightnessIcon.setBackgroundResource(R.drawable.bg_no_select_type_drawer_image);
        binding.adjustToolView.detailsIcon.setBackgroundResource(R.drawable.bg_select_type_drawer_image);
        binding.adjustToolView.adjustSeekBar.setProgress(toProgress(details, 0.0f, 4.0f));
        break;
    }
  }

  // Inverse of interpolate: maps a value in [min, max] back to a 0..100 progress.
  private int toProgress(float value, float min, float max) {
    // Truncates toward zero: contrast 1.0 gives 44.4 and so 44, and interpolate(44, 0.2, 2.0)
    // gives 0.992, not 1.0.
    return (int) ((value - min) * 100 / (max - min));
  }

  public void loadPreview(String url) {
    // A null path loads nothing, so the filter list stays empty.
    if (url != null) {
      Glide.with(this)
              .asBitmap()
              .load(url)
              .listener(
                      new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Bitmap> target,
                                                    boolean isFirstResource) {
                          // Returning false leaves the failure to Glide's own handling; no items
                          // are built.
                          return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                          // Returning true in each branch tells Glide the bitmap was consumed
                          // here.
                          if (getActivity() == null) {
                            return true;
                          }

                          List<FilterImageItem> filterItems = buildFilterItems(resource);

                          if (filterItems == null) {
                            return true;
                          }

                          // The first item starts selected so the list opens with a highlight, and
                          // the adapter is only touched on the UI thread; an empty list is never
                          // shown.
                          if (filterItems.size() > 0) {
                            filterItems.get(0).setSelect(true);
                            getActivity().runOnUiThread(() -> showItems(filterItems));
                          }
                          return true;
                        }

                        private void showItems(List<FilterImageItem> items) {
                          adapter.setItems(items);
                        }
                      }).submit(100, 100);
    }
  }

  /**
   * Creates one GPUImage filter and one named item per entry of filterSet at the same index, with
   * the entry's code as the item's type, then asks GPUImage to render the bitmap through every
   * filter. Returns null only without a context. Bitmaps reach the items through
   * applyFilterResult.
   */
  private List<FilterImageItem> buildFilterItems(Bitmap originalImage) {
    if (getContext() == null) {
      return null;
    }

    List<GPUImageFilter> filters = new ArrayList<>();
    List<FilterImageItem> filterItems = new ArrayList<>();

    for (int i = 0; i < filterSet.getFilters().size(); i++) {
      filters.add(FilterTools.INSTANCE.createFilter(getContext(), filterSet.getFilters().get(i)));
      filterItems.add(new FilterImageItem(filterSet.getNames().get(i),
              filterSet.getFilters().get(i).getCode()));
    }

    // Each filtered bitmap is delivered in filter order; the counter tracks the next item.
    int[] index = {0};
    GPUImage.getBitmapForMultipleFilters(originalImage, filters, bitmap -> applyFilterResult(index, filterItems, bitmap));
    return filterItems;
  }

  private void applyFilterResult(int[] index, List<FilterImageItem> filterItems, Bitmap bitmap) {
    // Matches each result to the next item by the shared counter; results beyond the number of
    // filters are dropped, so the index stays inside the list.
    if (index[0] < filterSet.getFilters().size()) {
      filterItems.get(index[0]).setBitmap(bitmap);
      index[0]++;
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Other hosts leave listener null.
    if (context instanceof EditCallback) {
      listener = (EditCallback) context;
    }
  }

  @Override
  public View createView() {
    binding = FilterImageBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initViews(View view, Bundle savedInstanceState) {
    // setupViews must run first, because setupSeekBar registers on the adapter it creates.
    setupViews();
    setupSeekBar();
  }

  /**
   * onAdjustTypeChanged gets AdjustType codes (0 contrast, 1 brightness, 2 details);
   * onAdjustValueChanged gets the converted value, not the raw progress.
   */
  public interface EditCallback {

    void onFilterSelected(int type);

    void onCloseFilter();

    void onSaveFilter();

    void onAdjustTypeChanged(int type);

    void onAdjustValueChanged(float value);
  }
}
