package com.lanbenix.billing.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lanbenix.billing.ProductDetailsCache
import com.lanbenix.billing.R

/**
 * Offers the discounted product productId at its store price. Buy hands on to purchaseCallback,
 * close to dismissCallback; both close the dialog.
 */
class DiscountDialog(
    activity: Activity,
    private val productId: String,
    private val purchaseCallback: () -> Unit,
    private val dismissCallback: () -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bl_dialog_discount)
        val details = ProductDetailsCache.getProductDetails(productId)
        findViewById<TextView>(R.id.tvDiscountPrice)!!.text =
            details?.oneTimePurchaseOfferDetails?.formattedPrice
                ?: details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                ?: ""
        findViewById<TextView>(R.id.btnDiscountBuy)!!.setOnClickListener {
            dismiss()
            purchaseCallback()
        }
        findViewById<TextView>(R.id.btnDiscountClose)!!.setOnClickListener {
            dismiss()
            dismissCallback()
        }
    }

    fun showDialog() {
        show()
    }
}
