package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Process-wide store of the purchases BillingClientLifecycle has found: the acknowledged ones,
 * which decide ownership, and a history of pending and other purchases.
 */
class PurchaseCache private constructor() {

    private val purchases = mutableListOf<Purchase>()
    private val purchaseHistory = mutableListOf<Purchase>()

    @Synchronized
    fun clearPurchases() = purchases.clear()

    @Synchronized
    fun clearPurchaseHistory() = purchaseHistory.clear()

    @Synchronized
    fun addPendingPurchase(purchase: Purchase) {
        purchaseHistory.add(purchase)
    }

    @Synchronized
    fun addUnspecifiedPurchase(purchase: Purchase) {
        purchaseHistory.add(purchase)
    }

    @Synchronized
    fun getPurchaseHistory(): List<Purchase> = purchaseHistory.toList()

    @Synchronized
    fun setPurchases(list: List<Purchase>) {
        purchases.clear()
        purchases.addAll(list)
    }

    @Synchronized
    fun addPurchases(list: List<Purchase>) {
        purchases.addAll(list)
    }

    @Synchronized
    fun getPurchases(): List<Purchase> = purchases.toList()

    /**
     * True when an acknowledged purchase holds productId.
     */
    @Synchronized
    fun isPurchased(productId: String): Boolean = purchases.any { productId in it.products }

    fun saveProductDetails(productDetails: ProductDetails) {
        ProductDetailsCache.saveDetails(ProductDetailsCache.getCachedDetails() + (productDetails.productId to productDetails))
    }

    fun saveProductDetailsList(list: List<ProductDetails>) {
        ProductDetailsCache.saveDetails(ProductDetailsCache.getCachedDetails() + list.associateBy { it.productId })
    }

    companion object {
        private val instance = PurchaseCache()

        @JvmStatic
        fun getInstance(): PurchaseCache = instance
    }
}
