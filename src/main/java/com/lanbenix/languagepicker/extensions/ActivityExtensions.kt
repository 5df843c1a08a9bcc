/* Window and locale helpers for the language picker's screens. */
package com.lanbenix.languagepicker.extensions

import android.app.Activity
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat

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
