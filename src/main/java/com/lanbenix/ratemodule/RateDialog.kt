/*
 * The rating dialog: stars, then Rate. A rating is handed to the host (the context the dialog was
 * made with) through Listener.onRated, which records it; a high rating also opens the app's page
 * in the store.
 */
package com.lanbenix.ratemodule

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ViewCompat
import com.elrelin.pdfviewer.R

class RateDialog(
    private val host: Context,
    private val builder: RateDialogBuilder
) : AppCompatDialog(host) {

    interface Listener {
        fun onRated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.rmd_rate_dialog, null)
        setContentView(view)
        builder.applyStyle(view)
        bindRating(view, host, builder.appPackage, { (host as? Listener)?.onRated() }) { dismiss() }
        setOnDismissListener { builder.onComplete() }
    }

    companion object {
        /** Ratings from this many stars up open the store page. */
        const val HIGH_RATING = 4

        /** Wires the stars and buttons of an rmd_rate_dialog view. */
        internal fun bindRating(
            view: View,
            host: Context,
            appPackage: String,
            onRated: () -> Unit,
            close: () -> Unit
        ) {
            val rating = ViewCompat.requireViewById<RatingBar>(view, R.id.rmd_rating)
            val positive = ViewCompat.requireViewById<Button>(view, R.id.rmd_positive)
            rating.setOnRatingBarChangeListener { _, value, _ -> positive.isEnabled = value > 0 }
            positive.setOnClickListener {
                onRated()
                if (rating.rating >= HIGH_RATING) {
                    openStorePage(host, appPackage)
                }
                close()
            }
            ViewCompat.requireViewById<View>(view, R.id.rmd_negative).setOnClickListener { close() }
            ViewCompat.requireViewById<View>(view, R.id.rmd_neutral).setOnClickListener { close() }
        }

        /** Opens the store app on the app's page, or the store's web page without a store app. */
        private fun openStorePage(context: Context, appPackage: String) {
            val flags = if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")).addFlags(flags)
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")
                    ).addFlags(flags)
                )
            }
        }
    }
}
