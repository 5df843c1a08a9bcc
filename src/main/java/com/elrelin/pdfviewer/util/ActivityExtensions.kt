/*
 * Gathers activity helpers that fit views around system bars and display cutouts, gate and show
 * the pro discount dialog, and show an ad. The inset helpers register listeners that rerun on
 * every inset dispatch. The dialog helper checks canShowProDialog before building anything.
 */
package com.elrelin.pdfviewer.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.lanbenix.tormezo.AdManager
import com.lanbenix.tormezo.AdsConfig
import com.lanbenix.tormezo.AdsHelper
import com.lanbenix.billing.ProductDetailsCache
import com.lanbenix.billing.dialog.DiscountDialog

fun applyInsetsToView(activity: Activity, view: View?) {
    // Captured from the view's first layout height, so later dispatches add the inset to the
    // original height: with 56 and a top inset of 24 the height stays 80 rather than growing to
    // 104.
    var toolbarHeight: Int? = null
    ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView.findViewById<View>(android.R.id.content)!!) { v: View, windowInsets: WindowInsetsCompat ->
        val statusBarInsets =
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        if (view != null) {
            val params: ViewGroup.LayoutParams = view.layoutParams
            if (toolbarHeight == null) {
                toolbarHeight = params.height
            }
            params.height = toolbarHeight!! + statusBarInsets.top
            view.layoutParams = params
            view.setPadding(view.paddingLeft, statusBarInsets.top, view.paddingRight, view.paddingBottom)
        } else {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBarInsets.top
            v.layoutParams = params
        }
        // Runs in both branches, so the content view always takes the side insets as its left and
        // right margins.
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = statusBarInsets.left
            rightMargin = statusBarInsets.right
        }
        // Returning the insets unconsumed lets child views still receive them.
        windowInsets
    }
}

fun AppCompatActivity.canShowProDialog(): Boolean {
    val isPremium = AdsConfig.isPremium
    val hasDiscount = ProductDetailsCache.getCachedDetails()
        .containsKey("pro_yearly_discount_2")
    // Blocks the dialog once the activity is finishing or destroyed.
    val isActive = !isFinishing && !isDestroyed
    // The product id checked here must match the one passed to DiscountDialog below, or the check
    // and the dialog refer to different offers.
    return !isPremium && hasDiscount && isActive
}

fun AppCompatActivity.showProDiscountDialog(
    purchaseCallback: () -> Unit,
    dismissCallback: () -> Unit,
    returnDialog: (dialog: DiscountDialog) -> Unit = {}
) {
    // When the check fails, neither callback runs, so callers cannot rely on dismissCallback to
    // continue their flow.
    if (!canShowProDialog()) return
    val dialog = DiscountDialog(
        this,
        "pro_yearly_discount_2",
        purchaseCallback = purchaseCallback,
        dismissCallback = dismissCallback
    )
    dialog.showDialog()
    returnDialog(dialog)
}

fun Activity.loadAndShowAd() {
    AdManager.getInstance(applicationContext).showAd(this, "", object : AdManager.AdCallback {
        override fun onAdClosed() {
            // Runs only after the ad is closed; onAdShown does nothing.
            AdsHelper.show(
                applicationContext, isClosedButton = false, isNativeViewBack = false,
                isExit = false
            )
        }

        override fun onAdShown() {
        }
    })
}

fun applyInsetsPadding(
    view: View,
    top: Boolean = false,
    bottom: Boolean = false,
    left: Boolean = false,
    right: Boolean = false,
    consume: Boolean = false
) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // Sides that are not selected are set to 0, which overwrites any padding the view already
        // had there.
        view.setPadding(
            if (left) insets.left else 0,
            if (top) insets.top else 0,
            if (right) insets.right else 0,
            if (bottom) insets.bottom else 0
        )
        // CONSUMED stops the insets from reaching this view's descendants.
        if (consume) WindowInsetsCompat.CONSUMED else windowInsets
    }
}
