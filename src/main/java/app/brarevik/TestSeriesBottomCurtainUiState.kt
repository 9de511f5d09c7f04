/*
 * Holds either a coupon with its promotion component, or the loading error.
 */
package app.brarevik

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems

data class TestSeriesBottomCurtainUiState(
    val coupon: Coupon? = null,
    val promoItem: ComponentStateItems? = null,
    val error:Exception?=null
)
