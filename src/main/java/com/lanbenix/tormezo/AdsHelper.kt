/*
 * Stand-in for the ad module's helper (the ad service is not rebuilt here). Ads are allowed only
 * for a user who is not premium (AdsConfig.isPremium) while ads are on; show() has no ad to show.
 */
package com.lanbenix.tormezo

import android.content.Context

class AdsHelper {
    companion object {
        fun shouldShowAds(context: Context?): Boolean = !AdsConfig.isPremium && !AdsConfig.adsDisabled

        @JvmStatic
        fun canShowAds(context: Context?): Boolean = shouldShowAds(context)

        /** Shows the ad that follows a closed interstitial; none exists here. */
        fun show(context: Context, isClosedButton: Boolean, isNativeViewBack: Boolean, isExit: Boolean) {
        }
    }
}
