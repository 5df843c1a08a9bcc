/*
 * A LinearLayoutManager that keeps its parent's constructors but turns off predictive item
 * animations.
 */
package com.elrelin.pdfviewer.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerWithoutAnimation extends LinearLayoutManager {

    public LinearLayoutManagerWithoutAnimation(Context context) {
        super(context);
    }

    public LinearLayoutManagerWithoutAnimation(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWithoutAnimation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
