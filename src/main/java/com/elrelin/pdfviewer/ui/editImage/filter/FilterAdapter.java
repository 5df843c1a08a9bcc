/*
 * Shows a horizontal list of filter previews, each row with a Glide-loaded bitmap and a name whose
 * background shows whether the item is selected. setItems swaps in a new list and redraws every
 * row. A click first reports the item's filter type to the registered listener. It then marks as
 * selected every item sharing that type, clears the rest and redraws the whole list.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseRecyclerAdapter;
import com.elrelin.pdfviewer.base.DebouncedClickViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseRecyclerAdapter<FilterAdapter.FilterViewHolder> {

  private List<FilterImageItem> items = new ArrayList<>();
  private OnItemClickListener listener;

  public FilterAdapter(@NonNull Context context) {
    super(context);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
    // Binding goes through the holder, which reads the item at this position from the adapter's
    // current list.
    holder.setPosition(position);
  }

  @NonNull
  @Override
  public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new FilterViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_preview_filter, parent, false));
  }

  /**
   * Replaces the whole list and redraws every row; rows are not compared, so each bind reloads its
   * preview through Glide.
   */
  public void setItems(List<FilterImageItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {

    void onItemClick(int type);
  }

  public class FilterViewHolder extends DebouncedClickViewHolder {

    ImageView imagePreview;
    TextView titleView;

    public FilterViewHolder(View itemView) {
      super(itemView);
      imagePreview = itemView.findViewById(R.id.imgPreview);
      titleView = itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public void setPosition(int parentPosition) {
      super.setPosition(parentPosition);
      // Holders are recycled, so the title, image, click handler and selection background are all
      // set again on every bind.
      FilterImageItem filterImage = items.get(parentPosition);
      titleView.setText(filterImage.getName());
      Glide.with(itemView.getContext())
              .load(filterImage.getBitmap())
              .into(imagePreview);
      // The lambda captures the item bound now, so a recycled holder reports the item it currently
      // shows.
      itemView.setOnClickListener(v -> onItemClicked(filterImage,v));
      if (filterImage.isSelect()) {
        titleView.setBackgroundResource(R.drawable.bg_select_tv_image_name);
      } else {
        titleView.setBackgroundResource(R.drawable.bg_tv_image_name);
      }
    }

    /**
     * The listener is called before the selection changes and must be registered before the first
     * click.
     */
    private void onItemClicked(FilterImageItem item,View view) {
      listener.onItemClick(item.getType());
      selectItem(item);
    }

    // Marks only the items of the clicked filter type as selected.
    private void selectItem(FilterImageItem imageFilterItem) {
      for (FilterImageItem filterImageItem : items) {
        filterImageItem.setSelect(imageFilterItem.getType() == filterImageItem.getType());
      }
      notifyDataSetChanged();
    }

  }
}
