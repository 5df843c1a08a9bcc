/*
 * Guards the OK button against repeated taps and, for an accepted tap, applies the language and
 * closes the activity.
 */
package com.lanbenix.languagepicker.activity

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that arrive within the given interval of the last accepted one.
class SingleClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Long,
    private val activity: LanguageActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // With interval 500 and last 1000, a tap at 1400 is ignored and one at 1501 is accepted.
        if (currentClickTime - lastClickTime.element > interval) {
            lastClickTime.element = currentClickTime
            activity.applySelectedLanguage()
            activity.finish()
        }
    }
}
