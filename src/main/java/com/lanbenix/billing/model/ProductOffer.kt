package com.lanbenix.billing.model

import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.ext.toStateCode

/**
 * One subscription offer of a product, as a paywall shows and buys it. The last pricing phase is
 * the renewal price; a phase priced 0 before it is the free trial, a paid one the intro price.
 */
class ProductOffer(val productDetails: ProductDetails, val offer: ProductDetails.SubscriptionOfferDetails) {

    val offerToken: String get() = offer.offerToken

    private val phases = offer.pricingPhases.pricingPhaseList
    private val freePhase = phases.dropLast(1).firstOrNull { it.priceAmountMicros == 0L }
    private val introPhase = phases.dropLast(1).firstOrNull { it.priceAmountMicros > 0L }

    val hasFreeTrial: Boolean get() = freePhase != null
    val hasIntroPrice: Boolean get() = introPhase != null
    val renewalPrice: String get() = phases.lastOrNull()?.formattedPrice ?: ""
    val introPrice: String? get() = introPhase?.formattedPrice
    val freeTrialPeriod: Period? get() = freePhase?.let { Period(it.billingPeriod) }
    val introPeriod: Period? get() = introPhase?.let { Period(it.billingPeriod) }
    val introCycles: Int get() = introPhase?.billingCycleCount ?: 0

    /**
     * An ISO-8601 billing period such as "P3D" or "P1W"; a month counts 30 days, a year 365.
     */
    class Period(iso: String) {
        val totalDays: Int = iso.toStateCode()
    }
}
