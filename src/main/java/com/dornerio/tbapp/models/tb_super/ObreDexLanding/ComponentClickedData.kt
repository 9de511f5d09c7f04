/*
 * Bundles what a tapped landing component hands on; only goalId and goalName are required, and the
 * rest default to empty, NA, null or false.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

data class ComponentClickedData(
    val goalId: String,
    val goalName: String,
    val couponCode: String = "",
    val payModeType: PayModeType = PayModeType.NA,
    val partners: String? = null,
    val toggleEMIButton: Boolean = false,
    val redirectScreen: String? = null
) {
    /**
     * Known redirectScreen values; the field is a plain nullable String, so nothing limits it to
     * these two.
     */
    companion object {
        const val REDIRECT_SCREEN_PAYMENT_PAGE = "paymentPage"
        const val REDIRECT_SCREEN_PLAN_PAGE = "planPage"
    }

    enum class PayModeType {
        NA, PAY_IN_3
    }
}
