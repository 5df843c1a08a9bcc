package com.lanbenix.billing.ext

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes the terms and privacy words inside text links in linkColor. A word not found in text
 * stays plain.
 */
fun buildPolicySpan(
    text: String,
    termsText: String,
    privacyText: String,
    linkColor: Int,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
): CharSequence {
    val spannable = SpannableString(text)
    spannable.setLink(termsText, linkColor, onTermsClick)
    spannable.setLink(privacyText, linkColor, onPrivacyClick)
    return spannable
}

private fun SpannableString.setLink(word: String, linkColor: Int, onClick: () -> Unit) {
    val start = indexOf(word)
    if (start < 0 || word.isEmpty()) return
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
        }
    }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * An ISO-8601 period such as "P3D" or "P1W" in days; 0 for null, empty or unreadable text.
 */
fun String?.toStateCode(): Int {
    if (this.isNullOrEmpty()) return 0
    return runCatching { java.time.Period.parse(this).let { it.years * 365 + it.months * 30 + it.days } }
        .getOrDefault(0)
}
