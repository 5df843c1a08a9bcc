/* Window and locale helpers for the language picker's screens. */
package com.lanbenix.languagepicker.extensions

import android.app.Activity
import android.os.LocaleList
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat

object ActivityExtensions {
    /** Lets the screen draw behind the system bars; its views take the insets themselves. */
    fun setupWindow(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}

/** Shows the activity in the language chosen for the app, if one was chosen. */
@Suppress("DEPRECATION")
fun setLocale(activity: Activity) {
    val locales = AppCompatDelegate.getApplicationLocales()
    if (locales.isEmpty) return
    val resources = activity.resources
    val configuration = resources.configuration
    configuration.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()))
    resources.updateConfiguration(configuration, resources.displayMetrics)
}

/**
 * Before any language was chosen, makes the app's initial language (a language tag in the given
 * string resource) the app locale; then shows the activity in the app locale.
 */
fun applyLocale(activity: Activity, @StringRes initialLangCode: Int) {
    if (AppCompatDelegate.getApplicationLocales().isEmpty) {
        val code = activity.getString(initialLangCode)
        if (code.isNotEmpty()) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
        }
    }
    setLocale(activity)
}

/** Pads the view by the system bars, so its content stays clear of them. */
fun View.setupInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        windowInsets
    }
}

/** Shows the text, shrunk as needed to fit the view. */
fun TextView.setAutoSizeText(text: String) {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    this.text = text
}
