/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which cannot be had here.
 * It answers as for a user who never paid: see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
