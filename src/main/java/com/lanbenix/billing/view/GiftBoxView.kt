package com.lanbenix.billing.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanbenix.billing.R

/**
 * The gift box that opens the discount offer: a square of sizePx pixels at the bottom corner of
 * parent given by position. animate makes it pulse while it is shown.
 */
class GiftBoxView(
    context: Context,
    parent: ViewGroup,
    sizePx: Int,
    position: Position,
    private val animate: Boolean,
    onClick: () -> Unit
) : AppCompatImageView(context) {

    enum class Position { START, END }

    private var pulse: ObjectAnimator? = null

    init {
        setImageResource(R.drawable.bl_ic_gift_box)
        contentDescription = context.getString(R.string.bl_gift_box)
        setOnClickListener { onClick() }
        val side = if (position == Position.END) Gravity.END else Gravity.START
        layoutParams = if (parent is ConstraintLayout) {
            ConstraintLayout.LayoutParams(sizePx, sizePx).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                if (position == Position.END) endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                else startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            FrameLayout.LayoutParams(sizePx, sizePx, Gravity.BOTTOM or side)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animate) {
            pulse = ObjectAnimator.ofFloat(this, "rotation", 0f, -10f, 10f, 0f).apply {
                duration = 1200L
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        pulse?.cancel()
        pulse = null
        super.onDetachedFromWindow()
    }
}
