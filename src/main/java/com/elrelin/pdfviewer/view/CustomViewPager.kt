/*
 * A ViewPager that ignores swipes until paging is switched on, and that sets its height to its
 * tallest page when the parent does not give it a fixed height. Paging starts disabled, so callers
 * must call setPagingEnabled(true) before swiping works.
 */
package com.elrelin.pdfviewer.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    /**
     * Both touch overrides read this flag on every event, so a change takes effect with the next
     * gesture.
     */
    private var pagingEnabled = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    fun setPagingEnabled(pagingEnabled: Boolean) {
        this.pagingEnabled = pagingEnabled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (pagingEnabled) {
            true -> {
                try {
                    super.onInterceptTouchEvent(event)
                } catch (e: IllegalArgumentException) {
                    false
                }
            }

            false -> false
        }
    }

    /**
     * An EXACTLY height from the parent is used as given; only AT_MOST and UNSPECIFIED specs are
     * replaced.
     */
    override fun onMeasure(widthMeasureSpec: Int, undefinedDimenSpec: Int) {
        var heightMeasureSpec = undefinedDimenSpec
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // Set the height of the viewpager to the height of the tallest child.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // The first pass lays out the pages so that getChildAt can reach them. Each child is
            // then measured with an unbounded height to get its natural size. For example, pages
            // of 200 and 340 pixels give an EXACTLY spec of 340.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var height = 0
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                view.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val h = view.measuredHeight
                if (h > height) {
                    height = h
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returning false while paging is disabled means the pager never consumes drags.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        when (pagingEnabled) {
            true -> super.onTouchEvent(event)
            false -> false
        }
}
