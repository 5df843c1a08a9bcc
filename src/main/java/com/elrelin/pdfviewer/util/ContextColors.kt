/*
 * Wraps ContextCompat color lookups as Context extensions: one returns a nullable ColorStateList
 * for a resource, the other a single packed color int.
 */
package com.elrelin.pdfviewer.util

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? =
    ContextCompat.getColorStateList(
        this,
        colorRes
    )

fun Context.getColorCompat(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(
        this,
        colorRes
    )
