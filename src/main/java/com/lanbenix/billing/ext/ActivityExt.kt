package com.lanbenix.billing.ext

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.WindowCompat
import com.lanbenix.billing.R

/**
 * Lays the paywall out behind transparent system bars; the screen applies the insets itself.
 * Call before setContentView.
 */
fun Activity.applyWindowConfig() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

fun Activity.openTermsOfService() = openLink(getString(R.string.bl_terms_url))

fun Activity.openPrivacyPolicy() = openLink(getString(R.string.bl_privacy_url))

/**
 * Shows the page in a dialog over the screen, so the app's bundled policy page opens as well as a
 * web address.
 */
private fun Activity.openLink(url: String) {
    val webView = WebView(this)
    webView.loadUrl(url)
    Dialog(this).apply {
        setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        show()
    }
}
