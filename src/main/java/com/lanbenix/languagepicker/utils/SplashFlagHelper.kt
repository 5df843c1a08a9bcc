/*
 * Whether a splash (or the onboarding it starts) is on screen, so the app-open ad holds back
 * meanwhile (App.onMoveToForeground).
 */
package com.lanbenix.languagepicker.utils

import android.content.Context

class SplashFlagHelper {
    companion object {
        @Volatile
        private var splashShowing = false

        fun setSplashFlag(context: Context, showing: Boolean) {
            splashShowing = showing
        }

        fun isSplashShowing(): Boolean = splashShowing
    }
}
