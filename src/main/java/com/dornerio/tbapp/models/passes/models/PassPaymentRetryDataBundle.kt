/*
 * Parcelable carrier of product, component and screen details, which getParamsAsBundle converts
 * into an Android Bundle keyed by the companion constants.
 */
package com.dornerio.tbapp.models.passes.models

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassPaymentRetryDataBundle constructor(
    var productType: String,
    var isFromPaymentPage: Boolean = false,
    var componentType: String,
    var productId: String? = null,
    var includeCoupon: Boolean = true,
    var screen: String
) : Parcelable {

    /**
     * Bundle keys read by getParamsAsBundle; screen has no key here.
     */
    companion object {

        const val PRODUCT_TYPE = "product_type"
        const val IS_FROM_PAYMENT_PAGE = "is_from_payment_page"
        const val COMPONENT_TYPE = "component_type"
        const val PRODUCT_ID = "product_id"
        const val INCLUDE_COUPON = "include_coupon"
    }

    /**
     * Builds a five-entry Bundle; screen is left out, and productId is stored even when null.
     */
    fun getParamsAsBundle(): Bundle {
        return bundleOf(
            PRODUCT_TYPE to this@PassPaymentRetryDataBundle.productType,
            IS_FROM_PAYMENT_PAGE to this@PassPaymentRetryDataBundle.isFromPaymentPage,
            COMPONENT_TYPE to this@PassPaymentRetryDataBundle.componentType,
            INCLUDE_COUPON to this@PassPaymentRetryDataBundle.includeCoupon,
            PRODUCT_ID to this@PassPaymentRetryDataBundle.productId
        )
    }
}
