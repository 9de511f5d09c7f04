/*
 * Carries the EMI plan, product, optional coupon, source screen and click text, either as one
 * Parcelable object or flattened into a Bundle.
 */
package com.dornerio.tbapp.models.valbeMexHowItWorks

import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import kotlinx.parcelize.Parcelize

@Parcelize
data class ValbeMexHowItWorksBundle(
    val emiPlanId: String,
    val productId: String,
    val couponCode: String? = null,
    val from: String,
    val clickText: String
) : Parcelable {

    /**
     * Each property goes under its companion key, so code that reads this Bundle must use the same
     * constants.
     */
    fun getParamsAsBundle(): Bundle {
        // A null couponCode is still written under "coupon_code" as a null String, so containsKey
        // still returns true for it.
        return bundleOf(
            EMI_PLAN_ID to emiPlanId,
            PRODUCT_ID to productId,
            COUPON_CODE to couponCode,
            FROM_SCREEN to from,
            CLICK_TEXT to clickText
        )
    }

    /**
     * The key for property from is "from", and "clickText" is camelCase while the other keys are
     * snake_case.
     */
    companion object {

        const val EMI_PLAN_ID = "emi_plan_id"
        const val PRODUCT_ID = "product_id"
        const val COUPON_CODE = "coupon_code"
        const val FROM_SCREEN = "from"
        const val CLICK_TEXT = "clickText"
    }
}
