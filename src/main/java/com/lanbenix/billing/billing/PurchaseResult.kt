package com.lanbenix.billing.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * The answer to a purchase flow or a purchases query.
 */
data class PurchaseResult(val billingResult: BillingResult, val purchases: List<Purchase>?)
