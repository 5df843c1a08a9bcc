/*
 * Adds small View and EditText helpers for the soft keyboard, input length, margins, background
 * tint, padding and visibility.
 */
package com.elrelin.pdfviewer.util

import android.app.Activity
import android.content.res.ColorStateList
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Hide keyboard */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Show keyboard */
fun View.showKeyboard() {
    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.setMaxLength(length: Int) {
    // Replaces the whole filters array, so any InputFilter set earlier is dropped.
    filters = arrayOf(InputFilter.LengthFilter(length))
}

var View.bottomMargin: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    set(value) {
        // The cast throws ClassCastException when the parent supplies plain LayoutParams.
        // Assigning layoutParams back makes the view request a new layout.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = value
        layoutParams = params
    }

var View.topMargin: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).topMargin
    set(value) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = value
        layoutParams = params
    }

var View.backgroundTint
    get() = backgroundTintList!!.defaultColor
    set(value) {
        backgroundTintList = ColorStateList.valueOf(value)
    }

fun View.setPaddings(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    // A null argument keeps the current padding. start and end are applied as left and right, not
    // by layout direction.
    setPadding(
        start ?: paddingLeft,
        top ?: paddingTop,
        end ?: paddingRight,
        bottom ?: paddingBottom
    )
}

fun View.setVisibilityOr(
        condition: Boolean,
        whenFalse: Int = View.GONE
) {
    // whenFalse lets callers choose INVISIBLE instead of the default GONE.
    visibility = if(condition) {
        View.VISIBLE
    } else whenFalse
}
