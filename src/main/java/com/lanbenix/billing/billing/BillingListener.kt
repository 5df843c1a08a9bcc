package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

/**
 * What a screen gives BillingLifecycleObserver: the product ids to load, and the callbacks it
 * hears billing on.
 */
interface BillingListener {
    fun getInAppProductIds(): List<String>

    fun getSubscriptionProductIds(): List<String>

    /**
     * Adds the screen's BillingLifecycleObserver to its lifecycle, which starts billing.
     */
    fun attachToLifecycle()

    fun onBillingSetupStarted() {}

    /**
     * Billing is connected and the product details have loaded.
     */
    fun onBillingReady()

    fun onBillingDisconnected() {}

    fun onPurchasesUpdated(purchases: List<Purchase>)

    fun onBillingError(responseCode: Int, message: String)

    /**
     * Reading the owned purchases failed.
     */
    fun onRestore() {}
}
