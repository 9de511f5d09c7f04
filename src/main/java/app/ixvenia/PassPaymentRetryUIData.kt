/*
 * Immutable state for the payment-retry screen. Two separate flags track loading for the bottom
 * sheet and for the product card.
 */
package app.ixvenia

import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems

data class PassPaymentRetryUIData(
    val componentData: ComponentStateItems? = null,
    val isBottomSheetUILoading: Boolean = false,
    val recommendedProduct: TBPass? = null,
    val isProductCardLoading: Boolean = false,
)
