/*
 * Builds a RateDialog: the app's store package, what to run once the dialog is closed, and the
 * colours and typefaces of its parts.
 */
package com.lanbenix.ratemodule

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import com.elrelin.pdfviewer.R

class RateDialogBuilder private constructor(
    private val context: Context,
    internal val appPackage: String,
    internal val onComplete: () -> Unit
) {
    private var accentColor: ColorStateList? = null
    private var iconTint: ColorStateList? = null
    private var iconBackgroundTint: ColorStateList? = null
    private var titleColor: Int? = null
    private var titleTypeface: Typeface? = null
    private var titleStyle = Typeface.NORMAL
    private var messageColor: Int? = null
    private var messageTypeface: Typeface? = null
    private var hintColor: Int? = null
    private var hintTypeface: Typeface? = null
    private var negativeButtonColor: Int? = null
    private var negativeButtonTypeface: Typeface? = null
    private var neutralButtonColor: Int? = null
    private var neutralButtonTypeface: Typeface? = null
    private var positiveButtonBackground: Int? = null
    private var positiveButtonTextColor: Int? = null
    private var positiveButtonTypeface: Typeface? = null
    private var cancelable = true

    companion object {
        fun create(context: Context, appPackage: String, onComplete: () -> Unit) =
            RateDialogBuilder(context, appPackage, onComplete)
    }

    fun setAccentColor(color: ColorStateList?) = apply { accentColor = color }
    fun setIconTint(color: ColorStateList?) = apply { iconTint = color }
    fun setIconBackgroundTint(color: ColorStateList?) = apply { iconBackgroundTint = color }
    fun setTitleColor(color: Int) = apply { titleColor = color }
    fun setTitleTypeface(typeface: Typeface?, style: Int) = apply { titleTypeface = typeface; titleStyle = style }
    fun setMessageColor(color: Int) = apply { messageColor = color }
    fun setMessageTypeface(typeface: Typeface?) = apply { messageTypeface = typeface }
    fun setHintColor(color: Int) = apply { hintColor = color }
    fun setHintTypeface(typeface: Typeface?) = apply { hintTypeface = typeface }
    fun setNegativeButtonColor(color: Int) = apply { negativeButtonColor = color }
    fun setNegativeButtonTypeface(typeface: Typeface?) = apply { negativeButtonTypeface = typeface }
    fun setNeutralButtonColor(color: Int) = apply { neutralButtonColor = color }
    fun setNeutralButtonTypeface(typeface: Typeface?) = apply { neutralButtonTypeface = typeface }
    fun setPositiveButtonBackground(@DrawableRes background: Int) = apply { positiveButtonBackground = background }
    fun setPositiveButtonTextColor(color: Int) = apply { positiveButtonTextColor = color }
    fun setPositiveButtonTypeface(typeface: Typeface?) = apply { positiveButtonTypeface = typeface }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun show(): RateDialog {
        val dialog = RateDialog(context, this)
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    /** Applies the colours and typefaces set here to an rmd_rate_dialog view. */
    internal fun applyStyle(view: View) {
        accentColor?.let { ViewCompat.requireViewById<RatingBar>(view, R.id.rmd_rating).progressTintList = it }
        val icon = ViewCompat.requireViewById<ImageView>(view, R.id.rmd_icon)
        iconTint?.let { icon.imageTintList = it }
        iconBackgroundTint?.let { icon.backgroundTintList = it }
        style(ViewCompat.requireViewById(view, R.id.rmd_title), titleColor, titleTypeface, titleStyle)
        style(ViewCompat.requireViewById(view, R.id.rmd_message), messageColor, messageTypeface)
        style(ViewCompat.requireViewById(view, R.id.rmd_hint), hintColor, hintTypeface)
        style(ViewCompat.requireViewById(view, R.id.rmd_negative), negativeButtonColor, negativeButtonTypeface)
        style(ViewCompat.requireViewById(view, R.id.rmd_neutral), neutralButtonColor, neutralButtonTypeface)
        val positive = ViewCompat.requireViewById<Button>(view, R.id.rmd_positive)
        positiveButtonBackground?.let { positive.setBackgroundResource(it) }
        style(positive, positiveButtonTextColor, positiveButtonTypeface)
    }

    private fun style(text: TextView, color: Int?, typeface: Typeface?, typefaceStyle: Int = Typeface.NORMAL) {
        color?.let { text.setTextColor(it) }
        if (typeface != null || typefaceStyle != Typeface.NORMAL) {
            text.setTypeface(typeface, typefaceStyle)
        }
    }
}
