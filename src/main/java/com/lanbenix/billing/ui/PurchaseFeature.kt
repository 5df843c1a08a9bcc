package com.lanbenix.billing.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the paywall's feature list: an icon and its text.
 */
class PurchaseFeature(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val highlighted: Boolean
)
