/*
 * Stand-in for Google Play Billing (com.android.billingclient.api), which cannot be had here.
 * It answers as for a user who never paid: see BillingClient.
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
