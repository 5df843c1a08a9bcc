/* Stand-in for the ad module's utilities (the ad service is not rebuilt here). */
package com.lanbenix.tormezo

import android.app.Activity

class AdsUtils {
    companion object {
        /** True for a screen of the ads SDK itself. */
        fun isAdActivity(activity: Activity): Boolean =
            activity.javaClass.name.startsWith("com.google.android.gms.ads")
    }
}
