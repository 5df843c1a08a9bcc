package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

/**
 * The product details last loaded from billing, by product id, kept for the life of the process
 * so a screen opened later can show its offers at once.
 */
object ProductDetailsCache {

    @Volatile
    private var details: Map<String, ProductDetails> = emptyMap()

    fun getCachedDetails(): Map<String, ProductDetails> = details

    fun saveDetails(map: Map<String, ProductDetails>) {
        details = map.toMap()
    }

    fun getProductDetails(productId: String): ProductDetails? = details[productId]
}
