package com.lanbenix.billing.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote Config values the paywall reads.
 */
class RemoteConfigHelper {

    companion object {
        /**
         * Which of the weekly products the paywall offers, counted from 1; any other value means
         * the first.
         */
        const val KEY_WEEKLY_PRODUCT_INDEX = "weekly_product_index"

        @Volatile
        private var fetched = false

        /**
         * Fetches and activates the remote values once per process, or again when force is set.
         */
        @JvmStatic
        fun fetch(context: Context, force: Boolean = false) {
            if (fetched && !force) return
            fetched = true
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }

        @JvmStatic
        fun getWeeklyProductId(context: Context, productIds: List<String>): String {
            val index = FirebaseRemoteConfig.getInstance().getLong(KEY_WEEKLY_PRODUCT_INDEX).toInt()
            return productIds.getOrNull(index - 1) ?: productIds.firstOrNull() ?: ""
        }
    }
}
