package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * When the discount offer started: MainActivity records it the first time the gift box shows for
 * an install.
 */
object OfferTimePrefs {
    private const val PREFS = "offer_time_prefs"
    private const val KEY_OFFER_START_TIME = "offer_start_time"

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun setOfferStartTime(preferences: SharedPreferences, time: Long) {
        preferences.edit().putLong(KEY_OFFER_START_TIME, time).apply()
    }
}
