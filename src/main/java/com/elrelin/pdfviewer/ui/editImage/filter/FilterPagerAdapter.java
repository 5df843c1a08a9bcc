/*
 * Supplies the two pages of a tabbed pager, titled with the filter string and the adjust string.
 * instantiateItem returns views already in the container's layout rather than creating any.
 * isViewFromObject then matches pages by identity.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.elrelin.pdfviewer.R;

public class FilterPagerAdapter extends PagerAdapter {

  private final Context context;

  public FilterPagerAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    // Two pages match the two branches in getPageTitle and instantiateItem, where any position
    // other than 0 gets the second page.
    return 2;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    if (position == 0) {
      return context.getString(R.string.filter);
    } else {
      return context.getString(R.string.adjust);
    }
  }

  // Both pages already exist in the layout; they are looked up instead of inflated.
  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    if (position == 0) {
      return container.findViewById(R.id.flContainFilter);
    } else {
      return container.findViewById(R.id.adjustToolView);
    }
  }
}
