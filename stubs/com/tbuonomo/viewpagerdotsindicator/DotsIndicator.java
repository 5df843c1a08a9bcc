/*
 * Stand-in for DotsIndicator (com.tbuonomo.viewpagerdotsindicator), not served here: a row with one
 * round dot per page of the attached ViewPager2; the current page's dot is larger and darker.
 */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {
    private static final int CURRENT_COLOR = Color.DKGRAY;
    private static final int OTHER_COLOR = Color.LTGRAY;
    private ViewPager2 pager;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void attachTo(ViewPager2 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }
        });
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refreshDots();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    refreshDots();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    refreshDots();
                }
            });
        }
        refreshDots();
    }

    private void refreshDots() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            boolean current = i == pager.getCurrentItem();
            int size = Math.round((current ? 10 : 8) * density);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(current ? CURRENT_COLOR : OTHER_COLOR);
            View view = new View(getContext());
            view.setBackground(dot);
            view.setSelected(current);
            LayoutParams params = new LayoutParams(size, size);
            int margin = Math.round(4 * density);
            params.setMargins(margin, 0, margin, 0);
            addView(view, params);
        }
    }
}
