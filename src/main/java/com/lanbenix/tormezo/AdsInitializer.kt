/*
 * Stand-in for the ad module's start-up (the ad service is not rebuilt here): initializing ends at
 * once with no error and no delay left.
 */
package com.lanbenix.tormezo

import android.content.Context

object AdsInitializer {
    fun initialize(
        context: Context,
        isDebug: Boolean,
        isTestAds: Boolean,
        isFirstOpen: Boolean,
        onInitialized: (error: String?, remainingDelay: Long) -> Unit
    ) {
        onInitialized(null, 0L)
    }
}
