/*
 * Builds and shows the rating dialog, styling its text, icons and buttons from app colors and one
 * shared font.
 */
package com.elrelin.pdfviewer.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.lanbenix.ratemodule.RateDialogBuilder
import com.elrelin.pdfviewer.R

class RateDialogHelper {
    fun showRateDialog(context: Context, onFeedbackComplete: Runnable) {
        // A missing font resource is logged and replaced by null, and that null typeface is still
        // passed to every typeface setter below.
        val typeface: Typeface? = try {
           ResourcesCompat.getFont(context, R.font.inter_medium)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            null
        }

        // setCancelable(false) at the end of the chain requests a dialog that cannot be cancelled,
        // so the user answers through its buttons.
        RateDialogBuilder
            .create(context = context, appPackage = "com.elrelin.pdfviewer") {
                // The builder's trailing lambda forwards to the caller's Runnable, which is how
                // the caller learns that feedback is complete.
                onFeedbackComplete.run()
            }
            .setAccentColor(context.getColorStateListCompat(R.color.rmd_blue))
            .setIconTint(context.getColorStateListCompat(R.color.second_item_icon_state_color))
            .setIconBackgroundTint(context.getColorStateListCompat(R.color.second_item_icon_state_color))
            .setTitleColor(context.getColorCompat(R.color.rmd_rate_container_title))
            .setTitleTypeface(typeface, Typeface.BOLD)
            .setMessageColor(context.getColorCompat(R.color.rmd_rate_container_title))
            .setMessageTypeface(typeface)
            .setHintColor(context.getColorCompat(R.color.gray_500))
            .setHintTypeface(typeface)
            .setNegativeButtonColor(context.getColorCompat(R.color.rmd_rate_container_title))
            .setNegativeButtonTypeface(typeface)
            .setNeutralButtonColor(context.getColorCompat(R.color.rmd_rate_container_title))
            .setNeutralButtonTypeface(typeface)
            .setPositiveButtonBackground(R.drawable.bg_button_rate_dialog)
            .setPositiveButtonTextColor(Color.WHITE)
            .setPositiveButtonTypeface(typeface)
            .setCancelable(false)
            .show()
    }
}
