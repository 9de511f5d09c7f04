/*
 * Data for a bottom sticky call-to-action; isHidden is the only mutable field, and it defaults to
 * false.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class BottomStickyCTAData(
    val text: String?,
    val action: String?,
    val uiType: String?,
    var isHidden: Boolean = false,
    val redirectScreen: String? = null,
) {
    companion object {
        const val REDIRECT_SCREEN_PLAN_PAGE = "planPage"
        const val REDIRECT_SCREEN_PAYMENT_PAGE = "paymentPage"
    }
}
