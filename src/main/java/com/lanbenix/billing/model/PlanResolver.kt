package com.lanbenix.billing.model

import com.android.billingclient.api.ProductDetails

/**
 * Picks the offers a paywall shows from loaded product details.
 */
object PlanResolver {

    /**
     * The base offer of the first product that has one, trying preferredId before ids.
     */
    fun selectDirectOffer(
        ids: List<String>,
        details: Map<String, ProductDetails?>,
        preferredId: String?
    ): ProductOffer? =
        (listOfNotNull(preferredId) + ids).firstNotNullOfOrNull { findBaseOffer(details[it], null) }

    /**
     * An offer that starts with a free phase; with an offerId, only the offer of that id.
     */
    fun findTrialOffer(details: ProductDetails?, offerId: String?): ProductOffer? =
        offers(details).firstOrNull { offer ->
            (offerId == null || offer.offerId == offerId) &&
                offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
        }?.let { ProductOffer(details!!, it) }

    /**
     * The offer of offerId; with none, the base plan (the offer without an offer id), else the
     * first offer without a free phase.
     */
    fun findBaseOffer(details: ProductDetails?, offerId: String?): ProductOffer? {
        val offers = offers(details)
        val offer = offers.firstOrNull { it.offerId == offerId }
            ?: offers.firstOrNull { offer -> offer.pricingPhases.pricingPhaseList.none { it.priceAmountMicros == 0L } }
        return offer?.let { ProductOffer(details!!, it) }
    }

    private fun offers(details: ProductDetails?): List<ProductDetails.SubscriptionOfferDetails> =
        details?.subscriptionOfferDetails ?: emptyList()
}
