/*
 * Carries what one book card in a list shows: image, tags, name, prices and optional extras.
 */
package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.payment.SaleDetails

/**
 * Only imageUrl, labelTagDataList, productName and productPriceAfter lack defaults, so every
 * caller must supply them.
 */
@Keep
data class BookListItemCardData(
    val id: String = "",
    val imageUrl: String,
    val labelTagDataList: List<LabelTagData>,
    val productName: String,
    val productPriceBefore: Double? = null,
    val productPriceAfter: Double,
    val saleDetails: SaleDetails? = null,
    val bestCoupon: Coupon? = null,
    val userReviewData: UserReviewData? = null,
    val images: List<String>? = null,
    val description: String? = null
)
