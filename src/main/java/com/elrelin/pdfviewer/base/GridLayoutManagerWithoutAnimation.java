/*
 * A GridLayoutManager that keeps its parent's constructors but turns off predictive item
 * animations.
 */
package com.elrelin.pdfviewer.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutManagerWithoutAnimation extends GridLayoutManager {

    public GridLayoutManagerWithoutAnimation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManagerWithoutAnimation(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerWithoutAnimation(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass, so item changes are
     * not animated from predicted positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
